/*
 * Runs a registration screen where the user enters username, password, phone, SMS code and an
 * optional referral code, asks for a code, then submits. Text watchers and the agreement checkbox
 * keep the register button's selected state in step with whether the form is complete. The code,
 * register and hosting requests each run in a BaseAsyncTask and share the inherited pendingFlag,
 * which each task clears when its reply arrives. A successful registration stores the returned
 * login data and reveals a success panel, from which hosting can be started or skipped. Status
 * events delivered to RegStats then show a success or failure dialog, and onDestroy undoes the bus
 * registration made in onCreate.
 */
package com.dalneto.zhongkedai.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.NewUI.Activity_MainTab;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.EventBean;
import com.dalneto.zhongkedai.beans.JLoginBean;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.utils.StatusDialogView;
import com.dalneto.zhongkedai.utils.ToastHelper;

import java.util.Date;

import org.json.JSONObject;

/*
 * 平台注册
 */
public class Activity_Reg extends BaseActivity_My {
	/**
	 * statusView hosts the StatusDialogView shown by RegStats; regButton's selected state marks
	 * the form as incomplete, as set by refreshSubmitState.
	 */
	private View regButton,statusView;
	private ImageButton repwdButton;
	private EditText phoneEdit, usernameEdit, pwdEdit, codeEdit, refEdit;
	Button getCodeButton;
	/**
	 * Epoch milliseconds of the last code request the server accepted; it stays 0 until then, and
	 * the countdown in message 1 is measured from it.
	 */
	long lastCodeTime;
	private CheckBox agreeCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg);
		statusView = findViewById(R.id.dailog_status);
		repwdButton = (ImageButton) findViewById(R.id.img_repwd);
		repwdButton.setSelected(false);
		regButton = findViewById(R.id.btn_reg);
		TextView titleText = (TextView) findViewById(R.id.titlebar_title);
		titleText.setText("注册");
		// The bus is told to call the method named "RegStats" on this activity; onDestroy
		// unregisters it.
		FunAplication.eventBus.register(this, "RegStats");
		ImageButton leftBtn = (ImageButton) findViewById(R.id.left_button);
		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		leftBtn.setVisibility(View.VISIBLE);

		phoneEdit = (EditText) findViewById(R.id.et_phone);
		usernameEdit = (EditText) findViewById(R.id.et_username);
		pwdEdit = (EditText) findViewById(R.id.et_pwd);
		codeEdit = (EditText) findViewById(R.id.et_code);
		refEdit = (EditText) findViewById(R.id.et_ref);
		phoneEdit.addTextChangedListener(textWatcher);
		usernameEdit.addTextChangedListener(textWatcher);
		pwdEdit.addTextChangedListener(textWatcher);
		codeEdit.addTextChangedListener(textWatcher);
		refEdit.addTextChangedListener(textWatcher);
		agreeCheckBox = (CheckBox) findViewById(R.id.checkBox);
		agreeCheckBox
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						refreshSubmitState();
					}
				});
		getCodeButton = (Button) findViewById(R.id.btn_getcode);
		// Message 1 drives the resend countdown. Once more than 120000 ms (120 s) have passed
		// since lastCodeTime, the button is re-enabled. Otherwise it shows the seconds left and
		// posts message 1 again a second later. While lastCodeTime is still 0, the first branch runs at once.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					long temp = new Date().getTime();
					if (temp - lastCodeTime > 120000) {
						getCodeButton.setText("发送验证码");
						getCodeButton.setEnabled(true);
					} else {
						getCodeButton.setEnabled(false);
						// Integer division drops the fraction: with 45300 ms elapsed, 45300 / 1000
						// = 45, so the label reads 120 - 45 = 75 seconds.
						getCodeButton.setText("重新发送("
								+ (120 - (temp - lastCodeTime) / 1000) + ")");
						handler.sendEmptyMessageDelayed(1, 1000);
					}
					break;
				}

			}
		};

		// Sets the state before any typing, which with all fields empty leaves the button
		// selected.
		refreshSubmitState();
	}

	/**
	 * Shared by all five fields, the referral field included, so any edit re-checks the form;
	 * beforeTextChanged still sees the old text, while the later two callbacks see the new text.
	 */
	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			refreshSubmitState();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			refreshSubmitState();
		}

		@Override
		public void afterTextChanged(Editable arg0) {
			refreshSubmitState();
		}
	};

	/**
	 * Marks the button selected whenever the username, password, phone or code is empty or the
	 * agreement is unchecked, and unselected only when all four are filled and it is checked; the
	 * referral code plays no part. For example, with every field typed but the box unchecked, the
	 * early return leaves it selected. The button stays clickable either way, so onClick repeats
	 * these checks with a message for each.
	 */
	final void refreshSubmitState() {
		regButton.setSelected(true);
		if (TextUtils.isEmpty(usernameEdit.getText().toString())
				|| TextUtils.isEmpty(pwdEdit.getText().toString())
				|| TextUtils.isEmpty(phoneEdit.getText().toString())
				|| TextUtils.isEmpty(codeEdit.getText().toString())
				|| !agreeCheckBox.isChecked()) {
			return;
		}
		regButton.setSelected(false);
	}

	@Override
	public void exitActivity() {
		finish();
	}

	/**
	 * Dispatches by view id; the agreement link opens Activity_Tuoguan with a url and a title
	 * extra.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tx_xieyi:
			Intent intent = new Intent();
			intent.setClass(context, Activity_Tuoguan.class);
			intent.putExtra("url", "https://www.lending-site.example/regist/agreement");
			intent.putExtra("title", "用户协议");
			startActivity(intent);
			break;
		case R.id.img_repwd:
			// Toggles between visible and masked password input.
			repwdButton.setSelected(!repwdButton.isSelected());
			if (repwdButton.isSelected()) {
				pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			// Changing the input type can move the cursor, so it is put back at the length of the
			// trimmed text, which is the end unless the password ends in spaces.
			pwdEdit.setSelection(pwdEdit.getText().toString().trim().length());
			break;
		case R.id.btn_reg:
			// The checks run in form order and stop at the first failure, so only one message
			// shows per click.
			if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
				showToast("用户名不能为空");
				return;
			}
			if (TextUtils.isEmpty(pwdEdit.getText().toString())) {
				showToast("密码不能为空");
				return;
			}
			if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
				showToast("手机号不能为空");
				return;
			}
			if (TextUtils.isEmpty(codeEdit.getText().toString())) {
				showToast("验证码不能为空");
				return;
			}
			if (!agreeCheckBox.isChecked()) {
				showToast("用户协议未同意");
				return;
			}
			// pendingFlag is shared by the code, register and hosting tasks. While any of them is
			// pending, no register request is started. The flag is set here, before the
			// background request runs.
			if (!pendingFlag) {
				pendingFlag = true;
				new RegTask().executeTask(new Void[0]);
			}

			break;
		case R.id.btn_getcode:
			// Only the length is checked, so any 11 characters pass; the code request reads the
			// phone field again when it runs.
			String phone = phoneEdit.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				showToast("手机号不能为空");
				return;
			}
			if (phone.length() != 11) {
				showToast("手机号不正确");
				return;
			}
			new Date().getTime();
			// A new request starts only when no task is pending, but pendingFlag is set and
			// message 1 posted either way. If the last accepted request is more than 120 s old, or
			// there was none, message 1 just enables the button; otherwise it resumes the
			// countdown.
			CodeTask task = new CodeTask();
			if (!pendingFlag) {
				task.executeTask(new Void[0]);
			}
			pendingFlag = true;
			handler.sendEmptyMessage(1);
			break;
		case R.id.tx_kaitong:
			(new Hosting()).executeTask();
			break;
		case R.id.tx_tiaoguo:
			// Goes to the main tab without finishing this screen.
			openActivity(Activity_MainTab.class);
			break;
		}
	}

	/**
	 * Requests a registration SMS for the phone in the field and, when the server accepts it,
	 * starts the resend countdown.
	 */
	class CodeTask extends BaseAsyncTask {
		protected JSONObject requestVerifyCode(Void... params) {
			return ApiRequests.sendRegistSms(phoneEdit.getText().toString());
		};

		@Override
		protected Object doInBackground(Object... params) {
			return requestVerifyCode((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleCodeResult((JSONObject) result);
		}

		/**
		 * Clears pendingFlag first, so any reply, even a failed one, lets the next request
		 * through. The "message" object is parsed before "flag" is read, so a reply without it
		 * goes to the catch and starts no countdown. On "success" lastCodeTime becomes now and
		 * message 1 counts down from 120; the server message is shown as a toast whatever the
		 * flag.
		 */
		protected void handleCodeResult(JSONObject result) {
			super.onPostExecute(result);
			pendingFlag = false;
			if (result != null) {
				try {
					JMessage jmsg = JsonMapper.fromJsonObject(JMessage.class,
							result.getJSONObject("message"));
					String flag = result.getString("flag");
					if (flag.equals("success")) {
						long lastTime = new Date().getTime();
						lastCodeTime = lastTime;
						handler.sendEmptyMessage(1);
					}
					showToast(jmsg.getCont());
				} catch (Exception ex) {
					ex.printStackTrace();
					showToast(ex.getMessage() + "");
				}
			} else
				showToast("网络错误");
		}

	}

	/**
	 * Sends username, password, phone, code and the referral field, which may be empty.
	 */
	class RegTask extends BaseAsyncTask {
		protected JSONObject requestRegister(Void... p) {
			// Already set by the click; setting it again here keeps it set while the request runs
			// in the background.
			pendingFlag = true;
			return ApiRequests.register(usernameEdit.getText().toString(),
					pwdEdit.getText().toString(), phoneEdit.getText()
							.toString(), codeEdit.getText().toString(), refEdit
							.getText().toString());
		};

		@Override
		protected Object doInBackground(Object... arg0) {

			return requestRegister((Void[]) arg0);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleRegisterResult((JSONObject) result);
		}

		/**
		 * On "success" the "login" object becomes FunAplication.loginBean and is written to
		 * UserInfoPreferences: the raw JSON, username, id, mobile, the typed password, and the
		 * mobile again as the account name, the text values through putEncryptedString. Any other
		 * flag shows the server message; a thrown exception shows its message, and a null reply
		 * shows a network error.
		 */
		protected void handleRegisterResult(JSONObject result) {
			pendingFlag = false;
			super.onPostExecute(result);
			if (result != null) {
				try {
					appHelper = new UserInfoPreferences(Activity_Reg.this);
					String flag = result.getString("flag");
					if (flag.equals("success")) {
						JLoginBean bean = JsonMapper.fromJsonObject(
								JLoginBean.class,
								result.getJSONObject("login"));
						if (bean != null) {
							FunAplication.loginBean = bean;
							System.out.println("bean:"
									+ JsonMapper.toJsonString(bean));
						}
						appHelper.putEncryptedString("LOGIN_BEAN",
								result.getJSONObject("login").toString());
						appHelper.putEncryptedString("username",
								bean.getUsername());
						appHelper.putLong("userid", bean.getId());
						appHelper.putEncryptedString("USER_phone",
								bean.getMobile());
						appHelper.putEncryptedString("USER_PWD", pwdEdit
								.getText().toString());
						appHelper.putEncryptedString("USER_ACC",
								bean.getMobile());
						// The Hosting task sends memberId, so from here on it refers to the newly
						// registered user.
						FunAplication.memberId = bean.getId();
						showRegSuccessDialog(bean.getId() + "");
					} else {
						JMessage jmsg = JsonMapper.fromJsonObject(
								JMessage.class,
								result.getJSONObject("message"));
						showToast(jmsg.getCont());
					}

				} catch (Exception e) {
					e.printStackTrace();
					showToast(e.getMessage() + "");
				}
			} else {
				showToast("网络错误");
			}
		}

	}

	/**
	 * Reveals the success panel and plays the dialog_share_in animation on it.
	 */
	private void showRegSuccessDialog(String userid) {
		View dia = findViewById(R.id.dailog_reg_suc);
		dia.setVisibility(View.VISIBLE);
		dia.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.dialog_share_in));
	}

	/**
	 * Called through the bus registration made in onCreate. Status 2 logs in after a one-second
	 * delay and shows a success dialog; status 3 shows a failure dialog; closing either one opens
	 * the main tab. Any other status is ignored.
	 */
	public void RegStats(EventBean event) {
		event.getStatus();
		switch (event.getStatus()) {
		case 2:
			handler.postDelayed(new Runnable() {
				public void run() {
					LoginManager.login(context);
				}
			}, 1000);

			new StatusDialogView(statusView, this)
					.setListener(new StatusDialogView.Callback() {
						@Override
						public void onGoPublish() {

						}

						@Override
						public void onClose() {
							openActivity(Activity_MainTab.class);
						}
					}).setSuccess(true).setMessage("注册托管成功", "").show();
			break;
		case 3:
			new StatusDialogView(statusView, this)
					.setListener(new StatusDialogView.Callback() {
						@Override
						public void onGoPublish() {

						}

						@Override
						public void onClose() {
							openActivity(Activity_MainTab.class);
						}
					}).setSuccess(false).setMessage("注册托管失败", "").show();
			break;
		default:
			break;
		}

	}

	/**
	 * Asks the server to start escrow registration for FunAplication.memberId and opens the
	 * returned url in Activity_Tuoguan.
	 */
	class Hosting extends BaseAsyncTask {
		/**
		 * Overrides the base onPreExecute without calling it, so nothing runs before the request.
		 */
		@Override
		protected void onPreExecute() {
		}

		protected JSONObject requestHosting(Object... params) {
			pendingFlag = true;
			return ApiRequests.escrowRegist(FunAplication.memberId + "");
		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestHosting((Object[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleHostingResult((JSONObject) result);
		}

		/**
		 * Clears pendingFlag for every reply. "success" sets hostingState to 1 and opens the url;
		 * "error" shows the server message as a warning toast; any other flag does nothing, and a
		 * null reply shows nothing either. A parse failure shows a generic network error toast.
		 */
		protected void handleHostingResult(JSONObject result) {
			pendingFlag = false;
			if (result != null) {
				try {
					result.toString().trim();
					String flag = result.getString("flag");
					if ("success".equals(flag)) {
						FunAplication.hostingState = 1;
						Intent intent = new Intent(context,
								Activity_Tuoguan.class);
						intent.putExtra("url", result.getString("url"));
						startActivity(intent);
					} else if ("error".equals(flag)) {
						JMessage jmsg = JsonMapper.fromJsonObject(
								JMessage.class,
								result.getJSONObject("message"));
						ToastHelper.showToast(R.drawable.tips_warning,
								jmsg.getCont(), context);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					ToastHelper.showToast(R.drawable.tips_error,
							"网络错误,请稍后重试！！", context);
				}

			}
		}
	}

	/**
	 * Undoes the bus registration made in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		FunAplication.eventBus.unregister(this);
	}

	private final int initialState = 1;
}
