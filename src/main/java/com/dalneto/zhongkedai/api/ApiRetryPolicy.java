/*
 * Gives each Volley request it is set on a fixed 20-second timeout and no retries: retry rethrows
 * the error it receives, so the first failure is final.
 */
package com.dalneto.zhongkedai.api;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

 class ApiRetryPolicy implements RetryPolicy {
	final ZkpApiClient apiClient;
	ApiRetryPolicy(ZkpApiClient apiClient){
		this.apiClient = apiClient;
	}

	@Override
	public int getCurrentTimeout() {
		return 20000;
	}

	/**当前尝试次数*/
	@Override
	public int getCurrentRetryCount() {
		return 1;
	}

	@Override
	public void retry(VolleyError vError) throws VolleyError {
		throw vError;
	}
}
