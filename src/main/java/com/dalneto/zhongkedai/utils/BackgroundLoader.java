/*
 * Runs a callback's loadData on a new thread, after calling onLoadStart on the caller's thread,
 * and delivers the JSON result back through a Handler.
 */
package com.dalneto.zhongkedai.utils;

import android.os.Handler;

import org.json.JSONObject;

public class BackgroundLoader {

	public static interface LoadCallback {

		void onLoadStart();

		void onLoadFinished(JSONObject result);

		JSONObject loadData();

	}

	LoadCallback listener;

	Handler handler;

	public BackgroundLoader(LoadCallback listener) {
		this.listener = listener;
		// The Handler binds to the constructing thread's Looper, so onLoadFinished runs on
		// whichever thread built this loader.
		handler = new Handler();
	}

	public void load() {
		if (listener != null) {
			listener.onLoadStart();
			new Thread(new LoadRunnable(this)).start();
		}
	}
}
