package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;

/**
 * Back button handler; it closes the screen through exitActivity.
 */
class Activity_Inverst_Detail$1 implements View.OnClickListener {
	final Activity_Inverst_Detail detail;
	
	Activity_Inverst_Detail$1(Activity_Inverst_Detail detail) {
		this.detail = detail;
	}

	public void onClick(View v) {
		detail.exitActivity();
	}
}
