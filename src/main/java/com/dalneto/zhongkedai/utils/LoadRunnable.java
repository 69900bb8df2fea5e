/*
 * Worker-thread body for BackgroundLoader: calls loadData, then posts the result to the loader's
 * Handler for delivery.
 */
package com.dalneto.zhongkedai.utils;

import org.json.JSONObject;

class LoadRunnable implements Runnable {

	final BackgroundLoader owner;

	LoadRunnable(BackgroundLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		JSONObject result = owner.listener.loadData();
		owner.handler
				.post(new PostResultRunnable(this, result));

	}
}
