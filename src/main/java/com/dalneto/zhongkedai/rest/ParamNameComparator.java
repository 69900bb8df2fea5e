/*
 * Orders NameValuePair items by name using String.compareTo, so uppercase names sort before
 * lowercase ones; HttpExecutor uses it to sort POST parameters before computing chkval.
 */
package com.dalneto.zhongkedai.rest;

import java.util.Comparator;

import org.apache.http.NameValuePair;

class ParamNameComparator implements Comparator {

	final HttpExecutor executor;

	ParamNameComparator(HttpExecutor executor) {
		this.executor = executor;
	}

	public int compare(Object arg0, Object arg1) {
		return ((NameValuePair) arg0).getName().compareTo(((NameValuePair) arg1).getName());
	}

}
