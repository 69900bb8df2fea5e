/*
 * Presents a username and password login form, submits it on a background task, saves the returned
 * profile and credentials, then opens a follow-up screen picked from the launching intent's
 * extras. onCreate reads the extras, resets WebView session cookies while keeping the site cookie,
 * and wires the back button, the title bar and the Enter key. onClick checks both fields and
 * starts LoginTask unless pendingFlag is set. The task sets pendingFlag in doLogin and clears it
 * in onLoginResult, which stores the results and calls goToMain to route and finish. Typing "test"
 * or "log" as the username before the title-bar taps opens dialogs that change the static
 * ServerUrl.siteHost or ServerUrl.debugMode.
 */
package com.dalneto.zhongkedai.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneto.zhongkedai.Activitys.NewUI.Activity_MainTab;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Rechage_New;
import com.dalneto.zhongkedai.Activitys.Activity_Reg;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.app.FaceLockPrefs;
import com.dalneto.zhongkedai.app.LockPrefs;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.JLoginBean;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.rest.ServerUrl;
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

import org.json.JSONObject;

import java.util.Date;

public class Activity_Login extends BaseActivity_My {

	private EditText passwordInput;
	/**
	 * Held so the password field's Enter key can pass it to onClick, the same path as tapping the
	 * button.
	 */
	View loginButton;
	private LoadingDialog loadingDialog;
	private boolean resetPwd = false;
	private boolean tryFace = false;

	/**
	 * lastTitleClickTime is when the current five-second tap window started, and titleClickCount
	 * is the number of taps inside it.
	 */
	long lastTitleClickTime = 0;
	int titleClickCount = 0;
	/**
	 * Comes from the "j2some" extra; goToMain matches it against fixed keys to pick the
	 * destination.
	 */
	private String redirectTarget = null;
	EditText userNameInput;
	/**
	 * Set from the chosen radio button in the server dialog; the shown code only writes it.
	 */
	int serverIndex = 0;

	/**
	 * When true, goToMain only finishes, and the caller's screen comes back instead of a new one.
	 */
	private boolean mustLogin = false;

	/**
	 * When true, and no password reset was requested, the login closes without opening a
	 * destination.
	 */
	private boolean loginClose = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		layoutHelper = new DialogHelper(this);

		loadingDialog = new LoadingDialog(context);

		mustLogin = getIntent().getBooleanExtra("mustlogin", false);
		loginClose = getIntent().getBooleanExtra("login_close", false);
		syncCookies();
		TextView title = (TextView) findViewById(R.id.titlebar_title);
		title.setText("登录");
		ImageButton bakButton = (ImageButton) findViewById(R.id.left_button);
		bakButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		loginButton = findViewById(R.id.btn_login);

		// Tapping the title bar ten times within five seconds opens hidden debug options
		findViewById(R.id.titlebar).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppLog.error("rest", "titlebar==>>click");
				// Example: taps at 0 ms and 3000 ms count 1 and 2; a tap at 6000 ms is more than
				// 5000 ms past the window start, so the window restarts there and the count
				// becomes 1.
				long ck = new Date().getTime();
				if (ck - lastTitleClickTime > 5000) {
					lastTitleClickTime = ck;
					titleClickCount = 0;
				}
				titleClickCount++;
				if (titleClickCount >= 10) {
					// Resetting means another ten taps are needed to fire again.
					titleClickCount = 0;

						if (userNameInput.getText().toString().equals("test")) {
							// The server dialog opens 2000 ms after the tenth tap, posted on the
							// base class's handler.
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									View inputView = getLayoutInflater().inflate(R.layout.dialog_checksouce,
											null);
									final EditText input = (EditText) inputView
											.findViewById(R.id.input);
									input.setText(ServerUrl.siteHost);
									RadioGroup gX = (RadioGroup) inputView.findViewById(R.id.radioGroup);
									gX.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
										
										@Override
										public void onCheckedChanged(RadioGroup group, int id) {
											// Each radio button puts a preset host into the
											// editable field and records its index; only Confirm
											// copies the field into ServerUrl.siteHost.
											switch (id)
											{
											case R.id.radio_zkp2p:
												serverIndex = 0;
												input.setText("http://www.site.example");
												break;
											case R.id.radio_fang:
												serverIndex = 1;
												input.setText("http://203.0.113.10:9997");
												break;
											case R.id.radio_liu:
												input.setText("http://203.0.113.10:8998");
												serverIndex = 2;
												break;
											case R.id.radio_yang:
												input.setText(ServerUrl.serverUrl19999);
												serverIndex = 3;
												break;
											case R.id.radio_111:
												input.setText("http://203.0.113.11:24681");
												serverIndex = 4;
												break;
											case R.id.radio_sf:
												input.setText("http://203.0.113.10:19998");
												serverIndex = 5;
												break;
											case R.id.radio_zhangyanmei:
												input.setText("http://203.0.113.10:19996");
												serverIndex = 6;
												break;
											}
										}
									});
									layoutHelper.showDialog("切换服务器",
											"", "确定", "取消", inputView,
											new DialogHelper.DialogCallback() {

												@Override
												public void onCancel() {
												}

												@Override
												public void onConfirm() {
													ServerUrl.siteHost = input
															.getText()
															.toString();
													Toast.makeText(context,
															"设置成功", 200).show();

												}
											});
								}
							}, 2000);
						}
						// This is a separate check, not an else, so only the username text decides
						// which dialog appears.
						if(userNameInput.getText().toString().equals("log"))
							layoutHelper.showDialog("",
									"启用Log", "是", "否", null,
									new DialogHelper.DialogCallback() {

										@Override
										public void onCancel() {
										}

										@Override
										public void onConfirm() {
											// Only ever switched on here; nothing in this dialog
											// turns it off.
											ServerUrl.debugMode = true;

										}
									});

				}

			}
		});

		bakButton.setVisibility(View.VISIBLE);

		userNameInput = (EditText) findViewById(R.id.et_userneme);
		passwordInput = (EditText) findViewById(R.id.et_pwd);

		resetPwd = getIntent().getBooleanExtra("resetpwd", false);
		redirectTarget = getIntent().getStringExtra("j2some");

		tryFace = getIntent().getBooleanExtra("tryface", false);

		System.out.println("tryface:" + tryFace);
		// Face-lock shortcut: if face login is on and a stored username and password both exist,
		// the activity finishes before the form is used.
		if (tryFace) {
			boolean faceopen = FaceLockPrefs.isFaceOpen(context);

			String username = FaceLockPrefs.getUsername(context);
			String password = FaceLockPrefs.getPassword(context);
			if (faceopen) {
				if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
					finish();
				}
			}

		}

		passwordInput.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Reacts on key-up only, so a single Enter press submits once; returning false
				// lets the field handle the key as usual.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
					Activity_Login.this.onClick(loginButton);
				}
				return false;
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			if (TextUtils.isEmpty(userNameInput.getText().toString())) {
				showToast("用户名不能为空");
				return;
			}
			if (TextUtils.isEmpty(passwordInput.getText().toString())) {
				showToast("密码不能为空");
				return;
			}
			// pendingFlag blocks a second LoginTask while one is in progress; doLogin sets it and
			// onLoginResult clears it.
			if (!pendingFlag) {
				new LoginTask().executeTask(new Void[0]);
			}
			break;
		case R.id.btn_reg:
			Intent intent = new Intent();
			intent.setClass(context, Activity_Reg.class);
			startActivity(intent);
			break;
		case R.id.btn_pwd:
			intent = new Intent();
			intent.setClass(context, Activity_PWD_Follow.class);
			startActivity(intent);
		// The btn_pwd case has no break and falls through to default, which only breaks.
		default:
			break;
		}
	}

	/**
	 * BaseAsyncTask subclass: doInBackground runs doLogin, and onPostExecute hands its JSONObject
	 * to onLoginResult.
	 */
	class LoginTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... arg0) {
			return doLogin((Void[]) arg0);
		}

		@Override
		protected void onPostExecute(Object jobj) {
			onLoginResult((JSONObject) jobj);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingDialog.show();
			// The dialog can't be dismissed by the user; only onLoginResult closes it.
			loadingDialog.setCancelable(false);
			loadingDialog.showMessage("正在登录，请稍后……");
		}

		protected JSONObject doLogin(Void... params) {
			pendingFlag = true;
			// Sends the raw field text. The username is not trimmed here, but it is trimmed before
			// it is stored.
			JSONObject result = ApiRequests.login(userNameInput.getText()
					.toString(), passwordInput.getText().toString(), false);
			return result;
		}

		protected void onLoginResult(JSONObject result) {
			// The dialog is dismissed and the flag cleared before anything is parsed, so both
			// happen on success, on a server error, on an exception and on a null result.
			loadingDialog.dismiss();
			pendingFlag = false;
			if (result != null) {
				try {
					appHelper = new UserInfoPreferences(Activity_Login.this);
					// A "flag" of "success" means the "login" object is present; any other value
					// shows the content of the "message" object instead. A missing key throws and
					// its message is shown in the catch.
					if (result.getString("flag").equals("success")) {

						JSONObject data = result.getJSONObject("login");

						// The raw login JSON is stored encrypted so it can be read back later as a
						// JLoginBean.
						appHelper.putEncryptedString("LOGIN_BEAN",
								data.toString());

						JLoginBean loginBean = JsonMapper.fromJsonObject(
								JLoginBean.class, data);
						String username = userNameInput.getText().toString()
								.trim();
						appHelper.putEncryptedString("USER_ACC", username);
						String pwd = passwordInput.getText().toString();
						appHelper.putEncryptedString("USER_PWD", pwd);
						// The parsed bean and its id are published as static application state for
						// other screens.
						FunAplication.loginBean = loginBean;
						FunAplication.memberId = loginBean.getId();

						System.out.println("bean:"
								+ JsonMapper.toJsonString(loginBean));
						
						appHelper.putEncryptedString("username",loginBean.getUsername());
						appHelper.putLong("userid", loginBean.getId());
						appHelper.putEncryptedString("USER_phone", loginBean.getMobile());
						// The same credentials go to FaceLockPrefs, which is what the tryFace
						// check in onCreate reads.
						FaceLockPrefs.setPassword(context, pwd);
						FaceLockPrefs.setUsername(context, username);
						goToMain();
					} else {
						JSONObject message = result.getJSONObject("message");
						JMessage msg = JsonMapper.fromJsonObject(JMessage.class,
								message);
						showToast(msg.getCont());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast(e.getMessage() + "");
				}
			} else {
				System.out.println("result null");
				showToast("网络错误");
			}

		}

	}

	private void goToMain() {

		// This flag only controls a console message.
		if (ApiUrls.autoDismissEnabled) {
			System.out.println("goto main table-------------");
		}
		Intent intent = new Intent();
		// Example: mustLogin false, resetPwd false, loginClose false and redirectTarget
		// "zkd_invite" opens Activity_Invite. An empty redirectTarget opens Activity_MainTab.
		if (!mustLogin) {
			if (resetPwd) {
				// After a password reset, the lock screen is opened with the first-launch flag set
				// in LockPrefs.
				LockPrefs.setFirstLaunch(context, true);
				intent.setClass(context, Activity_Lock.class);
				startActivity(intent);
			} else {
				if (!loginClose) {
					if (TextUtils.isEmpty(redirectTarget)) {
						intent.setClass(context, Activity_MainTab.class);
					} else {
						if (redirectTarget.equals("zkd_rechage")) {
							intent.setClass(context,
									Activity_Rechage_New.class);
						} else if (redirectTarget.equals("zkd_invite")) {
							intent.setClass(context, Activity_Invite.class);
						} else if (redirectTarget.equals("zkd_zijinrecord")) {
							intent.setClass(context,
									Activity_Exchange_Record.class);
						}
					}
					startActivity(intent);
				}
			}
		}
		// Runs in every branch, so the login screen always closes after a successful login.
		finish();

	}

	/**
	 * Reads the site cookie, clears all session cookies, then restores the saved cookie 200 ms
	 * later on the handler, so only the site host's cookie is kept.
	 */
	private void syncCookies() {
		CookieSyncManager.createInstance(this);
		final CookieManager syncCookies = CookieManager.getInstance();
		final String cookie = syncCookies.getCookie(ServerUrl.siteHost);
		CookieManager.getInstance().removeSessionCookie();// 移除
		CookieSyncManager.getInstance().sync();
		CookieSyncManager.getInstance().startSync();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				syncCookies.setCookie(ServerUrl.siteHost, cookie);
			}
		}, 200);
	}

}
