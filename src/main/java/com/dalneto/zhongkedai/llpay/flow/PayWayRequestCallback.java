/*
 * Handles the pay-way response. It starts queryDeposit only when the returned URL contains
 * "llpay".
 */
package com.dalneto.zhongkedai.llpay.flow;

import android.text.TextUtils;

import com.fenmero.http.LarkHttp;
import com.dalneto.zhongkedai.beans.QueryWhichPayWayToGoBean;
import com.dalneto.zhongkedai.utils.AppLog;

class PayWayRequestCallback implements LarkHttp.RequestCallback {

	final LLPayController controller;

	/*package*/ PayWayRequestCallback(LLPayController payController){
		this.controller = payController;
	}
	@Override
	public void onStart() {
		
	}
	
	@Override
	public void onError(String errorInfo, Throwable t) {
	}

	@Override
	public void onSuccess(Object result) {
		QueryWhichPayWayToGoBean bean = (QueryWhichPayWayToGoBean)result;
		// A null bean, an empty url, or a url without "llpay" ends the flow silently.
		if(bean!=null && !TextUtils.isEmpty(bean.url) && bean.url.indexOf("llpay") != -1){
			AppLog.error(LLPayController.blank, "bean->"+bean.toString());
			controller.queryDeposit();
		}
	}
	
	
}
