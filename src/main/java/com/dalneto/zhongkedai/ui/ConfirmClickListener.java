/*
 * Handles the input dialog's confirm button by building an Intent from the dialog fragment's host
 * activity to PersonSafeCenter and starting it through that fragment.
 */
package com.dalneto.zhongkedai.ui;

import android.content.DialogInterface;
import android.content.Intent;

class ConfirmClickListener implements DialogInterface.OnClickListener{
	final PersonalCenterFragment.InputDialogFragment dialogFragment;
	ConfirmClickListener(PersonalCenterFragment.InputDialogFragment f){
		this.dialogFragment = f;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(dialogFragment.getActivity(), PersonSafeCenter.class);
		dialogFragment.startActivity(i);
	}
}
