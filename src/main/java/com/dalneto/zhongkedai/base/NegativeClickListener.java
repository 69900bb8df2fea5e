/*
 * Negative-button listener for DialogHelper.showAlertDialog; it maps the click to
 * DialogCallback.onCancel, ignores a null callback, and leaves dismissing to the AlertDialog.
 */
package com.dalneto.zhongkedai.base;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener{
	NegativeClickListener(DialogHelper dialogHelper,
			final DialogHelper.DialogCallback callback){
		this.dialogHelper=dialogHelper;
		this.callback=callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(callback != null){
			callback.onCancel();
		}
		
	}


	final DialogHelper dialogHelper;
	private DialogHelper.DialogCallback callback;
}
