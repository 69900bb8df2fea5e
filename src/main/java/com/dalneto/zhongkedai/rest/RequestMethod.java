/*
 * Selects how HttpExecutor builds a request: query string, form body, or hand-written multipart
 * upload.
 */
package com.dalneto.zhongkedai.rest;

public enum RequestMethod {
	GET, POST, POST_FILE
}
