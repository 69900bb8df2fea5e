/*
 * Handles the reply to submitSyncCallback. It always dismisses the loading dialog and shows the
 * tip. After a parsed response it can finish the activity two seconds later through
 * DelayedFinishTask and FinishActivityTask.
 */
package com.dalneto.zhongkedai.llpay.flow;

import android.app.Activity;
import android.os.Handler;

import com.fenmero.http.LarkHttp;
import com.dalneto.zhongkedai.beans.CommResponseBean;
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

class SyncResponseCallback implements LarkHttp.RequestCallback {

	private final Activity act;
	private final Handler handler;
	final LLPayController controller;

	/*package*/ SyncResponseCallback(LLPayController payController,Activity act,Handler handler){
		this.controller = payController;
		this.act = act;
		this.handler = handler;
	}
	@Override
	public void onStart() {
		
	}
	
	@Override
	public void onError(String errorInfo, Throwable t) {
		controller.loadingView.dismiss();
		controller.errorTip.show(controller.context,LLPayController.blank);
		// The log line names the recharge URL, not the trade-callback URL this request was posted
		// to.
		AppLog.error(LLPayController.blank,
	    		"souce" + "==>>" + ApiUrls.getRechargeUrl()
	            + "||" + "arg0===>>" + errorInfo
	            + "||" + "=======>>" + t.getMessage() );
	}

	@Override
	public void onSuccess(Object result) {
		// The bean's flag is not checked; every parsed response takes the same path.
		CommResponseBean bean = (CommResponseBean)result;
		AppLog.error(LLPayController.blank, "[CommResponseBean]bean->"+bean.toString());
        controller.loadingView.dismiss();
        // The tip is shown on act, not on the controller's context.
        controller.errorTip.show(act,LLPayController.blank);
        //判断传值是不是空 假如不空则2秒后关闭当前页面
        if(act!=null&&handler!=null){
        	// The 2000 ms delay lets the tip stay visible before the activity finishes with
        	// RESULT_OK.
        	handler.postDelayed(new DelayedFinishTask(this ,act), 2000);
        }
        
	}
	
}
