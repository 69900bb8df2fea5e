/*
 * Holds a person's asset figures bound from JSON, each stored as a decimal string that defaults to
 * "0.0". Setters take the raw string, and every getter except getBalance parses it into a new
 * BigDecimal per call, so a null or malformed value fails only when it is read.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;
import java.math.BigDecimal;

/***
 * @comment: 个人资产情况
 */
public class ZhiChan implements Serializable {
	@JsonField(value = "balance")
    private String balance="0.0"; //可提现余额
	@JsonField(value = "frozen")
    private String frozen="0.0"; //提现冻结
	@JsonField(value = "earnings")
    private String earnings="0.0"; //累计已得收益
	@JsonField(value = "daishouEarnings")
    private String daishouEarnings="0.0"; //待收利息
	@JsonField(value = "daishouInvest")
    private String daishouInvest="0.0"; //待收本金
	@JsonField(value = "amount")
    private String amount="0.0"; //总资产

	/**
	 * Unlike the other getters this returns the raw string, so a caller must parse it before doing
	 * arithmetic alongside the other figures.
	 */
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public BigDecimal getFrozen() {
		return new BigDecimal(frozen);
	}
	public void setFrozen(String frozen) {
		this.frozen = frozen;
	}
	public BigDecimal getEarnings() {
		return new BigDecimal(earnings);
	}
	public void setEarnings(String earnings) {
		this.earnings = earnings;
	}
	public BigDecimal getDaishouEarnings() {
		return new BigDecimal(daishouEarnings);
	}
	public void setDaishouEarnings(String daishouEarnings) {
		this.daishouEarnings = daishouEarnings;
	}
	public BigDecimal getDaishouInvest() {
		return new BigDecimal(daishouInvest);
	}
	public void setDaishouInvest(String daishouInvest) {
		this.daishouInvest = daishouInvest;
	}
	public BigDecimal getAmount() {
		return new BigDecimal(amount);
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	
}
