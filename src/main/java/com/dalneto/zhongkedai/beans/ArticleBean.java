package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

/**
 * Question and answer from "lists" of /v3/app/article/problem; cont is HTML.
 */
public class ArticleBean {

	@JsonField(name = "title")
	private String title;

	@JsonField(name = "cont")
	private String cont;

	public String getTitle() {
		return title;
	}

	public String getCont() {
		return cont;
	}
}
