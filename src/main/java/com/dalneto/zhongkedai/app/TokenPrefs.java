/*
 * Saves and reads one token in the "token" preferences file through the encrypted string helper.
 */
package com.dalneto.zhongkedai.app;

import android.content.Context;

public class TokenPrefs {
	/**
	 * Because this field is static, each constructor call replaces the helper shared by all
	 * instances.
	 */
	private static SharedPrefsHelper prefs;
	public static String TOKEN_KEY = "token";

	public TokenPrefs(Context context) {
		prefs = new SharedPrefsHelper(context, "token");
	}
	
	public void saveToken(String token){
		prefs.putEncryptedString(TOKEN_KEY, token);
	}
	
	public String getToken(){
		return prefs.getEncryptedString(TOKEN_KEY, "");
	}
	

}
