/*
 * Holds one month's commission figures for the detail list, with each field filled from the JSON
 * key named in its JsonField. hasblance is what the adapter uses to choose between pending and
 * settled display.
 */
package com.dalneto.zhongkedai.beans;

import android.text.TextUtils;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;

/**
 * Monthly commission totals read through JsonField. Every amount stays a string and is parsed
 * only in hasblance.
 */
public class Commission_State implements Serializable {

	/**
	 * A fixed id keeps serialized instances readable without relying on a computed one.
	 */
	private static final long serialVersionUID = 2108654879L;

	public Commission_State() {
	}

	@Override
	public String toString() {
		return "Commission_State [commission = " + commission + ", month = "
				+ month +", balance = " + balance + ", investIncome = " + investIncome +", sum = " + sum + ", firstIncome = " + firstIncome + "]";
	}

	@JsonField(name = "month")
	public String month;
	@JsonField(name = "balance")
	public String balance;
	@JsonField(name = "investIncome")
	public String investIncome;
	@JsonField(name = "sum")
	public String sum;
	@JsonField(name = "firstIncome")
	public String firstIncome;
	@JsonField(name = "commission")
	public String commission;

	/**
	 * True only when balance is non-empty and parses above zero: "5" gives true, while "0", "-1",
	 * null or "" give false. Text that Double cannot parse throws NumberFormatException.
	 */
	public boolean hasblance(){
		return !TextUtils.isEmpty(balance)&&Double.parseDouble(balance)>0;
	}

}
