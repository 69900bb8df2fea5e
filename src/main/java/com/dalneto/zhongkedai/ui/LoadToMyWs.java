/*
 * Guards the 网商贷 application: AddLoad opens only for a logged-in user whose identity and phone are
 * both verified. The two flags are loaded from the userinfo preferences once, in onCreate.
 * Pressing submit calls checkLogin, which sets loggedIn or shows a login dialog, and then the
 * nested checks pick between starting AddLoad and showing a verification prompt. The submit button
 * and all dialog buttons share one onClick, so a case that dismisses a dialog depends on the
 * earlier step that created it.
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

//网商贷
public class LoadToMyWs extends BaseActivity implements View.OnClickListener {
	private TextView titleView15;
	private Button submitButton;
	private boolean loggedIn = false;
	/**
	 * This string is saved under decidedToEnter when login starts and passed on as the loanType
	 * extra. loanCategory, here mortgage, is sent as the Type extra.
	 */
	public static String loanType = "loan_ws";
	public static String loanCategory = "mortgage";
	/**
	 * Both flags are read only at creation, so a change made elsewhere needs this activity to be
	 * recreated before it counts.
	 */
	private boolean mobileVerified, identifVerified;
	private Dialog loginDialog, verifyDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_to_my_ws);
		titleView15 = (TextView) findViewById(R.id.tv1_title);
		titleView15.setText("网商贷");
		SharedPreferences sp = this.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		identifVerified = sp.getBoolean("identif", false);
		mobileVerified = sp.getBoolean("mobile", false);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(LoadToMyWs.this);
	}

	/**
	 * If FunAplication holds no user model, the login dialog opens and loggedIn keeps its value,
	 * so submit goes no further. Once a model is present, loggedIn becomes true and stays true.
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
		// Cancelling is turned off, so back presses and outside taps leave the dialog open until
		// one of its buttons is used.
		loginDialog.setCancelable(false);
		View view = View.inflate(this, R.layout.login_dialog, null);
		Button loginButton = (Button) view
				.findViewById(R.id.but_logindialog_login);
		Button exitButton = (Button) view
				.findViewById(R.id.but_exitdialog_login);
		loginButton.setOnClickListener(LoadToMyWs.this);
		exitButton.setOnClickListener(LoadToMyWs.this);
		loginDialog.setContentView(view);
		loginDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_logindialog_login:
			loginDialog.dismiss();
			// The static redirect flag and the saved loan type are both in place before
			// LoginActivity is launched.
			LoginActivity.redirectEnabled = true;
			Intent intent = new Intent(this.getApplicationContext(),
					LoginActivity.class);
			SharedPreferences settings = this.getSharedPreferences("tiaozhuan",
					MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("decidedToEnter", loanType);
			// commit writes at once, so the preference is stored before the login screen appears.
			editor.commit();
			startActivity(intent);
			break;
		case R.id.but_exitdialog_login:
			loginDialog.dismiss();
			break;
		case R.id.btn_submit:
			checkLogin();
			if (loggedIn) {
				// The order is login, then identity, then phone. For example, identif true with
				// mobile false gives the phone prompt, and identif false always gives the identity
				// prompt.
				if (identifVerified) {
					if (mobileVerified) {
						// 调入详情界面
						Intent intent1 = new Intent(LoadToMyWs.this,
								AddLoad.class);
						// finish drops this screen from the back stack, so back from AddLoad does
						// not return here; startActivity still runs afterwards.
						LoadToMyWs.this.finish();
						intent1.putExtra("loanType", loanType);
						intent1.putExtra("Type", loanCategory);
						LoadToMyWs.this.startActivity(intent1);
					} else {
						View view = View.inflate(LoadToMyWs.this,
								R.layout.yanzen, null);
						// Each such submit builds a fresh dialog, and its buttons report back to
						// this onClick.
						verifyDialog = new Dialog(LoadToMyWs.this,
								R.style.MyDialog);
						TextView tv_title = (TextView) view
								.findViewById(R.id.tv_title);
						TextView tv_content = (TextView) view
								.findViewById(R.id.tv_content);
						Button but_ok = (Button) view
								.findViewById(R.id.but_exit_ok);
						Button but_no = (Button) view
								.findViewById(R.id.but_exit_no);
						but_ok.setOnClickListener(LoadToMyWs.this);
						but_no.setOnClickListener(LoadToMyWs.this);
						tv_title.setText("手机未验证！");
						tv_content.setText("是否立即手机验证");
						verifyDialog.setContentView(view);
						verifyDialog.show();
					}
				} else {
					View view = View.inflate(LoadToMyWs.this, R.layout.yanzen,
							null);
					verifyDialog = new Dialog(LoadToMyWs.this, R.style.MyDialog);
					TextView tv_title = (TextView) view
							.findViewById(R.id.tv_title);
					TextView tv_content = (TextView) view
							.findViewById(R.id.tv_content);
					Button but_ok = (Button) view
							.findViewById(R.id.but_exit_ok);
					Button but_no = (Button) view
							.findViewById(R.id.but_exit_no);
					but_ok.setOnClickListener(LoadToMyWs.this);
					but_no.setOnClickListener(LoadToMyWs.this);
					tv_title.setText("实名身份未验证！");
					tv_content.setText("是否立即身份验证");
					verifyDialog.setContentView(view);
					verifyDialog.show();
				}
			}
			break;
		// Both prompts use this id, so confirming either one opens PersonSafeCenter and closes
		// this screen.
		case R.id.but_exit_ok:
			verifyDialog.dismiss();
			Intent intent2 = new Intent(LoadToMyWs.this, PersonSafeCenter.class);
			LoadToMyWs.this.finish();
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
