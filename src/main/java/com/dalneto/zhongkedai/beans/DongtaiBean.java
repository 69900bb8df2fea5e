/*
 * Holds one row of the news list that DongtaiAdapter binds: the type picks the icon, title and
 * time are shown, and cont is parsed as HTML but hidden.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

/**
 * News item from "lists" of /v3/app/know/dynamics. acticleType: 1 notice, 2 activity, 3 maintenance.
 */
public class DongtaiBean {

	/**
	 * DongtaiAdapter sets an icon only for 1, 2 and 3, so any other value keeps whatever icon the
	 * recycled row had.
	 */
	@JsonField(name = "acticleType")
	private int acticleType;

	@JsonField(name = "title")
	private String title;

	@JsonField(name = "time")
	private String time;

	@JsonField(name = "cont")
	private String cont;

	@JsonField(name = "articleUrl")
	private String articleUrl;

	public int getActicleType() {
		return acticleType;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getCont() {
		return cont;
	}

	public String getArticleUrl() {
		return articleUrl;
	}
}
