/*
 * Click handler that dismisses the given PopupHelper; AppUpdater attaches it to the update popup's
 * close button.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	private final PopupHelper popupWindow;

	DialogDismissListener(PopupHelper popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}

}
