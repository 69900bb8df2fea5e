/*
 * Holds one funds record bound from JSON through public fields and has no methods. Every field is
 * a string except credit and debit, which are doubles and so read 0.0 rather than null when
 * nothing sets them; the string fields credits and debits are separate from these.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;

public class ZhiJinRecordBean implements Serializable {

	@JsonField(value = "id")
	public String id;
	@JsonField(value = "type")
	public String type;
	@JsonField(value = "operator")
	public String operator;
	@JsonField(value = "balance")
	public String balance;
	@JsonField(value = "frozen")
	public String frozen;
	@JsonField(value = "frozens")
	public String frozens;
	@JsonField(value = "unfrozen")
	public String unfrozen;
	@JsonField(value = "credits")
	public String credits;
	@JsonField(value = "debits")
	public String debits;
	@JsonField(value = "credit")
	public double credit;
	@JsonField(value = "debit")
	public double debit;
	@JsonField(value = "time")
	public String time;
	@JsonField(value = "memo")
	public String memo;
	@JsonField(value = "createDate")
	public String createDate;
	@JsonField(value = "method")
	public String method;
	
}
