/*
 * Click handler that only calls GestureActivity.showConfirmDialog, so any further action depends
 * on that dialog.
 */
package com.dalneto.zhongkedai.ui;

import android.view.View;

class GestureResetClickListener implements View.OnClickListener {

	final GestureActivity activity;
	
	GestureResetClickListener(GestureActivity paramActivity) {
		
		this.activity = paramActivity;
		
	}

	@Override
	public void onClick(View paramView) {
		activity.showConfirmDialog();
	}
}
