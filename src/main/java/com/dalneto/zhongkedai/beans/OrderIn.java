/*
 * Holds one order record read from JSON. Each public field carries a JsonField annotation giving
 * its key. The no-argument constructor leaves every field at its default, while the full
 * constructor fills twelve of the fourteen fields from arguments. The money and rate fields are
 * BigDecimal and start at a zero of scale one, so a record whose JSON lacks them still reads as
 * zero instead of null.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @描述：约投bean
 */
public class OrderIn implements Serializable {

	/**
	 * Fixes the version of the serialized form; changing it makes previously serialized instances
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = (long)1301869390;
	@JsonField(name = "modifyDate")
	public String modifyDate ;
	@JsonField(name = "status")
	public long status ;
	/**
	 * new BigDecimal("0.0") has scale 1, so equals against BigDecimal.ZERO returns false; compare
	 * these amounts with compareTo.
	 */
	@JsonField(name = "rate")
	public BigDecimal rate = new BigDecimal("0.0");
	@JsonField(name = "id")
	public long id ;
	@JsonField(name = "createDate")
	public String createDate ;
	@JsonField(name = "memberId")
	public long memberId ;
	@JsonField(name = "surplus_amount")
	public BigDecimal surplus_amount = new BigDecimal("0.0");
	@JsonField(name = "specInTime")
	public String specInTime ;
	@JsonField(name = "specOutTime")
	public String specOutTime ;
	@JsonField(name = "displayRateDesc")
	public String displayRateDesc ;
	@JsonField(name = "displayRate")
	public BigDecimal displayRate = new BigDecimal("0.0");
	@JsonField(name = "interesting")
	public BigDecimal interesting = new BigDecimal("0.0");
	@JsonField(name = "amount")
	public BigDecimal amount = new BigDecimal("0.0");
	@JsonField(name = "canWithdraw")
	public boolean canWithdraw ;


	public OrderIn() {}

	/**
	 * Leaves surplus_amount and canWithdraw at their defaults, zero and false; a null BigDecimal
	 * argument replaces the zero default with null.
	 */
	public OrderIn(
		String modifyDate,
		BigDecimal amount,
		long status,
		BigDecimal rate,
		long id,
		String createDate,
		long memberId,
		String specInTime,
		String specOutTime,
		String displayRateDesc,
		BigDecimal displayRate,
		BigDecimal interesting) {
		this.modifyDate = modifyDate;
		this.amount = amount;
		this.status = status;
		this.rate = rate;
		this.id = id;
		this.createDate = createDate;
		this.memberId = memberId;
		this.specInTime = specInTime;
		this.specOutTime = specOutTime;
		this.displayRateDesc = displayRateDesc;
		this.displayRate = displayRate;
		this.interesting = interesting;
	}


	@Override
	public String toString() {
		return "OrderIn [modifyDate = "+modifyDate+", amount = "+amount+", status = "+status+", rate = "+rate+", id = "+id+", createDate = "+createDate+", memberId = "+memberId+", specInTime = "+specInTime+", specOutTime = "+specOutTime+", displayRateDesc = "+displayRateDesc+", displayRate = "+displayRate+", interesting = "+interesting+"]";
	}
}
