/*
 * Cancel button handler for the password popup: notifies the callback if one exists, then
 * dismisses the popup in every case.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class PasswordCancelListener implements View.OnClickListener {

	private final PopupHelper dialog;

	private final PasswordDialog.PasswordCallback callback;

	PasswordCancelListener(PasswordDialog.PasswordCallback callback, PopupHelper dialog) {

		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (callback != null) {
			callback.onCancel();
		}
		dialog.dismiss();
	}

}
