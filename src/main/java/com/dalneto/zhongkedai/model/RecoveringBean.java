/*
 * Read-only repayment owed to an investor, with an id, borrower, amount, capital and interest,
 * three dates as text, and a recovery state. Each getter returns null until its field is filled.
 */
package com.dalneto.zhongkedai.model;

/** A repayment due to an investor (app/account/recovery|recoveryList). */
public class RecoveringBean {
	private Long id;
	private String borrower;
	private java.math.BigDecimal amount;
	private java.math.BigDecimal capitalInterest;
	/**
	 * date, backDate and recoveredDate are plain strings that are not parsed here, so their format
	 * is whatever was stored.
	 */
	private String date;
	private String backDate;
	private String recoveredDate;
	private RecoveryStateEnum recoveryState;

	public Long getId() {
		return id;
	}

	public String getBorrower() {
		return borrower;
	}

	public java.math.BigDecimal getAmount() {
		return amount;
	}

	public java.math.BigDecimal getCapitalInterest() {
		return capitalInterest;
	}

	public String getDate() {
		return date;
	}

	public String getBackDate() {
		return backDate;
	}

	public String getRecoveredDate() {
		return recoveredDate;
	}

	public RecoveryStateEnum getRecoveryState() {
		return recoveryState;
	}
}
