/*
 * Read-only record of one fund movement: its direction and business, credit and debit amounts and
 * the balance. The class never assigns a field, so each getter returns null until it is filled.
 */
package com.dalneto.zhongkedai.model;

/** A fund record (app/account/traderecord): type credit/debit/frozen/unfrozen, memo the business. */
public class CapitalBean {
	private CapitalTypeEnum type;
	private CapitalMemoEnum memo;
	private java.math.BigDecimal credit;
	private java.math.BigDecimal debit;
	private java.math.BigDecimal balance;
	/**
	 * createDate is kept as text, not as the java.util.Date that CommentBean uses.
	 */
	private String createDate;

	public CapitalTypeEnum getType() {
		return type;
	}

	public CapitalMemoEnum getMemo() {
		return memo;
	}

	public java.math.BigDecimal getCredit() {
		return credit;
	}

	public java.math.BigDecimal getDebit() {
		return debit;
	}

	public java.math.BigDecimal getBalance() {
		return balance;
	}

	public String getCreateDate() {
		return createDate;
	}
}
