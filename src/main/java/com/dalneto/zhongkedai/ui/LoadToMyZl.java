/*
 * Shows the loan entry page and, when its submit button is pressed, checks that the user is logged
 * in and verified before passing them on to the application form. Login state comes from the
 * application object, while the two verification flags are read once from the "userinfo"
 * preferences in onCreate. A single onClick handles the page button and the buttons of both
 * dialogs, telling them apart by view id. A missing login opens a login prompt, a missing
 * verification opens a prompt leading to the safety center, and otherwise AddLoad is started with
 * the loan and product types.
 */
package com.dalneto.zhongkedai.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity;
import com.dalneto.zhongkedai.base.FunAplication;

public class LoadToMyZl extends BaseActivity implements View.OnClickListener {
   private TextView titleView16;
   private Button btnSubmit;

   // 判断用户是否登录的变量
   private boolean loggedIn = false;
   // 判断用户是否通过手机验证和身份验证的变量
   private boolean mobileVerified;
   private boolean identityVerified;
   private Dialog loginDialog;
   private Dialog verifyDialog;
   public static String loanType="loan_zl";
   public static String productType="credit";
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.load_to_my_zl);
  titleView16 = (TextView) findViewById(R.id.tv1_title);
  titleView16.setText("自立贷");
  // 读取用户手机验证和身份验证的信息
  SharedPreferences mSharedPreferences = getSharedPreferences("userinfo",
    Activity.MODE_PRIVATE);
  // A missing key yields false, so a user with no saved info counts as unverified.
  identityVerified = mSharedPreferences.getBoolean("identif", false);
  mobileVerified = mSharedPreferences.getBoolean("mobile", false);

  btnSubmit = (Button) findViewById(R.id.btn_submit);
  btnSubmit.setOnClickListener(this);
 }


 /**
  * A null user model opens the login dialog; otherwise loggedIn becomes true, and nothing here
  * sets it back to false.
  */
 public void checkLogin()
 {
  FunAplication fapp = (FunAplication) LoadToMyZl.this
    .getApplicationContext();

  if (fapp.getUserModel() == null) {
   showLoginDialog();
  } else {
   loggedIn = true;
  }
 }

 public void showLoginDialog() {
  loginDialog = new Dialog(this, R.style.MyDialog);
  // The back button cannot close this dialog, so only its two buttons dismiss it.
  loginDialog.setCancelable(false);
  View view = View.inflate(this, R.layout.login_dialog, null);

  Button butExitOk = (Button) view.findViewById(R.id.but_logindialog_login);
  Button butExitNo = (Button) view.findViewById(R.id.but_exitdialog_login);
  butExitOk.setOnClickListener(this);
  butExitNo.setOnClickListener(this);
  loginDialog.setContentView(view);
  loginDialog.show();
 }

 @Override
 public void onClick(View v) {
  switch (v.getId()) {
  case R.id.but_exitdialog_login:
   loginDialog.dismiss();
   break;
  case R.id.but_logindialog_login:
   loginDialog.dismiss();
   LoginActivity.redirectEnabled = true;
   Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
   // 保存用户的意向
   SharedPreferences mSharedPreferences = getSharedPreferences("tiaozhuan",
     Activity.MODE_PRIVATE);
   SharedPreferences.Editor mEditor = mSharedPreferences.edit();
   // The loan type is saved under "decidedToEnter", and commit writes it synchronously before
   // LoginActivity starts.
   mEditor.putString("decidedToEnter", loanType);
   mEditor.commit();
   startActivity(intent);
   break;
  case R.id.but_exit_no:
   // verifyDialog is only created in the btn_submit branch, so these buttons exist only after that
   // branch has run.
   verifyDialog.dismiss();
   break;
  case R.id.but_exit_ok:
   // 跳转到个人安全中心
   Intent intent2 = new Intent(LoadToMyZl.this, PersonSafeCenter.class);
   verifyDialog.dismiss();
   // Finishing first drops this page from the back stack, while the new activity still starts.
   finish();
   startActivity(intent2);
   break;
  case R.id.btn_submit:
   checkLogin();
   if (loggedIn) {
    View view = View.inflate(LoadToMyZl.this, R.layout.yanzen, null);
    verifyDialog = new Dialog(LoadToMyZl.this, R.style.MyDialog);
    TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
    TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
    Button butExitOk = (Button) view.findViewById(R.id.but_exit_ok);
    Button butExitNo = (Button) view.findViewById(R.id.but_exit_no);
    butExitOk.setOnClickListener(this);
    butExitNo.setOnClickListener(this);
    // Identity is checked before mobile, so a user missing both sees the identity prompt; either
    // prompt leads to PersonSafeCenter.
    if (identityVerified == false) {
     tvTitle.setText("实名身份未验证！");
     tvContent.setText("是否立即身份验证");
     verifyDialog.setContentView(view);
     verifyDialog.show();
    } else if (mobileVerified == false) {
     tvTitle.setText("手机未验证！");
     tvContent.setText("是否立即手机验证");
     verifyDialog.setContentView(view);
     verifyDialog.show();
    } else {
     // With both checks passed, AddLoad receives "loan_zl" as loanType and "credit" as Type.
     Intent iti = new Intent(LoadToMyZl.this, AddLoad.class);
     finish();
     iti.putExtra("loanType", loanType);
     iti.putExtra("Type", productType);
     startActivity(iti);
    }
   }
   break;
  default:
   break;
  }
 }
}
