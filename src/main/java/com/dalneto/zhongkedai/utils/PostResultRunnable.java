package com.dalneto.zhongkedai.utils;

import org.json.JSONObject;

/**
 * Runs on the loader's Handler thread and hands the background result, which may be null, to the
 * listener's onLoadFinished.
 */
class PostResultRunnable implements Runnable {
	final LoadRunnable owner;
	private final JSONObject result;

	PostResultRunnable(LoadRunnable owner, JSONObject result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		owner.owner.listener.onLoadFinished(result);
	}
}
