/*
 * Closes the owning BaseDialog's AlertDialog on a click of its root layout, only when
 * cancelOnTouchOutside is set.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class DialogClickListener implements View.OnClickListener {
	final BaseDialog dialog;

	DialogClickListener(BaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.cancelOnTouchOutside) {
			dialog.dialog.dismiss();
		}
	}
}
