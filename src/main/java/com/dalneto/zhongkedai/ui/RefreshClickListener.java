/*
 * Handles the personal center's refresh button by sending message 0 to HomeFragment's static
 * uiHandler.
 */
package com.dalneto.zhongkedai.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener{
	final PersonalCenterFragment fragment;
	RefreshClickListener(PersonalCenterFragment f){
		fragment=f;
	}

	@Override
	public void onClick(View v) {
		//发送全局刷新数据
		HomeFragment.uiHandler.sendEmptyMessage(0);
	}
	
}
