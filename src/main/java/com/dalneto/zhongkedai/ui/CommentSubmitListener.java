/*
 * Handles the server reply after a comment is posted from InvestmentDetailsActivity. Both the
 * reply and a network error close the activity's progressDialog first; success clears the message
 * box and calls loadMessages to fetch the list again, and an error flag shows the server's message
 * text.
 */
package com.dalneto.zhongkedai.ui;

import com.android.volley.VolleyError;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.network.ResultListener;
import com.dalneto.zhongkedai.utils.ToastHelper;

/**
 * 标的评论提交   CommentSubmitListener
 * 
 */

class CommentSubmitListener implements ResultListener {

	final InvestmentDetailsActivity activity;

	CommentSubmitListener(InvestmentDetailsActivity paramInvestmentDetailsActivity) {
		super();
		this.activity = paramInvestmentDetailsActivity;
	}

	@Override
	public void onResponse(Object paramObject) {
		handleEntity((IEntity) paramObject);
	}

	public void handleEntity(IEntity paramIEntity) {
		this.activity.progressDialog.dismiss();
		String str = paramIEntity.getFlag();
		// The null check lets a reply without a flag fall through silently; any flag other than
		// success or error also shows nothing, leaving the typed text in place.
		if ((str != null) && (str.equals("success"))) {
			ToastHelper.showToast(R.drawable.tips_smile, "发送评论成功", this.activity);
			this.activity.messageContent.setText("");
			this.activity.loadMessages();
		} else if ("error".equals(str)) {
			ToastHelper.showToast(R.drawable.tips_warning, paramIEntity
					.getMessage().getCont(), this.activity);
		}
	}

	@Override
	public void onErrorResponse(VolleyError paramVolleyError) {
		this.activity.progressDialog.dismiss();
		ToastHelper.showToast(R.drawable.tips_error, "系统繁忙，请稍后再试！！！",
				this.activity);
	}
	
}
