/*
 * Gives each tab host screen the same setup as BaseActivity_My. onCreate fills context, handler,
 * preferences and dialog helper, then registers a TabFinishReceiver for the action string defined
 * in BaseActivity_My, so one broadcast of that action reaches both kinds of screen. onDestroy
 * unregisters the receiver. Back, openActivity, showToast and hideKeyboard repeat
 * BaseActivity_My's helpers, but back here has no backEnabled check.
 */
package com.dalneto.zhongkedai.base;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dalneto.zhongkedai.app.UserInfoPreferences;

/**
 * Base of the tab host screens; like BaseActivity_My, it finishes on the EXIT broadcast.
 */
public class BaseActivity_Tab extends TabActivity {

	/**
	 * Set to this activity in onCreate; openActivity and showToast build on it, so they need
	 * onCreate to have run first.
	 */
	public Context context;
	public UserInfoPreferences appHelper;
	public DialogHelper layoutHelper;
	public Handler handler;
	public BroadcastReceiver exitReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		handler = new Handler();
		appHelper = new UserInfoPreferences(this);
		layoutHelper = new DialogHelper(this);
		// Kept in a field so that onDestroy unregisters the very instance registered here.
		exitReceiver = new TabFinishReceiver(this);
		registerReceiver(exitReceiver, new IntentFilter(BaseActivity_My.EXIT_ACTION));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering a receiver that is not registered throws IllegalArgumentException;
		// catching it keeps destroying the screen from crashing.
		try {
			unregisterReceiver(exitReceiver);
		} catch (IllegalArgumentException e) {
			// TabFinishReceiver has unregistered it already
		}
	}

	@Override
	public void onBackPressed() {
		// There is no backEnabled flag as in BaseActivity_My, so the back key always finishes the
		// tab host itself.
		exitActivity();
	}

	public void exitActivity() {
		finish();
	}

	public void openActivity(Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(context, cls);
		startActivity(intent);
	}

	public void showToast(String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void hideKeyboard() {
		// With nothing focused there is no window token to give the input method, so nothing is
		// hidden.
		View focus = getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** Draws the screen under translucent status and navigation bars. */
	public void setTransparentFlags() {
		// Both flags are or-ed into one addFlags call, and window flags already set stay set.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
				| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	}
}
