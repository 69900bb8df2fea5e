/*
 * Holds the key/value pairs that LarkHttp.postForm URL-encodes into its form; setParams replaces
 * the whole map.
 */
package com.fenmero.http.param;

import java.util.HashMap;
import java.util.Map;

/**
 * Form fields of one LarkHttp request.
 */
public class HttpParams {

	private Map<String, String> params = new HashMap<String, String>();

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	public Map<String, String> getParams() {
		return params;
	}
}
