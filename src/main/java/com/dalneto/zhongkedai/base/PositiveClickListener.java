/*
 * Positive-button listener for DialogHelper.showAlertDialog; it maps the click to
 * DialogCallback.onConfirm, ignores a null callback, and leaves dismissing to the AlertDialog.
 */
package com.dalneto.zhongkedai.base;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener{
	PositiveClickListener(DialogHelper dialogHelper,
			final DialogHelper.DialogCallback callback){
		this.dialogHelper=dialogHelper;
		this.callback=callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(callback != null){
			callback.onConfirm();
		}
	}
	final DialogHelper dialogHelper;
	private DialogHelper.DialogCallback callback;
}
