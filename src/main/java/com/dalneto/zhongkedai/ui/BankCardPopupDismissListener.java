/*
 * Restores the preference_single_item background of BankCardUpdate's spinnerLayout whenever the
 * popup this listener is attached to is dismissed, however it was closed.
 */
package com.dalneto.zhongkedai.ui;

import android.widget.PopupWindow;

import com.dalneto.zhongkedai.R;

/**
 * popupwindow dismiss listener
 */
class BankCardPopupDismissListener implements PopupWindow.OnDismissListener {
	
	final BankCardUpdate activity;
	
	BankCardPopupDismissListener(BankCardUpdate bankCardUpdate) {
		activity = bankCardUpdate;
		
	}

	@Override
	public void onDismiss() {
		activity.spinnerLayout.setBackgroundResource(R.drawable.preference_single_item);
	}

}
