package com.dalneto.zhongkedai.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dalneto.zhongkedai.app.UserInfoPreferences;

/**
 * Base of the older ui screens: the preferences and dialog helper they use, and the root of a
 * screen's drop-down list.
 */
public class BaseActivity extends Activity {

	public UserInfoPreferences appHelper;
	public DialogHelper layoutHelper;
	public View baseLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appHelper = new UserInfoPreferences(this);
		layoutHelper = new DialogHelper(this);
	}

	/** A screen that listens for a broadcast registers its receiver here. */
	public void registerExitReceiver() {
	}
}
