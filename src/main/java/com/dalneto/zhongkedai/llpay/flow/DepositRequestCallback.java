/*
 * First step of the requestPayData chain. It compares the merchant's available amount with the
 * user's recharge amount and starts queryRequire only when the available amount is strictly
 * larger. In every other case it shows the error tip.
 */
package com.dalneto.zhongkedai.llpay.flow;

import com.fenmero.http.LarkHttp;
import com.dalneto.zhongkedai.beans.QueryDepositBean;
import com.dalneto.zhongkedai.utils.AppLog;

class DepositRequestCallback implements LarkHttp.RequestCallback {

	final LLPayController controller;

	/*package*/ DepositRequestCallback(LLPayController payController){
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
		QueryDepositBean bean = (QueryDepositBean)result;
		// The loading dialog is dismissed before the comparison, so it is no longer shown while
		// queryRequire runs.
		controller.loadingView.dismiss();
		if(bean!=null&& "success".equals(bean.flag)){
			AppLog.error(LLPayController.blank, "bean->"+bean.toString());
			try {
                double depositD = Double.valueOf(bean.money);//可以充值的金额
                double rechargeMoneyD = Double.valueOf(controller.rechargeMoney);//用户输入的金额
                // Example: money "500.00" against rechargeMoney "300" gives 500.0 > 300.0, so the
                // chain goes on; equal amounts show the tip.
                if(depositD>rechargeMoneyD){
        			controller.queryRequire();
                }else{
                	controller.errorTip.show(controller.context,LLPayController.blank);
                }
            } catch (NumberFormatException e) {
            }
		}else{
			controller.loadingView.dismiss();
			controller.errorTip.show(controller.context,LLPayController.blank);
		}
	}
	
	
}
