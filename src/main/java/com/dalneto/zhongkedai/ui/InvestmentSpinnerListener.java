/*
 * Shows which material image is selected as a one-based counter in materialsText.
 */
package com.dalneto.zhongkedai.ui;

import android.view.View;
import android.widget.AdapterView;

class InvestmentSpinnerListener implements AdapterView.OnItemSelectedListener {
	final InvestmentDetailsActivity activity;
	
	InvestmentSpinnerListener(InvestmentDetailsActivity investmentDetailsActivity) {
		activity = investmentDetailsActivity;
		
	}

	@Override
	public void onItemSelected(AdapterView<?> paramAdapterView, View paramView,
			int position, long paramLong) {
		// Maps position to 1..size: with 5 materials, position 0 gives 1 and position 4 gives 5 %
		// 5 = 0, replaced by 5. An empty materials list makes the modulo throw
		// ArithmeticException.
		position = (position + 1) % activity.materials.size();
		if (position == 0){
			position = activity.materials.size();
		}
		
		activity.materialsText.setText("当前" + position + "/" + activity.materials.size() + "张");
	}

	@Override
	public void onNothingSelected(AdapterView<?> paramAdapterView) {

	}
}
