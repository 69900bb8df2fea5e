/*
 * Settings-style "more" screen that shows the app version and login state and sends taps on its
 * rows to the gesture password, bind-card, invite, about, version-check, phone-call and
 * login/logout flows. Login state comes from the static FunAplication.loginBean and is re-read in
 * onResume, so the label follows logins and logouts done on other screens. The gesture, bind-card
 * and invite rows need a logged-in user; otherwise they offer a dialog that leads to
 * Activity_Login. Logout clears stored preferences and the shared static session fields before it
 * opens the login screen.
 */
package com.dalneto.zhongkedai.Activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalneto.zhongkedai.ui.AboutActivity;
import com.dalneto.zhongkedai.llpay.flow.LLPayController;
import com.qualerix.filter.MapHost;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.utils.AppUpdater;
import com.dalneto.zhongkedai.utils.ShareDialog;

import java.io.ByteArrayOutputStream;

public class Activity_Mor extends BaseActivity_My {

	private TextView loginText;
	private Button testButton;

	private LLPayController imageLoader;

	private View exitLayout;
	private TextView versionText;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		backEnabled = false;
		setContentView(R.layout.activity_mor);
		((TextView) findViewById(R.id.titlebar_title)).setText("更多");
		exitLayout = findViewById(R.id.ly_exit);
		versionText = (TextView) findViewById(R.id.tx_version);
		loginText = (TextView) findViewById(R.id.tx_login_on);
		// onResume runs right after onCreate and replaces this text according to
		// FunAplication.isLatestVersion.
		versionText.setText("当前版本:" + MapHost.getVersionName(context));
		testButton = (Button) findViewById(R.id.test_ll);
		testButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The label set here is later read back by the ly_exit case to choose between logout and
		// login.
		if (FunAplication.loginBean != null) {
			loginText.setText("注销登录");
		} else {
			loginText.setText("立即登录");
		}
		if (FunAplication.isLatestVersion) {
			versionText.setText("已是最新版本");
		} else {
			versionText.setText("当前版本:" + MapHost.getVersionName(context));
			versionText.setText("发现新版本");
		}
	}

	@Override
	public void onClick(View v) {
		// The gesture, bind-card and invite cases share one pattern: open the target when
		// loginBean is set, otherwise show a dialog whose confirm opens Activity_Login with the
		// tryface extra and whose cancel does nothing.
		switch (v.getId()) {
		case R.id.ly_gesture:
			if (FunAplication.loginBean != null) {
				Intent intent = new Intent();
				intent.setClass(this, Activity_Gestures_PWD.class);
				startActivity(intent);
			} else {
				layoutHelper.showDialog("", "请先登录账户", "确定", "取消", null,
						new DialogHelper.DialogCallback() {
							@Override
							public void onConfirm() {
								Intent intent = new Intent();
								intent.setClass(Activity_Mor.this, Activity_Login.class);
								intent.putExtra("tryface", true);
								startActivity(intent);
							}

							@Override
							public void onCancel() {

							}
						});
			}

			break;
		case R.id.ly_call:
			layoutHelper.showDialog("", "是否拨打电话", "确定", "取消", null,
					new DialogHelper.DialogCallback() {
						@Override
						public void onConfirm() {
							// ACTION_CALL places the call directly rather than opening the dialer,
							// so the app needs the CALL_PHONE permission.
							Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
							startActivity(intent);
						}

						@Override
						public void onCancel() {
						}
					});
			break;

		case R.id.ly_bindcard:
			if (FunAplication.loginBean != null) {
				Intent intent = new Intent();
				intent.setClass(this, Activity_BindCard.class);
				startActivity(intent);
			} else {
				layoutHelper.showDialog("", "请先登录账户", "确定", "取消", null,
						new DialogHelper.DialogCallback() {
							@Override
							public void onConfirm() {
								Intent intent = new Intent();
								intent.setClass(Activity_Mor.this, Activity_Login.class);
								intent.putExtra("tryface", true);
								startActivity(intent);
							}

							@Override
							public void onCancel() {

							}
						});
			}

			break;
		case R.id.ly_about: {
			Intent intent = new Intent();
			intent.setClass(this, AboutActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.ly_yaoqing:
			if (FunAplication.loginBean != null) {
				Intent intent = new Intent();
				intent.setClass(this, Activity_Invite.class);
				startActivity(intent);
			} else {
				layoutHelper.showDialog("", "请先登录再邀请好友", "确定", "取消", null,
						new DialogHelper.DialogCallback() {
							@Override
							public void onConfirm() {
								Intent intent = new Intent();
								intent.setClass(Activity_Mor.this, Activity_Login.class);
								intent.putExtra("tryface", true);
								startActivity(intent);
							}

							@Override
							public void onCancel() {

							}
						});
			}

			break;
		case R.id.ly_checkversion:
			AppUpdater.checkVersion(this, true);
			break;
		case R.id.ly_exit:
			// This compares against the exact label that onResume sets, so the two strings must
			// stay identical; any other text falls through to a plain jump to the login screen.
			if (loginText.getText().toString().equals("注销登录")) {
				layoutHelper.showDialog("", "确定要注销登录？", "是", "否", null,
						new DialogHelper.DialogCallback() {
							@Override
							public void onConfirm() {
								// Clears the stored user data through clear2, then resets the
								// static session fields the other screens test, so that loginBean
								// == null reads as logged out everywhere.
								appHelper = new UserInfoPreferences(context);
								appHelper.clear2();
								FunAplication.loginBean = null;
								FunAplication.agreements = null;
								FunAplication.withdrawCard = null;
								FunAplication.currentOrder = null;
								FunAplication.userPhone = null;
								FunAplication.userName = null;
								FunAplication.memberId = 0L;
								// Unlike the other jumps to login on this screen, this one sends
								// no tryface extra.
								Intent intent = new Intent();
								intent.setClass(Activity_Mor.this, Activity_Login.class);
								startActivity(intent);
							}

							@Override
							public void onCancel() {

							}
						});
			} else {
				Intent intent = new Intent();
				intent.setClass(this, Activity_Login.class);
				intent.putExtra("tryface", true);
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * Builds a share dialog from the slogo drawable encoded as PNG bytes, a fixed title and
	 * description, and a link: the logged-in user's URL when loginBean has a non-empty one, else a
	 * fixed download page.
	 */
	private void shareApp() {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slogo);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		byte[] imageByte = os.toByteArray();
		new ShareDialog(this).showShareImageWithTitle(new ShareDialog.ShareTypeListener() {
			@Override
			public void onShareTypeSelected(int shareId) {
				// The chosen share id is only printed to standard output.
				System.out.println("share:" + shareId);
			}
		}, "哇塞，50元就能投资, 本息保障, 最高年化收益18%! 这个掌上理财APP太神奇了! ",
				FunAplication.loginBean != null && !TextUtils.isEmpty(FunAplication.loginBean.getUrl()) ? FunAplication.loginBean.getUrl()
						: "http://www.lending.example/article/page/appdownload", imageByte,
				"示例金融, 值得信赖的高收益P2P理财!");
	}
}
