/*
 * Handles the OK button of DefaultDialog: it calls the listener's onConfirm when a listener was
 * given, then dismisses the popup.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class OkClickListener implements View.OnClickListener {
	
	private final DefaultDialog.DialogButtonListener listener;
	private final PopupHelper dialog;

 	OkClickListener(DefaultDialog.DialogButtonListener listener, PopupHelper dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (listener != null)
			listener.onConfirm();
		dialog.dismiss();
		
	}
 	
 	
}
