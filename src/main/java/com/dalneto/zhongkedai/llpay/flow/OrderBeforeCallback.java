/*
 * Pre-response hook for the order query: it logs the raw response text, and on error it dismisses
 * the controller's loading dialog.
 */
package com.dalneto.zhongkedai.llpay.flow;

import com.fenmero.http.LarkHttp;
import com.dalneto.zhongkedai.utils.AppLog;

class OrderBeforeCallback implements LarkHttp.BeforeReponseCallback {

	final LLPayController controller;

	/*package*/ OrderBeforeCallback(LLPayController payController){
		this.controller = payController;
	}
	
	@Override
	public void onError(String errorInfo, Throwable t) {
		controller.loadingView.dismiss();
	}

	@Override
	public boolean beforeReponse(String rawStrResponse) {
		AppLog.error(LLPayController.blank, "[order]raw string->"+rawStrResponse);
		// Returns true for every response after logging it.
		return true;
	}

}
