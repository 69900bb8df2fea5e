/*
 * Closes the input dialog when its cancel button is pressed, by dismissing the InputDialogFragment
 * passed to the constructor.
 */
package com.dalneto.zhongkedai.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
	final PersonalCenterFragment.InputDialogFragment dialogFragment;
	CancelClickListener(PersonalCenterFragment.InputDialogFragment f){
		this.dialogFragment = f;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialogFragment.dismiss();
	}
}
