/*
 * Runs one form POST per call. post calls onStart on the caller's own thread, then builds and
 * sends the form from a new thread. The body or the failure is handed back through the handler
 * bound to the main looper. On the main thread, deliver lets the BeforeReponseCallback see the raw
 * text first, then maps it with GsonImpl when a class was set. The fields are read when the worker
 * and deliver run, not copied at post, so every setter should be called before post;
 * requestCallback must not be null.
 */
package com.fenmero.http;

import android.content.Context;
import android.os.Handler;

import com.fenmero.http.json.GsonImpl;
import com.fenmero.http.param.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts the HttpParams as a UTF-8 form on a background thread and reports on the main thread:
 * RequestCallback.onStart before the request, then BeforeReponseCallback.beforeReponse with the raw
 * body (false stops there), then onSuccess with the body mapped by Gson to the mappingTo class (the
 * raw String when no class is set). Network, HTTP and mapping failures go to
 * RequestCallback.onError; an exception thrown by beforeReponse goes to
 * BeforeReponseCallback.onError.
 */
public class LarkHttp {

	public interface RequestCallback {
		void onStart();

		void onSuccess(Object result);

		void onError(String errorInfo, Throwable t);
	}

	public interface BeforeReponseCallback {
		boolean beforeReponse(String rawStrResponse);

		void onError(String errorInfo, Throwable t);
	}

	/**
	 * Built on the context's main looper, so every callback after onStart runs on the UI thread.
	 */
	private final Handler handler;
	/**
	 * Empty by default, so a post without setHttpParams sends an empty body.
	 */
	private HttpParams httpParams = new HttpParams();
	private Class<?> mappingClass;
	private BeforeReponseCallback beforeCallback;
	private RequestCallback requestCallback;

	private LarkHttp(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public static LarkHttp build(Context context) {
		return new LarkHttp(context);
	}

	public LarkHttp setHttpParams(HttpParams httpParams) {
		this.httpParams = httpParams;
		return this;
	}

	public LarkHttp mappingTo(Class<?> mappingClass) {
		this.mappingClass = mappingClass;
		return this;
	}

	public LarkHttp setBeforeReponseCallback(BeforeReponseCallback beforeCallback) {
		this.beforeCallback = beforeCallback;
		return this;
	}

	public LarkHttp setRequestCallback(RequestCallback requestCallback) {
		this.requestCallback = requestCallback;
		return this;
	}

	public void post(final String url) {
		// Runs synchronously on the calling thread before the worker thread starts.
		requestCallback.onStart();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final String body = postForm(url);
					handler.post(new Runnable() {
						@Override
						public void run() {
							deliver(body);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							// String.valueOf turns a null message into the text "null" instead of
							// passing null.
							requestCallback.onError(String.valueOf(e.getMessage()), e);
						}
					});
				}
			}
		}).start();
	}

	private String postForm(String url) throws Exception {
		StringBuilder form = new StringBuilder();
		// Pairs follow the map's iteration order and are joined with '&'; for example {a=1, b=x y}
		// encodes to a=1 and b=x+y.
		for (Map.Entry<String, String> entry : httpParams.getParams().entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			// A null value is sent as an empty field, so the key is still posted.
			form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(60 * 1000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200, including other 2xx codes, is thrown as "HTTP <code>" and
			// reaches RequestCallback.onError.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			// The body is decoded only after all bytes are collected, so a multi-byte character
			// split across reads stays whole.
			return bytes.toString("UTF-8");
		} finally {
			// Runs on success and on every exception, including the non-200 throw.
			conn.disconnect();
		}
	}

	private void deliver(String body) {
		if (beforeCallback != null) {
			try {
				// Returning false ends delivery quietly: neither onSuccess nor onError is called.
				if (!beforeCallback.beforeReponse(body)) {
					return;
				}
			} catch (Exception e) {
				// Here only the BeforeReponseCallback hears of the failure; requestCallback gets
				// nothing.
				beforeCallback.onError(String.valueOf(e.getMessage()), e);
				return;
			}
		}
		Object result;
		try {
			result = mappingClass == null ? body : new GsonImpl().toObject(body, mappingClass);
		} catch (Exception e) {
			requestCallback.onError(String.valueOf(e.getMessage()), e);
			return;
		}
		requestCallback.onSuccess(result);
	}
}
