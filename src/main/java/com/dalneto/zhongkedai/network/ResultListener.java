/*
 * Combines Volley's success and error callbacks into one listener type for JacksonRequest.
 */
package com.dalneto.zhongkedai.network;

import com.android.volley.Response;

public interface ResultListener<T> extends Response.ErrorListener,
		Response.Listener<T> {

}
