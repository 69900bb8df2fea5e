/*
 * Read-only auto-bid summary with balance, an enabled flag, fee, rate, total, period and a page
 * count. Every getter returns null until its field is filled.
 */
package com.dalneto.zhongkedai.model;

/** Auto-bid settings and balance (app/auto_investment/{id}). */
public class SummaryBean {
	private java.math.BigDecimal balance;
	/**
	 * enabled is a Boolean, so getEnabled can return null, and an unchecked condition on it then
	 * throws NullPointerException.
	 */
	private Boolean enabled;
	private java.math.BigDecimal fee;
	private java.math.BigDecimal rate;
	private java.math.BigDecimal total;
	private Integer period;
	private Integer pageCount;

	public java.math.BigDecimal getBalance() {
		return balance;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public java.math.BigDecimal getFee() {
		return fee;
	}

	public java.math.BigDecimal getRate() {
		return rate;
	}

	public java.math.BigDecimal getTotal() {
		return total;
	}

	public Integer getPeriod() {
		return period;
	}

	public Integer getPageCount() {
		return pageCount;
	}
}
