/*
 * Key handler for a BaseDialog: the back key dismisses it only when cancelOnBack is set.
 */
package com.dalneto.zhongkedai.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
	
	final BaseDialog dialog;
	
	DialogKeyListener(BaseDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			if (this.dialog.cancelOnBack) {
				this.dialog.dismiss();
			}
			System.out.println("back");
			break;

		}
		// Returning true for every key consumes it, so the system never applies its own back-key
		// cancel.
		return true;
	}
}
