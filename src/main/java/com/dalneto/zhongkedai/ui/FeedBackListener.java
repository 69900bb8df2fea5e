/*
 * Handles the reply to a feedback submission from FeedBackActivity: the progress dialog closes on
 * every path, success clears contentEdit and confirms, and an error flag shows the server message.
 */
package com.dalneto.zhongkedai.ui;

import com.android.volley.VolleyError;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.network.ResultListener;
import com.dalneto.zhongkedai.utils.ToastHelper;

class FeedBackListener implements ResultListener {

	final FeedBackActivity activity;
	
	FeedBackListener(FeedBackActivity feedBackActivity) {
		activity = feedBackActivity;
		
	}

	@Override
	public void onResponse(Object paramObject) {
		handleEntity((IEntity)paramObject);
	}
	
	@Override
	public void onErrorResponse(VolleyError paramVolleyError) {
		
		ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！！", activity);
		activity.progressDialog.dismiss();
	}
	
	public void handleEntity(IEntity entity) {
		activity.progressDialog.dismiss();
		String status = entity.getFlag();
		// A missing flag, or one other than success or error, closes the dialog and does nothing
		// else, so the typed feedback stays in the box.
		if (status != null && status.equals("success")) {
			this.activity.contentEdit.setText("");
			ToastHelper.showToast(R.drawable.tips_smile, "反馈成功!", activity);
		} else if (status != null && "error".equals(status)) {
			ToastHelper.showToast(R.drawable.tips_warning, entity
					.getMessage().getCont(),activity);
			
		}
	}
}
