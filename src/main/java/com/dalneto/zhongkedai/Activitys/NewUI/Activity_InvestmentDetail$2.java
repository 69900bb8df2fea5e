package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles row taps on the list; onItemClick takes no action.
 */
class Activity_InvestmentDetail$2 implements AdapterView.OnItemClickListener {
	final Activity_InvestmentDetail activity;
	
	Activity_InvestmentDetail$2(Activity_InvestmentDetail activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

	}
}
