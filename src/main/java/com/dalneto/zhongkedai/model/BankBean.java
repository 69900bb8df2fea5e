package com.dalneto.zhongkedai.model;

/** A bank that a card can belong to. */
public class BankBean {
	private Long id;
	private String name;

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
