package com.dalneto.zhongkedai.model;

/** A home banner of app/ad/ad: image "url". */
public class AdBean2 {
	private String url;

	public String getUrl() {
		return url;
	}
}
