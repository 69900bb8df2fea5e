package com.fenmero.http;

import android.os.Build;

public class SDKVersionUtil {

	/** True on Android 4.2 (API 17) and later, where Activity.isDestroyed() exists. */
	public static boolean hasJellyBeanMR1() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	}
}
