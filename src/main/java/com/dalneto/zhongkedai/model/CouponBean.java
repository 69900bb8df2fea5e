/*
 * Read-only voucher with title, amount, bounds, description, start and end dates as text, a status
 * string and a validity flag. Every getter returns null until its field is filled.
 */
package com.dalneto.zhongkedai.model;

/** A voucher (app/coupon_code/{id}). */
public class CouponBean {
	private String title;
	private java.math.BigDecimal amount;
	private java.math.BigDecimal minAmount;
	private java.math.BigDecimal maxAmount;
	private String description;
	private String startDate;
	private String endDate;
	private String status;
	/**
	 * valid is a Boolean, so isValid can return null, and using it directly in a condition then
	 * throws NullPointerException.
	 */
	private Boolean valid;

	public String getTitle() {
		return title;
	}

	public java.math.BigDecimal getAmount() {
		return amount;
	}

	public java.math.BigDecimal getMinAmount() {
		return minAmount;
	}

	public java.math.BigDecimal getMaxAmount() {
		return maxAmount;
	}

	public String getDescription() {
		return description;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getStatus() {
		return status;
	}

	public Boolean isValid() {
		return valid;
	}
}
