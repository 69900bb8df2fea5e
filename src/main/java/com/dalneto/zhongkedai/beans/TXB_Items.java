/*
 * One item with an amount, a borrowing name, and a creation time kept as epoch milliseconds.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;
import java.sql.Date;

public class TXB_Items implements Serializable {
	
	@JsonField(name = "amount")
	public String amount;
	@JsonField(name = "createTime")
	private long createTime;
	/**
	 * Returns a new java.sql.Date on each call; a createTime of 0 maps to the epoch.
	 */
	public Date getCreateTime() {
		return new Date(this.createTime);
	}
	@JsonField(name = "borrowingName")
	public String borrowingName;
	
	
}
