package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

/**
 * The "message" object {type, cont} of API responses; the app shows cont.
 */
public class JMessage {

	@JsonField(name = "cont")
	private String cont;

	public String getCont() {
		return cont;
	}
}
