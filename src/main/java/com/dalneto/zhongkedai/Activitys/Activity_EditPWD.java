/*
 * Change-password screen with three password fields, each with a button that toggles whether its
 * text is shown. A submit button validates the fields before running EditPWDTask, which sends the
 * old password and the repeated new one. On a "success" flag, the task reveals the success layout
 * and stores the new password under "USER_PWD". A separate button opens the login screen and
 * closes this one.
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
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;

import org.json.JSONObject;

/**
 * 修改密码页面
 * 
 */

public class Activity_EditPWD extends BaseActivity_My {
	private EditText oldPwdInput, rePwdInput, newPwdInput;
	private ImageButton oldPwdToggle, rePwdToggle, newPwdToggle;// 密码可见的那个按钮
	private LinearLayout successLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editpwd);
		TextView title = (TextView) this.findViewById(R.id.titlebar_title);
		title.setText("修改密码");
		ImageButton backbtn = (ImageButton) this.findViewById(R.id.left_button);
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		backbtn.setVisibility(View.VISIBLE);

		successLayout = (LinearLayout) findViewById(R.id.ly_success);
		backbtn.setVisibility(View.VISIBLE);
		newPwdToggle = (ImageButton) findViewById(R.id.img_newpwd);
		rePwdToggle = (ImageButton) findViewById(R.id.img_repwd);
		oldPwdToggle = (ImageButton) findViewById(R.id.img_oldpwd);
		this.newPwdInput = (EditText) findViewById(R.id.et_pwd);
		this.rePwdInput = (EditText) findViewById(R.id.et_pwd_r);
		this.oldPwdInput = (EditText) findViewById(R.id.et_oldpwd);
		// onClick treats a selected toggle as showing the text, so all three start in the
		// hidden-password state.
		newPwdToggle.setSelected(false);
		rePwdToggle.setSelected(false);
		oldPwdToggle.setSelected(false);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.img_oldpwd:
			// Flips the toggle, then sets the input type from its new state; the new and repeat
			// fields below follow the same pattern.
			oldPwdToggle.setSelected(!oldPwdToggle.isSelected());
			if (oldPwdToggle.isSelected()) {
				oldPwdInput.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 显示密码
			} else {
				oldPwdInput.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			// Places the cursor at the trimmed text's length, which is the end unless the text
			// ends in spaces.
			oldPwdInput.setSelection(oldPwdInput.getText().toString().trim()
					.length());
			break;
		case R.id.img_newpwd:
			newPwdToggle.setSelected(!newPwdToggle.isSelected());
			if (newPwdToggle.isSelected()) {
				newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 显示密码
			} else {
				newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			newPwdInput.setSelection(newPwdInput.getText().toString().trim()
					.length());
			break;
		case R.id.img_repwd:
			rePwdToggle.setSelected(!rePwdToggle.isSelected());
			if (rePwdToggle.isSelected()) {
				rePwdInput.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 显示密码
			} else {
				rePwdInput.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			rePwdInput.setSelection(rePwdInput.getText().toString().trim()
					.length());
			break;
		case R.id.btn_gonext:
			// Checks run in order: old password, new password, repeat, then equality. The first
			// failure shows its toast and returns without starting the task.
			if (FunAplication.loginBean != null) {
				String pwd = newPwdInput.getText().toString();
				String pwdr = rePwdInput.getText().toString();
				if (TextUtils.isEmpty(oldPwdInput.getText().toString())) {
					showToast("旧密码不能为空");
					return;
				} else if (TextUtils.isEmpty(pwd)) {
					showToast("密码不能为空");
					return;
				} else if (TextUtils.isEmpty(pwdr)) {
					showToast("重复密码不能为空");
					return;
				} else if (!pwd.equals(pwdr)) {
					showToast("重复密码不一致");
					return;
				}
				new EditPWDTask().start(new Void[0]);
			} else {
				showToast("请先登录");
			}
			break;
		case R.id.btn_login:
			intent = new Intent();
			intent.setClass(context, Activity_Login.class);
			this.startActivity(intent);
			// Finishing here removes this screen from the back stack once the login screen opens.
			finish();
			break;
		}

	}

	/**
	 * Sends the password change off the main thread and handles the reply on it.
	 */
	public class EditPWDTask extends BaseAsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			return requestPwdChange((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handlePwdChangeResult((JSONObject) result);
		}

		protected JSONObject requestPwdChange(Void... v) {
			// Sends FunAplication.memberId as the user id. The old password is trimmed; the
			// repeated password is sent as typed, and validation has already made it equal to the
			// new-password field.
			return ApiRequests.updatePassword(String.valueOf(FunAplication.memberId),
					oldPwdInput.getText().toString().trim(), rePwdInput
							.getText().toString());
		}

		protected void handlePwdChangeResult(JSONObject result) {
			super.onPostExecute(result);
			// A null result is ignored, with no toast.
			if (result != null) {
				try {
					if (result.getString("flag").equals("success")) {
						successLayout.setVisibility(View.VISIBLE);
						appHelper.putEncryptedString("USER_PWD", rePwdInput
								.getText().toString());
					}
					// The server message is shown for success and failure replies alike; a missing
					// message key throws and is only logged.
					JMessage message = JsonMapper.fromJsonObject(JMessage.class,
							result.getJSONObject("message"));
					showToast(message.getCont());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
