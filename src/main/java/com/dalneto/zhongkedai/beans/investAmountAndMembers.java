/*
 * Binds "chengJiaoAmount" to Amount and "countMember" to Membercount, so the field names differ
 * from their JSON keys.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;
import java.math.BigDecimal;

public class investAmountAndMembers implements Serializable {
	@JsonField(value="chengJiaoAmount")
	public BigDecimal Amount;
	@JsonField(value="countMember")
	public int Membercount;
}
