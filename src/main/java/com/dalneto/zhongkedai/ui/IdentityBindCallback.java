/*
 * Handles the reply to the identity-number binding request sent by SafeCenterSubmitListener. Both
 * paths first close the input dialog and the loading dialog. A transport error shows a retry
 * toast, while a parsed reply is judged by its flag. On success, the name and number that the
 * submit listener left in accountNo and bankCardNo are saved to the userinfo preferences, the
 * static PersonalCenterFragment.identityVerified is set, and the screen shows masked values with
 * the button disabled.
 */
package com.dalneto.zhongkedai.ui;

import android.content.SharedPreferences;

import com.android.volley.VolleyError;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.network.ResultListener;
import com.dalneto.zhongkedai.utils.ToastHelper;

class IdentityBindCallback implements ResultListener {
	final SafeCenterSubmitListener parent;

	IdentityBindCallback(SafeCenterSubmitListener listener) {
		this.parent = listener;
	}

	@Override
	public void onResponse(Object object) {
		// The cast requires the request to deliver an IEntity; any other type throws
		// ClassCastException here.
		this.handleResponse((IEntity) object);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		parent.safeCenter.dialog.dismiss();
		parent.safeCenter.loadingDialog.dismiss();
		ToastHelper.showToast(R.drawable.tips_warning, "身份证绑定失败，请稍后重试",
				parent.safeCenter);
	}

	public void handleResponse(IEntity bean) {
		parent.safeCenter.dialog.dismiss();
		parent.safeCenter.loadingDialog.dismiss();
		String flag = bean.getFlag();
		if (flag != null && flag.equals("success")) {
			ToastHelper.showToast(R.drawable.tips_smile, "绑定身份证号成功",
					parent.safeCenter);
			PersonalCenterFragment.identityVerified = true;
			SharedPreferences settings = parent.safeCenter
					.getSharedPreferences("userinfo", 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("identif", true);
			// bankCardNo holds the identity number and accountNo the name, as read from et_nuber
			// and et_name when the form was submitted.
			editor.putString("idno", parent.safeCenter.bankCardNo);
			editor.putString("name", parent.safeCenter.accountNo);
			editor.commit();
			parent.safeCenter.identityStatusText.setText(parent.safeCenter
					.maskPhone(parent.safeCenter.bankCardNo));
			parent.safeCenter.identityButton.setClickable(false);
			parent.safeCenter.identityButton
					.setText(parent.safeCenter.maskName(parent.safeCenter.accountNo));

			parent.safeCenter.identityStatusIcon.setBackgroundResource(R.drawable.ideti_yes);

		} else if (flag != null && "error".equals(flag)) {
			// A null flag, or any flag other than success or error, changes nothing beyond the
			// dialogs already closed above.
			ToastHelper.showToast(R.drawable.tips_warning, bean.getMessage()
					.getCont(), parent.safeCenter);

		}
	}

}
