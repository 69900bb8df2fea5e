package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

/**
 * Banner ad from "adBeans" of /v3/app/ad/v2/ad: image path, link url and title.
 */
public class AdBean {

	@JsonField(name = "path")
	private String path;

	@JsonField(name = "url")
	private String url;

	@JsonField(name = "title")
	private String title;

	public String getPath() {
		return path;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}
}
