/*
 * Closes the dialog on any button press; the button index is ignored.
 */
package com.dalneto.zhongkedai.utils;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
