/*
 * On confirm, opens HelpWeb on a recharge page and finishes the bid task's activity; cancel does
 * nothing.
 */
package com.dalneto.zhongkedai.ui;

import android.content.Intent;

import com.dalneto.zhongkedai.base.DialogHelper;

/***
 * 充值回调
 * 
 */
class RechargeDialogCallback implements DialogHelper.DialogCallback {
	final InvestmentDetailsActivity.BidTask host;
	
	RechargeDialogCallback(InvestmentDetailsActivity.BidTask bidTask) {
		host = bidTask;
		
	}

	@Override
	public void onConfirm() {
		System.out.println("cho  n ghzi ");
		// Static fields on HelpWeb are set before it is started; the intent itself carries no
		// extras.
		HelpWeb.pageUrl = "https://www.lender.example/login";
		HelpWeb.pageTitle = "充值";
		Intent localIntent = new Intent(host.activity,HelpWeb.class);
		host.activity.startActivity(localIntent);

		host.activity.finish();
	}

	@Override
	public void onCancel() {
		
	}

}
