/*
 * Carries one bank's limit record as bound from JSON, with amounts kept as unparsed strings and id
 * and order as long. The full constructor assigns each argument to the same-named public field,
 * and toString lists every field inside "BankLimitNew [...]" for logging.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;

public class  BankLimitNew implements Serializable {

	/**
	 * Fixed serialization id; keep it unchanged when fields are added so that stored instances
	 * still deserialize.
	 */
	private static final long serialVersionUID = 1712450875L;
	@JsonField(name = "comments")
	public String comments;
	@JsonField(name = "maxDayAmount")
	public String maxDayAmount;
	@JsonField(name = "code")
	public String code;
	@JsonField(name = "id")
	public long id;
	@JsonField(name = "maxAmount")
	public String maxAmount;
	@JsonField(name = "order")
	public long order;
	@JsonField(name = "modifyDate")
	public String modifyDate;
	@JsonField(name = "firstAmount")
	public String firstAmount;
	@JsonField(name = "name")
	public String name;
	@JsonField(name = "createDate")
	public String createDate;
	@JsonField(name = "logo")
	public String logo;

	public BankLimitNew() {}

	/**
	 * Arguments are positional and several String parameters sit next to each other, so a swapped
	 * pair still compiles and silently lands in the wrong field.
	 */
	public BankLimitNew(String comments, String maxDayAmount, String code, long id, String maxAmount, long order, String modifyDate, String firstAmount, String name, String createDate, String logo) {
		this.comments = comments;
		this.maxDayAmount = maxDayAmount;
		this.code = code;
		this.id = id;
		this.maxAmount = maxAmount;
		this.order = order;
		this.modifyDate = modifyDate;
		this.firstAmount = firstAmount;
		this.name = name;
		this.createDate = createDate;
		this.logo = logo;
	}

	@Override
	public String toString() {
		String ownJsonStr = "comments = "+comments+", maxDayAmount = "+maxDayAmount+", code = "+code+", id = "+id+", maxAmount = "+maxAmount+", order = "+order+", modifyDate = "+modifyDate+", firstAmount = "+firstAmount+", name = "+name+", createDate = "+createDate+", logo = "+logo;
		ownJsonStr = "BankLimitNew ["+ownJsonStr+"]";
		return ownJsonStr; 
	}
}
