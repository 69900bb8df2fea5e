/*
 * Shows a password verification popup for the logged-in user, with a masked phone number, a
 * password field, and confirm and cancel buttons. The buttons are wired to the two listener
 * classes, which share one PopupHelper so either can close the popup.
 */
package com.dalneto.zhongkedai.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;

public class PasswordDialog {

	public static interface PasswordCallback {
		void onConfirm(String password);

		void onCancel();
	}

	public static void showPasswordDialog(Activity

	activity, String hint, PasswordCallback callback) {

		// Without a logged-in user nothing is shown and the callback is never called.
		if (FunAplication.loginBean != null) {

			PopupHelper popupHelper = new PopupHelper(activity);

			DialogHelper dialogHelper = new DialogHelper(activity);

			View v = activity.getLayoutInflater().inflate(
					R.layout.pwdverify_dialog, null);
			
			TextView tx_phone = (TextView) v.findViewById(R.id.tx_phone);
			
			// The mobile number is shown masked, e.g. 13812345678 as 138****5678, or blank if it
			// is not eleven characters long.
			tx_phone.setText(PhoneMasker.maskPhone(FunAplication.loginBean.getMobile())+"");
			
			EditText et_pwd = (EditText) v.findViewById(R.id.et_pwd);
			Button btn_ok = (Button) v.findViewById(R.id.btn_ok);
			Button btn_cancel = (Button) v.findViewById(R.id.btn_cancel);

			et_pwd.setHint(hint);

			btn_ok.setOnClickListener(new

			PasswordConfirmListener(callback, et_pwd, popupHelper));

			btn_cancel.setOnClickListener(new

			PasswordCancelListener(callback, popupHelper));

			// The popup is anchored to a newly created View at offset 0,0 with screen-sized
			// bounds; its width is then reset to wrap its content.
			PopupWindow win = popupHelper.showPopup(0, 0, v, new View(activity),

			dialogHelper.getScreenWidth(),

			dialogHelper.getScreenHeight(),

			0, null);
			win.setWidth(LayoutParams.WRAP_CONTENT);
		}

	}
}
