/*
 * Handles the confirm button of the PersonSafeCenter dialog, branching on verifyType to bind an
 * email, bind a phone, verify an identity number, or change the pay or login password. Inputs come
 * from the dialog view given at construction and are stored in PersonSafeCenter's shared fields,
 * which the callbacks and ResponseHandler read back; one field carries different inputs per
 * branch. Bind requests go through ZkpApiClient with a callback holding this listener. Password
 * changes are RSA-encrypted and sent through networkRequest, whose outcome ResponseHandler reads.
 */
package com.dalneto.zhongkedai.ui;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.api.ZkpApiClient;
import com.dalneto.zhongkedai.utils.RsaCipher;
import com.dalneto.zhongkedai.utils.ToastHelper;

import java.security.PublicKey;

/**
 * 提交安全中心认证点击事件
 */
class SafeCenterSubmitListener implements View.OnClickListener {
	final PersonSafeCenter safeCenter;
	private final View v;

	SafeCenterSubmitListener(PersonSafeCenter personSafeCenter, View view) {
		safeCenter = personSafeCenter;
		v = view;
	}

	@Override
	public void onClick(View v) {
		if ("mailbox".equals(safeCenter.verifyType)) {
			EditText yzm = (EditText) this.v.findViewById(R.id.et_yzm);
			EditText mailbox = (EditText) this.v.findViewById(R.id.et_mailbox);

			// lastResult holds the entered code and appToken the address; MailboxBindCallback
			// reads appToken back to save and display it.
			safeCenter.lastResult = yzm.getText().toString();
			safeCenter.appToken = mailbox.getText().toString();

			if (TextUtils.isEmpty(safeCenter.lastResult)
					|| TextUtils.isEmpty(safeCenter.appToken)) {
				ToastHelper.showToast(R.drawable.tips_warning, "请输入验证码和邮箱",
						safeCenter);
				yzm.setEnabled(true);
			} else {
				safeCenter.loadingDialog = ProgressDialog.show(safeCenter, null,
						"邮箱绑定中,请稍等！", false);

				if (("").equals(safeCenter.lastResult)
						|| safeCenter.lastResult == null) {
				} else {
					// The callback holds this listener so it can reach safeCenter and close the
					// loading dialog shown above.
					ZkpApiClient.getInstance().updateEmail(
							new MailboxBindCallback(this), safeCenter.userId,
							safeCenter.appToken, safeCenter.lastResult);
				}
			}

		} else if ("phone".equals(safeCenter.verifyType)) {
			EditText yzm2 = (EditText) this.v.findViewById(R.id.et_yzm);
			// The phone number shares the et_mailbox input id with the email branch, and appToken
			// again carries it to PhoneBindCallback.
			EditText phone = (EditText) this.v.findViewById(R.id.et_mailbox);

			safeCenter.lastResult = yzm2.getText().toString();
			safeCenter.appToken = phone.getText().toString();

			if (TextUtils.isEmpty(safeCenter.lastResult)
					|| TextUtils.isEmpty(safeCenter.appToken)) {
				ToastHelper
						.showToast(R.drawable.tips_warning, "请输入验证码", safeCenter);
				yzm2.setEnabled(true);
			} else {
				safeCenter.loadingDialog = ProgressDialog.show(safeCenter, null,
						"手机绑定中,请稍等！", false);

				if (("").equals(safeCenter.lastResult)
						|| safeCenter.lastResult == null) {
				} else {
					ZkpApiClient.getInstance().updateMobile(
							new PhoneBindCallback(this), safeCenter.userId,
							safeCenter.appToken, safeCenter.lastResult);
				}
			}

		} else if ("identity".equals(safeCenter.verifyType)) {
			// Storing these EditTexts on PersonSafeCenter means PasswordLengthWatcher and
			// TradePasswordSetListener later read whatever views were assigned last.
			safeCenter.nameEditText = (EditText) this.v
					.findViewById(R.id.et_name);
			safeCenter.numberEditText = (EditText) this.v
					.findViewById(R.id.et_nuber);
			safeCenter.accountNo = safeCenter.nameEditText.getText().toString();
			safeCenter.bankCardNo = safeCenter.numberEditText.getText().toString();

			// The checks run in order and stop at the first failure: empty name, empty number,
			// name not all Chinese, then a malformed number.
			if (TextUtils.isEmpty(safeCenter.accountNo)) {
				ToastHelper.showToast(R.drawable.tips_warning, "请输入身份证姓名",
						safeCenter);
			} else if (TextUtils.isEmpty(safeCenter.bankCardNo)) {
				ToastHelper.showToast(R.drawable.tips_warning, "请输入身份证号",
						safeCenter);
			} else if (!(safeCenter.accountNo.matches("[\u4E00-\u9FA5]+"))) {
				ToastHelper.showToast(R.drawable.tips_warning, "身份证姓名必须为中文",
						safeCenter);
			} else if (!(safeCenter.bankCardNo
					.matches("^([1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3})|([1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|\\d{3}(x|X)))$"))) {
				ToastHelper.showToast(R.drawable.tips_warning, "请输入正确的身份证号码",
						safeCenter);
			} else {
				safeCenter.loadingDialog = ProgressDialog.show(safeCenter, null,
						"身份证绑定中,请稍等！", false);

				// The number is passed before the name; IdentityBindCallback later saves
				// bankCardNo as idno and accountNo as name.
				ZkpApiClient.getInstance().verifyIdentity(
						new IdentityBindCallback(this), safeCenter.userId,
						safeCenter.bankCardNo, safeCenter.accountNo);
			}

		} else if ("pass".equals(safeCenter.verifyType)) {
			// The pay-password change acts only when payPasswordSet is true; otherwise the click
			// does nothing.
			if (safeCenter.payPasswordSet) {
				EditText pwd = (EditText) this.v.findViewById(R.id.et_pwd);
				EditText newPwd = (EditText) this.v
						.findViewById(R.id.et_newPwd);
				EditText repeatNewPwd = (EditText) this.v
						.findViewById(R.id.et_repeat_newPwd);

				// Here accountNo, bankCardNo and realName hold the old, new and repeated
				// passwords.
				safeCenter.accountNo = pwd.getText().toString();
				safeCenter.bankCardNo = newPwd.getText().toString();
				safeCenter.realName = repeatNewPwd.getText().toString();
				// The form is rejected when the old password is empty or both new fields are
				// empty. If only one new field is filled, the inequality test below catches it.
				if (TextUtils.isEmpty(safeCenter.accountNo)
						|| (TextUtils.isEmpty(safeCenter.bankCardNo) && TextUtils
								.isEmpty(safeCenter.realName))) {
					ToastHelper.showToast(R.drawable.tips_warning,
							"请输入旧密码和新密码", safeCenter);
				} else {
					// On a mismatch both new-password inputs are cleared so the user types them
					// again.
					if (!(safeCenter.bankCardNo.equals(safeCenter.realName))) {
						ToastHelper.showToast(R.drawable.tips_warning,
								"两次输入的密码不一致", safeCenter);
						newPwd.setText("");
						repeatNewPwd.setText("");
					} else {
						try {

							// The key is built from the rsaBean stored by ResponseHandler. A null
							// rsaBean throws NullPointerException, which this catch handles like
							// any other failure, so no request is sent.
							safeCenter.publicKey = RsaCipher
									.buildPublicKey(
											safeCenter.rsaBean.getModulus(),
											safeCenter.rsaBean.getExponent());
							// Only the old and new passwords are encrypted, each trimmed first.
							// The equality check above compared the untrimmed values.
							safeCenter.accountNo = RsaCipher
									.encryptString(
											safeCenter.accountNo.trim(),
											(PublicKey) safeCenter.publicKey);
							safeCenter.bankCardNo = RsaCipher
									.encryptString(
											safeCenter.bankCardNo.trim(),
											(PublicKey) safeCenter.publicKey);

						} catch (Exception e) {
							e.printStackTrace();
							ToastHelper.showToast(R.drawable.tips_warning,
									"密码加密失败，请稍后重试", safeCenter);
							return;
						}
						safeCenter.loadingDialog = ProgressDialog.show(
								safeCenter, null, "交易密码修改中！请稍等！", false);
						// changePassword receives the encrypted old and new passwords;
						// ResponseHandler later reads the result message from networkRequest.
						safeCenter.networkRequest.changePassword(
								"http://www.lending.example/app/pay_password/update",
								safeCenter.userId, safeCenter.accountNo,
								safeCenter.bankCardNo);
					}
				}
			}

		} else if ("longin".equals(safeCenter.verifyType)) {
			// Unlike the pay branch, all three fields must be non-empty here.
			EditText pwd2 = (EditText) this.v.findViewById(R.id.et_pwd);
			EditText newPwd2 = (EditText) this.v.findViewById(R.id.et_newPwd);
			EditText repeatNewPwd2 = (EditText) this.v
					.findViewById(R.id.et_repeat_newPwd);
			safeCenter.accountNo = pwd2.getText().toString();
			safeCenter.bankCardNo = newPwd2.getText().toString();
			safeCenter.realName = repeatNewPwd2.getText().toString();
			if (TextUtils.isEmpty(safeCenter.accountNo)
					|| TextUtils.isEmpty(safeCenter.bankCardNo)
					|| TextUtils.isEmpty(safeCenter.realName)) {
				ToastHelper
						.showToast(R.drawable.tips_warning, "您的信息没填完整", safeCenter);
			} else {
				if (!(safeCenter.bankCardNo.equals(safeCenter.realName))) {
					ToastHelper.showToast(R.drawable.tips_warning,
							"新密码和确认密码不一致", safeCenter);
					newPwd2.setText("");
					repeatNewPwd2.setText("");
				} else {
					try {

						// The new password is encrypted before the old one, but each result goes
						// to its own argument, so the order has no effect on the request.
						safeCenter.publicKey = RsaCipher.buildPublicKey(
								safeCenter.rsaBean.getModulus(),
								safeCenter.rsaBean.getExponent());
						safeCenter.bankCardNo = RsaCipher
								.encryptString(safeCenter.bankCardNo.trim(),
										(PublicKey) safeCenter.publicKey);
						safeCenter.accountNo = RsaCipher
								.encryptString(safeCenter.accountNo.trim(),
										(PublicKey) safeCenter.publicKey);

					} catch (Exception e) {
						e.printStackTrace();
						ToastHelper.showToast(R.drawable.tips_warning,
								"密码加密失败，请稍后重试", safeCenter);
						return;
					}
					safeCenter.loadingDialog = ProgressDialog.show(safeCenter,
							null, "更改密码中！请稍等！", false);
					safeCenter.networkRequest.changePassword(
							"http://www.lending.example/app/password/update",
							safeCenter.userId, safeCenter.accountNo,
							safeCenter.bankCardNo);
					// realName still holds the plain repeated password, equal to the new one.
					// ResponseHandler saves it when code 300 arrives.
					safeCenter.newLoginPassword = safeCenter.realName;
				}
			}
		}

	}
}
