package com.dalneto.zhongkedai.model;

/** A home banner of app/ad/ad: image "url". */
public class HomeBannerBean {
	private String url;

	public String getUrl() {
		return url;
	}
}
