/*
 * Handles the reply to the request that emails a verification code. On success it starts a
 * PersonSafeCenter TimeThread and makes the confirm button clickable. An error flag shows the
 * server's message. Every path re-enables the code button that MailboxCodeListener disabled before
 * sending.
 */
package com.dalneto.zhongkedai.ui;

import com.android.volley.VolleyError;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.network.ResultListener;
import com.dalneto.zhongkedai.utils.ToastHelper;

class MailboxCodeCallback implements ResultListener {
	final MailboxCodeListener parent;

	MailboxCodeCallback(MailboxCodeListener listener) {
		this.parent = listener;
	}

	@Override
	public void onResponse(Object object) {
		this.handleResponse((IEntity) object);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		parent.safeCenter.codeButton.setEnabled(true);
		parent.safeCenter.loadingDialog.dismiss();
	}

	public void handleResponse(IEntity bean) {
		parent.safeCenter.loadingDialog.dismiss();
		String flag = bean.getFlag();
		if (flag.equals("success")) {
			// TimeThread is an inner class of PersonSafeCenter, so it is created through that
			// instance.
			parent.safeCenter.new TimeThread().start();
			parent.safeCenter.confirmButton.setClickable(true);
		} else if ("error".equals(flag)) {
			ToastHelper.showToast(R.drawable.tips_warning, bean.getMessage()
					.getCont(), parent.safeCenter);
		}
		parent.safeCenter.codeButton.setEnabled(true);
	}
}
