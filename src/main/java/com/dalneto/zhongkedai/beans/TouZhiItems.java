/*
 * One investment record row with id, investor, time and amount, all four read-only strings filled
 * through their JsonField names.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

/**
 * Investment record from "borrowingRecords" / "transferRecords"; every value is shown as text.
 */
public class TouZhiItems {

	@JsonField(name = "id")
	private String id;

	@JsonField(name = "investor")
	private String investor;

	@JsonField(name = "investTime")
	private String investTime;

	/**
	 * Kept as the server's text, so no rounding or number formatting happens in this bean.
	 */
	@JsonField(name = "amount")
	private String amount;

	public String getId() {
		return id;
	}

	public String getInvestor() {
		return investor;
	}

	public String getInvestTime() {
		return investTime;
	}

	public String getAmount() {
		return amount;
	}
}
