/*
 * Carries the string parameters of an order transfer request, each tagged with its JSON key.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;

/**
 * @描述：约投转让请求参数bean
 */
public class OrderProperty implements Serializable {

	private static final long serialVersionUID = (long)1301869390;
	@JsonField(name = "borrowingId")
	public String borrowingId ;
	/**
	 * id and amount start as empty strings, while borrowingId, createDate and borrowingName stay
	 * null until set.
	 */
	@JsonField(name = "id")
	public String id ="";
	@JsonField(name = "createDate")
	public String createDate ;
	@JsonField(name = "borrowingName")
	public String borrowingName ;
	@JsonField(name = "amount")
	public String amount = "";


	public OrderProperty() {}
}
