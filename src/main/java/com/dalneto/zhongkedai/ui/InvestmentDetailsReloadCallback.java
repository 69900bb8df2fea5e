/*
 * Dialog callback for a BidTask: confirming calls registerTrustee on the task's activity,
 * cancelling does nothing.
 */
package com.dalneto.zhongkedai.ui;

import com.dalneto.zhongkedai.base.DialogHelper;

class InvestmentDetailsReloadCallback implements DialogHelper.DialogCallback {
	final InvestmentDetailsActivity.BidTask host;
	
	InvestmentDetailsReloadCallback(InvestmentDetailsActivity.BidTask bidTask) {
		host = bidTask;
		
	}

	@Override
	public void onConfirm() {
		System.out.println("huifu");
		host.activity.registerTrustee();
	}

	@Override
	public void onCancel() {

	}
}
