/*
 * First step of password recovery: it sends an SMS code to the entered phone, verifies the code,
 * then hands phone and code to Activity_New_PWD. A Handler that re-posts message 1 every second
 * drives a two-minute countdown on the code button. The countdown is timed from lastCodeTime,
 * which is set only when the send request succeeds. CodeTask and verifyTask share the same
 * response handling: parse "message", act when "flag" is success, then toast the message text.
 */
package com.dalneto.zhongkedai.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;

import java.util.Date;

import org.json.JSONObject;

public class Activity_PWD_Follow extends BaseActivity_My {
	private EditText phoneInput, codeInput;
	private Handler codeHandler;
	Button codeButton;

	/**
	 * Milliseconds since the epoch of the last successful code send.
	 */
	long lastCodeTime = 0;
	private final int requestType =1;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setContentView(R.layout.activity_pwd_follow);
		((TextView) findViewById(R.id.titlebar_title)).setText("找回密码");
		ImageButton backbButton = (ImageButton) findViewById(R.id.left_button);
		backbButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		backbButton.setVisibility(View.VISIBLE);
		phoneInput = (EditText) findViewById(R.id.et_phone);
		codeInput = (EditText) findViewById(R.id.et_code);
		codeButton = (Button) findViewById(R.id.btn_getcode);
		// Counts down the two minutes before another code may be requested
		codeHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					Date date = new Date();
					long currentTime = (date.getTime());
					// Uses a 120000 ms window. For example, 45.9 s after sending, integer division
					// gives 120 - 45 = 75 on the button. Once the window has passed, the button is
					// re-enabled and no further message is posted, which ends the loop.
					if (currentTime - lastCodeTime > 60 * 2 * 1000) {
						codeButton.setText("发送验证码");
						codeButton.setEnabled(true);
					} else {
						codeButton.setEnabled(false);
						codeButton.setText("再次获取("
								+ ((60 * 2) - ((currentTime - lastCodeTime) / 1000))
								+ ")");
						// Each tick schedules the next one, so the countdown keeps running only
						// while the window is open.
						codeHandler.sendEmptyMessageDelayed(1, 1000);
					}
					break;
				}
			}
		};

	}

	@Override
	public void exitActivity() {
		super.exitActivity();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_getcode:
			// Only emptiness is checked here; the phone's format is left to the server.
			if (TextUtils.isEmpty(phoneInput.getText().toString())) {
				showToast("手机号不能为空");
			} else {
				Date date = new Date();
				long requstTime = (date.getTime());
				new CodeTask().execute(new Void[0]);
			}

			break;
		case R.id.btn_backpwd:
			// Sends whatever is in the code and phone fields; a rejection comes back through the
			// response message.
			new verifyTask().executeTask(new Void[0]);
			break;

		}
	}

	private void goToNewPwd() {
		Intent intent = new Intent();
		intent.setClass(context, Activity_New_PWD.class);
		// The keys "mobile" and "code" match what Activity_New_PWD reads, and finish keeps this
		// screen out of the back stack.
		intent.putExtra("mobile", phoneInput.getText().toString());
		intent.putExtra("code", codeInput.getText().toString());
		startActivity(intent);
		finish();
	}

	class CodeTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return requestCode((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object o) {
			handleCodeResult((JSONObject) o);
		}

		protected JSONObject requestCode(Void... params) {
			return ApiRequests.sendPasswordSms(phoneInput.getText().toString());
		}

		protected void handleCodeResult(JSONObject o) {
			super.onPostExecute(o);
			if (o != null) {

				try {
					JMessage message = JsonMapper.fromJsonObject(JMessage.class,
							o.getJSONObject("message"));
					if (o.getString("flag").equals("success")) {
						Date date = new Date();
						long requstTime = (date.getTime());
						// Recording the send time before posting message 1 starts the countdown,
						// and the button is disabled on the first tick.
						lastCodeTime = requstTime;
						showToast("成功");
						codeHandler.sendEmptyMessage(1);
					}
					showToast(message.getCont());
				} catch (Exception e) {
					e.printStackTrace();
					showToast(e.getMessage() + "");
				}
			} else {
				showToast("网络错误");
			}
		}
	}

	class verifyTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return requestVerify((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object o) {
			handleVerifyResult((JSONObject) o);
		}

		protected JSONObject requestVerify(Void... params) {
			return ApiRequests.verifyCode(codeInput.getText().toString(),
					phoneInput.getText().toString());
		}

		protected void handleVerifyResult(JSONObject o) {
			super.onPostExecute(o);
			if (o != null) {

				try {
					JMessage message = JsonMapper.fromJsonObject(JMessage.class,
							o.getJSONObject("message"));
					if (o.getString("flag").equals("success")) {
						Date date = new Date();
						long requstTime = (date.getTime());
						// Moves on to the new-password screen, and the server's message is still
						// toasted afterwards.
						goToNewPwd();

					}
					showToast(message.getCont());
				} catch (Exception e) {
					e.printStackTrace();
					showToast(e.getMessage() + "");
				}
			} else {
				showToast("网络错误");
			}
		}
	}

}
