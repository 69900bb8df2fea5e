/*
 * Handles the server reply to an add-bank-card request from BankCardUpdate. A parsed IEntity goes
 * through handleEntity, while a network failure only shows a busy toast and closes the dialog.
 * Both paths dismiss the activity's progressDialog, so that dialog must already be showing when
 * the request is sent.
 */
package com.dalneto.zhongkedai.ui;

import com.android.volley.VolleyError;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.network.ResultListener;
import com.dalneto.zhongkedai.utils.ToastHelper;

/**
 * 增加银行卡
 */
class BankCardAddListener implements ResultListener {

	final BankCardUpdate activity;

	BankCardAddListener(BankCardUpdate updateActivity) {
		super();
		this.activity = updateActivity;
	}

	@Override
	public void onResponse(Object paramObject) {

		handleEntity((IEntity) paramObject);

	}

	@Override
	public void onErrorResponse(VolleyError paramVolleyError) {
		ToastHelper.showToast(R.drawable.tips_warning, "系统繁忙,请稍后重试！！", activity);
		activity.progressDialog.dismiss();
	}

	/**
	 * 处理增加银行卡返回值
	 * 
	 */
	public void handleEntity(IEntity entity) {

		activity.progressDialog.dismiss();
		String status = entity.getFlag();
		// getFlag() must not be null here, or equals throws before the dialog state is settled
		// further; any flag other than success or error shows nothing.
		if (status.equals("success")) {
			ToastHelper.showToast(R.drawable.tips_smile, "增加成功", activity);
			// Static flag on BankCardManagement, set before this screen finishes.
			BankCardManagement.needRefresh = true;
			this.activity.finish();
		} else if ("error".equals(status)) {
			ToastHelper.showToast(R.drawable.tips_warning, entity.getMessage().getCont(), activity);
		}
		activity.getCodeButton.setEnabled(true);
	}

}
