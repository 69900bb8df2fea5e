/*
 * Read-only description of one loan product: its type, name and text, amount bounds, three rates,
 * a term and a period unit. The class never assigns a field, so every getter returns null until it
 * is filled.
 */
package com.dalneto.zhongkedai.model;

/** A loan of the member being repaid (app/account/repaying/{id}), as BorrowingItemAdapter shows it. */
public class BorrowingProduct {
	private BorrowingTypeEnum type;
	private String productName;
	private String description;
	/**
	 * Amounts and rates are BigDecimal, so DecimalUtils.compute and DecimalUtils.format take them
	 * directly, with no double rounding on the way.
	 */
	private java.math.BigDecimal minAmount;
	private java.math.BigDecimal maxAmount;
	private java.math.BigDecimal interestRate;
	private java.math.BigDecimal feeRate;
	private java.math.BigDecimal penaltyRate;
	/**
	 * term is an Integer, not an int, so it can be null; unboxing it unchecked throws
	 * NullPointerException.
	 */
	private Integer term;
	private PeriodUnitEnum periodUnit;

	public BorrowingTypeEnum getType() {
		return type;
	}

	public String getProductName() {
		return productName;
	}

	public String getDescription() {
		return description;
	}

	public java.math.BigDecimal getMinAmount() {
		return minAmount;
	}

	public java.math.BigDecimal getMaxAmount() {
		return maxAmount;
	}

	public java.math.BigDecimal getInterestRate() {
		return interestRate;
	}

	public java.math.BigDecimal getFeeRate() {
		return feeRate;
	}

	public java.math.BigDecimal getPenaltyRate() {
		return penaltyRate;
	}

	public Integer getTerm() {
		return term;
	}

	public PeriodUnitEnum getPeriodUnit() {
		return periodUnit;
	}
}
