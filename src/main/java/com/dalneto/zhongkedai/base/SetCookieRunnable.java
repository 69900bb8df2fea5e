/*
 * Runnable that, when run, stores the given cookie string for the ServerUrl.siteHost URL in the
 * WebView CookieManager, so the write can be posted to a thread or handler.
 */
package com.dalneto.zhongkedai.base;

import android.webkit.CookieManager;

import com.dalneto.zhongkedai.rest.ServerUrl;

class SetCookieRunnable implements Runnable {
	private final CookieManager cookieManager;

	public void run() {
		cookieManager.setCookie(ServerUrl.siteHost, cookie);
	}

	SetCookieRunnable(BaseActivity_Tab tabActivity, CookieManager cookieManager, String cookie) {
		this.tabActivity = tabActivity;
		this.cookieManager = cookieManager;
		this.cookie = cookie;
	}

	private final String cookie;
	final BaseActivity_Tab tabActivity;
}
