package com.dalneto.zhongkedai;

import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Robolectric's CookieManager throws on a null cookie, which a device's takes and ignores: the login
 * screen sets back what an empty store holds, null. This shadow hands out one that takes it.
 */
@Implements(CookieManager.class)
public class DeviceCookieManager {

	private static CookieManager instance;

	@Implementation
	protected static CookieManager getInstance() {
		if (instance == null) {
			instance = new RoboCookieManager() {
				@Override
				public void setCookie(String url, String value) {
					if (value != null) {
						super.setCookie(url, value);
					}
				}
			};
		}
		return instance;
	}

	@Resetter
	public static void reset() {
		instance = null;
	}
}
