/*
 * Handles the reply to a verification-code request, reaching the screen through the click
 * listener's update field. Success starts that screen's TimeThread, an error flag shows the server
 * message and a network error shows a busy toast. Every path that completes closes progressDialog
 * and re-enables getCodeButton.
 */
package com.dalneto.zhongkedai.ui;

import com.android.volley.VolleyError;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.network.ResultListener;
import com.dalneto.zhongkedai.utils.ToastHelper;

class VerifyCodeListener implements ResultListener {
	final BankCardSendCodeClick clickListener;
	
	VerifyCodeListener(BankCardSendCodeClick bankcardsendcodeclick) {
		clickListener = bankcardsendcodeclick;
		
	}

	@Override
	public void onResponse(Object paramObject) {
		handleEntity((IEntity)paramObject);
	}

	@Override
	public void onErrorResponse(VolleyError paramVolleyError) {
		ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！", clickListener.update);
		clickListener.update.getCodeButton.setEnabled(true);
		clickListener.update.progressDialog.dismiss();
	}

	/**
	 * 处理返回实体
	 */
	public void handleEntity(IEntity entity) {
		
		clickListener.update.progressDialog.dismiss();
		String status = entity.getFlag();
		// A null flag makes equals throw before the button is re-enabled; flags other than success
		// or error only re-enable it.
		if (status.equals("success")) {					
			//开启倒计时
			clickListener.update.new TimeThread().start();
		} else if ("error".equals(status)) {
			ToastHelper.showToast(R.drawable.tips_warning, entity.getMessage().getCont(),clickListener.update);
		}
		clickListener.update.getCodeButton.setEnabled(true);
	}
}
