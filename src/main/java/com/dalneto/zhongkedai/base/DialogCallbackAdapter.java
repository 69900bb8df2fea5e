/*
 * Bridges DefaultDialog button events to a DialogHelper.DialogCallback, forwarding confirm and
 * cancel one-to-one and doing nothing for a null callback, as showMessage passes.
 */
package com.dalneto.zhongkedai.base;

import com.dalneto.zhongkedai.utils.DefaultDialog;

class DialogCallbackAdapter implements DefaultDialog.DialogButtonListener{
	DialogCallbackAdapter(DialogHelper dialogHelper,
			DialogHelper.DialogCallback callback){
		this.dialogHelper=dialogHelper;
		this.callback=callback;
	}
	@Override
	public void onConfirm() {
		if(callback != null){
			callback.onConfirm();
		}
	}

	@Override
	public void onCancel() {
		if(callback != null){
			callback.onCancel();
		}
	}
	private final DialogHelper.DialogCallback callback;
	final DialogHelper dialogHelper;
}
