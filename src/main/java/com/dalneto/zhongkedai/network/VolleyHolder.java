package com.dalneto.zhongkedai.network;

import android.content.Context;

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
		queue = Volley.newRequestQueue(context);
	}

	public static RequestQueue getQueue() {
		if (queue == null) {
			throw new IllegalStateException("Not initialized");
		}
		return queue;
	}
}
