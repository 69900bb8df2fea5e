/*
 * Read-only view of one member investment: the loan's title, borrower and type, several amounts,
 * the yearly rate, its period with a unit, and the next recovery date as text. Every getter
 * returns null until its field is filled.
 */
package com.dalneto.zhongkedai.model;

/** An investment of the member (app/account/investment). */
public class InvestBean {
	private String title;
	private String borrower;
	private BorrowingTypeEnum type;
	private java.math.BigDecimal amount;
	/**
	 * borrowedAmount, borrowingAmount and paiedAmount are separate stored values; the class
	 * derives none of them from amount or from each other.
	 */
	private java.math.BigDecimal borrowedAmount;
	private java.math.BigDecimal borrowingAmount;
	private java.math.BigDecimal paiedAmount;
	private java.math.BigDecimal recoveredReturn;
	private java.math.BigDecimal yearRate;
	/**
	 * period is an Integer read together with periodUnit, and either one can be null.
	 */
	private Integer period;
	private PeriodUnitEnum periodUnit;
	private String nextRecoveryDate;

	public String getTitle() {
		return title;
	}

	public String getBorrower() {
		return borrower;
	}

	public BorrowingTypeEnum getType() {
		return type;
	}

	public java.math.BigDecimal getAmount() {
		return amount;
	}

	public java.math.BigDecimal getBorrowedAmount() {
		return borrowedAmount;
	}

	public java.math.BigDecimal getBorrowingAmount() {
		return borrowingAmount;
	}

	public java.math.BigDecimal getPaiedAmount() {
		return paiedAmount;
	}

	public java.math.BigDecimal getRecoveredReturn() {
		return recoveredReturn;
	}

	public java.math.BigDecimal getYearRate() {
		return yearRate;
	}

	public Integer getPeriod() {
		return period;
	}

	public PeriodUnitEnum getPeriodUnit() {
		return periodUnit;
	}

	public String getNextRecoveryDate() {
		return nextRecoveryDate;
	}
}
