/*
 * Runs the sign-in screen. onCreate fills the fields from remembered settings, then jumps straight
 * to the gesture screen when a username and encrypted password are already stored. A password
 * login goes through onClick and attemptLogin into LoginTask, which posts the credentials. A QQ or
 * Weibo sign-in goes from the social SDK callback through onThirdPartyLogin and handleMessage into
 * ThirdPartyLoginTask, which looks up the external user id. Both tasks parse the reply into an
 * IEntity, copy the account fields into the "userinfo" preferences and pick the next screen from
 * redirectTarget. The forgot-password dialog shares onClick for its buttons, and TimeThread posts
 * countdown ticks to handler4.
 */
package com.dalneto.zhongkedai.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.api.ZkpApiClient;
import com.dalneto.zhongkedai.base.BaseActivity;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.data.UserDao;
import com.dalneto.zhongkedai.model.BasicBean;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.model.PaymentInfo;
import com.dalneto.zhongkedai.utils.ToastHelper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;
import com.dalneto.zhongkedai.utils.net.HttpRequester;
import com.dalneto.zhongkedai.utils.net.JsonUtils;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Implementing Handler.Callback lets every new Handler(this) route its messages to handleMessage.
 * Implementing OnClickListener lets one onClick serve both the screen buttons and the
 * forgot-password dialog buttons.
 */
public class LoginActivity extends BaseActivity implements Handler.Callback, View.OnClickListener{
	/**
	 * Set from the edit field at the start of every onClick, so LoginTask sends the text as it
	 * stood at the last click, not the live field contents.
	 */
	private String userName;
	EditText passwordEdit;
	private String password;
	private UserDao userDao;

	private Button registerButton;
	private Button forgotButton;
	private Button loginButton;
	private EditText userNameEdit;
	private ProgressDialog loadingDialog;
	private BasicBean currentUser;
	/**
	 * Being public and static, it is shared by all instances and can be set from outside this
	 * class. While it is false, onCreate leaves redirectTarget null and both tasks take their
	 * default route.
	 */
	public static boolean redirectEnabled = false;
	private TextView titleView17;
	/**
	 * Codes handled by handleMessage; only MSG_LOGIN starts any work, and the other codes just
	 * show a toast.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	private Button weiboButton;
	private Button qqButton;
	
	/** 登录界面中的记住密码复选框 */
	CheckBox rememberCheckBox;
	private String savedUserName;
	private String platform;
	private String thirdPartyUserId;
	private boolean loginInProgress = false;
	private static final String LOG_TAG = LoginActivity.class.getSimpleName();
	/**
	 * A null or empty value sends both tasks down their default route; any other value is matched
	 * against the known targets.
	 */
	private String redirectTarget = null;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lyr_login);
		titleView17 = (TextView) findViewById(R.id.tv1_title);
		titleView17.setText("注册登录");
		loginInProgress = false;
		
		//第三方登陆
		weiboButton = (Button) findViewById(R.id.tvWeibo);
		qqButton = (Button) findViewById(R.id.tvQq);
		//界面跳转设置
		if(redirectEnabled){
			SharedPreferences sharedPreferences = getSharedPreferences("tiaozhuan", Context.MODE_PRIVATE); 
			// The fallback is non-empty, so once redirectEnabled is set the tasks always enter
			// their redirect branch rather than the default route.
			redirectTarget = sharedPreferences.getString("decidedToEnter", "personalCenter");
			Log.i("asds","判断跳转页面decidedToEnter"+redirectTarget);
		}
		
		registerButton = (Button) findViewById(R.id.cb_logincb2);
		loginButton = (Button) findViewById(R.id.but_login_login);
		forgotButton = (Button) findViewById(R.id.btn_wj);
		rememberCheckBox = (CheckBox) findViewById(R.id.cb_logincb1);
		userNameEdit = (EditText) findViewById(R.id.et_login_username);
		passwordEdit = (EditText) findViewById(R.id.et_login_pwd);
		
		// textWatcher is a field initialised at construction, so it already exists when onCreate
		// runs.
		userNameEdit.addTextChangedListener(textWatcher);
		
		//取出保存的用户信息
		SharedPreferences sharedPreferences = 
				getSharedPreferences("SETTING_Infos",Context.MODE_PRIVATE);
		String judgeText = sharedPreferences.getString("judgeText","no");
		 savedUserName = sharedPreferences.getString("userNameText", "");
		String  savedPassword= sharedPreferences.getString("passwordText","");
		// Only the exact value "yes" restores the saved name and password; the default "no", or
		// any other value, blanks both fields.
		if(judgeText.equals("yes")){
			userNameEdit.setText(savedUserName);
			passwordEdit.setText(savedPassword);
			rememberCheckBox.setChecked(true);
		}else{
			rememberCheckBox.setChecked(false);
			userNameEdit.setText("");
			passwordEdit.setText("");
		}
		// The listener is attached after setChecked above, so the initial restore of the checkbox
		// does not trigger it.
		rememberCheckBox.setOnCheckedChangeListener(new LoginSettingsCheckListener(this));
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		forgotButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		
		// Runs after the screen is wired. When stored credentials exist it opens GestureActivity
		// and finishes, so this screen is never shown.
		autoLogin();
	}
	

	// 自动登录
	private void autoLogin() {
		// "username" and "USER_PWD" are written by attemptLogin, so a single successful validation
		// there makes every later launch take this path.
		String name = appHelper.getString("username", "");
		String pass = appHelper.getEncryptedString("USER_PWD", "");
		System.out.println("name:"+name);
		// Both values must be non-empty; if either is missing the method returns and the login
		// form stays on screen.
		if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pass)){
			FunAplication appContext = (FunAplication) this.getApplicationContext();
			BasicBean user = new BasicBean();
			user.label = name;
			// If no "userid" was ever stored, recordId falls back to 0.
			user.recordId = appHelper.getLong("userid", 0L);
			user.content = pass;
			appContext.setUserModel(user);
			SharedPreferences prefs = getSharedPreferences("GUE_PWD", MODE_PRIVATE);  
	        String gesture = prefs.getString("GUE_PWD", "");
	        // A gesture string of 4 or more characters, for example "1234", marks "isvisible" true
	        // in the "Invisite" preferences before the gesture screen opens; an empty or
	        // 3-character value leaves that flag untouched.
	        if(gesture!=null && gesture.length()>=4 ){
	    		SharedPreferences sharedPreferences = getSharedPreferences("Invisite",
	    				Context.MODE_PRIVATE);
	    		sharedPreferences.edit().putBoolean("isvisible", true).commit();
	        }			
			startActivity(new Intent(this, GestureActivity.class));
			finish();
		}
	}
	
	// 尝试登录当前用户
	private void attemptLogin() {
		// The checks run in order, so when both fields are blank only the account prompt appears.
		if (TextUtils.isEmpty(userName)) {
			ToastHelper.showToast(R.drawable.tips_warning, "请输入账号", this);
		} else if(TextUtils.isEmpty(password)){
			ToastHelper.showToast(R.drawable.tips_warning, "请输入密码", this);
		}else {
			// The credentials are stored before the request is sent, regardless of what the server
			// later replies.
			appHelper.putString("username", userName);
			appHelper.putEncryptedString("USER_PWD",password);
			startLoginTask();
		}
	}



	private void startLoginTask() {
			try{
				// The catch below only sees exceptions thrown while starting the task; errors
				// raised while parsing the reply are handled inside onPostExecute.
				new LoginTask().execute();
			}catch(Exception e){
				Toast.makeText(getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG).show();
				//关闭加载对话框
				if(loadingDialog != null)
					loadingDialog.dismiss();
				e.printStackTrace();
			}
			
	}

	private void onThirdPartyLogin( String platformName, String userId, HashMap<String, Object> userInfo) {
		Log.i(LOG_TAG, "login执行了");
			// platform and thirdPartyUserId are stored in fields because
			// ThirdPartyLoginTask.doInBackground reads them from there, not from the message. new
			// Handler(this) binds to the calling thread's Looper, so handleMessage runs on the
			// thread that delivered the SDK callback.
			Message msg = new Message();
			msg.what = MSG_LOGIN;
			msg.obj = platformName;
			this.thirdPartyUserId = userId;
			this.platform = platformName;
			new Handler(this).sendMessage(msg);
	}

	/**
	 * Shows the progress dialog on the UI thread, posts the form in the background, and on the UI
	 * thread turns the reply into stored account data and a next screen.
	 */
	class LoginTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected void onPreExecute() {
			loadingDialog = ProgressDialog.show(LoginActivity.this, null, "正在获取中....");
		}

		@Override
		protected Object doInBackground(Object... params) {
			List<BasicNameValuePair> formparams = new ArrayList<BasicNameValuePair>();
			formparams.add(new BasicNameValuePair("username", userName));
			formparams.add(new BasicNameValuePair("pwd", password));
			// The result is the raw reply text; a null result skips all parsing and only closes
			// the dialog.
			String result = HttpRequester.postForm(ApiUrls.buildUrl("app/login"), formparams);
			Log.i("asd",  "result:"+result);
			return result;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Object result) {
			// Any exception in this block, such as a missing login object or fee, ends in the
			// "system busy" toast instead of a crash.
			if (result != null) {
				try {
					IEntity mIEntity = JsonUtils.fromJson(result.toString().trim(), IEntity.class);
					String flag = mIEntity.getFlag();
					// Only "success" and "error" are acted on; any other flag just closes the
					// dialog.
					if ("success".equals(flag)) {
						PaymentInfo ex = mIEntity.getLogin();
						FunAplication.hostingAccount = ex.getPaymentMethod();
						Editor editor = getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit();
						editor.putString("username", ex.getTitle());
						// The fee is rounded half-up to two places and then formatted again with
						// two decimals, so 12.345 becomes 12.35 and is stored as "12.35".
						BigDecimal bg = ex.getFee().setScale(2, BigDecimal.ROUND_HALF_UP);  
				        double f1 = bg.doubleValue();
				        String price = String.format("%.2f",f1);//保留小数点后两位
						editor.putString("remainBanacle", price+"");
						editor.putLong("userid", ex.getUserId());
						if(ex.isRefundable()){
							editor.putBoolean("email", ex.isRefundable());
						}else{
							editor.putBoolean("email", ex.isRefundable());
						}
						if(ex.isEnabled()){
							editor.putBoolean("mobile", ex.isEnabled());
						}else{
							editor.putBoolean("mobile", ex.isEnabled());
						}
						if(ex.isPaid()){
							editor.putBoolean("identif", ex.isPaid());
						}else{
							editor.putBoolean("identif", ex.isPaid());
						}
						if(ex.isDefaultFlag()){
							editor.putBoolean("payPwd", ex.isDefaultFlag());
						}else{
							editor.putBoolean("payPwd", ex.isDefaultFlag());
						}
						editor.putString("name", ex.getSubject());
						editor.putString("idno", ex.getChannel());
						editor.putString("emails", ex.getNote());
						editor.putString("phone", ex.getStatus());
						editor.putString("fee", ex.getServiceFee()+"");
						editor.putString("ljsy", ex.getTotalAmount()+"");
						editor.putString("PaymentFeeType", ex.getFeeType()!=null?ex.getFeeType().name():"");
						appHelper.putEncryptedString("VAL_HuiFu", ex.getPaymentMethod());
						SharedPreferences sharedPreferences = 
								getSharedPreferences("SETTING_Infos",Context.MODE_PRIVATE);
						// The remembered name and password come from the edit fields at the moment
						// the reply arrives, not from the values that were sent.
						if(rememberCheckBox.isChecked()){
							sharedPreferences.edit()
							.putString("judgeText", "yes")
							.putString("userNameText",userNameEdit.getText().toString())
							.putString("passwordText",passwordEdit.getText().toString())
							.commit();
						}else{
							sharedPreferences.edit()
							.putString("judgeText", "no")
							.putString("userNameText","")
							.putString("passwordText","")
							.commit();
						}
						
						editor.commit();
						FunAplication appContext = (FunAplication) LoginActivity.this.getApplicationContext();
						// The application's user model is replaced with an empty BasicBean, which
						// replaces the bean autoLogin may have filled.
						appContext.setUserModel(new BasicBean());
						if(redirectTarget!=null&&!"".equals(redirectTarget)){
							if("person".equals(redirectTarget)){
								// With gestures enabled the app opens the home screen on its
								// personal-centre tab and clears firstLaunch; otherwise the user
								// is sent to set up a gesture first. Every matched branch finishes
								// this activity.
								if(FunAplication.gestureEnabled){
									Intent intent = new Intent(LoginActivity.this, LyrHomeActivity.class);
									LyrHomeActivity.firstLaunch = false;
									intent.putExtra("personalCenter", "personalCenter");
									startActivity(intent);
									finish();
								}else{
									Intent intent = new Intent(LoginActivity.this, GestureActivity.class);
									startActivity(intent);
									finish();
								}
								
								
							}else if("investment".equals(redirectTarget)){
								Intent intent = new Intent(LoginActivity.this,InvestmentDetailsActivity.class);
								InvestmentDetailsActivity.normalEntry = false;
								startActivity(intent);
								finish();
							}else if(LoadToMyBzj.loanType.equals(redirectTarget)){
								//我的保证金界面
								Intent intent = new Intent(LoginActivity.this,LoadToMyBzj.class);
								startActivity(intent);
								finish();
							}else if(LoadToMyJy.loanType.equals(redirectTarget)){
								//我的竞优计划界面
								Intent intent = new Intent(LoginActivity.this,LoadToMyJy.class);
								startActivity(intent);
								finish();
							}else if(LoadToMyWs.loanType.equals(redirectTarget)){
								//我的稳赚计划界面
								Intent intent = new Intent(LoginActivity.this,LoadToMyWs.class);
								startActivity(intent);
								finish();
							}else if(LoadToMyMb.loanType.equals(redirectTarget)){
								//我的民宝计划界面
								Intent intent = new Intent(LoginActivity.this,LoadToMyMb.class);
								startActivity(intent);
								finish();
							}
						}else{
							if(FunAplication.gestureEnabled){
								Intent intent = new Intent(LoginActivity.this, LyrHomeActivity.class);
								LyrHomeActivity.firstLaunch = false;
								intent.putExtra("personalCenter", "personalCenter");
								startActivity(intent);
								finish();
							}else{
								Intent intent = new Intent(LoginActivity.this, GestureActivity.class);
								startActivity(intent);
								finish();
							}
						}
					} else if("error".equals(flag)){
						// A rejected login unchecks the remember box, but the stored settings are
						// only rewritten after a successful login.
						rememberCheckBox.setChecked(false);
						ToastHelper.showToast(R.drawable.tips_warning, mIEntity.getMessage().getCont(), LoginActivity.this);
					}
				} catch (Exception e) {
					ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！", LoginActivity.this);
				} 
			}
			if (loadingDialog != null)
				loadingDialog.dismiss();
		}

	}

	
	/**
	 * Being a field initialiser, this runs when the activity object is constructed, before
	 * onCreate.
	 */
	private TextWatcher textWatcher = new PasswordClearWatcher(this);
	@Override
	public void onClick(View arg0) {
		// Both fields are read on every click, including clicks on dialog buttons, which
		// overwrites any earlier values.
		userName = userNameEdit.getText().toString();
		password = passwordEdit.getText().toString();
		switch (arg0.getId()) {
		case R.id.cb_logincb2:
			Intent intent = new Intent(LoginActivity.this,RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.but_login_login:
			//登陆
			attemptLogin();
			break;
		case R.id.btn_wj:
			//忘记密码
			showForgotPasswordDialog(R.layout.dlog_wj);
			break;
		// R.id.tj exists only in the forgot-password dialog, so codeEdit and the other dialog
		// fields are set before this case can run.
		case R.id.tj:
			//提交
			verifyCode = codeEdit.getText().toString();
			newPassword = newPwdEdit.getText().toString();
			confirmPassword = confirmPwdEdit.getText().toString();
			phoneNumber = phoneEdit.getText().toString();
			// Validation stops at the first failure, in this order: phone, code, new password,
			// confirmation, then whether the two passwords match.
			if(TextUtils.isEmpty(phoneNumber)){
				ToastHelper.showToast(R.drawable.tips_warning, "请输入手机号", this);
			}else if(TextUtils.isEmpty(verifyCode)){
				ToastHelper.showToast(R.drawable.tips_warning, "请输入验证码", this);
			}else if(TextUtils.isEmpty(newPassword)){
				ToastHelper.showToast(R.drawable.tips_warning, "请输入新密码", this);
			}else if(TextUtils.isEmpty(confirmPassword)){
				ToastHelper.showToast(R.drawable.tips_warning, "请输入确认密码", this);
			}else if(!newPassword.equals(confirmPassword)){
				ToastHelper.showToast(R.drawable.tips_warning, "两次输入的密码不一致", this);
			}else{
				submitDialog = ProgressDialog.show(this, null, "提交中,请稍等！",false);
				// The arguments go in the order code, phone, new password; the reply is handled by
				// PasswordChangeCallback.
				ZkpApiClient.getInstance().resetPassword(new PasswordChangeCallback(this), verifyCode, phoneNumber, newPassword);
			}
			break;
		case R.id.qx:
			//取消忘记密码弹出框
			forgotDialog.dismiss();
			break;
		// QQ and Weibo share one authorize call; the clicked id picks the SHARE_MEDIA value, and
		// onComplete maps it back to the "qq" or "sina" strings that ThirdPartyLoginTask compares
		// against.
		case R.id.tvQq:
		case R.id.tvWeibo:
			//第三方登陆: the sign-in service reports the user id of the account signed in there
			UMServiceFactory.getUMSocialService("com.umeng.login", RequestType.SOCIAL).authorize(this,
					arg0.getId() == R.id.tvQq ? SHARE_MEDIA.QQ : SHARE_MEDIA.SINA, new SocializeListeners.UMAuthListener() {
				@Override
				public void onComplete(SHARE_MEDIA media, String uid) {
					onThirdPartyLogin(media == SHARE_MEDIA.QQ ? "qq" : "sina", uid, null);
				}

				@Override
				public void onCancel(SHARE_MEDIA media) {
					new Handler(LoginActivity.this).sendEmptyMessage(MSG_AUTH_CANCEL);
				}
			});
			break;
		default:
			break;
		}
	}

	Dialog forgotDialog;
	private TextView forgotTitle;
	private Button cancelButton;
	Button submitButton;
	Button sendCodeButton;
	EditText phoneEdit;
	private EditText codeEdit;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	private String verifyCode;
	String phoneNumber;
	private String newPassword;
	private String confirmPassword;
	ProgressDialog submitDialog;
	/**
	 * Each call builds a new dialog and rebinds every dialog field. Because it is not cancelable,
	 * the back key and outside touches do not close it; the cancel button does, through onClick.
	 */
	public void showForgotPasswordDialog(int layoutId) {
		forgotDialog = new Dialog(this, R.style.MyDialog);
		forgotDialog.setCancelable(false);
		View v = View.inflate(this, layoutId, null);   
		forgotTitle=(TextView) v.findViewById(R.id.tv_title);
		forgotTitle.setText("忘记密码");
		submitButton = (Button) v.findViewById(R.id.tj);
		cancelButton = (Button) v.findViewById(R.id.qx);
		sendCodeButton = (Button) v.findViewById(R.id.btn_hqyzm);
		phoneEdit = (EditText) v.findViewById(R.id.tv_phones);
		codeEdit = (EditText) v.findViewById(R.id.et_yzm);
		newPwdEdit = (EditText) v.findViewById(R.id.et_newpwd);
		confirmPwdEdit = (EditText) v.findViewById(R.id.et_congfu_pwd);
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// The send-code button gets its own listener instead of onClick.
		sendCodeButton.setOnClickListener(new  GetVerifyCodeClickListener(this));
		//设置资源 
		forgotDialog.setContentView(v); 
		//显示自定义 样式对话框  
		forgotDialog.show();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
		case MSG_USERID_FOUND:
			Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
			break;
		case MSG_LOGIN:
			//第三方登陆
			startThirdPartyTask();
			break;
		case MSG_AUTH_CANCEL:
			Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
			break;
		case MSG_AUTH_ERROR:
			Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
			break;
		case MSG_AUTH_COMPLETE:
			Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Mirrors startLoginTask: the catch only covers failures while starting the task.
	 */
	private void startThirdPartyTask() {
		try{
			new ThirdPartyLoginTask().execute();
		}catch(Exception e){
			Toast.makeText(getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG).show();
			//关闭加载对话框
			if(loadingDialog != null)
				loadingDialog.dismiss();
			e.printStackTrace();
		}
	}
	//第三方登陆
	class ThirdPartyLoginTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected void onPreExecute() {
			loadingDialog = ProgressDialog.show(LoginActivity.this, null, "正在获取中....");
		}

		@Override
		protected Object doInBackground(Object... params) {
			String result = null;
			// A platform other than "qq" or "sina" leaves result null, so onPostExecute only
			// closes the dialog.
			if("qq".equals(platform)){
				String url = ApiUrls.getQqFindUrl(thirdPartyUserId);
				result = HttpRequester.get(url);
			}else if("sina".equals(platform)){
				String url = ApiUrls.getSinaFindUrl(thirdPartyUserId); 
				result = HttpRequester.get(url);
			}
			Log.i("asd",  "result:"+result);
			return result;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Object result) {
			if (result != null) {
				try {
					IEntity mIEntity = JsonUtils.fromJson(result.toString().trim(), IEntity.class);
					String flag = mIEntity.getFlag();
					// Unlike the password path, this branch writes neither the remember settings
					// nor "VAL_HuiFu", and does not check gestureEnabled before routing.
					if ("success".equals(flag)) {
						PaymentInfo ex = mIEntity.getLogin();
						FunAplication.hostingAccount = ex.getPaymentMethod();
						Editor editor = getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit();
						editor.putString("username", ex.getTitle());
						BigDecimal bg = ex.getFee().setScale(2, BigDecimal.ROUND_HALF_UP);  
				        double f1 = bg.doubleValue();
				        String price = String.format("%.2f",f1);//保留小数点后两位
						editor.putString("remainBanacle", price+"");
						editor.putLong("userid", ex.getUserId());
						if(ex.isRefundable()){
							editor.putBoolean("email", ex.isRefundable());
						}else{
							editor.putBoolean("email", ex.isRefundable());
						}
						if(ex.isEnabled()){
							editor.putBoolean("mobile", ex.isEnabled());
						}else{
							editor.putBoolean("mobile", ex.isEnabled());
						}
						if(ex.isPaid()){
							editor.putBoolean("identif", ex.isPaid());
						}else{
							editor.putBoolean("identif", ex.isPaid());
						}
						if(ex.isDefaultFlag()){
							editor.putBoolean("payPwd", ex.isDefaultFlag());
						}else{
							editor.putBoolean("payPwd", ex.isDefaultFlag());
						}
						editor.putString("name", ex.getSubject());
						editor.putString("idno", ex.getChannel());
						editor.putString("emails", ex.getNote());
						editor.putString("phone", ex.getStatus());
						editor.putString("fee", ex.getServiceFee()+"");
						editor.putString("ljsy", ex.getTotalAmount()+"");
						editor.putString("PaymentFeeType", ex.getFeeType()!=null?ex.getFeeType().name():"");
						SharedPreferences sharedPreferences = 
								getSharedPreferences("SETTING_Infos",Context.MODE_PRIVATE);
						editor.commit();
						FunAplication appContext = (FunAplication) LoginActivity.this.getApplicationContext();
						appContext.setUserModel(new BasicBean());
						if(redirectTarget!=null&&!"".equals(redirectTarget)){
							if("person".equals(redirectTarget)){
								Intent intent = new Intent(LoginActivity.this, LyrHomeActivity.class);
								LyrHomeActivity.firstLaunch = false;
								intent.putExtra("personalCenter", "personalCenter");
								startActivity(intent);
								finish();
							}else if("investment".equals(redirectTarget)){
								Intent intent = new Intent(LoginActivity.this,InvestmentDetailsActivity.class);
								InvestmentDetailsActivity.normalEntry = false;
								startActivity(intent);
								finish();
							}else if(LoadToMyBzj.loanType.equals(redirectTarget)){
								//我的保证金界面
								Intent intent = new Intent(LoginActivity.this,LoadToMyBzj.class);
								startActivity(intent);
								finish();
							}else if(LoadToMyJy.loanType.equals(redirectTarget)){
								//我的竞优计划界面
								Intent intent = new Intent(LoginActivity.this,LoadToMyJy.class);
								startActivity(intent);
								finish();
							}else if(LoadToMyWs.loanType.equals(redirectTarget)){
								//我的稳赚计划界面
								Intent intent = new Intent(LoginActivity.this,LoadToMyWs.class);
								startActivity(intent);
								finish();
							}else if(LoadToMyMb.loanType.equals(redirectTarget)){
								//我的民宝计划界面
								Intent intent = new Intent(LoginActivity.this,LoadToMyMb.class);
								startActivity(intent);
								finish();
							}
						}else{
							// The default route here opens the home screen on its personal-centre
							// tab without changing LyrHomeActivity.firstLaunch.
							Intent intent = new Intent(LoginActivity.this, LyrHomeActivity.class);
							intent.putExtra("personalCenter", "personalCenter");
							startActivity(intent);
							finish();
						}
					} else if("error".equals(flag)){
						//这个地方为获取ID失败
						Intent intent = new Intent(LoginActivity.this, ShareLogin.class);
						intent.putExtra("userid", thirdPartyUserId);
						intent.putExtra("isPlatform", platform);
						startActivity(intent);
					}
				} catch (Exception e) {
					ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！", LoginActivity.this);
				} 
			}
			if (loadingDialog != null)
				loadingDialog.dismiss();
		}

	}
	//--------------发送验证码每隔1.5秒变换得秒数线程------------------------------
	int countdownSeconds = 60;
	/**
	 * Shares the value 1 with MSG_USERID_FOUND, but it is only sent to handler4, never to a
	 * Handler(this), so the two do not meet.
	 */
	private static final int MSG_COUNTDOWN = 1;
	private Handler handler4 = new LoginCountdownHandler(this);
	
	
	/**
	 * Makes the send-code button unclickable, then posts a MSG_COUNTDOWN tick to handler4 every
	 * 1.5 seconds until countdownSeconds equals -1.
	 */
	public class TimeThread extends Thread implements Serializable {
		private static final long serialVersionUID = -1286330780717916300L;

		@Override
		public void run() {
			sendCodeButton.setClickable(false);
			do {
				try {
					Thread.sleep(1500);
					Message msg = new Message();
					msg.what = MSG_COUNTDOWN;
					// Checked again after the sleep, so no tick is sent once the countdown has
					// reached -1 during the wait.
					if(countdownSeconds != -1){
						handler4.sendMessage(msg);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} while (countdownSeconds != -1);
		}
	}

}
