/*
 * Final step of password recovery: it takes the mobile and code passed in by Activity_PWD_Follow
 * and lets the user type and repeat a new password, with show/hide toggles. The password is
 * submitted through ApiRequests.resetPassword on a background ResetTask. A success flag reveals
 * ly_success, whose login button opens Activity_Login and closes this screen.
 */
package com.dalneto.zhongkedai.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;

import java.util.Date;

import org.json.JSONObject;

public class Activity_New_PWD extends BaseActivity_My {
	private EditText newPwdInput, rePwdInput;
	private ImageButton newPwdToggle, rePwdToggle;
	private String mobile, code;
	private LinearLayout successLayout;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_new_pwd);
		// A missing extra leaves the field null, and that null reaches resetPassword unchanged.
		try {
			mobile = getIntent().getStringExtra("mobile");
			code = getIntent().getStringExtra("code");
		} catch (Exception e) {
		}
		successLayout = (LinearLayout) findViewById(R.id.ly_success);
		((TextView) findViewById(R.id.titlebar_title)).setText("设置密码");
		ImageButton backbButton = (ImageButton) findViewById(R.id.left_button);
		backbButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		backbButton.setVisibility(View.VISIBLE);
		newPwdToggle = (ImageButton) findViewById(R.id.img_newpwd);
		rePwdToggle = (ImageButton) findViewById(R.id.img_repwd);
		newPwdInput = (EditText) findViewById(R.id.et_pwd);
		rePwdInput = (EditText) findViewById(R.id.et_pwd_r);
		// In the toggle handlers, unselected means a masked password and selected means plain
		// text.
		newPwdToggle.setSelected(false);
		rePwdToggle.setSelected(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_newpwd:
			newPwdToggle.setSelected(!newPwdToggle.isSelected());
			if (newPwdToggle.isSelected())
				newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			else
				newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			// The cursor goes to the trimmed length, so for "ab  " it lands at 2, not at the end
			// of the text.
			int pos = newPwdInput.getText().toString().trim().length();
			newPwdInput.setSelection(pos);
			break;
		case R.id.img_repwd:
			rePwdToggle.setSelected(!rePwdToggle.isSelected());
			if (rePwdToggle.isSelected())
				rePwdInput.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			else
				rePwdInput.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			rePwdInput.setSelection(rePwdInput.getText().toString().trim()
					.length());
			break;
		case R.id.btn_gonext:
			String npwd = newPwdInput.getText().toString();
			String rpwd = rePwdInput.getText().toString();
			// The checks run in order: empty new password, empty repeat, then mismatch, e.g. "abc"
			// against "abd". The reset is sent only when all three pass, and there is no length
			// rule.
			if (TextUtils.isEmpty(npwd)) {
				showToast("密码不能为空");
			} else if (TextUtils.isEmpty(rpwd)) {
				showToast("重复密码不能为空");
			} else if (!npwd.equals(rpwd)) {
				showToast("重复密码不一致");
			} else
				new ResetTask().executeTask(new Void[0]);

			break;
		case R.id.btn_login:

			Intent intent = new Intent();
			intent.setClass(context, Activity_Login.class);
			startActivity(intent);
			finish();
			break;
		}
	}

	class ResetTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return requestReset((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object o) {
			handleResult((JSONObject) o);
		}

		protected JSONObject requestReset(Void... params) {
			// Sends the intent's code and mobile together with the current new-password text.
			return ApiRequests.resetPassword(code, mobile, newPwdInput.getText().toString());
		}

		protected void handleResult(JSONObject o) {
			super.onPostExecute(o);
			// The response must hold a "message" object and a "flag" string; if either is missing,
			// the JSON exception is caught and its message is toasted. A null result means the
			// request produced nothing and is shown as a network error.
			if (o != null) {

				try {
					JMessage message = JsonMapper.fromJsonObject(JMessage.class,
							o.getJSONObject("message"));
					if (o.getString("flag").equals("success")) {
						Date date = new Date();
						long requstTime = (date.getTime());
						showToast("成功");
						successLayout.setVisibility(View.VISIBLE);

					}
					// The server's message text is toasted on failure too, and on success it
					// follows the success toast.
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
