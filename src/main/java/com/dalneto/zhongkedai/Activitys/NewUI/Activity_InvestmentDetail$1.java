package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;

/**
 * Back button handler; it closes the screen through exitActivity.
 */
class Activity_InvestmentDetail$1 implements View.OnClickListener {
	final Activity_InvestmentDetail activity;
	
	Activity_InvestmentDetail$1(Activity_InvestmentDetail activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.exitActivity();
	}
}
