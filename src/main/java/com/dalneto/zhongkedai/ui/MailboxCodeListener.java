/*
 * Click handler that asks the server to email a verification code. It reads the address from the
 * dialog view given at construction and stores it in PersonSafeCenter.appToken. Unless that value
 * is empty, it shows a loading dialog and calls sendBindMail with a MailboxCodeCallback, which
 * later closes the dialog and re-enables the button.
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

class MailboxCodeListener implements View.OnClickListener {
	final PersonSafeCenter safeCenter;
	private final View v;

	MailboxCodeListener(PersonSafeCenter personSafeCenter, View view) {
		this.safeCenter = personSafeCenter;
		this.v = view;
	}

	@Override
	public void onClick(View v) {
		// Disabling first blocks repeat requests while one is pending, and countdownSeconds is
		// reset to 60 for the next countdown.
		safeCenter.codeButton.setEnabled(false);
		safeCenter.countdownSeconds = 60;
		// this.v is the dialog view, not the clicked button, so the lookup finds the dialog's
		// input.
		EditText mailbox = (EditText) this.v.findViewById(R.id.et_mailbox);
		safeCenter.appToken = mailbox.getText().toString();
		Log.i("asd", "邮箱号===" + safeCenter.appToken);
		if (TextUtils.isEmpty(safeCenter.appToken)) {
			ToastHelper.showToast(R.drawable.tips_warning, "请输入邮箱号",
					safeCenter);
			safeCenter.codeButton.setEnabled(true);
		} else {
			safeCenter.loadingDialog = ProgressDialog.show(safeCenter, null,
					"获取验证中,请稍等！", false);
			ZkpApiClient.getInstance().sendBindMail(
					new MailboxCodeCallback(this), safeCenter.userId,
					safeCenter.appToken);
		}
	}
}
