package com.dalneto.zhongkedai.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dalneto.zhongkedai.app.UserInfoPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: the context, preferences, dialog helper and handler that the screens
 * use, and the exit receiver that finishes the screen on the com.dalneto.zhongkedai.base.EXIT
 * broadcast.
 */
public class BaseActivity_My extends FragmentActivity implements View.OnClickListener {

	public static final String EXIT_ACTION = "com.dalneto.zhongkedai.base.EXIT";

	public Context context;
	public UserInfoPreferences appHelper;
	public DialogHelper layoutHelper;
	public DialogHelper dialogHelper;
	public Handler handler;
	/** set while a request of the screen is in flight */
	public boolean pendingFlag = false;
	/** false on tab screens: the back key is left to the tab host */
	public boolean backEnabled = true;
	/** the tasks the screen runs, so that a new one can replace the old */
	public List<Object> stateTracker = new ArrayList<Object>();
	public BroadcastReceiver exitReceiver;
	private long lastClickTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		handler = new Handler();
		appHelper = new UserInfoPreferences(this);
		layoutHelper = new DialogHelper(this);
		dialogHelper = layoutHelper;
		exitReceiver = new MyFinishReceiver(this);
		registerReceiver(exitReceiver, new IntentFilter(EXIT_ACTION));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(exitReceiver);
		} catch (IllegalArgumentException e) {
			// MyFinishReceiver has unregistered it already
		}
	}

	@Override
	public void onBackPressed() {
		if (backEnabled) {
			exitActivity();
		} else if (getParent() != null) {
			getParent().onBackPressed();
		}
	}

	public void exitActivity() {
		finish();
	}

	@Override
	public void onClick(View v) {
	}

	/** A double-tap guard: false for a second click within half a second. */
	public boolean isClickAllowed() {
		long now = System.currentTimeMillis();
		if (now - lastClickTime < 500) {
			return false;
		}
		lastClickTime = now;
		return true;
	}

	public void showToast(String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void showMessage(String message) {
		layoutHelper.showMessage(message);
	}

	public void openActivity(Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(context, cls);
		startActivity(intent);
	}

	public void hideKeyboard() {
		View focus = getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** Lets the screen's own title bar take the place of the translucent status bar. */
	public void setupTitleBar() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}

	public int getStatusBarHeight(Activity activity) {
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}
}
