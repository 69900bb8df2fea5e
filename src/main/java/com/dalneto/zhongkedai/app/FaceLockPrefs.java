/*
 * Stores face-recognition settings and the remembered username and password in a preferences file
 * named FunAplication.processTag plus "FaceSetting". Each accessor opens a fresh SharedPrefsHelper
 * and commits its write at once. Credentials go through the helper's encrypted string methods,
 * while flags are plain booleans.
 */
package com.dalneto.zhongkedai.app;

import android.content.Context;

import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

/**
 *         人脸识别配置类
 */
public class FaceLockPrefs {
	// 是否开启人脸识别
	private static final String KEY_ISOPEN = "ISOPEN";
	// 保存密码
	private static final String KEY_PWD = "PWD";
	// 保存用户名
	private static final String KEY_USERNAME = "USERNAME";
	// 记住用户信息
	private static final String KEY_ISCHECK = "ISCHECK";
	// 记录已经登录过
	private static final String KEY_LOGINED = "LOGINED";

	/**
	 * A new helper per call keeps no state here, and the file name keeps these keys apart from the
	 * lock settings, which also use "ISOPEN" and "PWD".
	 */
	private static SharedPrefsHelper getPrefs(Context context) {
		return new SharedPrefsHelper(context, FunAplication.processTag + "FaceSetting");
	}

	/**
	 * 是否开启人脸识别
	 */
	public static boolean isFaceOpen(Context context) {
		return getPrefs(context).getBoolean(KEY_ISOPEN, false);
	}

	/**
	 * 是否开启人脸识别
	 * @param flag
	 *            true:开启人脸识别功能 false:不开启人脸识别功能
	 */
	public static void setFaceOpen(Context context, boolean flag) {
		getPrefs(context).putBoolean(KEY_ISOPEN, flag);
	}

	public static String getPassword(Context context) {
		// Returns "" when nothing is stored.
		return getPrefs(context).getEncryptedString(KEY_PWD, "");
	}

	public static void setPassword(Context context, String password) {
		// The flag only controls the printed line; the password is stored either way.
		if (ApiUrls.autoDismissEnabled) {
			System.out.println("newpwd updated");
		}
		getPrefs(context).putEncryptedString(KEY_PWD, password);
	}

	public static String getUsername(Context context) {
		return getPrefs(context).getEncryptedString(KEY_USERNAME, "");
	}

	public static void setUsername(Context context, String account) {
		getPrefs(context).putEncryptedString(KEY_USERNAME, account);
	}

	public static boolean isCheck(Context context) {
		// Defaults to true, so the remember option counts as checked until it is set otherwise.
		return getPrefs(context).getBoolean(KEY_ISCHECK, true);
	}

	public static void setCheck(Context context, boolean flag) {
		getPrefs(context).putBoolean(KEY_ISCHECK, flag);
	}

	public static boolean isLogined(Context context) {
		return getPrefs(context).getBoolean(KEY_LOGINED, false);
	}

	public static void setLogined(Context context, boolean flag) {
		getPrefs(context).putBoolean(KEY_LOGINED, flag);
	}

}
