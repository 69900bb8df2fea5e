/*
 * Handles the transfer button in the investment-zone choice dialog: it starts InvestmentActivity
 * with the extra qu set to zhuanrang, then finishes the dialog's host activity, which removes it
 * from the back stack.
 */
package com.dalneto.zhongkedai.ui;

import android.content.Intent;
import android.view.View;

class TransferClickListener implements View.OnClickListener{
	final PersonalCenterFragment.ChooseDialogFragment dialogFragment;
	TransferClickListener(PersonalCenterFragment.ChooseDialogFragment f){
		this.dialogFragment = f;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(dialogFragment.getActivity(), InvestmentActivity.class);
		intent.putExtra("qu", "zhuanrang");
		dialogFragment.getActivity().startActivity(intent);
		dialogFragment.getActivity().finish();
	}

}
