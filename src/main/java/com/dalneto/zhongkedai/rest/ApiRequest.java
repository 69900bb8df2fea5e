/*
 * Wraps one HttpExecutor per request so callers can add parameters, headers and a file, then run
 * it and read the body as text or as a JSON object. The ServerUrl constructor also keeps the
 * relative path, and both constructors keep the full URL. The executor is always built with its
 * proxy flag off, so these requests never read the system proxy settings.
 */
package com.dalneto.zhongkedai.rest;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {

	HttpExecutor httpExecutor = null;
	/**
	 * Stays empty when the String constructor is used, because only the ServerUrl constructor
	 * copies a path.
	 */
	String path = "";

	/**
	 * @param request
	 * @param method
	 *            RequestMethod.GET, RequestMethod.POST, RequestMethod.POST_FILE
	 */
	public ApiRequest(ServerUrl request, RequestMethod method) {
		String url = request.getFullUrl();
		path = request.getPath();
		this.url = url;

		httpExecutor = new HttpExecutor(url, method, false);// 默认不走代理
	}

	/**
	 * @param url
	 * @param method
	 */
	public ApiRequest(String url, RequestMethod method) {
		httpExecutor = new HttpExecutor(url, method, false);
		this.url = url;
	}

	public void addParam(String key, String value) {
		httpExecutor.addParam(key, value);
	}

	public void addHeader(String key, String value) {
		httpExecutor.addHeader(key, value);
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * 执行请求并解析为 JSON，失败时返回 null
	 * 
	 * @return
	 * @throws IOException
	 * @throws JSONException
	 */
	public JSONObject getJson() throws IOException, JSONException {
		// Returns null when execute throws, when it returns null for a non-200 status, or when the
		// text does not parse, because the catch swallows every exception; callers must check for
		// null rather than rely on the declared exceptions.
		JSONObject response = null;
		try {
			String responseText = null;
			responseText = httpExecutor.execute();

			if (responseText != null && responseText != "") {
				response = new JSONObject(responseText);
			}
		} catch (Exception e) {

		}

		return response;
	}

	/**
	 * 获取字符串响应
	 * 
	 * @return
	 * @throws IOException
	 * @throws JSONException
	 */
	public String getResponseText() throws IOException, JSONException {
		// Any exception from execute is swallowed, so null here means either a failed send or a
		// non-200 response, while an empty string means no request could be built.
		String responseText = null;
		try {
			responseText = httpExecutor.execute();
		} catch (Exception e) {

		}
		return responseText;
	}

	/**
	 * Only POST_FILE requests send the file; a second call replaces the first, so each request
	 * carries at most one file.
	 */
	public void addFile(String filename, byte[] fileData) {
		httpExecutor.setFile(filename, fileData);
	}

	public ArrayList<NameValuePair> getParams() {
		return httpExecutor.getParams();
	}

	private String url;

	public String getUrl() {

		return url;
	}
}
