package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

/**
 * Record category from "lists" of /v3/app/account/tradingRecord: value is the tab text, keystring
 * the capitalMethod sent for the list, order the zero-based tab position.
 */
public class IndexBean {

	@JsonField(name = "order")
	private int order;

	@JsonField(name = "keystring")
	private String keystring;

	@JsonField(name = "value")
	private String value;

	public int getOrder() {
		return order;
	}

	public String getKeystring() {
		return keystring;
	}

	public String getValue() {
		return value;
	}
}
