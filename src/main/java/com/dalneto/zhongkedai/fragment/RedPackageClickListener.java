/*
 * Handles taps on the red-packet list. In select mode the tapped packet is returned to the caller
 * as the "result" extra with RESULT_OK, and the activity finishes. Otherwise the packet detail
 * screen opens only for packets that are used or partly spent.
 */
package com.dalneto.zhongkedai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ShiYongXiangQing;
import com.dalneto.zhongkedai.beans.RedPackage;

class RedPackageClickListener implements AdapterView.OnItemClickListener {
	
	final RedPackageFragment owner;

	RedPackageClickListener(RedPackageFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is ignored, and the packet is looked up by the row id rather than the
		// position.
		if(position!=0){
			RedPackage redPackage = owner.redPackages.get((int)id);
			if(owner.selectMode){
				Intent intent = new Intent();
				intent.putExtra("result", redPackage);
				owner.getActivity().setResult(Activity.RESULT_OK, intent);
				owner.getActivity().finish();
			}else{
				// A balance that differs from the amount marks a partly spent packet. An
				// untouched, unused packet opens nothing.
				if(redPackage.getUsed() || redPackage .getAmount().doubleValue()!=redPackage.getBalance().doubleValue()){
					Intent intent = new Intent();
					intent.putExtra("pkg", redPackage);
					intent.setClass(owner.getActivity(), Activity_ShiYongXiangQing.class);
					owner.startActivity(intent);
				}
			}
		}
	}
}
