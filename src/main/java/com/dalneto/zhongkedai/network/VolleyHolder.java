/*
 * Holds one process-wide Volley request queue behind a singleton. init must run with a Context
 * before any request is added or cancelled, or getQueue throws IllegalStateException.
 */
package com.dalneto.zhongkedai.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * volley管理类
 * 
 * @ClassName: VolleyHolder
 */
public class VolleyHolder {

	private VolleyHolder() {
	}

	private static RequestQueue queue;
	private static DefaultHttpClient httpClient;

	public static void init(Context context) {
		// Calling init again replaces the queue, and requests already on the old queue stay there.
		queue = Volley.newRequestQueue(context);
	}

	private static VolleyHolder instance = new VolleyHolder();

	/** The holder the legacy ZkpApiClient queues its requests through. */
	public static VolleyHolder getInstance() {
		return instance;
	}

	public <T> void addRequest(Request<T> request) {
		getQueue().add(request);
	}

	public void cancelRequest(String tag) {
		getQueue().cancelAll(tag);
	}

	public static RequestQueue getQueue() {
		if (queue == null) {
			throw new IllegalStateException("Not initialized");
		}
		return queue;
	}
}
