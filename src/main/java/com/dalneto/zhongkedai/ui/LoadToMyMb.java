/*
 * Sends a logged-in user with verified identity and phone from the 秒标 screen to AddLoad. onCreate
 * reads both verification flags from the userinfo preferences once and wires the submit button. On
 * submit, checkLogin either sets loggedIn or opens a login dialog. After that, the nested checks
 * either start AddLoad or open a verification prompt. Every button, including those inside the
 * dialogs, reports to the one onClick, so each dismiss case expects its dialog to have been
 * created already.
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

//秒标借款
public class LoadToMyMb extends BaseActivity implements View.OnClickListener{
	private TextView titleView14;
	private Dialog loginDialog,verifyDialog;
	private Button submitButton;
	private boolean loggedIn = false;
	/**
	 * This value is stored under decidedToEnter before login and sent as the loanType extra.
	 */
	public static String loanType = "loan_mb";
	/**
	 * This value is sent to AddLoad as the Type extra.
	 */
	public static String loanCategory="guarantee";
	/**
	 * Both flags are cached at creation, so a verification done later is not picked up until this
	 * activity is recreated.
	 */
	private boolean mobileVerified,identifVerified;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_to_my_mb);
		titleView14=(TextView) findViewById(R.id.tv1_title);
		titleView14.setText("秒    标");
		SharedPreferences sp=this.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		identifVerified=sp.getBoolean("identif", false);
		mobileVerified=sp.getBoolean("mobile", false);
		submitButton=(Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(LoadToMyMb.this);
	}
	/**
	 * loggedIn turns true only when FunAplication has a user model. Otherwise the login dialog
	 * appears and the submit click ends there.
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
		// The dialog cannot be cancelled, so only the login or exit button closes it.
		loginDialog.setCancelable(false);
		View view = View.inflate(this, R.layout.login_dialog, null);
		Button loginButton = (Button) view.findViewById(R.id.but_logindialog_login);
		Button exitButton = (Button) view.findViewById(R.id.but_exitdialog_login);
		loginButton.setOnClickListener(LoadToMyMb.this);
		exitButton.setOnClickListener(LoadToMyMb.this);
		loginDialog.setContentView(view);
		loginDialog.show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_logindialog_login:
			loginDialog.dismiss();
			// The static flag and the preference entry are set before startActivity, so both exist
			// when LoginActivity starts.
			LoginActivity.redirectEnabled = true;
			Intent intent = new Intent(this.getApplicationContext(),
					LoginActivity.class);
			SharedPreferences settings = this.getSharedPreferences("tiaozhuan", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("decidedToEnter",loanType);
			// commit is synchronous, so the loan type is saved before the new screen opens.
			editor.commit();
			startActivity(intent);
			break;
		case R.id.but_exitdialog_login:
			loginDialog.dismiss();
			break;
		case R.id.btn_submit:
			checkLogin();
			if (loggedIn) {
				// Identity comes before phone. For example, a logged-in user with identif true and
				// mobile false gets the phone prompt, while identif false gives the identity
				// prompt whatever the phone flag is.
				if(identifVerified){
					if(mobileVerified){
						//调入详情界面
						Intent intent1=new Intent(LoadToMyMb.this,AddLoad.class);
						// Finishing first keeps this screen off the back stack, so back from
						// AddLoad skips it.
						LoadToMyMb.this.finish();
						intent1.putExtra("loanType", loanType);
						intent1.putExtra("Type", loanCategory);
						LoadToMyMb.this.startActivity(intent1);
					}else{
						View view=View.inflate(this, R.layout.yanzen, null);
						verifyDialog=new Dialog(this, R.style.MyDialog);
						TextView tv_title=(TextView) view.findViewById(R.id.tv_title);
						TextView tv_content=(TextView) view.findViewById(R.id.tv_content);
						Button but_ok=(Button) view.findViewById(R.id.but_exit_ok);
						Button but_no=(Button) view.findViewById(R.id.but_exit_no);
						but_ok.setOnClickListener(this);
						but_no.setOnClickListener(this);
						tv_title.setText("手机未验证！");
						tv_content.setText("是否立即手机验证");
						verifyDialog.setContentView(view);
						verifyDialog.show();
					}
				}else{
					View view=View.inflate(this, R.layout.yanzen, null);
					verifyDialog=new Dialog(this, R.style.MyDialog);
					TextView tv_title=(TextView) view.findViewById(R.id.tv_title);
					TextView tv_content=(TextView) view.findViewById(R.id.tv_content);
					Button but_ok=(Button) view.findViewById(R.id.but_exit_ok);
					Button but_no=(Button) view.findViewById(R.id.but_exit_no);
					but_ok.setOnClickListener(this);
					but_no.setOnClickListener(this);
					tv_title.setText("实名身份未验证！");
					tv_content.setText("是否立即身份验证");
					verifyDialog.setContentView(view);
					verifyDialog.show();
				}
			}
			break;
		// Both prompts share this id, so confirming either one opens PersonSafeCenter and ends
		// this screen.
		case R.id.but_exit_ok:
			verifyDialog.dismiss();
			Intent intent2=new Intent(LoadToMyMb.this,PersonSafeCenter.class);
			LoadToMyMb.this.finish();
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
