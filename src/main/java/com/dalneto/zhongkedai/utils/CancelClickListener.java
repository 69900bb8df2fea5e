/*
 * Handles the cancel button of DefaultDialog: it calls the listener's onCancel when a listener was
 * given, then dismisses the popup.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class  CancelClickListener  implements View.OnClickListener {
	
	private final DefaultDialog.DialogButtonListener listener;
	private final PopupHelper dialog;

	CancelClickListener(DefaultDialog.DialogButtonListener listener, PopupHelper dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The listener may be null, and the popup is dismissed either way.
		if (listener != null)
			listener.onCancel();
		dialog.dismiss();
	}
	
}
