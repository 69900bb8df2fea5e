/*
 * Forwards a click on a notice row's delete view to the NoticeAdapter's delete listener, using the
 * position stored in the view's tag.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.view.View;

class NoticeDeleteClickListener implements View.OnClickListener {

	final NoticeAdapter adapter;

	NoticeDeleteClickListener(NoticeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag holds the Integer set in getView; toString followed by parseInt turns it back
		// into the position.
		int position = Integer.parseInt(v.getTag().toString());
		try {
			if (adapter.deleteListener != null) {
				adapter.deleteListener.onDelete(position);
			}
		} catch (Exception e) {
		}
	}
}
