/*
 * Security settings screen that lets a logged-in user switch the gesture lock and face login on or
 * off and opens the screens for changing the gesture or login password. Flags stored in LockPrefs
 * and FaceLockPrefs drive the check boxes and which rows are shown, and onResume re-reads them, so
 * changes made in Activity_Lock appear on return. Each toggle first shows a dialog whose callback
 * compares the typed text with the encrypted USER_PWD preference before any flag changes.
 * Switching face login also posts the new on/off value to the server through updateLoginStatus.
 */
package com.dalneto.zhongkedai.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmero.http.LarkHttp;
import com.fenmero.http.param.HttpParams;
import com.talvelor.LockTool;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.app.FaceLockPrefs;
import com.dalneto.zhongkedai.app.LockPrefs;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.DialogHelper.DialogCallback;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.FaceDetectResponseBean;
import com.dalneto.zhongkedai.utils.AutoDismissDialog;
import com.dalneto.zhongkedai.utils.LoadingDialog;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Activity_Gestures_PWD extends BaseActivity_My {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gestures_pwd);
		((TextView) findViewById(R.id.titlebar_title))
				.setText(getString(R.string.p2p_security_setting));
		ImageButton lButton = (ImageButton) findViewById(R.id.left_button);
		lButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		lButton.setVisibility(View.VISIBLE);
		// The check box starts from the stored lock flag, not from the layout's default.
		gestureCheckBox = (CheckBox) findViewById(R.id.checkBox);
		gestureCheckBox.setChecked(LockPrefs.isLockOpen(this));
		editPwdLayout = (LinearLayout) findViewById(R.id.ly_editpwd);
		editPwdAcLayout = (LinearLayout) findViewById(R.id.ly_editpwd_ac);
		pwdMsgText = (TextView) findViewById(R.id.tx_pwdmsg);

		faceLoginModifyLayout = (LinearLayout) findViewById(R.id.ll_face_login_modify);
		line0View = findViewById(R.id.line_0);
		line1View = findViewById(R.id.line_1);
		line2View = findViewById(R.id.line_2);

		faceLoginCheckBox = (CheckBox) findViewById(R.id.cb_face_login);

		// Declared as LoadingDialog but holds an AutoDismissDialog; the face login dialogs use it
		// to show the wrong-password message.
		toastHelper = new AutoDismissDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both refreshes run on every resume, including the return from Activity_Lock after a
		// gesture password was set.
		refreshGestureUi();

		updateFaceLoginState();
	}

	/**
	 * Mirrors FaceLockPrefs.isFaceOpen into the check box and into the visibility of the modify
	 * row and its divider.
	 */
	private void updateFaceLoginState() {
		if (!FaceLockPrefs.isFaceOpen(context)) {
			faceLoginCheckBox.setChecked(false);
			setFaceLoginViewsVisible(false);
		} else {
			faceLoginCheckBox.setChecked(true);
			setFaceLoginViewsVisible(true);
		}
	}

	private void setFaceLoginViewsVisible(boolean show) {
		if (show) {
			faceLoginModifyLayout.setVisibility(View.VISIBLE);
			line0View.setVisibility(View.VISIBLE);
		} else {
			faceLoginModifyLayout.setVisibility(View.GONE);
			line0View.setVisibility(View.GONE);
		}
	}

	/**
	 * Syncs the gesture check box, the edit-gesture row and the account-password row with stored
	 * state.
	 */
	public void refreshGestureUi() {
		gestureCheckBox.setChecked(LockPrefs.isLockOpen(this));
		if (LockPrefs.isLockOpen(this)) {
			line1View.setVisibility(View.VISIBLE);
			editPwdLayout.setVisibility(View.VISIBLE);
			// A lock marked open with no stored gesture password is treated as closed: the flag is
			// cleared, and the recursive call then takes the else branch and hides the edit row.
			if (TextUtils.isEmpty(LockPrefs.getPassword(this))) {
				pwdMsgText.setText("设置手势密码");
				LockPrefs.setLockOpen(this, false);
				refreshGestureUi();
			} else {
				// Rewrites the flag that is already true.
				LockPrefs.setLockOpen(this, true);
				pwdMsgText.setText("修改手势密码");
			}
		} else {
			line1View.setVisibility(View.GONE);
			editPwdLayout.setVisibility(View.GONE);
		}
		appHelper = new UserInfoPreferences(context);
		// The change-login-password row is shown only while FunAplication.loginBean is non-null.
		if (FunAplication.loginBean == null) {
			editPwdAcLayout.setVisibility(View.GONE);
		} else {
			editPwdAcLayout.setVisibility(View.VISIBLE);
		}

	}

	LoadingDialog toastHelper;
	CheckBox gestureCheckBox;
	CheckBox faceLoginCheckBox;
	private LinearLayout editPwdLayout;
	private LinearLayout editPwdAcLayout;
	private LinearLayout faceLoginModifyLayout;
	private TextView pwdMsgText;
	private View line0View;
	private View line1View;
	private View line2View;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// the check box only reverts its state here and falls through to
		// the login password check that toggles the gesture lock
		case R.id.checkBox: {
			// Resets the box to the stored flag, so a tap alone never changes it; the missing
			// break lets control fall into the password check below, which does the real toggle.
			gestureCheckBox.setChecked(LockPrefs.isLockOpen(this));
			refreshGestureUi();
		}
		case R.id.ly_open_gesture: {

			appHelper = new UserInfoPreferences(context);
			final EditText text = new EditText(context);
			appHelper.getEncryptedString("USER_PWD", "");
			// An empty LOGIN_BEAN preference counts as not logged in, and no dialog is shown.
			if (TextUtils.isEmpty(appHelper.getEncryptedString("LOGIN_BEAN", ""))) {
				showToast("请先登录账号");
			} else {
				text.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				dialogHelper.showDialog("登录密码验证", null, "确定", "取消", text,
						new DialogCallback() {

							@Override
							public void onCancel() {

							}

							@Override
							public void onConfirm() {
								final String str = text.getText().toString();
								// Entries of three characters or fewer, e.g. "abc", are rejected
								// without comparing them to the stored password.
								if (!TextUtils.isEmpty(str)
										&& str.length() > 3) {
									if (str.equals(appHelper.getEncryptedString(
											"USER_PWD", ""))) {
										// The box is flipped and the new value is saved as the
										// lock flag.
										gestureCheckBox
												.setChecked(!gestureCheckBox
														.isChecked());
										LockPrefs.setLockOpen(context,
												gestureCheckBox.isChecked());
										// Turning the lock on with no gesture password yet opens
										// Activity_Lock with needback set; turning it off only
										// saves false.
										if (gestureCheckBox.isChecked()) {
											if (TextUtils.isEmpty(LockPrefs
													.getPassword(context))) {
												Intent intent = new Intent();
												intent.setClass(context,
														Activity_Lock.class);
												intent.putExtra("needback",
														true);
												startActivity(intent);
											} else {
												refreshGestureUi();
											}
										}
									} else {

										Toast toast = Toast.makeText(context,
												"密码错误，请输入正确的登录密码",
												2000);

										toast.show();
									}
								} else {

									Toast toast = Toast.makeText(context,
											"密码错误，请输入正确的登录密码",
											2000);

									toast.show();
								}
								// Runs after every confirm, match or not, so the box and rows
								// always end up matching the stored flag.
								refreshGestureUi();
							}
						});
			}
			break;
		}
		case R.id.ly_editpwd: {
			Intent intent = new Intent();
			// Status 3 is stored before Activity_Lock starts, so it is already saved when that
			// screen opens.
			LockPrefs.setStatus(this, 3);
			intent.setClass(context, Activity_Lock.class);
			startActivity(intent);
			break;
		}
		// The row and its check box go to the same handler.
		case R.id.ll_open_face_login:
			onFaceLoginClicked();
			break;
		case R.id.cb_face_login:
			onFaceLoginClicked();
			break;
		case R.id.ll_face_login_modify:
			showModifyFaceLoginDialog();
			break;
		case R.id.ly_editpwd_ac: {
			Intent intent = new Intent();
			intent.setClass(context, Activity_EditPWD.class);
			startActivity(intent);
			break;
		}

		default:
			break;
		}
	}

	/**
	 * Asks for the login password; an empty entry, one of three characters or fewer, or one that
	 * differs from USER_PWD shows the error message.
	 */
	private void showModifyFaceLoginDialog() {
		final EditText text = new EditText(context);

		text.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		dialogHelper.showDialog("登录密码验证", null, "确定", "取消", text, new DialogCallback() {

			@Override
			public void onConfirm() {
				appHelper = new UserInfoPreferences(context);
				final String pwdText = text.getText().toString();
				if (!TextUtils.isEmpty(pwdText) && pwdText.length() > 3) {
					if (pwdText.equals(appHelper.getEncryptedString(
							"USER_PWD", ""))) {

					} else {
						toastHelper.show(context, "密码错误，请输入正确的登录密码");
					}
				} else {
					toastHelper.show(context, "密码错误，请输入正确的登录密码");
				}

			}

			@Override
			public void onCancel() {

			}
		});
	}

	private void onFaceLoginClicked() {
		// Resets the face check box to the stored flag before anything else, so the flip done
		// after a correct password starts from the saved value.
		updateFaceLoginState();
		// Which dialog is shown depends on FaceLockPrefs.isLogined; both branches still require
		// the LOGIN_BEAN preference first.
		if (!FaceLockPrefs.isLogined(context)) {
			appHelper = new UserInfoPreferences(context);

			final LayoutInflater inflater = getLayoutInflater();
			final View dialoglayout = inflater.inflate(
					R.layout.dialog_face_msg, null);

			// The password field comes from the inflated dialog_face_msg layout, which is passed
			// whole to the dialog.
			final EditText text = (EditText) dialoglayout.findViewById(R.id.et);

			text.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);

			appHelper.getEncryptedString("USER_PWD", "");

			if (TextUtils.isEmpty(appHelper.getEncryptedString("LOGIN_BEAN", ""))) {
				toastHelper.show(context, "请先登录账号");
			} else {

				dialogHelper.showDialog("登录密码验证", "", "确定", "取消", dialoglayout,
						new DialogCallback() {

							@Override
							public void onCancel() {
							}

							@Override
							public void onConfirm() {
								final String str = text.getText().toString();
								appHelper = new UserInfoPreferences(context);
								// Rejects an entry that is empty, three characters or fewer, or
								// not equal to USER_PWD, in that order.
								if (TextUtils.isEmpty(str)
										|| str.length() <= 3
										|| !str.equals(appHelper.getEncryptedString(
												"USER_PWD", ""))) {
									toastHelper.show(context, "密码错误，请输入正确的登录密码");
								}

							}
						});
			}
		} else {
			appHelper = new UserInfoPreferences(context);

			final EditText text = new EditText(context);

			text.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);

			appHelper.getEncryptedString("USER_PWD", "");

			if (TextUtils.isEmpty(appHelper.getEncryptedString("LOGIN_BEAN", ""))) {
				toastHelper.show(context, "请先登录账号");
			} else {

				dialogHelper.showDialog("登录密码验证", "", "确定", "取消", text,
						new DialogCallback() {

							@Override
							public void onCancel() {
							}

							@Override
							public void onConfirm() {
								final String str = text.getText().toString();
								appHelper = new UserInfoPreferences(context);
								// Same password rule as the other dialogs: more than three
								// characters and equal to USER_PWD.
								if (!TextUtils.isEmpty(str)
										&& str.length() > 3
										&& str.equals(appHelper.getEncryptedString(
												"USER_PWD", ""))) {
									String onOrOff;
									// The new value comes from the stored flag, not the check box:
									// with face login stored as on, it is saved as off and "0" is
									// sent.
									if (FaceLockPrefs.isFaceOpen(context)) {
										FaceLockPrefs.setFaceOpen(context,
												false);
										onOrOff = "0";
									} else {
										FaceLockPrefs.setFaceOpen(context, true);
										onOrOff = "1";
									}

									// Because the box was synced with the stored flag before the
									// dialog, flipping it here makes it match the value just
									// saved.
									faceLoginCheckBox.setChecked(!faceLoginCheckBox
											.isChecked());
									Log.e("dev",
											"checked->"
													+ faceLoginCheckBox
															.isChecked());

									setFaceLoginViewsVisible(faceLoginCheckBox
											.isChecked());

									// The server call starts only after the local flag, check box
									// and rows have been updated.
									updateLoginStatus(onOrOff);

								} else {
									toastHelper.show(context, "密码错误，请输入正确的登录密码");
								}

							}
						});
			}
		}
	}

	/**
	 * Posts the face login on/off value for the user stored in FaceLockPrefs, signed with a chkval
	 * field.
	 */
	private void updateLoginStatus(String onOff) {
		final String url = ApiUrls.getSetQueryFaceOnOffUrl();
		Log.e("dev", "update login status->" + url);
		HttpParams httpParams = new HttpParams();
		Map<String, String> defaultParamMap = new HashMap<String, String>();
		defaultParamMap.put("action", "set");
		// The password sent is LockTool.getAllLockString applied to the stored face password, not
		// the raw value.
		defaultParamMap.put("pwd",
				LockTool.getAllLockString(FaceLockPrefs.getPassword(context)));
		defaultParamMap.put("username", FaceLockPrefs.getUsername(context));
		defaultParamMap.put("onOff", onOff);

		// The same four pairs, in the same order, are built again as a list, and chkval is
		// computed from that list.
		List<NameValuePair> vauleParams = new ArrayList<NameValuePair>();
		vauleParams.add(new BasicNameValuePair("action", "set"));
		vauleParams.add(new BasicNameValuePair("pwd", LockTool
				.getAllLockString(FaceLockPrefs.getPassword(context))));
		vauleParams.add(new BasicNameValuePair("username", FaceLockPrefs
				.getUsername(context)));
		vauleParams.add(new BasicNameValuePair("onOff", onOff));

		// chkval is computed over the four fields and only then added to the map, so it is not
		// part of its own input.
		String chkval = LockTool.GetChkValue(vauleParams);
		defaultParamMap.put("chkval", chkval);
		httpParams.setParams(defaultParamMap);

		// The response is mapped onto FaceDetectResponseBean and the request is posted to the face
		// on/off URL.
		LarkHttp.build(getApplicationContext()).setHttpParams(httpParams)
				.mappingTo(FaceDetectResponseBean.class)
				.setRequestCallback(new LarkHttp.RequestCallback() {

					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(Object result) {

						// The result is only logged; neither onSuccess nor onError touches the
						// flag or the check box already changed.
						FaceDetectResponseBean faceDetectResponseBean = (FaceDetectResponseBean) result;
						String type = faceDetectResponseBean.message.type;

						if ("success".equals(type)) {
							Log.e("dev", "更新状态成功");

						}

					}

					@Override
					public void onError(String errorMessage, Throwable error) {
						Log.e("dev", errorMessage);
					}

				}).post(url);
	}

}
