/*
 * Leaves the gesture screen for LyrHomeActivity, passing an extra whose key and value are both
 * personalCenter, then finishes GestureActivity so the back button does not return to it.
 */
package com.dalneto.zhongkedai.ui;

import android.content.Intent;
import android.view.View;

/***
 * 首页
 * 
 */
class GestureHomeClickListener implements View.OnClickListener {

	final GestureActivity activity;
	
	GestureHomeClickListener(GestureActivity paramActivity) {
		
		this.activity = paramActivity;
		
	}

	@Override
	public void onClick(View paramView) {
		Intent intent = new Intent(this.activity, LyrHomeActivity.class);
		intent.putExtra("personalCenter","personalCenter");
		this.activity.startActivity(intent);
		this.activity.finish();
	}

}
