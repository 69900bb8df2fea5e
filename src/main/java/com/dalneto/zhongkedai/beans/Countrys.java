package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;

/**
 * County in CityBean.addressCounties, read from the assets/<province>.txt address data.
 */
public class Countrys implements Serializable {

	@JsonField(name = "id")
	private String id;

	@JsonField(name = "countyName")
	private String countyName;

	public String getId() {
		return id;
	}

	public String getCountyName() {
		return countyName;
	}
}
