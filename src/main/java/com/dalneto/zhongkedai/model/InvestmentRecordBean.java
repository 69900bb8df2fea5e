/*
 * Read-only bid entry: investor, amount, creation date as text and operationMethod as a plain
 * String, not an enum. Each getter returns null until its field is filled.
 */
package com.dalneto.zhongkedai.model;

/** A bid on a loan (app/borrowing/{id}/record). */
public class InvestmentRecordBean {
	private String investor;
	private java.math.BigDecimal amount;
	private String createDate;
	private String operationMethod;

	public String getInvestor() {
		return investor;
	}

	public java.math.BigDecimal getAmount() {
		return amount;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getOperationMethod() {
		return operationMethod;
	}
}
