/*
 * Wraps one SharedPreferences file, chosen by the constructor, with typed getters and putters.
 * String values can be written through Des3 encoding and read back through LockTool decoding. Each
 * put opens an editor and commits synchronously, so the value is on disk when the call returns.
 */
package com.dalneto.zhongkedai.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talvelor.Des3;
import com.talvelor.LockTool;

public class SharedPrefsHelper {
	// 每个实例使用自己打开的配置文件
	private SharedPreferences prefs;

	public SharedPrefsHelper(Context context) {
		prefs = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
	}

	/**
	 * The boolean is ignored; this overload only selects the "setting" file.
	 */
	public SharedPrefsHelper(Context context, boolean donull) {
		prefs = context.getSharedPreferences("setting",
				Context.MODE_PRIVATE);
	}

	public SharedPrefsHelper(Context context, String xmlname) {
		prefs = context.getSharedPreferences(xmlname, Context.MODE_PRIVATE);
	}

	public void putEncryptedString(String key, String s) {
		SharedPreferences.Editor e = prefs.edit();
		// Null or empty values are stored without encoding.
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
	 * A missing, empty or whitespace-only stored value returns defaultValue untouched, so a stored
	 * "  " yields the default, not the spaces. If decoding throws, the stored text is returned as
	 * read.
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
	 * Whitespace-only values count as absent: a stored "  " returns defaultValue, while any other
	 * stored text is returned unchanged.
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
	 * Removes every key in this file, not just those written through this instance.
	 */
	public void clear3() {
		prefs.edit().clear().commit();
	}

}
