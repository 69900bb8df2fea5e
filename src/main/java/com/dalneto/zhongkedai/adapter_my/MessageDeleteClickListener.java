/*
 * Forwards a tap on a message row's delete view to the owning MessageAdapter's delete listener,
 * passing the position parsed from the view's tag and ignoring any exception the callback throws.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.view.View;

class MessageDeleteClickListener implements View.OnClickListener {
	final MessageAdapter adapter;

    MessageDeleteClickListener(MessageAdapter messageAdapter) {
		adapter = messageAdapter;
	}

	@Override
	public void onClick(View v) {
        int position = Integer.parseInt(v.getTag().toString());
    	try{
    		if(adapter.deleteListener!=null)
    			adapter.deleteListener.onDelete(position);
    	}catch(Exception e){
    		
    	}
	}
}
