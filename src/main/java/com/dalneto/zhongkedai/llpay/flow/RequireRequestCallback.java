/*
 * Second step of the requestPayData chain. A "success" response starts queryBusiOrder. Any other
 * response, or a transport error, dismisses the loading dialog and shows the error tip.
 */
package com.dalneto.zhongkedai.llpay.flow;

import com.fenmero.http.LarkHttp;
import com.dalneto.zhongkedai.beans.QueryRequireBean;
import com.dalneto.zhongkedai.utils.AppLog;

class RequireRequestCallback implements LarkHttp.RequestCallback {

	final LLPayController controller;

	/*package*/ RequireRequestCallback(LLPayController payController){
		this.controller = payController;
	}
	@Override
	public void onStart() {
		
	}
	
	@Override
	public void onError(String errorInfo, Throwable t) {
		controller.loadingView.dismiss();
		controller.errorTip.show(controller.context,LLPayController.blank);
	}

	@Override
	public void onSuccess(Object result) {
		QueryRequireBean bean = (QueryRequireBean)result;
		if(bean!=null&& "success".equals(bean.flag)){
			AppLog.error(LLPayController.blank, "bean->"+bean.toString());
			// The loading dialog is left for the order step's callbacks to dismiss.
			controller.queryBusiOrder();
		}else{
			controller.loadingView.dismiss();
			controller.errorTip.show(controller.context,LLPayController.blank);
		}
	}
	
}
