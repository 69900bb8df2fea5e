package com.dalneto.zhongkedai.beans;

import android.text.TextUtils;

import com.dalneto.zhongkedai.base.JsonMapping;

import java.io.Serializable;

/**
 * Monthly commission totals read through JsonMapping. Every amount stays a string and is parsed
 * only in hasblance.
 */
public class Commission_State implements Serializable {

	private static final long serialVersionUID = 2108654879L;

	public Commission_State() {
	}

	@Override
	public String toString() {
		return "Commission_State [commission = " + commission + ", month = "
				+ month +", balance = " + balance + ", investIncome = " + investIncome +", sum = " + sum + ", firstIncome = " + firstIncome + "]";
	}

	@JsonMapping.Key(name = "month" )
	public String month;
	@JsonMapping.Key(name = "balance" )
	public String balance;
	@JsonMapping.Key(name = "investIncome" )
	public String investIncome;
	@JsonMapping.Key(name = "sum" )
	public String sum;
	@JsonMapping.Key(name = "firstIncome" )
	public String firstIncome;
	@JsonMapping.Key(name = "commission" )
	public String commission;

	/**
	 * True only for a non-empty balance above zero, such as "0.5". "0" and "" give false, and a
	 * non-numeric value throws NumberFormatException.
	 */
	public boolean hasblance(){
		return !TextUtils.isEmpty(balance)&&Double.parseDouble(balance)>0;
	}

}
