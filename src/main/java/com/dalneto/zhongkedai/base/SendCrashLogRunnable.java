/*
 * Runs on CrashHandler's upload thread and sends the report URL-encoded through
 * ApiRequests.reportCrash; encode without a charset uses the platform default, UTF-8 on Android.
 */
package com.dalneto.zhongkedai.base;

import java.net.URLEncoder;

import com.dalneto.zhongkedai.rest.ApiRequests;

class SendCrashLogRunnable implements Runnable {
	private final String crashInfo;

	SendCrashLogRunnable(CrashHandler crashHandler, String crashInfo) {
		this.crashHandler = crashHandler;
		this.crashInfo = crashInfo;
	}

	public void run() {
		ApiRequests.reportCrash(URLEncoder.encode(crashInfo));
	}

	final CrashHandler crashHandler;
}
