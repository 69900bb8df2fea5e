/*
 * An Android screen that shows and manages the user's account security: email, phone, identity,
 * trade password, gesture password, hosting account and bank card. onCreate reads cached flags and
 * profile values from SharedPreferences, masks the personal values and paints every row through
 * refreshApprovalStatus. It then posts a status request whose reply goes to networkHandler.
 * onClick sends each tap either to a verification dialog built by showVerifyDialog (after setting
 * verifyType), to GestureActivity, or to one of two AsyncTasks that fetch a page URL and open
 * HelpWeb. The dialog view fields are reassigned for each new dialog, both tasks share
 * progressDialog, and TimeThread and timerHandler share countdownSeconds.
 */
package com.dalneto.zhongkedai.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.model.Message;
import com.dalneto.zhongkedai.model.RSABean;
import com.dalneto.zhongkedai.network.AccountRequester;
import com.dalneto.zhongkedai.utils.ToastHelper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;
import com.dalneto.zhongkedai.utils.net.HttpRequester;
import com.dalneto.zhongkedai.utils.net.JsonUtils;

import java.io.Serializable;
import java.security.PublicKey;

public class PersonSafeCenter extends BaseActivity implements View.OnClickListener {
	/**
	 * verifyType holds the key set by onClick ("longin", "pass", "mailbox", "phone" or
	 * "identity"), which showVerifyDialog reads to pick the title and the code-button listener.
	 */
	String accountNo, bankCardNo, sessionKey, realName, authCode, appToken,
			lastResult, verifyType, maskedPhone, newLoginPassword;
	private String maskedEmail;
	Button mailboxButton, phoneButton, identityButton;
	private Button passButton, loginButton, carButton;
	EditText numberEditText, codeEditText, passwordEditText;
	TextView nameEditText;
	private Button hostingButton, cancelButton, gestureButton;
	Button confirmButton, codeButton;
	/**
	 * Set only in onCreate from the "GUE_PWD" preference; onClick uses it to decide whether
	 * FunAplication.secondErrorFlag is raised before GestureActivity starts.
	 */
	private boolean gestureSet = false;
	private TextView hostingStatusText;
	ImageView emailStatusIcon, phoneStatusIcon, identityStatusIcon,
			passStatusIcon;
	private ImageView gestureStatusIcon;
	// 认证状态文本
	TextView emailStatusText, phoneStatusText, identityStatusText,
			passStatusText;
	private TextView titleText, gestureStatusText;
	TextView hintText;
	private static final int requestCode = 1;
	private String cachedValueA = null;
	private String cachedValueB = null;
	/**
	 * Replaced whenever showVerifyDialog or the trade-password branch builds a dialog, so it
	 * refers only to the most recently opened one.
	 */
	Dialog dialog;// 提示对话框
	private TextView dialogTitle;// 标题控件
	Long userId;
	private String maskedIdNo, maskedName;
	public static int defaultState = 1;
	private LinearLayout menuLayout;
	/**
	 * Read before being flipped on each tap, so the first tap on tv_hosting shows menuLayout (true
	 * gives VISIBLE) and the next tap hides it.
	 */
	private boolean menuVisible = true;
	// 交易密码是否已设置
	boolean payPasswordSet;
	Message message;
	/**
	 * TimeThread keeps posting ticks until this value equals -1.
	 */
	int countdownSeconds = 60;// 倒计时秒数
	RSABean rsaBean;
	PublicKey publicKey;
	/**
	 * Shown by startRequest and kept in a field; startRequest itself never dismisses it.
	 */
	ProgressDialog loadingDialog;// 数据加载提示控件
	AccountRequester networkRequest;
	// 处理状态数据请求的结果
	Handler networkHandler = new ResponseHandler(this);

	// 监听修改后的姓名
	TextWatcher nameWatcher = new PasswordStrengthWatcher(this);
	// 倒计时更新验证码按钮
	private Handler timerHandler = new CountdownHandler(this);
	/**
	 * Shared by both AsyncTasks: each overwrites it in onPreExecute and dismisses it in
	 * onPostExecute.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_securitycenteritem);
		titleText = (TextView) findViewById(R.id.tv1_title);
		titleText.setText("安全中心");
		bindViews();
		menuLayout = (LinearLayout) findViewById(R.id.ly_VAR);
		// A gesture password counts as set only when the stored string is non-empty and longer
		// than 3 characters, so "1234" qualifies and "123" does not.
		SharedPreferences prefs = getSharedPreferences("GUE_PWD", MODE_PRIVATE);
		String prefValue = prefs.getString("GUE_PWD", "");
		// 手势密码的状态
		if (prefValue != null && !"".equals(prefValue)
				&& prefValue.length() > 3) {
			gestureSet = true;
		}
		if (gestureSet) {
			gestureStatusText.setText("已设置");
			gestureButton.setText("修改");
		} else {
			gestureStatusText.setText("未设置");
			gestureButton.setText("设  置");
		}
		// Mode 0 is MODE_PRIVATE, the same mode used for "GUE_PWD".
		SharedPreferences userinfo = getSharedPreferences("userinfo", 0);
		// When no user id is stored, 0 is used, and both network tasks build their URLs from this
		// id.
		userId = userinfo.getLong("userid", 0);
		maskedIdNo = userinfo.getString("idno", "");
		maskedName = userinfo.getString("name", "");
		maskedEmail = userinfo.getString("emails", "");
		maskedPhone = userinfo.getString("phone", "");
		// 处理姓名
		if (maskedName != null && !"".equals(maskedName)) {
			// Masking replaces the cached raw values in the fields, so refreshApprovalStatus only
			// ever displays the masked forms.
			maskedName = maskName(maskedName);
		}
		if (maskedPhone != null && !"".equals(maskedPhone)) {
			maskedPhone = maskPhone(maskedPhone);
		}
		if (maskedIdNo != null && !"".equals(maskedIdNo)) {
			// Keeps the first 2 characters and always appends 16 asterisks whatever the length, so
			// an 18-character number stays 18 long and a 15-character one grows to 18; a value
			// shorter than 2 characters makes subSequence throw.
			String mm = "****************";
			maskedIdNo = new StringBuffer().append(maskedIdNo.subSequence(0, 2))
					.append(mm).toString();
		}
		if (maskedEmail != null && !"".equals(maskedEmail)) {
			maskedEmail = maskEmail(maskedEmail);
		}
		// All four flags default to false, so a fresh install shows every row as unverified until
		// the network reply is handled.
		boolean emailFlag = userinfo.getBoolean("email", false);
		boolean mobileFlag = userinfo.getBoolean("mobile", false);
		boolean identiFlag = userinfo.getBoolean("identif", false);
		payPasswordSet = userinfo.getBoolean("payPwd", false);
		refreshApprovalStatus(emailFlag, mobileFlag, identiFlag, payPasswordSet);
		// Called after the cached state is painted, so the screen is filled in before the request
		// returns.
		startRequest();
	}

	// 处理邮箱
	public String maskEmail(String email) {
		String localPart = email.substring(0, email.indexOf("@"));
		StringBuffer sb = new StringBuffer();
		String mhs = (String) localPart.subSequence(0, 1);
		sb.append(mhs);
		for (int i = 0; i < localPart.length() - 1; i++) {
			sb.append("*");
		}
		sb.append(email.subSequence(email.indexOf("@"), email.length()));
		return sb.toString();
	}

	/**
	 * 处理手机号码
	 * 
	 * @param phone
	 * @return
	 */
	public String maskPhone(String phone) {

		return new StringBuffer().append(phone.subSequence(0, 3))
				.append("****").append(phone.subSequence(7, phone.length()))
				.toString();
	}

	/**
	 * 处理姓名
	 * 
	 * @param name
	 * @return
	 */
	public String maskName(String name) {
		String first = name.substring(0, 1);
		StringBuffer sb = new StringBuffer();
		sb.append(first);
		for (int i = 0; i < name.length() - 1; i++) {
			sb.append("*");
		}

		return sb.toString();
	}

	@Override
	protected void onResume() {
		if (FunAplication.hostingAccount != null) {
			gestureStatusIcon.setBackgroundResource(R.drawable.pwd_yes);
			hostingStatusText.setText("已设置");
			hostingButton.setVisibility(View.GONE);
		} else {
			hostingStatusText.setText("未设置");
			gestureStatusIcon.setBackgroundResource(R.drawable.pwd_no);
			hostingButton.setVisibility(View.VISIBLE);
			hostingButton.setText("注册");
		}
		super.onResume();
	}

	/**
	 * 根据返回的状态
	 * 
	 * @param emailed
	 *            邮箱是否验证
	 * @param mobiled
	 *            手机是否验证
	 * @param identied
	 *            身份证
	 * @param passed
	 *            交易密码
	 */
	private void refreshApprovalStatus(boolean emailed, boolean mobiled,
			boolean identied, boolean passed) {
		if (emailed) {
			emailStatusText.setText(maskedEmail);
			mailboxButton.setClickable(false);
			mailboxButton.setText("已认证");
			emailStatusIcon.setBackgroundResource(R.drawable.eamil_yes);
		} else {
			emailStatusText.setText("未认证");
			mailboxButton.setText("认证");
			emailStatusIcon.setBackgroundResource(R.drawable.eamil_no);
			mailboxButton.setClickable(true);
		}

		if (mobiled) {
			phoneStatusText.setText(maskedPhone);
			phoneButton.setClickable(false);
			phoneButton.setText("已绑定");
			phoneStatusIcon.setBackgroundResource(R.drawable.phone_yes);
		} else {
			phoneStatusText.setText("未认证");
			phoneStatusIcon.setBackgroundResource(R.drawable.phone_on);
		}

		if (identied) {
			identityStatusText.setText(maskedIdNo);
			identityButton.setText(maskedName);
			identityButton.setClickable(false);
			identityStatusIcon.setBackgroundResource(R.drawable.ideti_yes);
		} else {
			identityStatusText.setText("未认证");
			identityStatusIcon.setBackgroundResource(R.drawable.ideti_no);
		}

		// The pass button stays clickable in both states, because onClick offers a change dialog
		// when it is set and a first-time setup dialog when it is not.
		if (passed) {
			passStatusText.setText("已认证");
			passButton.setText("修改");
			passStatusIcon.setBackgroundResource(R.drawable.pwd_yes);
		} else {
			passStatusText.setText("未认证");
			passButton.setText("认证");
			passStatusIcon.setBackgroundResource(R.drawable.pwd_no);
		}
	}

	// 开始请求状态数据
	final void startRequest() {
		String url = "https://www.loans.example/app/account/before_update";
		// The requester reports to networkHandler, so the reply is handled on the UI thread by
		// ResponseHandler, not here.
		networkRequest = new AccountRequester(networkHandler);
		loadingDialog = ProgressDialog.show(this, null, "正在获取网络数据！请稍等！");

		networkRequest.postWithoutParams(url);
	}

	/**
	 * 绑定所有的按钮控件
	 */
	private void bindViews() {
		mailboxButton = (Button) findViewById(R.id.btn_mailbox);
		loginButton = (Button) findViewById(R.id.btn_longin);
		phoneButton = (Button) findViewById(R.id.btn_phone);
		identityButton = (Button) findViewById(R.id.btn_identity);
		passButton = (Button) findViewById(R.id.btn_pass);
		gestureButton = (Button) findViewById(R.id.btn_gesture);
		hostingButton = (Button) findViewById(R.id.btn_hosting);
		carButton = (Button) findViewById(R.id.btn_car);
		// icon
		emailStatusIcon = (ImageView) findViewById(R.id.iv_pc_imagemailbox);
		phoneStatusIcon = (ImageView) findViewById(R.id.iv_pc_imagephone);
		identityStatusIcon = (ImageView) findViewById(R.id.iv_pc_imageidentity);
		passStatusIcon = (ImageView) findViewById(R.id.iv_pc_imagepass);
		gestureStatusIcon = (ImageView) findViewById(R.id.iv_touguan);
		// status
		emailStatusText = (TextView) findViewById(R.id.tv_mailbox_approve);
		phoneStatusText = (TextView) findViewById(R.id.tv_phone_approve);
		identityStatusText = (TextView) findViewById(R.id.tv_identity_approve);
		passStatusText = (TextView) findViewById(R.id.tv_pass_approve);
		gestureStatusText = (TextView) findViewById(R.id.tv_gesture);
		hostingStatusText = (TextView) findViewById(R.id.tv_hosting);
		// The status text shares the click listener with the buttons, and taps on it reach the
		// tv_hosting case of onClick.
		hostingStatusText.setOnClickListener(this);
		mailboxButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		identityButton.setOnClickListener(this);
		passButton.setOnClickListener(this);
		gestureButton.setOnClickListener(this);
		hostingButton.setOnClickListener(this);
		carButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 登录密码
		case R.id.btn_longin:
			verifyType = "longin";
			showVerifyDialog(R.layout.dlog_pwd);
			break;
		// 手势密码
		case R.id.btn_gesture:
			// Both branches start GestureActivity and call finish(). Coming back therefore runs
			// onCreate again, which re-reads the gesture preference.
			if (gestureSet) {
				Intent intent = new Intent(PersonSafeCenter.this,
						GestureActivity.class);
				FunAplication.secondErrorFlag = true;
				startActivity(intent);
				finish();
			} else {
				startActivity(new Intent(PersonSafeCenter.this,
						GestureActivity.class));
				finish();
			}
			break;
		// 交易密码
		case R.id.btn_pass:
			verifyType = "pass";
			// 显示密码认证界面
			if (payPasswordSet) {
				showVerifyDialog(R.layout.dlog_pwd);
			} else if (!payPasswordSet) {
				dialog = new Dialog(PersonSafeCenter.this, R.style.MyDialog);
				dialog.setCancelable(false);
				View rootView = View.inflate(PersonSafeCenter.this,
						R.layout.dlog_password, null);
				confirmButton = (Button) rootView.findViewById(R.id.tj);
				cancelButton = (Button) rootView.findViewById(R.id.qx);
				dialogTitle = (TextView) rootView.findViewById(R.id.tv_title);
				dialog.setContentView(rootView);
				dialog.show();
				// 手动认证的
				nameEditText = (EditText) rootView.findViewById(R.id.et_name);
				numberEditText = (EditText) rootView.findViewById(R.id.et_nuber);
				hintText = (TextView) rootView.findViewById(R.id.tv_tishi);
				// The same watcher instances are attached to the new fields each time this dialog
				// is built.
				nameEditText.addTextChangedListener(nameWatcher);
				numberEditText.addTextChangedListener(numberWatcher);
				// 取消的监听
				cancelButton.setOnClickListener(new DismissDialogListener(this));
				// 确定的监听
				confirmButton.setOnClickListener(new TradePasswordSetListener(this));
			}
			break;
		// 托管的注册
		case R.id.ly_Var_BTN:
			// The menu only changes while the hosting text is visible, but menuVisible is flipped
			// on every tap.
			if (hostingStatusText.getVisibility() == View.VISIBLE) {
				menuLayout.setVisibility(menuVisible ? View.VISIBLE
						: View.GONE);
			}
			menuVisible = !menuVisible ? true : false;
			break;
		case R.id.tv_hosting:
			menuLayout.setVisibility(menuVisible ? View.VISIBLE : View.GONE);
			menuVisible = !menuVisible ? true : false;
			break;
		case R.id.btn_hosting:
			startHostingRegisterTask();
			break;
		// 添加银行卡
		case R.id.btn_car:
			// Adding a bank card needs a non-null, non-empty hosting account; otherwise only a
			// warning toast is shown.
			if (FunAplication.hostingAccount != null && !"".equals(FunAplication.hostingAccount)) {
				startBankCardTask();
			}else{
				ToastHelper.showToast(R.drawable.tips_warning, "请先注册托管账号", this);
			}
			break;
		// 邮箱验证
		case R.id.btn_mailbox:
			// verifyType is set before the dialog opens because showVerifyDialog chooses its title
			// and listeners from it; the phone dialog reads the same views as the mailbox one.
			verifyType = "mailbox";
			showVerifyDialog(R.layout.dlog_mailbox);
			break;
		// 手机验证
		case R.id.btn_phone:
			verifyType = "phone";
			showVerifyDialog(R.layout.dlog_mailbox);
			break;
		// identity
		case R.id.btn_identity:
			verifyType = "identity";
			showVerifyDialog(R.layout.dlog_identity);
			break;
		}

	}

	private void startBankCardTask() {
		try {
			new AddBankCardTask().execute();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			e.printStackTrace();
		}
	}

	private void startHostingRegisterTask() {

		try {
			// 请求网络

			new HostingRegisterTask().execute();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			e.printStackTrace();
		}

	}

	/**
	 * 点击每个需要操作的码,根据type显示不同的界面
	 * 
	 * @param type
	 */
	public void showVerifyDialog(int type) {
		// Every layout passed in must contain tj, qx and tv_title, and the mailbox layout must
		// also contain btn_hqyzm. setCancelable(false) keeps the back key from closing the dialog.
		dialog = new Dialog(PersonSafeCenter.this, R.style.MyDialog);
		dialog.setCancelable(false);
		View rootView = View.inflate(PersonSafeCenter.this, type, null);
		confirmButton = (Button) rootView.findViewById(R.id.tj);
		cancelButton = (Button) rootView.findViewById(R.id.qx);
		dialogTitle = (TextView) rootView.findViewById(R.id.tv_title);
		dialog.setContentView(rootView);
		dialog.show();
		// verifyType must be set before this call, because the branch chosen here decides the
		// title and whether a code button is wired.
		if ("mailbox".equals(verifyType)) {
			dialogTitle.setText("邮箱验证");
			codeButton = (Button) rootView.findViewById(R.id.btn_hqyzm);
			codeButton.setOnClickListener(new MailboxCodeListener(this, rootView));
		} else if ("phone".equals(verifyType)) {
			dialogTitle.setText("手机验证");
			codeButton = (Button) rootView.findViewById(R.id.btn_hqyzm);
			codeButton.setOnClickListener(new PhoneCodeListener(this, rootView));
		} else if ("identity".equals(verifyType)) {
			dialogTitle.setText("身份认证");
		} else if ("pass".equals(verifyType)) {
			if (payPasswordSet) {
				dialogTitle.setText("交易密码修改");
			} else if (!payPasswordSet) {
				dialogTitle.setText("交易密码认证");
			}

		} else if ("longin".equals(verifyType)) {
			dialogTitle.setText("登录密码修改");
		}
		// Both listeners are attached after the title and the code button, and each receives the
		// activity; the submit listener also gets the inflated view.
		cancelButton.setOnClickListener(new DialogDismissListener(this));
		confirmButton.setOnClickListener(new SafeCenterSubmitListener(this, rootView));
	}

	/**
	 * 手动比较
	 */
	TextWatcher numberWatcher = new PasswordLengthWatcher(this);

	// 添加银行卡
	class AddBankCardTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {

			progressDialog = ProgressDialog
					.show(PersonSafeCenter.this, null, "请稍等...");
		}

		@Override
		protected Object doInBackground(Object... params) {
			String result = HttpRequester.get(ApiUrls
					.getBindCardUrl(userId));
			Log.i("asd", "result:" + result);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			// A null result skips parsing but still dismisses the progress dialog. A reply that
			// fails to parse, or an error entity without a message, ends in the "busy" toast, and
			// a flag other than success or error shows nothing.
			if (result != null) {
				try {
					IEntity entity = JsonUtils.fromJson(result.toString()
							.trim(), IEntity.class);
					String typeString = entity.getFlag();
					if ("success".equals(typeString)) {
						// The static HelpWeb fields and actionType are set before the start,
						// because the Intent carries no extras.
						FunAplication.actionType = 3;
						HelpWeb.pageUrl = entity.getBank_url();
						HelpWeb.pageTitle = "添加银行卡";
						startActivity(new Intent(PersonSafeCenter.this,HelpWeb.class));
					} else {
						if ("error".equals(typeString)) {
							ToastHelper.showToast(R.drawable.tips_warning,
									entity.getMessage().getCont(),
									PersonSafeCenter.this);
						}
					}
				} catch (Exception e) {
					ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！",
							PersonSafeCenter.this);
				}
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}

	}

	// 托管注册
	class HostingRegisterTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {

			progressDialog = ProgressDialog
					.show(PersonSafeCenter.this, null, "注册中....");

		}

		@Override
		protected Object doInBackground(Object... params) {
			String result = HttpRequester.get(ApiUrls
					.getEscrowRegistUrl(userId));
			Log.i("asd", "result:" + result);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			if (result != null) {
				try {
					IEntity entity = JsonUtils.fromJson(result.toString()
							.trim(), IEntity.class);
					String typeString = entity.getFlag();
					if ("success".equals(typeString)) {
						// Besides the page url and title, actionType is the only value that
						// differs between this flow (1) and the bank-card flow (3) before HelpWeb
						// opens.
						FunAplication.actionType = 1;
						HelpWeb.pageUrl = entity.getUrl();
						System.out.println("托管注册:uri" + HelpWeb.pageUrl);
						HelpWeb.pageTitle = "托管注册";
						startActivity(new Intent(PersonSafeCenter.this,
								HelpWeb.class));
					} else {
						if ("error".equals(typeString)) {
							ToastHelper.showToast(R.drawable.tips_warning,
									entity.getMessage().getCont(),
									PersonSafeCenter.this);
						}
					}
				} catch (Exception e) {
					ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！",
							PersonSafeCenter.this);
				}
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}

	}

	/**
	 * 计时更新验证码按钮
	 */
	public class TimeThread extends Thread implements Serializable {

		private static final long serialVersionUID = -1286330780717916300L;

		@Override
		public void run() {
			codeButton.setClickable(false);
			// A tick is posted every 1.5 s as message 1 while countdownSeconds is not -1; the
			// thread ends once the countdown reaches -1.
			do {
				try {
					Thread.sleep(1500);
					android.os.Message message = new android.os.Message();
					message.what = 1;
					// This check drops the tick if the countdown reached -1 during the sleep; an
					// interrupt is printed and the loop goes on.
					if (countdownSeconds != -1) {
						timerHandler.sendMessage(message);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} while (countdownSeconds != -1);
		}
	}
}
