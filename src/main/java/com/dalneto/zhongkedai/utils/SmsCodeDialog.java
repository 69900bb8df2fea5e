/*
 * Runs the bank card unbinding flow in a popup: the user requests an SMS code, types it and
 * confirms. Tapping the get-code label starts SendCodeTask; on success it stores the server's
 * ticket and starts a 120-second countdown. OK starts UnbindTask with the typed code and that
 * ticket, and on success calls the UnbindCallback and closes the popup. The listener classes in
 * this package read the package-private view and state fields, so show must run before any of them
 * fire.
 */
package com.dalneto.zhongkedai.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.rest.ApiRequests;

import org.json.JSONObject;

public class SmsCodeDialog {
	public SmsCodeDialog() {}

	public void show(final BaseActivity_My activity,UnbindCallback callback) {
		this.activity = activity;
		unbindCallback = callback;
		// Without a logged-in user it returns before building anything, which leaves popup and the
		// view fields null.
		if(FunAplication.loginBean == null)
			return;
		popup = new PopupHelper(activity);
		screenMetrics = new DialogHelper(activity);
		View popupView = activity.getLayoutInflater().inflate(R.layout.sms_code, null);
		phoneText = (TextView) popupView.findViewById(R.id.tx_phone);
		getCodeText = (TextView) popupView.findViewById(R.id.tx_getcode);
		errorText =(TextView) popupView.findViewById(R.id.tx_err);
		getCodeText.setOnClickListener(new GetCodeClickListener(this));
		// This neutral prompt is replaced by one ending in the mobile's last four digits when the
		// countdown starts.
		if(!TextUtils.isEmpty(FunAplication.loginBean.getMobile()))
			phoneText.setText("验证码将发送到该卡预留手机号");
		final TextView errTipText = (TextView) popupView.findViewById(R.id.tx_err);
		final EditText currentInput = (EditText) popupView.findViewById(R.id.et_pwd);
		// OK is enabled or disabled as this field changes; its starting state comes from the
		// layout.
		currentInput.addTextChangedListener(new ConfirmEnableWatcher(this, currentInput));
		okButton = (Button) popupView.findViewById(R.id.btn_ok);
		Button cancelButton = (Button) popupView.findViewById(R.id.btn_cancel);
		currentInput.setHint("短信验证码");
		okButton.setOnClickListener(new SubmitUnbindClickListener(this, currentInput));
		cancelButton.setOnClickListener(new SmsCodeCancelClickListener(this));
		PopupWindow popupWindow = popup.showPopup(0, 0, popupView, new View(activity), screenMetrics.getScreenWidth(),
				screenMetrics.getScreenHeight(), 0, null);
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
	}

	class UnbindTask extends BaseAsyncTask {
		LoadingDialog progressDialog;

		private String ticket;
		private String code;


		/**
		 * The first argument is stored as code and the second as ticket, matching the order in
		 * which SubmitUnbindClickListener passes the typed SMS code and the stored ticket.
		 */
		public UnbindTask(String oldPass, String newPass) {
			this.ticket = newPass;
			this.code = oldPass;
		}

		protected JSONObject requestUnbind(Void... params) {
			return ApiRequests.unbindBankCardAdvance(code, ticket);
		}

		protected void handleUnbindResult(JSONObject obj) {
			// super reaches BaseAsyncTask's onPostExecute, not the override below, so this does
			// not loop. The progressDialog used here was created in onPreExecute.
			super.onPostExecute(obj);
			progressDialog.dismiss();
			if (obj != null) {
				try {
					// A response without flag or message throws JSONException, which is only
					// printed, so no toast appears.
					if (obj.getString("flag").equals("success")) {
						if(unbindCallback != null)
							unbindCallback.onUnbound();
						popup.dismiss();
						SmsCodeDialog.this.activity.showToast("解绑成功");
					} else {
						SmsCodeDialog.this.activity.showToast(obj.getString("message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				SmsCodeDialog.this.activity.showToast("网络错误");
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new LoadingDialog(SmsCodeDialog.this.activity);
			progressDialog.show();
		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestUnbind((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleUnbindResult((JSONObject) result);
		}
	}

	class SendCodeTask extends BaseAsyncTask {
		LoadingDialog progressDialog;
		// lets the countdown listener reach the dialog
		final SmsCodeDialog outer = SmsCodeDialog.this;


		protected JSONObject requestSmsCode(Void... params) {
			return ApiRequests.sinaUnbind();
		}

		protected void handleSmsCodeResult(JSONObject obj) {
			super.onPostExecute(obj);
			progressDialog.dismiss();
			if (obj != null) {
				try {
					if (obj.getString("flag").equals("success")) {
						// SubmitUnbindClickListener later sends this ticket with the typed code; a
						// failed request leaves any earlier ticket in place.
						ticket = obj.getString("ticket");
						// Counts 120 seconds; CodeCountdownListener disables the get-code label
						// for that time and shows the remaining count on it.
						screenMetrics.startCountDown(120, new CodeCountdownListener(
								this));
						SmsCodeDialog.this.activity.showToast("发送验证码成功");
					} else {
						errorText.setVisibility(View.VISIBLE);
						errorText.setText(obj.getString("message"));
						SmsCodeDialog.this.activity.showToast(obj.getString("message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				SmsCodeDialog.this.activity.showToast("网络错误");
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new LoadingDialog(SmsCodeDialog.this.activity);
			progressDialog.show();
		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestSmsCode((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleSmsCodeResult((JSONObject) result);
		}
	}

	public interface UnbindCallback {
		void onUnbound();
	}

	DialogHelper screenMetrics;
	BaseActivity_My activity;
	PopupHelper popup;
	TextView errorText;
	Button okButton;
	TextView phoneText;
	TextView getCodeText;
	/**
	 * Set only by a successful SendCodeTask and null until then.
	 */
	String ticket;
	UnbindCallback unbindCallback;
}
