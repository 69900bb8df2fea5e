/*
 * Read-only referral fee entry with code, description, operator, three amounts and a state. Each
 * getter returns null until its field is filled.
 */
package com.dalneto.zhongkedai.model;

/** A referral fee (app/referral/{id}). */
public class ReferralFeeInfo {
	private String code;
	private String description;
	private String operator;
	/**
	 * The three amounts are stored as given; nothing here checks that paidAmount plus
	 * pendingAmount equals feeAmount.
	 */
	private java.math.BigDecimal feeAmount;
	private java.math.BigDecimal paidAmount;
	private java.math.BigDecimal pendingAmount;
	private ReferralStateEnum state;

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public String getOperator() {
		return operator;
	}

	public java.math.BigDecimal getFeeAmount() {
		return feeAmount;
	}

	public java.math.BigDecimal getPaidAmount() {
		return paidAmount;
	}

	public java.math.BigDecimal getPendingAmount() {
		return pendingAmount;
	}

	public ReferralStateEnum getState() {
		return state;
	}
}
