/*
 * Runs the gesture password screen. It hosts a NinePointLineView, sends its save events to a
 * GesturePasswordListener, and sets the hint text and bottom button from stored preference flags
 * and static FunAplication counters. onCreate reads the "Invisite" flag first. It then shows the
 * step hint from updateStepHint when FunAplication.secondErrorFlag is set, or the stored-state
 * hint from checkPasswordState otherwise. Either path can open LoginActivity once
 * FunAplication.maxRetryCount reaches 0.
 */
package com.dalneto.zhongkedai.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.view.NinePointLineView;

public class GestureActivity extends Activity implements View.OnClickListener {
	NinePointLineView gestureView;
	TextView infoText;
	private Button cancelButton;
	/**
	 * Loaded from "Invisite" in onCreate; when true, the bottom button becomes a forgot-password
	 * button, and checkPasswordState shows retry counts or the stored username.
	 */
	private boolean isVisible = false;
	private LinearLayout container;
	boolean isPasswordSet = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		// Loaded before the branch below because checkPasswordState branches on isVisible.
		SharedPreferences invistePre = getSharedPreferences("Invisite",
				Context.MODE_PRIVATE);
		if (invistePre != null && !"".equals(invistePre)) {
			isVisible = invistePre.getBoolean("isvisible", false);
		}

		gestureView = new NinePointLineView(this);
		gestureView.setOnPWDSaveLisenter(new GesturePasswordListener(this));

		container = (LinearLayout) findViewById(R.id.nine_con);
		cancelButton = (Button) findViewById(R.id.btn_cencel);

		container.addView(gestureView);
		infoText = (TextView) findViewById(R.id.show_set_info);

		// The button is set GONE here; the block below keeps it GONE when isVisible is true but
		// changes it to INVISIBLE when false.
		if (FunAplication.secondErrorFlag) {
			cancelButton.setVisibility(View.GONE);
			updateStepHint();
		} else {
			checkPasswordState();
		}

		if (isVisible) { // 当开启了遗忘密码功能时，忘记密码功能才生效
			cancelButton.setText("忘记手势密码");
			cancelButton.setOnClickListener(new GestureResetClickListener(this));
		} else {
			cancelButton.setVisibility(View.INVISIBLE);
			cancelButton.setOnClickListener(new GestureHomeClickListener(this));
		}

	}
	
	/**
	 * Returns true for every key, so no key reaches default handling. Back also clears
	 * SECOND_ERROR and resets gestureStep to 1, so the next visit starts at the first step.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			SharedPreferences pwdPre = getSharedPreferences("GUE_PWD",
					Context.MODE_PRIVATE);
			pwdPre.edit().putBoolean("SECOND_ERROR", false).commit();
			FunAplication.secondErrorFlag = false;
			FunAplication.gestureStep = 1;
			finish();
		}
		
		return true;
	}

	/**
	 * Created by showConfirmDialog; onClick dismisses it, so its button cases expect that method
	 * to have run.
	 */
	private Dialog dialog;

	public void showConfirmDialog() {

		dialog = new Dialog(this, R.style.MyDialog);
		dialog.setCancelable(false);

		View view = View.inflate(this, R.layout.gesture_dialog, null);

		Button bt_dialog_cancel = (Button) view
				.findViewById(R.id.but_logindialog_login);
		Button bt_dialog_ok = (Button) view
				.findViewById(R.id.but_exitdialog_login);

		bt_dialog_cancel.setOnClickListener(this);
		bt_dialog_ok.setOnClickListener(this);

		dialog.setContentView(view);
		dialog.show();

	}

	/**
	 * Maps FunAplication.gestureStep to a hint; any value outside 1 to 6 leaves the text
	 * unchanged.
	 */
	public void updateStepHint() {

		switch (FunAplication.gestureStep) {
		case 1:
			infoText.setText("修改手势密码");
			break;

		case 2:
			infoText.setText("请输入新的手势密码");
			break;

		case 3:
			infoText.setText("请确认手势密码");
			break;
		case 4:
			// With maxRetryCount 3 the hint names 3 remaining chances; at 5 or more only the plain
			// wrong-password text shows.
			if (FunAplication.maxRetryCount < 5) {
				infoText.setText("密码错误!你还有" + FunAplication.maxRetryCount
						+ "次机会");
			} else {
				infoText.setText("输入的原密码错误");
			}

			if (FunAplication.maxRetryCount == 0) {
				Intent intent = new Intent(GestureActivity.this,
						LoginActivity.class);
				FunAplication.redirectToLogin = true;
				startActivity(intent);
				finish();
			}

			break;
		case 5:
			infoText.setText("手势密码必须大于四位");
			break;

		case 6:
			infoText.setText("两次密码不一致");
			break;
		}
	}

	/**
	 * Each later check overwrites the hint set by an earlier one, in this order: setup state, then
	 * the one-shot SET_DIAN flag, then SECOND_ERROR.
	 */
	public void checkPasswordState() {

		SharedPreferences preGuePwd = getSharedPreferences("GUE_PWD",
				Context.MODE_PRIVATE);
		isPasswordSet = preGuePwd.getBoolean("IS_SET_FIRST", false);
		if (!isPasswordSet) {
			infoText.setText("请设置手势密码,至少连接四个点");
			// With no first pattern stored, the whole "GUE_PWD" file is wiped so setup starts
			// empty.
			preGuePwd.edit().clear().commit();
		} else {
			infoText.setText("请再次确认手势密码");
		}
		
		SharedPreferences dianPre = getSharedPreferences("DIAN",
				Context.MODE_PRIVATE);
		if(dianPre != null && !"".equals(dianPre)){
			boolean isSetDian = dianPre.getBoolean("SET_DIAN", false);
			if(isSetDian){
				infoText.setText("请至少连接四个点 ");
				dianPre.edit().clear().commit();
			}
		}

		if (preGuePwd.getBoolean("SECOND_ERROR", false)) {
			if (isVisible) {
				infoText.setText("密码错误!你还有" + FunAplication.maxRetryCount
						+ "次机会");
				if (FunAplication.maxRetryCount == 0) {
					Intent intent = new Intent(GestureActivity.this,
							LoginActivity.class);
					FunAplication.redirectToLogin = true;
					// Restores the retry budget to 6 and clears SECOND_ERROR before leaving for
					// login.
					FunAplication.maxRetryCount = 6;
					startActivity(intent);
					preGuePwd.edit().putBoolean("SECOND_ERROR", false).commit();
					finish();
				}
			} else {
				infoText.setText("和第一次输入手势密码不一致，重新输入");
				preGuePwd.edit().putBoolean("SECOND_ERROR", false).commit();
			}

		} else {
			if (isVisible) {
				SharedPreferences prefs = getSharedPreferences("userinfo",
						Context.MODE_PRIVATE);
				String loginName = prefs.getString("username", "");
				infoText.setText(loginName);

			}
		}
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		switch (vId) {
		// This button wipes both "GUE_PWD" and "Invisite" before opening LoginActivity; the other
		// button only closes the dialog.
		case R.id.but_logindialog_login:

			SharedPreferences pwdPre = getSharedPreferences("GUE_PWD",
					Context.MODE_PRIVATE);
			SharedPreferences pre = getSharedPreferences("Invisite",
					Context.MODE_PRIVATE);
			pwdPre.edit().clear().commit();
			pre.edit().clear().commit();
			startActivity(new Intent(GestureActivity.this, LoginActivity.class));
			finish();
			dialog.dismiss();
			break;
		case R.id.but_exitdialog_login:
			dialog.dismiss();
			break;
		default:
			break;
		}

	}

}
