/*
 * Holds an investment's repayment detail bound from JSON into public fields. Each field keeps its
 * raw string, and the repayment plan is held as a list of Plans. Callers read the fields directly;
 * the only derived value is the period unit label.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding;

import java.io.Serializable;
import java.util.List;

public class InverstDetailBean implements Serializable
{
	/**
	 * 还款方式
	 */
	@JsonBinding.JsonField(name = "repaymentMethod")
	public String repaymentMethod;
	/**
	 * 下次还款日
	 */
	@JsonBinding.JsonField(name = "nextRecoveryDate")
	public String nextRecoveryDate;
	/**
	 * 累计收益
	 */
	@JsonBinding.JsonField(name = "recoveredInterest")
	public String recoveredInterest;
	/**
	 * 待收利息
	 */
	@JsonBinding.JsonField(name = "surplusInterest")
	public String surplusInterest;
	/**
	 * 待收本金
	 */
	@JsonBinding.JsonField(name = "surplusCapital")
	public String surplusCapital;
	/**
	 * 还款计划
	 */
	@JsonBinding.JsonField(name = "plans", type = 3)
	public List<Plans> plans;
	@JsonBinding.JsonField(name = "amount")
	public String amount;
	@JsonBinding.JsonField(name = "periodUnit")
	public String periodUnit;
	@JsonBinding.JsonField(name = "recoveredCapital")
	public String recoveredCapital;
	@JsonBinding.JsonField(name = "borrowedAmount")
	public String borrowedAmount;
	@JsonBinding.JsonField(name = "date")
	public String date;
	@JsonBinding.JsonField(name = "borrowingAmount")
	public String borrowingAmount;
	/**
	 * Period is kept as a string here and paired with periodUnit for display.
	 */
	@JsonBinding.JsonField(name = "period")
	public String period;
	@JsonBinding.JsonField(name = "yearRate")
	public String yearRate;

	/**
	 * The no-argument constructor leaves every field null.
	 */
	public InverstDetailBean()
	{
		super();
	}

	/**
	 * Assigns every field in parameter order. The plans list is stored as given, not copied, so
	 * later changes to it show here.
	 */
	public InverstDetailBean(String repaymentMethod, String nextRecoveryDate, String recoveredInterest, String surplusInterest, String surplusCapital, List<Plans> plans, String amount, String periodUnit,
			String recoveredCapital, String borrowedAmount, String date, String borrowingAmount, String period, String yearRate)
	{
		super();
		this.repaymentMethod = repaymentMethod;
		this.nextRecoveryDate = nextRecoveryDate;
		this.recoveredInterest = recoveredInterest;
		this.surplusInterest = surplusInterest;
		this.surplusCapital = surplusCapital;
		this.plans = plans;
		this.amount = amount;
		this.periodUnit = periodUnit;
		this.recoveredCapital = recoveredCapital;
		this.borrowedAmount = borrowedAmount;
		this.date = date;
		this.borrowingAmount = borrowingAmount;
		this.period = period;
		this.yearRate = yearRate;
	}

	/**
	 * periodUnit must be non-null, since equals is called on it. Month becomes the count form, and
	 * unknown units are returned unchanged, e.g. "week" stays "week".
	 */
	public String getPeriodUnitForNum()
	{
		if (periodUnit.equals("day"))
		{
			return "天";
		} else if (periodUnit.equals("month"))
		{
			return "个月";
		} else if (periodUnit.equals("year"))
		{
			return "年";
		}
		return periodUnit;
	}

	/**
	 * Prints every field under the label Detail, with plans rendered through its own toString.
	 */
	@Override
	public String toString()
	{
		return "Detail [repaymentMethod = " + repaymentMethod + ", nextRecoveryDate = " + nextRecoveryDate + ", recoveredInterest = " + recoveredInterest + ", surplusInterest = " + surplusInterest
				+ ", surplusCapital = " + surplusCapital + ", plans = " + plans + ", amount = " + amount + ", periodUnit = " + periodUnit + ", recoveredCapital = " + recoveredCapital
				+ ", borrowedAmount = " + borrowedAmount + ", date = " + date + ", borrowingAmount = " + borrowingAmount + ", period = " + period + ", yearRate = " + yearRate + "]";
	}

}
