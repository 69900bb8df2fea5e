/*
 * Click handler for the loan application's repayment selector: when AddLoad has any repayment
 * options it changes the selector's background, then it always opens the repayment dropdown.
 */
package com.dalneto.zhongkedai.ui;

import android.view.View;

import com.dalneto.zhongkedai.R;

//申请借款界面
class ItemClickListener implements View.OnClickListener {
	final AddLoad addLoad;

	ItemClickListener(AddLoad addLoad) {
		this.addLoad = addLoad;
	}

	@Override
	public void onClick(View v) {
		if (addLoad.repayOptions.size() > 0) {
			addLoad.spinnerLayout.setBackgroundResource(R.drawable.preference_first_item);
		}
		// 弹出下拉列表，供用户选择还款方式
		addLoad.showRepayDropdown(addLoad.spinnerLayout, addLoad.repayTypeView);
	}
}
