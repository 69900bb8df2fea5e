/*
 * Validates BankCardUpdate's card form when save is tapped, copies the four input texts into the
 * activity's fields, shows a blocking progress dialog and then starts one of two requests whose
 * listeners later dismiss that dialog.
 */
package com.dalneto.zhongkedai.ui;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.utils.ToastHelper;

class BankCardSaveClickListener implements View.OnClickListener {
	final BankCardUpdate activity;
	
	BankCardSaveClickListener(BankCardUpdate bankCardUpdate) {
		activity = bankCardUpdate;
		
	}

	@Override
	public void onClick(View paramView) {
		activity.cardName = activity.bankNameView.getText().toString();
		activity.cardNumber = activity.passwordEdit.getText().toString();
		// cardNumber takes the text of passwordEdit and cardPassword the text of cardNumberEdit,
		// so the 15-to-19 length check below runs on the cardNumberEdit text.
		activity.cardPassword = activity.cardNumberEdit.getText().toString();
		activity.verifyCode = activity.verifyCodeEdit.getText().toString();
		if (TextUtils.isEmpty(this.activity.cardName)
				|| TextUtils.isEmpty(this.activity.cardNumber)
				|| TextUtils.isEmpty(this.activity.cardPassword)
				|| TextUtils.isEmpty(this.activity.verifyCode)) {
			ToastHelper.showToast(R.drawable.tips_warning, "请输入相应信息",
					this.activity);
			return;
		}else if(activity.cardPassword.length() > 19 || activity.cardPassword.length() < 15){
			ToastHelper.showToast(R.drawable.tips_warning, "请输入15至19位银行卡号", activity);
			return;
		}

		// Passing false makes the dialog non-cancelable, so it stays up until a result listener
		// dismisses it.
		activity.progressDialog = ProgressDialog.show(activity, null, "提交中,请稍等！", false);
		if(activity.cardId == 0){
			activity.requestVerifyCode();
		}else{
			activity.submitBankCard();
		}
		
	}
}
