/*
 * Checks login, identity and phone verification before the 保证金贷款 application can open AddLoad.
 * onCreate reads both verification flags from the userinfo preferences once. The submit button
 * calls checkLogin, which either marks the user as logged in or shows a login dialog. One onClick
 * handles the submit button and the buttons of both dialogs. For that reason, the dialog field a
 * case dismisses must already have been created, by showLoginDialog or by the submit branch.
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

//保证金借款 
public class LoadToMyBzj extends BaseActivity implements View.OnClickListener {
	private TextView titleView11;
	/**
	 * Both flags are read only in onCreate, so a verification finished later is seen only when
	 * this activity is created again.
	 */
	private boolean mobileVerified, identifVerified;
	private Button submitButton;
	/**
	 * checkLogin sets this to true once the application holds a user model, and nothing in this
	 * class sets it back to false.
	 */
	private boolean loggedIn = false;
	/**
	 * This value is stored in preferences before login and passed to AddLoad as the loanType
	 * extra, while loanCategory goes as the Type extra.
	 */
	public static String loanType = "loan_bzj";
	public static String loanCategory = "mortgage";
	private Dialog loginDialog ,verifyDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_to_my_bzj);
		titleView11 = (TextView) findViewById(R.id.tv1_title);
		titleView11.setText("保证金贷款");
		SharedPreferences sp = this.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		mobileVerified = sp.getBoolean("mobile", false);
		identifVerified = sp.getBoolean("identif", false);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(LoadToMyBzj.this);
	}
	/**
	 * When FunAplication has no user model, loggedIn keeps its current value and the login dialog
	 * is shown. The submit case then finds loggedIn false and does nothing more on that click.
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
		// The dialog cannot be cancelled, so back or an outside tap does not close it; only its
		// login or exit button does.
		loginDialog.setCancelable(false);
		View view = View.inflate(this, R.layout.login_dialog, null);
		Button loginButton = (Button) view
				.findViewById(R.id.but_logindialog_login);
		Button exitButton = (Button) view
				.findViewById(R.id.but_exitdialog_login);
		loginButton.setOnClickListener(LoadToMyBzj.this);
		exitButton.setOnClickListener(LoadToMyBzj.this);
		loginDialog.setContentView(view);
		loginDialog.show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_logindialog_login:
			loginDialog.dismiss();
			// The static flag and the tiaozhuan preference are both set before startActivity, so
			// they are in place when LoginActivity starts.
			LoginActivity.redirectEnabled = true;
			Intent intent = new Intent(this.getApplicationContext(),
					LoginActivity.class);
			SharedPreferences settings = this.getSharedPreferences("tiaozhuan",
					MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("decidedToEnter", loanType);
			// commit writes synchronously, so the loan type is saved before the login screen
			// opens.
			editor.commit();
			startActivity(intent);
			break;
		case R.id.but_exitdialog_login:
			loginDialog.dismiss();
			break;
		case R.id.btn_submit:
			checkLogin();
			// Identity is checked before phone, so when neither is verified only the identity
			// prompt appears. For example, with login done, identif true and mobile false, the
			// phone prompt is shown.
			if (loggedIn) {
				if (identifVerified) {
					if (mobileVerified) {
						//调入详情界面
						Intent intent1 = new Intent(LoadToMyBzj.this,
								AddLoad.class);
						// finish takes this screen off the back stack, so back from AddLoad skips
						// it; the intent is still started on the next lines.
						LoadToMyBzj.this.finish();
						intent1.putExtra("loanType", loanType);
						intent1.putExtra("Type", loanCategory);
						LoadToMyBzj.this.startActivity(intent1);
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
		// Both prompts use this same button id, so either prompt leads to PersonSafeCenter and
		// closes this screen.
		case R.id.but_exit_ok:
			verifyDialog.dismiss();
			Intent intent2 = new Intent(LoadToMyBzj.this,
					PersonSafeCenter.class);
			LoadToMyBzj.this.finish();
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
