/*
 * Click handler that sets the trade password from PersonSafeCenter's nameEditText and
 * numberEditText, which must already point at the current dialog's fields. It rejects an empty
 * value, a length under six and a mismatch with the repeat. It then RSA-encrypts the password with
 * a key built from rsaBean and sends it through networkRequest.changePassword with null as the old
 * password. Setting defaultState to 2 tells ResponseHandler, on code 300, to record the pay
 * password as set.
 */
package com.dalneto.zhongkedai.ui;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.utils.RsaCipher;
import com.dalneto.zhongkedai.utils.ToastHelper;

import java.security.PublicKey;

class TradePasswordSetListener implements View.OnClickListener {
	final PersonSafeCenter safeCenter;

	TradePasswordSetListener(PersonSafeCenter personSafeCenter) {
		this.safeCenter = personSafeCenter;
	}

	@Override
	public void onClick(View v) {
		safeCenter.accountNo = safeCenter.nameEditText.getText().toString();
		safeCenter.bankCardNo = safeCenter.numberEditText.getText().toString();
		if (TextUtils.isEmpty(safeCenter.accountNo)) {
			ToastHelper.showToast(R.drawable.tips_warning, "请输入交易密码",
					safeCenter);
		} else if (safeCenter.accountNo.length() < 6) {
			ToastHelper.showToast(R.drawable.tips_warning, "密码长度必须大于或等于6",
					safeCenter);
		} else if (!(safeCenter.accountNo.equals(safeCenter.bankCardNo))) {
			ToastHelper.showToast(R.drawable.tips_warning, "两次输入的密码不一致",
					safeCenter);
		} else {
			try {

				// A null rsaBean makes this throw, which the catch turns into a toast and an early
				// return before any request.
				safeCenter.publicKey = RsaCipher.buildPublicKey(
						safeCenter.rsaBean.getModulus(),
						safeCenter.rsaBean.getExponent());
			} catch (Exception e) {
				e.printStackTrace();
				ToastHelper.showToast(R.drawable.tips_warning, "密钥获取失败，请稍后重试",
						safeCenter);
				return;
			}
			// Only the first entry is encrypted, after trimming; the repeat served only the
			// equality check, and the length check above used the untrimmed value.
			safeCenter.accountNo = RsaCipher.encryptString(safeCenter.accountNo.trim(),
					(PublicKey) safeCenter.publicKey);
			safeCenter.loadingDialog = ProgressDialog.show(safeCenter, null,
					"交易密码认证中！请稍等！", false);
			safeCenter.networkRequest.changePassword(
					"http://www.lending.example/app/pay_password/update",
					safeCenter.userId, null, safeCenter.accountNo);
			PersonSafeCenter.defaultState = 2;
		}
	}
}
