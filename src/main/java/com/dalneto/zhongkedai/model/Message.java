package com.dalneto.zhongkedai.model;

/** Message of a legacy (ui/) reply: "type" and the text "cont". */
public class Message {
	private String type;
	private String cont;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCont() {
		return cont;
	}

	public void setCont(String cont) {
		this.cont = cont;
	}
}
