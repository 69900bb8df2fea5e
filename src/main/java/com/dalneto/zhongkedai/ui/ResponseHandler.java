/*
 * Reacts on the UI thread to result codes in msg.what about PersonSafeCenter.networkRequest. Codes
 * 100 and 200 close the loading dialog and copy the RSA key bean from networkRequest into rsaBean,
 * which the password listeners use to build a public key. Code 300 completes a password change.
 * Codes 400 and 600 show a busy toast, and 500 shows the server's message.
 */
package com.dalneto.zhongkedai.ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.utils.ToastHelper;

class ResponseHandler extends Handler {
	final PersonSafeCenter safeCenter;

	ResponseHandler(PersonSafeCenter personSafeCenter) {
		this.safeCenter = personSafeCenter;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 100) {
			safeCenter.loadingDialog.dismiss();
			safeCenter.rsaBean = safeCenter.networkRequest.getRsaBean();
			Log.i("asd", "rsabean 模==" + safeCenter.rsaBean.getModulus());
			Log.i("asd", "rsabean 指数==" + safeCenter.rsaBean.getExponent());
		}

		if (msg.what == 300) {
			// defaultState 2 is set by TradePasswordSetListener after sending a trade password.
			// This branch then marks the pay password as set, persists payPwd, updates the status
			// views and resets the state to 1.
			if (PersonSafeCenter.defaultState == 2) {
				PersonalCenterFragment.payPasswordSet = true;
				SharedPreferences settings = safeCenter.getSharedPreferences("userinfo", 0);
				SharedPreferences.Editor editor2 = settings.edit();
				editor2.putBoolean("payPwd", true);

				safeCenter.passStatusText.setText("已认证");

				safeCenter.passStatusIcon.setBackgroundResource(R.drawable.pwd_yes);
				editor2.commit();
				PersonSafeCenter.defaultState = 1;
			}
			safeCenter.loadingDialog.dismiss();
			safeCenter.message = safeCenter.networkRequest.getMessage();
			ToastHelper.showToast(R.drawable.tips_warning, safeCenter.message.getCont(), safeCenter);
			safeCenter.dialog.dismiss();
			// newLoginPassword is assigned by SafeCenterSubmitListener's login-password branch. It
			// is saved encrypted through appHelper before startRequest runs again.
			safeCenter.appHelper.putEncryptedString("USER_PWD", safeCenter.newLoginPassword);
			safeCenter.startRequest();
		}
		if (msg.what == 200) {
			safeCenter.loadingDialog.dismiss();
			safeCenter.rsaBean = safeCenter.networkRequest.getRsaBean();
			Log.i("asd", "rsabean 模==" + safeCenter.rsaBean.getModulus());
			Log.i("asd", "rsabean 指数==" + safeCenter.rsaBean.getExponent());
		}
		if (msg.what == 600) {
			safeCenter.loadingDialog.dismiss();
			ToastHelper.showToast(R.drawable.tips_error, "系统繁忙，请稍后再试！！", safeCenter);
		}
		if (msg.what == 500) {
			safeCenter.loadingDialog.dismiss();
			safeCenter.message = safeCenter.networkRequest.getMessage();
			ToastHelper.showToast(R.drawable.tips_warning, safeCenter.message.getCont(), safeCenter);
		}
		if (msg.what == 400) {
			safeCenter.loadingDialog.dismiss();
			ToastHelper.showToast(R.drawable.tips_error, "系统繁忙，请稍后再试！！", safeCenter);
		}
	}
}
