/*
 * Click listener that closes the dialog held in PersonSafeCenter's shared dialog field.
 */
package com.dalneto.zhongkedai.ui;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final PersonSafeCenter safeCenter;

	DismissDialogListener(PersonSafeCenter personSafeCenter) {
		this.safeCenter = personSafeCenter;
	}

	@Override
	public void onClick(View v) {
		safeCenter.dialog.dismiss();
	}
}
