/*
 * Controls entry to the 工薪贷 application: a user must be logged in and have verified both identity
 * and phone before AddLoad opens. Both verification flags come from the userinfo preferences once,
 * in onCreate. Pressing submit runs checkLogin, which sets loggedIn or raises a login dialog.
 * After that, the nested checks either launch AddLoad or raise a verification prompt. A single
 * onClick serves the submit button and every dialog button, so the dialog a case dismisses must
 * have been built earlier in the same session.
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

//工薪贷
public class LoadToMyGx extends BaseActivity implements View.OnClickListener {
	private TextView titleView12;
	private Button submitButton;
	private boolean loggedIn = false;
	/**
	 * This string is written verbatim under decidedToEnter and sent as the loanType extra.
	 * loanCategory, here credit, is sent as the Type extra.
	 */
	public static String loanType = "loan_Gx";
	public static String loanCategory = "credit";
	/**
	 * Both flags are cached at creation, so a verification done elsewhere is not seen until this
	 * activity is recreated.
	 */
	private boolean mobileVerified, identifVerified;
	private Dialog loginDialog, verifyDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_to_my_gx);
		titleView12 = (TextView) findViewById(R.id.tv1_title);
		titleView12.setText("工薪贷");
		SharedPreferences sp = this.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		identifVerified = sp.getBoolean("identif", false);
		mobileVerified = sp.getBoolean("mobile", false);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(LoadToMyGx.this);
	}

	/**
	 * loggedIn becomes true only when FunAplication returns a user model. Otherwise the login
	 * dialog opens and loggedIn keeps its value, so the submit click stops after the dialog.
	 */
	public void checkLogin() {
		FunAplication funAplication = (FunAplication) getApplicationContext();
		if (funAplication.getUserModel() == null) {
			showLoginDialog();
		} else {
			loggedIn = true;
		}
	}

	public void showLoginDialog() {
		loginDialog = new Dialog(this, R.style.MyDialog);
		// Because the dialog cannot be cancelled, the user must choose login or exit to close it.
		loginDialog.setCancelable(false);
		View view = View.inflate(this, R.layout.login_dialog, null);
		Button loginButton = (Button) view
				.findViewById(R.id.but_logindialog_login);
		Button exitButton = (Button) view
				.findViewById(R.id.but_exitdialog_login);
		loginButton.setOnClickListener(LoadToMyGx.this);
		exitButton.setOnClickListener(LoadToMyGx.this);
		loginDialog.setContentView(view);
		loginDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_logindialog_login:
			loginDialog.dismiss();
			// The static flag and the saved loan type are both set before LoginActivity is
			// launched, so it can find them when it starts.
			LoginActivity.redirectEnabled = true;
			Intent intent = new Intent(this.getApplicationContext(),
					LoginActivity.class);
			SharedPreferences settings = this.getSharedPreferences("tiaozhuan",
					MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("decidedToEnter", loanType);
			// commit is synchronous, so the entry is stored before the next screen starts.
			editor.commit();
			startActivity(intent);
			break;
		case R.id.but_exitdialog_login:
			loginDialog.dismiss();
			break;
		case R.id.btn_submit:
			checkLogin();
			if (loggedIn) {
				// The checks run in the order login, identity, phone. For example, if identif is
				// false, the identity prompt shows whatever the phone flag is, and the phone
				// prompt appears only after identity passes.
				if (identifVerified) {
					if (mobileVerified) {
						// 调入详情界面
						Intent intent1 = new Intent(LoadToMyGx.this,
								AddLoad.class);
						// Finishing before the start removes this screen from the back stack, so
						// back from AddLoad does not return here.
						LoadToMyGx.this.finish();
						intent1.putExtra("loanType", loanType);
						intent1.putExtra("Type", loanCategory);
						LoadToMyGx.this.startActivity(intent1);
					} else {
						View view = View.inflate(LoadToMyGx.this,
								R.layout.yanzen, null);
						// A new dialog is built on every such submit, and its buttons are routed
						// back to this onClick.
						verifyDialog = new Dialog(LoadToMyGx.this,
								R.style.MyDialog);
						TextView tv_title = (TextView) view
								.findViewById(R.id.tv_title);
						TextView tv_content = (TextView) view
								.findViewById(R.id.tv_content);
						Button but_ok = (Button) view
								.findViewById(R.id.but_exit_ok);
						Button but_no = (Button) view
								.findViewById(R.id.but_exit_no);
						but_ok.setOnClickListener(LoadToMyGx.this);
						but_no.setOnClickListener(LoadToMyGx.this);
						tv_title.setText("手机未验证！");
						tv_content.setText("是否立即手机验证");
						verifyDialog.setContentView(view);
						verifyDialog.show();
					}
				} else {
					View view = View.inflate(LoadToMyGx.this, R.layout.yanzen,
							null);
					verifyDialog = new Dialog(LoadToMyGx.this, R.style.MyDialog);
					TextView tv_title = (TextView) view
							.findViewById(R.id.tv_title);
					TextView tv_content = (TextView) view
							.findViewById(R.id.tv_content);
					Button but_ok = (Button) view
							.findViewById(R.id.but_exit_ok);
					Button but_no = (Button) view
							.findViewById(R.id.but_exit_no);
					but_ok.setOnClickListener(LoadToMyGx.this);
					but_no.setOnClickListener(LoadToMyGx.this);
					tv_title.setText("实名身份未验证！");
					tv_content.setText("是否立即身份验证");
					verifyDialog.setContentView(view);
					verifyDialog.show();
				}
			}
			break;
		// The phone and identity prompts both use this id, so confirming either one opens
		// PersonSafeCenter and closes this screen.
		case R.id.but_exit_ok:
			verifyDialog.dismiss();
			Intent intent2 = new Intent(LoadToMyGx.this, PersonSafeCenter.class);
			LoadToMyGx.this.finish();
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
