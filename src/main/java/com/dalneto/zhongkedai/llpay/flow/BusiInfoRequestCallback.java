/*
 * Handles the parsed business-info response. On a "success" flag it decodes the partner id and
 * both keys with Des3 and stores them, with the bound cards and withdraw card, in static fields
 * that openPayActivity and submitOrder read later. On a failure flag it shows the error tip. In
 * both of those cases it then runs the controller's done callback.
 */
package com.dalneto.zhongkedai.llpay.flow;

import com.fenmero.http.LarkHttp;
import com.talvelor.Des3;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.QueryBusiInfoBean;
import com.dalneto.zhongkedai.utils.AppLog;

class BusiInfoRequestCallback implements LarkHttp.RequestCallback {

	final LLPayController controller;

	/*package*/ BusiInfoRequestCallback(LLPayController payController){
		this.controller = payController;
	}
	@Override
	public void onStart() {
		
	}
	
	@Override
	public void onError(String errorInfo, Throwable t) {
		// A transport error ends here: the loading dialog is dismissed and the tip is shown, but
		// doneCallback is not run.
		controller.loadingView.dismiss();
		
		controller.errorTip.show(controller.context,LLPayController.blank);
		return;
	}

	@Override
	public void onSuccess(Object result) {
		controller.loadingView.dismiss();
		QueryBusiInfoBean bean = (QueryBusiInfoBean)result;
		// A null bean and any flag other than "success" both take the failure branch.
		if(bean!=null&& "success".equals(bean.flag)){
            try {
                AppLog.error(LLPayController.blank,"bean->"+bean.toString());
                String encode_PARTNER=bean.business.partner;
                String encode_MD5_KEY=bean.business.md5_key;
                String encode_PRIVATE_KEY=bean.business.rsa_key;
                String PARTNER = Des3.decode(encode_PARTNER);
                String MD5_KEY=Des3.decode(encode_MD5_KEY);
                String RSA_PRIVATE=Des3.decode(encode_PRIVATE_KEY);
                FunAplication app=(FunAplication)controller.context.getApplicationContext();
                // The partner goes into the static LLPayController.partner, and the decoded MD5
                // key goes into FunAplication.userPhone, which submitOrder passes to the order
                // signer.
                LLPayController.partner=PARTNER;
                FunAplication.userName = RSA_PRIVATE;
                FunAplication.userPhone = MD5_KEY;
                
                //保存已绑定的银行卡及默认提现银行卡
                FunAplication.agreements =bean.bindcards;
                // A null withdrawCard keeps whatever card was stored before.
                if(bean.withdrawCard!=null){
                	FunAplication.withdrawCard = bean.withdrawCard;
                }
                
            } catch (Exception e) {
                // A decoding exception skips the remaining stores, but the done callback below
                // still runs.
                e.printStackTrace();
            }
        }else{
        	controller.loadingView.dismiss();
        	controller.errorTip.show(controller.context,LLPayController.blank);
        }
		// Runs after both the success branch and the failure branch.
		if(controller.doneCallback!=null){
			controller.doneCallback.onComplete();
		}
	}
}
