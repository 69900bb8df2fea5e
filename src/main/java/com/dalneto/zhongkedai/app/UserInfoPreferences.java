/*
 * Reads and writes typed values in the "userinfo" preferences file, the same file
 * SharedPrefsHelper opens with its one-argument constructor. Strings can be stored plain or
 * Des3-encoded, with LockTool decoding on read. Every put commits before returning.
 */
package com.dalneto.zhongkedai.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talvelor.Des3;
import com.talvelor.LockTool;

public class UserInfoPreferences {
	/**
	 * Because this field is static, constructing any instance rebinds the preferences used by all
	 * instances.
	 */
	private static SharedPreferences prefs;

	public UserInfoPreferences(Context context) {
		prefs = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
	}

	public void putEncryptedString(String key, String s) {
		SharedPreferences.Editor e = prefs.edit();
		// Null or empty values are written as given, without encoding.
		if (TextUtils.isEmpty(s)) {
			e.putString(key, s);
		} else {
			try {
				e.putString(key,
						Des3.encode(s));
			} catch (Exception ex) {
				e.putString(key, s);
			}
		}
		e.commit();
	}

	/**
	 * Writes the value as given; read it back with getString, since getEncryptedString would try
	 * to decode it.
	 */
	public void putString(String key, String s) {
		SharedPreferences.Editor e = prefs.edit();
		e.putString(key, s);
		e.commit();
	}

	public void putBoolean(String key, boolean b) {
		SharedPreferences.Editor e = prefs.edit();
		e.putBoolean(key, b);
		e.commit();
	}

	public void putInt(String key, int n) {
		SharedPreferences.Editor e = prefs.edit();
		e.putInt(key, n);
		e.commit();
	}

	public void putLong(String key, long l) {
		SharedPreferences.Editor e = prefs.edit();
		e.putLong(key, l);
		e.commit();
	}

	/**
	 * Missing or blank values give defaultValue, and a decode failure returns the stored text
	 * unchanged.
	 */
	public String getEncryptedString(String key, String defaultValue) {
		String s = prefs.getString(key, defaultValue);
		if (s != null && !TextUtils.isEmpty(s.trim())) {
			try {
				defaultValue = LockTool.decodeString(s);
			} catch (Exception ex) {
				defaultValue = prefs.getString(key, defaultValue);
			}
		}
		return defaultValue;
	}

	/**
	 * A whitespace-only value such as "  " is treated as absent and gives defaultValue.
	 */
	public String getString(String key, String defaultValue) {
		String s = prefs.getString(key, defaultValue);
		if (s != null && !TextUtils.isEmpty(s.trim())) {
			s = prefs.getString(key, defaultValue);
		} else {
			s = defaultValue;
		}
		return s;
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public long getLong(String key, long defaultValue) {
		return prefs.getLong(key, defaultValue);
	}

	/**
	 * Clears the whole "userinfo" file, including keys written through SharedPrefsHelper on that
	 * file.
	 */
	public void clear2() {
		prefs.edit().clear().commit();
	}

}
