/*
 * Last step of the requestPayData chain. A "success" response is stored in the static
 * FunAplication.currentOrder and the loading dialog closes. Any other response closes the dialog
 * and shows the error tip.
 */
package com.dalneto.zhongkedai.llpay.flow;

import com.fenmero.http.LarkHttp;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.QueryBusiOrderBean;
import com.dalneto.zhongkedai.utils.AppLog;

class OrderRequestCallback implements LarkHttp.RequestCallback {

	final LLPayController controller;

	/*package*/ OrderRequestCallback(LLPayController payController){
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
		QueryBusiOrderBean bean = (QueryBusiOrderBean)result;
		if(bean!=null&& "success".equals(bean.flag)){
			AppLog.error(LLPayController.blank, "[order]bean->"+bean.toString());
			// Replaces any earlier order; no further request is started from here.
			FunAplication.currentOrder = bean;
			controller.loadingView.dismiss();
		}else{
			controller.loadingView.dismiss();
			controller.errorTip.show(controller.context,LLPayController.blank);
		}
	}
}
