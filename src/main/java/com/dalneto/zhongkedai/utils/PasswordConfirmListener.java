/*
 * Confirm button handler for the password popup. It passes the EditText's current text, which may
 * be empty, to onConfirm, then dismisses the popup whether or not a callback exists.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;
import android.widget.EditText;

class PasswordConfirmListener implements View.OnClickListener {
	private final PopupHelper dialog;

	private final EditText input;

	private final PasswordDialog.PasswordCallback callback;

	PasswordConfirmListener(PasswordDialog.PasswordCallback callback, EditText input,
			PopupHelper dialog) {

		this.callback = callback;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (callback != null) {
			callback.onConfirm(input.getText().toString());
		}
		dialog.dismiss();
	}
}
