/*
 * Binds a third-party sign-in to an existing account or to a newly registered one; the sign-in's
 * open id and platform type arrive as intent extras. The yes and no buttons switch bindMode
 * together with the button text, the title and the visibility of the confirm-password row. The
 * login button validates input and runs LoginTask, which posts the account, password, open id and
 * type as a form to the URL for the current mode. On a success flag, the returned profile is saved
 * to the "userinfo" preferences and the user is sent to a page picked from redirectTarget, which
 * is read from the "tiaozhuan" preferences only when the static useDecidedRedirect flag is set.
 */
package com.dalneto.zhongkedai.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.model.BasicBean;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.model.PaymentInfo;
import com.dalneto.zhongkedai.utils.ToastHelper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;
import com.dalneto.zhongkedai.utils.net.HttpRequester;
import com.dalneto.zhongkedai.utils.net.JsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 第三方登录绑定
 */
public class ShareLogin extends BaseActivity implements View.OnClickListener{
	private TextView titleView26;
	private EditText  accountEdit;
	private Button    loginButton ;
	private EditText  passwordEdit;
	private Button    yesButton;
	private LinearLayout  bindLayout;
	private Button    noButton;
	private EditText  confirmEdit;
	private String account,platform,userId;
	private String password,confirmPassword ;
	/**
	 * Either "yes" (bind an existing account) or "no" (register and bind); any other value would
	 * make LoginTask post nothing and return null.
	 */
	private String bindMode = "yes";
	private ProgressDialog loadingDialog;
	/**
	 * Stays null unless useDecidedRedirect was set when onCreate ran; a null or empty target sends
	 * the user to the home page.
	 */
	private String redirectTarget = null; /** 跳转页面 */
	public static boolean useDecidedRedirect = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_login);
		titleView26 = (TextView) this.findViewById(R.id.tv1_title);
		titleView26.setText("绑定");
		// Missing extras leave these null, and they are then posted as they are.
		userId = getIntent().getStringExtra("userid");
		platform = getIntent().getStringExtra("isPlatform");
		if (useDecidedRedirect) {
			SharedPreferences tiaoZhuan = getSharedPreferences("tiaozhuan",Context.MODE_PRIVATE);
			// Defaults to "personalCenter" when nothing is stored under "decidedToEnter".
			redirectTarget = tiaoZhuan.getString("decidedToEnter", "personalCenter");
			Log.i("asds", "判断跳转页面decidedToEnter" + redirectTarget);
		}
		accountEdit = (EditText)findViewById(R.id.et_login_username);
		passwordEdit = (EditText) this.findViewById(R.id.et_login_pwd);
		confirmEdit = (EditText)this.findViewById(R.id.et_ok_login_pwd);
		loginButton = (Button) findViewById(R.id.but_login_login);
		bindLayout = (LinearLayout)this.findViewById(R.id.ll1);
		yesButton = (Button) this.findViewById(R.id.btn_yes);
		noButton = (Button) this.findViewById(R.id.btn_no);
		loginButton.setOnClickListener(this);
		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);

	}
	//绑定登录
	private void startLoginTask(){
		// onPreExecute runs inside execute on this thread, so the dialog may already exist when
		// execute throws, which is why the catch dismisses it. Network failures happen later in
		// doInBackground and never reach this catch.
		try{
			LoginTask loginTask = new LoginTask();
			loginTask.execute();
		} catch (Exception e) {
			Toast.makeText(ShareLogin.this.getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG).show();
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			e.printStackTrace();
		}
	}
	class LoginTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected void onPreExecute() {
			// 登录进度条提示框
			loadingDialog = ProgressDialog.show(ShareLogin.this, null, "正在获取中....");
		}
		@Override
		protected Object doInBackground(Object... params) {
			String result = null;
			// Both modes send the same four fields; only the endpoint differs.
			List<BasicNameValuePair> arrayList = new ArrayList<BasicNameValuePair>();
			arrayList.add(new BasicNameValuePair("username",account));
			arrayList.add(new BasicNameValuePair("pwd",password));
			arrayList.add(new BasicNameValuePair("openID",userId));
			arrayList.add(new BasicNameValuePair("type",platform));
			if ("yes".equals(bindMode)) {
				result = HttpRequester.postForm(ApiUrls.getBoundUrl(), arrayList);
			} else if ("no".equals(bindMode)) {
				result = HttpRequester.postForm(ApiUrls.getBoundNewUrl(), arrayList);
			}
			Log.i("asd", "result:" + result);
			return result;
		}
		@Override
		protected void onPostExecute(Object result) {
			// A null response skips straight to dismissing the dialog, with no message.
			if (result != null) {
				try {
					IEntity iEntity = JsonUtils.fromJson(result.toString().trim(), IEntity.class);
					String flag = iEntity.getFlag();
					if ("success".equals(flag)) {
						// Every profile value is staged in one editor and written by the single
						// commit below, so a getter that throws leaves the stored profile
						// unchanged.
						PaymentInfo data = iEntity.getLogin();
						SharedPreferences userinfos = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
						SharedPreferences.Editor etPrefer = userinfos.edit();
						etPrefer.putString("username", data.getTitle());
						// The fee is rounded half up to two places and then formatted with two
						// decimals: 12.345 becomes 12.35 and 12.344 becomes 12.34. String.format
						// uses the default locale, so the decimal separator follows the device
						// setting.
						String resultInfo = String.format("%.2f",data.getFee().setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
						etPrefer.putString("remainBanacle", resultInfo + "");
						etPrefer.putLong("userid", data.getUserId());
						// true 邮箱已校验！ false 邮箱未校验
						etPrefer.putBoolean("email", data.isRefundable());
						// true 手机已校验！ false 手机未校验
						etPrefer.putBoolean("mobile", data.isEnabled());
						// true 身份证已校验！ false 身份证未校验
						etPrefer.putBoolean("identif", data.isPaid());
						// true 支付密码已校验！ false 支付密码未校验
						etPrefer.putBoolean("payPwd", data.isDefaultFlag());
						// 姓名
						etPrefer.putString("name", data.getSubject());
						// 身份证
						etPrefer.putString("idno", data.getChannel());
						// 邮箱
						etPrefer.putString("emails", data.getNote());
						// 手机号
						etPrefer.putString("phone", data.getStatus());
						//管理费
						etPrefer.putString("fee",data.getServiceFee()+"");
						//累计收益
						etPrefer.putString("ljsy",data.getTotalAmount()+"");
						//费用配置方案
						etPrefer.putString("PaymentFeeType",data.getFeeType()!=null?data.getFeeType().name():"");
						ShareLogin.this.getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE);
						// commit writes synchronously, so the profile is stored before any page
						// below is started.
						etPrefer.commit();
						((FunAplication) getApplicationContext()).setUserModel(new BasicBean());
						// Routes by redirectTarget: "person" opens the home page with the
						// personal-center extra, "investment" opens the investment details page,
						// and each of the four loan types opens its own page. A non-empty target
						// that matches none of these starts nothing and leaves this page open.
						if(redirectTarget != null && !"".equals(redirectTarget)) {
							if ("person".equals(redirectTarget)){
								Intent intent = new Intent(ShareLogin.this, LyrHomeActivity.class);
								// These static flags are set before startActivity so the target
								// page sees them when it starts.
								LyrHomeActivity.firstLaunch = false;
								intent.putExtra("personalCenter", "personalCenter");
								startActivity(intent);
								finish();
							} else if ("investment".equals(redirectTarget)){
								Intent intent = new Intent(ShareLogin.this, InvestmentDetailsActivity.class);
								InvestmentDetailsActivity.normalEntry = false;
								startActivity(intent);
								finish();
							} else if (LoadToMyBzj.loanType.equals(redirectTarget)){
								Intent intent = new Intent(ShareLogin.this, LoadToMyBzj.class);
								startActivity(intent);
								finish();
							}
							else if (LoadToMyJy.loanType.equals(redirectTarget)){
								Intent intent = new Intent(ShareLogin.this, LoadToMyJy.class);
								startActivity(intent);
								finish();
							}
							else if (LoadToMyWs.loanType.equals(redirectTarget)){
								Intent intent = new Intent(ShareLogin.this, LoadToMyWs.class);
								startActivity(intent);
								finish();
							}
							else if (LoadToMyMb.loanType.equals(redirectTarget)){
								Intent intent = new Intent(ShareLogin.this, LoadToMyMb.class);
								startActivity(intent);
								finish();
							}
						}else {
							Intent intent = new Intent(ShareLogin.this, LyrHomeActivity.class);
							intent.putExtra("personalCenter", "personalCenter");
							startActivity(intent);
							finish();
						}
					} else if ("error".equals(flag)) {
						// Flags other than success and error pass silently.
						ToastHelper.showToast(R.drawable.tips_warning, iEntity.getMessage().getCont(), ShareLogin.this);
					}
				} catch (Exception e) {
					// Any failure in parsing or saving shows a generic busy message; the dialog is
					// still dismissed below.
					ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！", ShareLogin.this);
				}
			}
			// Runs on every path, including after finish(), so the dialog is closed whatever the
			// outcome.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}
	}
	@Override
	public void onClick(View v) {
		// Both fields are read on every click, including the yes and no buttons, so the no branch
		// below compares the current password.
		account = accountEdit.getText().toString();			// 用户名
		password = passwordEdit.getText().toString();		// 密码
		switch (v.getId()) {
		case R.id.but_login_login:
			if(TextUtils.isEmpty(account)){
				ToastHelper.showToast(R.drawable.tips_warning, "请输入账号", this);
			} else if(TextUtils.isEmpty(password)){
				ToastHelper.showToast(R.drawable.tips_warning, "请输入密码", this);
			} else if("no".equals(bindMode) && !password.equals(confirmEdit.getText().toString())){
				ToastHelper.showToast(R.drawable.tips_warning, "两次输入的密码不一致", this);
			}else {
				startLoginTask();
			}
			break;
		case R.id.btn_yes:
			bindMode = "yes";
			loginButton.setText("绑定账号");
			titleView26.setText("绑定");
			// Existing-account mode hides the confirm-password row.
			bindLayout.setVisibility(View.GONE);
			break;
		case R.id.btn_no:
			bindMode = "no";
			loginButton.setText("注册并绑定账号");
			titleView26.setText("注册并绑定账号");
			bindLayout.setVisibility(View.VISIBLE);
			// The confirmation is also checked when "no" is tapped; a mismatch here only shows a
			// toast.
			confirmPassword = confirmEdit.getText().toString();
			if (!password.equals(confirmPassword)){
				ToastHelper.showToast(R.drawable.tips_warning, "两次输入的密码不一致", this);
			}
			break;
		default:
		}
	}
}
