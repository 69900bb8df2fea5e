/*
 * TextWatcher that sets a length hint on PersonSafeCenter.hintText while nameEditText holds fewer
 * than six characters.
 */
package com.dalneto.zhongkedai.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordLengthWatcher implements TextWatcher {
	final PersonSafeCenter safeCenter;

	PasswordLengthWatcher(PersonSafeCenter personSafeCenter) {
		this.safeCenter = personSafeCenter;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence editBefore, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence passwordEdit, int start, int before,
			int count) {
		// For a length from 0 to 5 the hint is set; at 6 or more this method leaves hintText as it
		// is. The other two callbacks do nothing.
		if (safeCenter.nameEditText.getText().toString().length() < 6) {
			safeCenter.hintText.setText("密码长度必须大于6");
		}
	}
}
