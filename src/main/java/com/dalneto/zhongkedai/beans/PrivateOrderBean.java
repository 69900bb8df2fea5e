/*
 * Holds one queue entry of the premium product as read from JSON. Strings default to empty and
 * rates default to a scale-one zero, so unset values display without null checks. The full
 * constructor assigns all ten fields, so any argument, including null, overwrites these declared
 * defaults.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @描述：尊享队列信息bean
 */
public class PrivateOrderBean implements Serializable {

	private static final long serialVersionUID = (long)1920484471;
	@JsonField(name = "maxInAmount")
	public String maxInAmount = "";
	@JsonField(name = "month")
	public long month = 0;
	@JsonField(name = "createDate")
	public String createDate = "";
	@JsonField(name = "rate")
	public BigDecimal rate = new BigDecimal("0.0");
	@JsonField(name = "id")
	public long id;
	@JsonField(name = "modifyDate")
	public String modifyDate = "";
	@JsonField(name = "memo")
	public String memo = "";
	@JsonField(name = "displayRateDesc")
	public String displayRateDesc = "";
	@JsonField(name = "displayRate")
	public BigDecimal displayRate = new BigDecimal("0.0");
	/**
	 * valid and id have no initializer, so they default to false and 0.
	 */
	@JsonField(name = "valid")
	public boolean valid;


	public PrivateOrderBean() {}

	/**
	 * Argument order differs from the declaration order of the fields, so match each argument by
	 * its name.
	 */
	public PrivateOrderBean(
		String maxInAmount,
		long month,
		String createDate,
		boolean valid,
		BigDecimal rate,
		long id,
		String modifyDate,
		String memo,
		String displayRateDesc,
		BigDecimal displayRate) {
		this.maxInAmount = maxInAmount;
		this.month = month;
		this.createDate = createDate;
		this.valid = valid;
		this.rate = rate;
		this.id = id;
		this.modifyDate = modifyDate;
		this.memo = memo;
		this.displayRateDesc = displayRateDesc;
		this.displayRate = displayRate;
	}


	/**
	 * Prints every field except valid.
	 */
	@Override
	public String toString() {
		return "PrivateOrderBean [maxInAmount = "+maxInAmount+", month = "+month+", createDate = "+createDate+", rate = "+rate+", id = "+id+", modifyDate = "+modifyDate+", memo = "+memo+", displayRateDesc = "+displayRateDesc+", displayRate = "+displayRate+"]";
	}
}
