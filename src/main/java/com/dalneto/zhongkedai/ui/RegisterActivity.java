/*
 * Registration screen. A tap on the send-code button checks that a phone number is entered and
 * asks ZkpApiClient to send a code. A tap on register reads every field, validates them in a fixed
 * order and submits them through ZkpApiClient.register. Results of both requests go to callback
 * objects built with this activity, and the password watchers and countdown handler also receive
 * the activity; several fields are package-private so these same-package helpers can reach them.
 * openTrusteePage starts a separate escrow step that fetches a page address for the cached user id
 * and opens it in HelpWeb.
 */
package com.dalneto.zhongkedai.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.api.ZkpApiClient;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.base.BaseActivity;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.utils.PhoneUtils;
import com.dalneto.zhongkedai.utils.ToastHelper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;
import com.dalneto.zhongkedai.utils.net.HttpRequester;
import com.dalneto.zhongkedai.utils.net.JsonUtils;

/**
 * 用户注册页面
 */


public class RegisterActivity extends BaseActivity implements View.OnClickListener{

	private TextView 	 titleView25 ;			/** 标题*/
	private Button       registerButton;	        /** 注册按钮*/
	private EditText 	 confirmPwdEdit ;       	/** 确认密码框*/
	EditText 	 passwordEdit ;        	/** 密码框*/
	private EditText 	 usernameEdit;          	/** 用户框*/	
	private EditText 	 captchaEdit ;          	/** 验证码框*/
	private EditText 	 recommendedEdit ;  	    /** 推荐人框*/
	private EditText 	 phoneEdit ; 	
	Button 		 sendCodeButton;	        
	private static final int MSG_COUNTDOWN = 1;
	public static boolean hasRegistered = false;
	String  username;			/** 注册账号*/
	String  password;			/** 注册密码*/
	private String  captcha;			/** 注册验证码*/
	private String  phone;
	private String  recommendCode;	    /** 推荐人编号*/
	private String  confirmPassword;	/** 密码确认*/
	ProgressDialog progressDialog;	/** 正在注册Dialog*/
	TextView tipsView;
	/** 用户注册信息缓存*/
	UserInfoPreferences userCache;
	String pendingUserId;
	/**
	 * Seconds left on the code countdown; it is reset to 60 on each send-code tap, and
	 * CountdownThread keeps ticking until it reads -1.
	 */
	int countdown = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration);
		// Created first so it is ready before any task runs; TrusteeTask reads the cached user id
		// from it.
		userCache = new UserInfoPreferences(RegisterActivity.this);
		titleView25 = (TextView) findViewById(R.id.tv1_title);
		tipsView = (TextView) findViewById(R.id.tv_tishi);
		titleView25.setText("注册");
		registerButton = (Button) findViewById(R.id.but_register);
		sendCodeButton = (Button) findViewById(R.id.get_verification_code_btn);
		usernameEdit = (EditText) findViewById(R.id.et_register_username);
		recommendedEdit = (EditText) findViewById(R.id.et_recommended);
		phoneEdit = (EditText) findViewById(R.id.et_phones_numbers);
		// Pre-fills the phone field from the device; the user can still edit it before sending a
		// code.
		phoneEdit.setText(PhoneUtils.getPhoneNumber(this));
		passwordEdit = (EditText) findViewById(R.id.et_pwd);				// 密码
		captchaEdit = (EditText) findViewById(R.id.capt);					// 验证码
		confirmPwdEdit =(EditText) findViewById(R.id.ets_register_pwd);		// 确认密码
		
		// The watchers were built as field initializers when the activity was constructed, before
		// any view existed; they are attached only here, after the views are found.
		passwordEdit.addTextChangedListener(passwordWatcher);  				// 密码输入监听器
		confirmPwdEdit.addTextChangedListener(confirmWatcher); 				// 确认密码输入监听器
		
		sendCodeButton.setOnClickListener(this);					        // 发送验证码按钮
		registerButton.setOnClickListener(this);					        // 注册

	}
	/** 密码输入监听器*/
	private TextWatcher passwordWatcher=new RegisterPasswordStrengthWatcher(RegisterActivity.this);
	/** 确认密码输入监听器*/
	private TextWatcher confirmWatcher=new RegisterPasswordLengthWatcher(RegisterActivity.this);

	// 验证码倒计时
	public class CountdownThread extends Thread {
		/**
		 * Posts one MSG_COUNTDOWN per second to handler6 and ends once countdown is -1.
		 */
		public void run() {
			sendCodeButton.setClickable(false);
			while (countdown != -1) {
				try {
					Thread.sleep(1000);
					// A fresh Message is built every second because a Message handed to a Handler
					// must not be sent again.
					Message msg1 = new Message();
					msg1.what = MSG_COUNTDOWN;
					// The value can change during the one-second sleep; if it reached -1
					// meanwhile, no tick is sent and continue re-tests the loop condition, which
					// then ends the loop.
					if (countdown == -1) {
						continue;
					} else {
						handler6.sendMessage(msg1);
					}
				} catch (InterruptedException e) {
					// An interrupt is only logged and the loop goes on, so the thread ends only
					// through countdown.
					e.printStackTrace();
				}
			}
		}
	}
	
	private Handler handler6 = new RegisterCountdownHandler(RegisterActivity.this);

	/** 确认填写信息是否完毕*/
	private void validateForm() {
		// All six fields are copied into member fields before checking, so submitRegistration
		// sends exactly these values. Checks run in order, and the first failure shows one toast
		// and stops: with an empty username and a 3-character password, only the username prompt
		// appears. The referrer code is never checked and may be empty.
		username = usernameEdit.getText().toString();							//用户名
		password = passwordEdit.getText().toString();							//密码
		captcha = captchaEdit.getText().toString();								//验证码
		confirmPassword = confirmPwdEdit.getText().toString();					//密码确认
		recommendCode = recommendedEdit.getText().toString();					//推荐人编号
		phone = phoneEdit.getText().toString();									//手机号码
		if (TextUtils.isEmpty(username)) {
			ToastHelper.showToast(R.drawable.tips_warning, "请输入用户名", this);
		} else if (TextUtils.isEmpty(password)) {
			ToastHelper.showToast(R.drawable.tips_warning, "请输入密码", this);
		} else if(password.length()<6){
			ToastHelper.showToast(R.drawable.tips_warning, "密码长度必须大于或等于6", this);
		} else if (TextUtils.isEmpty(captcha)) {
			ToastHelper.showToast(R.drawable.tips_warning, "请输入验证码", this);
		}
		else if (TextUtils.isEmpty(phone)) {
			ToastHelper.showToast(R.drawable.tips_warning, "请输入手机号码", this);
		}
		else if (!confirmPassword.equals(password)){
			ToastHelper.showToast(R.drawable.tips_warning, "两次输入的密码不一致", this);
		} else {
			submitRegistration();
		}
	}
	/** 提交*/
	private void submitRegistration() {
		// Kept in the shared progressDialog field, which the send-code path also assigns.
		progressDialog = ProgressDialog.show(RegisterActivity.this, null, "用户注册中,请稍等！", false);
		ZkpApiClient.getInstance().register(new RegisterResponseCallback(this), username, password, captcha, phone, recommendCode);
	}

	//托管注册
	final void openTrusteePage(){
		// The catch covers only exceptions thrown while starting the task; the request itself runs
		// in doInBackground on a worker thread, outside this try.
		try {
			TrusteeTask trusteeTask = new TrusteeTask();
			trusteeTask.execute();
		} catch (Exception e) {
			Toast.makeText(RegisterActivity.this.getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	// 托管注册
	class TrusteeTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected void onPreExecute() {}
		@Override
		protected Object doInBackground(Object... params) {
			String result = null;
			// Falls back to 0 when no "userid" is stored in the cache.
			result = HttpRequester.get(ApiUrls.getEscrowRegistUrl(userCache.getLong("userid", 0L)));
			Log.i("asd", "result:" + result);
			return result;
		}
		@Override
		protected void onPostExecute(Object result) {
			// A null response shows nothing and leaves this page open.
			if (result != null) {
				try {
					IEntity iEntity = JsonUtils.fromJson(result.toString().trim(), IEntity.class);
					String flag = iEntity.getFlag();
					if ("success".equals(flag)) {
						// The address and title are handed to HelpWeb through static fields, so
						// they must be set before startActivity.
						FunAplication.actionType = 1;//托管注册标识
						HelpWeb.pageUrl = iEntity.getUrl();
						System.out.println("托管注册:uri" + HelpWeb.pageUrl);
						HelpWeb.pageTitle = "托管注册";

						Intent intent = new Intent(RegisterActivity.this, HelpWeb.class);
						startActivity(intent);
						// Finishing removes the registration page, so Back from the web page does
						// not return here.
						finish();
					}else if ("error".equals(flag)) {
						// Flags other than success and error are ignored without any message.
						ToastHelper.showToast(R.drawable.tips_warning, iEntity.getMessage().getCont(), RegisterActivity.this);
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！", RegisterActivity.this);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_verification_code_btn:
			// The countdown is reset and the button disabled before the request, so repeated taps
			// cannot send a second code; only an empty phone re-enables it here.
			countdown = 60;
			sendCodeButton.setEnabled(false);
			phone = phoneEdit.getText().toString();									//手机号码
			if (TextUtils.isEmpty(phone)) {
				ToastHelper.showToast(R.drawable.tips_warning, "请输入手机号", this);
				sendCodeButton.setEnabled(true);
			} else {
				progressDialog = ProgressDialog.show(RegisterActivity.this, null, "获取验证中,请稍等！", false);
				// The phone is only checked for being non-empty before it is sent.
				ZkpApiClient.getInstance().sendRegisterCode(new RegisterCodeCallback(this), phone);
			}
			break;
		case R.id.but_register:
			validateForm();// 检验信息
			break;
		default:
		}
	}
}
