/*
 * Volley request that decodes a response body into an object of a given class with a Jackson
 * ObjectMapper and passes it to a ResultListener. That listener serves as both Volley's error
 * listener and its success listener. Parameters, when given, are handed to Volley through
 * getParams for the request body. requestKey is only stored and exposed.
 */
package com.dalneto.zhongkedai.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.qualerix.filter.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * volley 需要使用 JacksonRequest 泛型
 * 
 * @param <T>
 */
public class JacksonRequest<T> extends Request<T> {

	private String requestKey;
	private Class<T> responseType = null;
	private ResultListener<T> listener;
	private ObjectMapper mapper;
	private Map<String, String> params;

	public String getRequestKey() {
		return requestKey;
	}

	public void setRequestKey(String requestKey) {
		this.requestKey = requestKey;
	}

	public JacksonRequest(int method, String url, Class<T> type,
			ResultListener<T> listener) {

		// The listener goes to super as the error callback and is kept here for success delivery.
		super(method, url, listener);
		this.responseType = type;
		this.listener = listener;
		mapper = new ObjectMapper();
		Logger.info(url);
	}

	public JacksonRequest(int method, String url, Map<String, String> params,
			Class<T> type, ResultListener<T> listener) {
		super(method, url, listener);
		this.responseType = type;
		this.listener = listener;
		mapper = new ObjectMapper();
		this.params = params;
		Logger.info(url);
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}

	@Override
	protected Response<T> parseNetworkResponse(
			NetworkResponse response) {
		// Runs on a Volley worker thread. The body is decoded with the charset from the
		// Content-Type header, ISO-8859-1 when absent, and then mapped to responseType. Every
		// decoding or mapping failure becomes a ParseError delivered to the listener's error
		// callback, while a success carries the response's cache headers.
		Response<T> parsed;
		try {
			String json = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			System.out.println("json:" + json);
			T jsonLen = mapper.readValue(json,
					responseType);
			parsed = Response.success(jsonLen,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			parsed = Response.error(new ParseError(e));
		} catch (JsonParseException je) {
			parsed = Response.error(new ParseError(je));
		} catch (JsonMappingException me) {
			parsed = Response.error(new ParseError(me));
		} catch (IOException ie) {
			parsed = Response.error(new ParseError(ie));
		}
		return parsed;
	}

	@Override
	protected Map<String, String> getParams()
			throws AuthFailureError {
		// With the four-argument constructor params stays null, and Volley then sends no body.
		return params;
	}

	@Override
	protected String getParamsEncoding() {
		return super.getParamsEncoding();
	}

}
