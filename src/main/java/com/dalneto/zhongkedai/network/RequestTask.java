/*
 * Worker body for AccountRequester: it posts the form on its own thread and hands the response
 * text to the owner for parsing, sending code 400 to the owner's handler if the post throws.
 */
package com.dalneto.zhongkedai.network;

import android.util.Log;

import java.util.List;

class RequestTask implements Runnable {
	final AccountRequester owner;
	private final String url;
	private final List postData;

	RequestTask(AccountRequester owner, String url, List postData) {
		this.owner = owner;
		this.url = url;
		this.postData = postData;
	}

	@Override
	public void run() {
		try {
			String responseData = new HttpHelper().postForm(url, postData);
			System.out.println("getData:"
					+ responseData);
			Log.i("shouhulife", responseData);
			owner.handleResponse(responseData);
		} catch (Exception e) {
			owner.handler.sendEmptyMessage(400);
		}
	}
}
