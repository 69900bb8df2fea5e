/*
 * Runs on every response. When the body's Content-Encoding names gzip, the entity is replaced by a
 * decompressing wrapper, so later reads return plain bytes. A response with no entity or no
 * encoding header passes through unchanged.
 */
package com.dalneto.zhongkedai.rest;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Wraps a gzip-encoded response body in HttpClientFactory.GzipResponseEntity, so readers get the
 * plain bytes.
 */
class ClientResponseInterceptor implements HttpResponseInterceptor {

	@Override
	public void process(HttpResponse response, HttpContext context) {
		HttpEntity entity = response.getEntity();
		// A response with no body, such as one without content, has a null entity, and the
		// encoding lookup is skipped.
		Header encoding = entity == null ? null : entity.getContentEncoding();
		if (encoding == null) {
			return;
		}
		// One header can list several encodings, for example "gzip, deflate"; any element named
		// gzip, in any case, triggers the wrap.
		for (HeaderElement element : encoding.getElements()) {
			if ("gzip".equalsIgnoreCase(element.getName())) {
				response.setEntity(new HttpClientFactory.GzipResponseEntity(entity));
				// Returning right after the first match keeps a second gzip element from wrapping
				// the body twice.
				return;
			}
		}
	}
}
