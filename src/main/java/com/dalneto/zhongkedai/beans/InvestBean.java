/*
 * Models one investment record bound from JSON, including its transfer figures. The fields are
 * plain storage: transferCost, transferAmount and compensateInterest are parsed into a BigDecimal
 * on each read, while the other amounts are returned as raw strings. getDate is the one getter
 * with a fallback, where a non-empty dateSn replaces date.
 */
package com.dalneto.zhongkedai.beans;

import android.text.TextUtils;

import com.dalneto.zhongkedai.base.JsonBinding;

import java.io.Serializable;
import java.math.BigDecimal;

public class InvestBean implements Serializable
{

	/**
	 * 返回id
	 */
	@JsonBinding.JsonField(name = "id")
	private int id;

	/**
	 * 总期限
	 */
	@JsonBinding.JsonField(name = "totalPeriod")
	private int totalPeriod;

	/**
	 * 已还期限
	 */
	@JsonBinding.JsonField(name = "recoveredPeriod")
	private int recoveredPeriod;

	/**
	 * 标题
	 */
	@JsonBinding.JsonField(name = "title")
	private String title;
	/**
	 * 投资时间
	 */
	@JsonBinding.JsonField(name = "date")
	private String date;
	/**
	 * 已转让金额
	 */
	@JsonBinding.JsonField(name = "tranferedAmount")
	private String tranferedAmount;
	/**
	 * 剩余转让金额
	 */
	@JsonBinding.JsonField(name = "surplusTranfer")
	private String surplusTranfer;
	/**
	 * 总转让金额
	 */
	@JsonBinding.JsonField(name = "totalAmount")
	private String totalAmount;
	/**
	 * 回收状态
	 */
	@JsonBinding.JsonField(name = "recoveryState")
	private String recoveryState;
	/**
	 * The "0.0" defaults on these string amounts let the BigDecimal getters below parse when the
	 * key is missing from the JSON. Getters that return strings hand back "0.0" as text.
	 */
	@JsonBinding.JsonField(name = "transferCost")
	private String transferCost = "0.0";
	@JsonBinding.JsonField(name = "transferAmount")
	private String transferAmount = "0.0";
	@JsonBinding.JsonField(name = "compensateInterest")
	private String compensateInterest = "0.0";
	@JsonBinding.JsonField(name = "transferRatioCaptial")
	private String transferRatioCaptial = "0.0";
	@JsonBinding.JsonField(name = "yuqishouyi")
	private String yuqishouyi = "0.0";
	/**
	 * Holds an id yet defaults to the text "0.0", so an unbound value reads back as "0.0".
	 */
	@JsonBinding.JsonField(name = "investmentId")
	private String investmentId = "0.0";
	/**
	 * Empty by default, so getDate falls back to date unless dateSn is bound.
	 */
	@JsonBinding.JsonField(name = "dateSn")
	private String dateSn = "";

	public String getInvestmentId()
	{
		return investmentId;
	}

	public void setInvestmentId(String investmentId)
	{
		this.investmentId = investmentId;
	}

	public String getYuqishouyi()
	{
		return yuqishouyi;
	}

	public void setYuqishouyi(String yuqishouyi)
	{
		this.yuqishouyi = yuqishouyi;
	}

	/**
	 * Returned as raw text, unlike transferCost, though it also defaults to "0.0".
	 */
	public String getTransferRatioCaptial()
	{
		return transferRatioCaptial;
	}

	public void setTransferRatioCaptial(String transferRatioCaptial)
	{
		this.transferRatioCaptial = transferRatioCaptial;
	}

	/**
	 * Parses on every call: a non-numeric string throws NumberFormatException, and setting null
	 * makes the parse fail.
	 */
	public BigDecimal getTransferCost()
	{
		return new BigDecimal(transferCost);
	}

	public void setTransferCost(String transferCost)
	{
		this.transferCost = transferCost;
	}

	public BigDecimal getTransferAmount()
	{
		return new BigDecimal(transferAmount);
	}

	public void setTransferAmount(String transferAmount)
	{
		this.transferAmount = transferAmount;
	}

	public BigDecimal getCompensateInterest()
	{
		return new BigDecimal(compensateInterest);
	}

	public void setCompensateInterest(String compensateInterest)
	{
		this.compensateInterest = compensateInterest;
	}

	public String getTranferedAmount()
	{
		return tranferedAmount;
	}

	public void setTranferedAmount(String tranferedAmount)
	{
		this.tranferedAmount = tranferedAmount;
	}

	public String getTotalAmount()
	{
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount)
	{
		this.totalAmount = totalAmount;
	}

	public String getSurplusTranfer()
	{
		return surplusTranfer;
	}

	public void setSurplusTranfer(String surplusTranfer)
	{
		this.surplusTranfer = surplusTranfer;
	}

	/**
	 * Widens the int id to long.
	 */
	public long getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getTotalPeriod()
	{
		return totalPeriod;
	}

	public void setTotalPeriod(int totalPeriod)
	{
		this.totalPeriod = totalPeriod;
	}

	public int getRecoveredPeriod()
	{
		return recoveredPeriod;
	}

	public void setRecoveredPeriod(int recoveredPeriod)
	{
		this.recoveredPeriod = recoveredPeriod;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getDate()
	{
		// A non-empty dateSn wins. With the default empty dateSn, the bound date is returned, and
		// that may be null.
		if (!TextUtils.isEmpty(dateSn))
		{
			return dateSn;
		}
		return date;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public String getRecoveryState()
	{
		return recoveryState;
	}

	public void setRecoveryState(String recoveryState)
	{
		this.recoveryState = recoveryState;
	}

}
