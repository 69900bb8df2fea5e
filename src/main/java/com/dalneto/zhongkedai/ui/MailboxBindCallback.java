/*
 * Handles the reply to the email-binding request that SafeCenterSubmitListener sends with the
 * address and code. Every outcome first closes both dialogs. A success flag records the binding in
 * the userinfo preferences, shows the masked address, disables the mailbox button and sets the
 * static PersonalCenterFragment.emailVerified. An error flag shows the server's message, and a
 * transport error shows a generic retry toast.
 */
package com.dalneto.zhongkedai.ui;

import android.content.SharedPreferences;

import com.android.volley.VolleyError;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.network.ResultListener;
import com.dalneto.zhongkedai.utils.ToastHelper;

class MailboxBindCallback implements ResultListener {
	final SafeCenterSubmitListener parent;

	MailboxBindCallback(SafeCenterSubmitListener listener) {
		this.parent = listener;
	}

	@Override
	public void onResponse(Object response) {
		this.handleResponse((IEntity) response);
	}

	public void handleResponse(IEntity bean) {
		parent.safeCenter.dialog.dismiss();
		parent.safeCenter.loadingDialog.dismiss();
		String flag = bean.getFlag();
		if (flag != null && flag.equals("success")) {
			SharedPreferences settings = parent.safeCenter
					.getSharedPreferences("userinfo", 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("email", true);
			// appToken holds the address typed into et_mailbox when the bind was submitted, so the
			// saved and displayed value is that input.
			editor.putString("emails", parent.safeCenter.appToken);
			editor.commit();
			parent.safeCenter.emailStatusIcon
					.setBackgroundResource(R.drawable.eamil_yes);

			ToastHelper.showToast(R.drawable.tips_smile, "邮箱绑定成功",
					parent.safeCenter);
			parent.safeCenter.mailboxButton.setClickable(false);
			parent.safeCenter.mailboxButton.setText("已认证");
			parent.safeCenter.emailStatusText.setText(parent.safeCenter
					.maskEmail(parent.safeCenter.appToken));

			PersonalCenterFragment.emailVerified = true;
		} else if (flag != null && "error".equals(flag)) {
			ToastHelper.showToast(R.drawable.tips_warning, bean.getMessage()
					.getCont(), parent.safeCenter);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		parent.safeCenter.dialog.dismiss();
		parent.safeCenter.loadingDialog.dismiss();
		ToastHelper.showToast(R.drawable.tips_warning, "邮箱绑定失败，请稍后重试",
				parent.safeCenter);
	}
}
