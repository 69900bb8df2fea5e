package com.dalneto.zhongkedai.utils;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

/**
 * Receives the JPush alias result after login and passes its message string to
 * LoginManager.showNotification, ignoring the status code and the tag set.
 */
class PushCallback implements TagAliasCallback {
	final LoginTask loginTask;

	PushCallback(LoginTask loginTask) {
		this.loginTask = loginTask;
	}

	@Override
	public void gotResult(int status, String msg, Set<String> key) {

		LoginManager.showNotification(msg);
	}
}
