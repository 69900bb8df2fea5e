package com.dalneto.zhongkedai.utils;

import android.content.Context;

import org.json.JSONObject;

/** The tests' way into the app's login handling: LoginTask and LoginManager's context are package-private. */
public class LoginTaskAccess {

	/** What LoginTask does with the login server's answer, as LoginManager.login starts it. */
	public static void handleResult(Context context, String password, JSONObject result, LoginManager.LoginCallback callback) {
		LoginManager.appContext = context;
		new LoginTask(false, password, false, callback).handleResult(result);
	}
}
