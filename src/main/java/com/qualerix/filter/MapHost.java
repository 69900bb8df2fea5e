package com.qualerix.filter;

import android.content.Context;
import android.os.Build;

/**
 * App version and API-level helpers used by the lending app.
 */
public class MapHost {

	/** versionName of the installed package, or "" if it cannot be read. */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** True from API 12 on, where bitmap sizes are counted in bytes. */
	public static boolean isNewApiLevel() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
	}
}
