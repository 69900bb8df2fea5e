/*
 * Pre-response hook for queryPayWay that only logs the raw response text.
 */
package com.dalneto.zhongkedai.llpay.flow;

import com.fenmero.http.LarkHttp;
import com.dalneto.zhongkedai.utils.AppLog;

class PayWayBeforeCallback implements LarkHttp.BeforeReponseCallback {

	final LLPayController controller;

	/*package*/ PayWayBeforeCallback(LLPayController payController){
		this.controller = payController;
	}
	
	@Override
	public void onError(String errorInfo, Throwable t) {
		
	}

	@Override
	public boolean beforeReponse(String rawStrResponse) {
		
		// Returns true for every response after logging it.
		AppLog.error("", "raw string->"+rawStrResponse);
		return true;
	}

}
