/*
 * Handles the reply to the phone-binding request sent by SafeCenterSubmitListener with the number
 * and code. Every outcome first closes both dialogs. A success flag records the binding in the
 * userinfo preferences, disables the phone button, shows the masked number and sets the static
 * PersonalCenterFragment.mobileVerified. An error flag shows the server's message, and a transport
 * error shows a retry toast.
 */
package com.dalneto.zhongkedai.ui;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.android.volley.VolleyError;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.network.ResultListener;
import com.dalneto.zhongkedai.utils.ToastHelper;

class PhoneBindCallback implements ResultListener {
	final SafeCenterSubmitListener parent;

	PhoneBindCallback(SafeCenterSubmitListener listener) {
		this.parent = listener;
	}

	@Override
	public void onResponse(Object bean) {
		this.handleResponse((IEntity) bean);
	}

	/**
	 * The lint suppression covers the editor below, which is committed once all values are put.
	 */
	@SuppressLint("CommitPrefEdits")
	public void handleResponse(IEntity bean) {
		parent.safeCenter.dialog.dismiss();
		parent.safeCenter.loadingDialog.dismiss();
		String flag = bean.getFlag();
		if (flag != null && flag.equals("success")) {
			SharedPreferences settings = parent.safeCenter
					.getSharedPreferences("userinfo", 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("mobile", true);
			// appToken holds the number read from the et_mailbox input in the phone dialog when
			// the bind was submitted.
			editor.putString("phone", parent.safeCenter.appToken);
			editor.commit();
			ToastHelper.showToast(R.drawable.tips_smile, "手机号绑定成功",
					parent.safeCenter);
			parent.safeCenter.phoneButton.setClickable(false);
			parent.safeCenter.phoneButton.setText("已绑定");
			parent.safeCenter.phoneStatusText.setText(parent.safeCenter.maskPhone(parent.safeCenter.appToken));
			parent.safeCenter.phoneStatusIcon
					.setBackgroundResource(R.drawable.phone_yes);

			PersonalCenterFragment.mobileVerified = true;
		} else if (flag != null && "error".equals(flag)) {
			ToastHelper.showToast(R.drawable.tips_warning, bean.getMessage()
					.getCont(), parent.safeCenter);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		parent.safeCenter.dialog.dismiss();
		parent.safeCenter.loadingDialog.dismiss();
		ToastHelper.showToast(R.drawable.tips_warning, "手机号绑定失败，请稍后重试",
				parent.safeCenter);
	}
}
