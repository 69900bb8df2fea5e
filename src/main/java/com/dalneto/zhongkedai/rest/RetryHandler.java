/*
 * Decides whether the shared client resends a request after an I/O error, allowing at most three
 * attempts in all.
 */
package com.dalneto.zhongkedai.rest;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

class RetryHandler implements HttpRequestRetryHandler {

	final HttpExecutor executor;

	RetryHandler(HttpExecutor executor) {
		this.executor = executor;
	}

	public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
		// executionCount counts the attempts made so far, so no retry happens once three have run.
		if (executionCount >= 3)
			return false;

		// A server that closed the connection without answering is retried, even for POST.
		if (exception instanceof NoHttpResponseException)
			return true;

		if (exception instanceof SSLHandshakeException)
			return false;

		HttpRequest request = (HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
		// Other errors are retried only for requests without a body (GET here), because resending
		// a POST could apply it twice.
		boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);

		return idempotent;
	}
}
