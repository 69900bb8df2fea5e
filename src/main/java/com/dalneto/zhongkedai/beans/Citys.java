package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.util.List;

/**
 * Province or city from "provinces" of /v3/app/bindBankCard/provinceAndCity; a province holds its
 * cities in children.
 */
public class Citys {

	@JsonField(name = "id")
	private String id;

	@JsonField(name = "name")
	private String name;

	@JsonField(name = "children", type = 3)
	private List<Citys> children;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<Citys> getChildren() {
		return children;
	}
}
