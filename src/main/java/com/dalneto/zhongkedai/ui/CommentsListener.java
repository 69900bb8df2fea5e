/*
 * Receives the comment list for an investment item and hands it to the activity's messageAdapter;
 * an error flag or a network failure only shows a toast. It never touches progressDialog, so
 * loading comments runs without the blocking dialog that CommentSubmitListener closes.
 */
package com.dalneto.zhongkedai.ui;

import com.android.volley.VolleyError;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.CommentBean;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.network.ResultListener;
import com.dalneto.zhongkedai.utils.ToastHelper;

import java.util.List;

/**
 *标的评论
 */
	class CommentsListener implements ResultListener {

		final InvestmentDetailsActivity activity;

		CommentsListener(InvestmentDetailsActivity paramInvestmentDetailsActivity) {
			super();
			this.activity = paramInvestmentDetailsActivity;
		}

		@Override
		public void onResponse(Object paramObject) {
			handleEntity((IEntity) paramObject);
		}

		public void handleEntity(IEntity paramIEntity) {
			List<CommentBean> localList = paramIEntity.getCommentBeans();
			String str = paramIEntity.getFlag();
			
			if ((str != null) && (str.equals("success"))) {
				// A null or empty list leaves the adapter's current comments unchanged rather than
				// clearing them.
				if ((localList != null) && (localList.size() > 0))
					this.activity.messageAdapter.updateComments(localList);
					

			} else {
				// Reached for any flag that is not success, including null; only error shows the
				// server message.
				if (("error".equals(str)))
					ToastHelper.showToast(R.drawable.tips_warning, paramIEntity
							.getMessage().getCont(), activity);
			}
		}

		@Override
		public void onErrorResponse(VolleyError paramVolleyError) {
			ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！！", this.activity);
		}
	}
