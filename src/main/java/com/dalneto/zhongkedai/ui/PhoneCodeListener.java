/*
 * Click handler that requests an SMS verification code for binding a phone number. It reads the
 * number from the dialog view given at construction, stores it in PersonSafeCenter.appToken and,
 * unless it is empty, shows a loading dialog and calls sendBindMobileCode with a
 * PhoneVerifyCallback. The code button stays disabled until that callback or the empty-input
 * branch handles it.
 */
package com.dalneto.zhongkedai.ui;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.api.ZkpApiClient;
import com.dalneto.zhongkedai.utils.ToastHelper;

class PhoneCodeListener implements View.OnClickListener {
	final PersonSafeCenter safeCenter;
	private final View v;

	PhoneCodeListener(PersonSafeCenter personSafeCenter, View view) {
		this.safeCenter = personSafeCenter;
		this.v = view;
	}

	@Override
	public void onClick(View v) {
		safeCenter.codeButton.setEnabled(false);
		// Resetting countdownSeconds to 60 here prepares the countdown that starts once the code
		// has been sent.
		safeCenter.countdownSeconds = 60;
		// The phone number uses the same et_mailbox input id as the email flow.
		EditText phone = (EditText) this.v.findViewById(R.id.et_mailbox);
		safeCenter.appToken = phone.getText().toString();
		Log.i("asd", "手机号===" + safeCenter.appToken);
		if (TextUtils.isEmpty(safeCenter.appToken)) {
			ToastHelper.showToast(R.drawable.tips_warning, "请输入手机号", safeCenter);
			safeCenter.codeButton.setEnabled(true);
		} else {
			safeCenter.loadingDialog = ProgressDialog.show(safeCenter, null,
					"获取验证中,请稍等！", false);
			ZkpApiClient.getInstance().sendBindMobileCode(
					new PhoneVerifyCallback(this), safeCenter.userId,
					safeCenter.appToken);
		}
	}
}
