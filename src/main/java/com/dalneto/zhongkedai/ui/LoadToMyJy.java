/*
 * Lets a user start a 经营贷 application only after login, identity verification and phone
 * verification. onCreate caches the identity and phone flags from the userinfo preferences. The
 * submit button runs checkLogin, and then either starts AddLoad with the loan type and category or
 * shows a prompt asking the user to verify. One onClick handles submit, the login dialog buttons
 * and the verification dialog buttons. A dismiss case therefore relies on the earlier step that
 * created its dialog.
 */
package com.dalneto.zhongkedai.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity;
import com.dalneto.zhongkedai.base.FunAplication;

//经营贷款
public class LoadToMyJy extends BaseActivity implements View.OnClickListener {
	private TextView titleView13;
	private Button submitButton;
	private boolean loggedIn = false;
	/**
	 * This value is saved under decidedToEnter before login and sent as the loanType extra.
	 */
	public static String loanType = "loan_jy";
	private Dialog loginDialog ,verifyDialog;
	/**
	 * The flags are read once at creation, so a verification done later takes effect only after
	 * this activity is recreated.
	 */
	private boolean mobileVerified, identifVerified;
	/**
	 * This value is sent to AddLoad as the Type extra.
	 */
	public static String loanCategory="mortgage";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_to_my_jy);
		titleView13 = (TextView) findViewById(R.id.tv1_title);
		titleView13.setText("经营贷");
		SharedPreferences sp = this.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		identifVerified = sp.getBoolean("identif", false);
		mobileVerified = sp.getBoolean("mobile", false);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(LoadToMyJy.this);
	}
	/**
	 * Without a user model in FunAplication, the login dialog is shown and loggedIn is left
	 * unchanged. With one, loggedIn becomes true and stays true for this instance.
	 */
	public void checkLogin() {
		FunAplication funAplication = (FunAplication) getApplicationContext();
		if (funAplication.getUserModel() == null) {
			showLoginDialog();
		}else{
			loggedIn = true;
		}
	}
	public void showLoginDialog() {
		loginDialog = new Dialog(this, R.style.MyDialog);
		// The dialog is not cancelable, so back and outside taps are ignored and only its two
		// buttons close it.
		loginDialog.setCancelable(false);
		View view = View.inflate(this, R.layout.login_dialog, null);
		Button loginButton = (Button) view
				.findViewById(R.id.but_logindialog_login);
		Button exitButton = (Button) view
				.findViewById(R.id.but_exitdialog_login);
		loginButton.setOnClickListener(LoadToMyJy.this);
		exitButton.setOnClickListener(LoadToMyJy.this);
		loginDialog.setContentView(view);
		loginDialog.show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_logindialog_login:
			loginDialog.dismiss();
			// The redirect flag and the stored loan type are both written before LoginActivity is
			// launched.
			LoginActivity.redirectEnabled = true;
			Intent intent = new Intent(this.getApplicationContext(),
					LoginActivity.class);
			SharedPreferences settings = this.getSharedPreferences("tiaozhuan",
					MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("decidedToEnter", loanType);
			// commit blocks until the preference is written, so the value exists before the login
			// screen opens.
			editor.commit();
			startActivity(intent);
			break;
		case R.id.but_exitdialog_login:
			loginDialog.dismiss();
			break;
		case R.id.btn_submit:
			checkLogin();
			if (loggedIn) {
				// Identity is checked first and phone second. For example, a user with the phone
				// verified but not identity sees only the identity prompt.
				if (identifVerified) {
					if (mobileVerified) {
						//进入详情界面
						Intent intent1 = new Intent(LoadToMyJy.this,
								AddLoad.class);
						// finish pulls this screen from the back stack, so back from AddLoad goes
						// past it; the intent is still started after it.
						LoadToMyJy.this.finish();
						intent1.putExtra("loanType", loanType);
						intent1.putExtra("Type", loanCategory);
						LoadToMyJy.this.startActivity(intent1);
					} else {
						View view = View.inflate(this, R.layout.yanzen, null);
						verifyDialog = new Dialog(this, R.style.MyDialog);
						TextView tv_title = (TextView) view
								.findViewById(R.id.tv_title);
						TextView tv_content = (TextView) view
								.findViewById(R.id.tv_content);
						Button but_ok = (Button) view
								.findViewById(R.id.but_exit_ok);
						Button but_no = (Button) view
								.findViewById(R.id.but_exit_no);
						but_ok.setOnClickListener(this);
						but_no.setOnClickListener(this);
						tv_title.setText("手机未验证！");
						tv_content.setText("是否立即手机验证");
						verifyDialog.setContentView(view);
						verifyDialog.show();
					}
				} else {
					View view = View.inflate(this, R.layout.yanzen, null);
					verifyDialog = new Dialog(this, R.style.MyDialog);
					TextView tv_title = (TextView) view
							.findViewById(R.id.tv_title);
					TextView tv_content = (TextView) view
							.findViewById(R.id.tv_content);
					Button but_ok = (Button) view.findViewById(R.id.but_exit_ok);
					Button but_no = (Button) view.findViewById(R.id.but_exit_no);
					but_ok.setOnClickListener(this);
					but_no.setOnClickListener(this);
					tv_title.setText("实名身份未验证！");
					tv_content.setText("是否立即身份验证");
					verifyDialog.setContentView(view);
					verifyDialog.show();
				}
			}
			break;
		// The same button id serves both prompts, so confirming either one goes to
		// PersonSafeCenter and ends this activity.
		case R.id.but_exit_ok:
			verifyDialog.dismiss();
			Intent intent2 = new Intent(LoadToMyJy.this,
					PersonSafeCenter.class);
			LoadToMyJy.this.finish();
			startActivity(intent2);
			break;
		case R.id.but_exit_no:
			verifyDialog.dismiss();
			break;
		default:
			break;
		}
	}

}
