/*
 * Carries one product's rate record as bound from JSON. Each field's JsonBinding annotation names
 * the JSON key it is read from, and the getters and setters only read and write their field, with
 * no parsing or fallback between fields.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class FiProductRateBean implements Serializable
{
	/**
	 * 产品利率
	 */
	@JsonBinding.JsonField(name = "rate")
	private BigDecimal rate;

	/**
	 * 是否开放
	 */
	@JsonBinding.JsonField(name = "enable")
	private boolean enable;

	/**
	 * 利率变更时间
	 */
	@JsonBinding.JsonField(name = "changeTime")
	private Date changeTime;

	/**
	 * 产品类型
	 */
	@JsonBinding.JsonField(name = "productType")
	private String productType;

	/**
	 * Kept apart from rate, so the value shown can differ from the stored rate; both are
	 * BigDecimal, which avoids binary rounding of decimal rates.
	 */
	@JsonBinding.JsonField(name = "displayRate")
	private BigDecimal displayRate;

	@JsonBinding.JsonField(name = "displayRateExtra")
	private BigDecimal displayRateExtra;

	public BigDecimal getRate()
	{
		return rate;
	}

	public void setRate(BigDecimal rate)
	{
		this.rate = rate;
	}

	/**
	 * The boolean accessor uses the get prefix, not is, so callers must use getEnable.
	 */
	public boolean getEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	public Date getChangeTime()
	{
		return changeTime;
	}

	public void setChangeTime(Date changeTime)
	{
		this.changeTime = changeTime;
	}

	public String getProductType()
	{
		return productType;
	}

	public void setProductType(String productType)
	{
		this.productType = productType;
	}

	public BigDecimal getDisplayRate()
	{
		return displayRate;
	}

	public void setDisplayRate(BigDecimal displayRate)
	{
		this.displayRate = displayRate;
	}

	public BigDecimal getDisplayRateExtra()
	{
		return displayRateExtra;
	}

	public void setDisplayRateExtra(BigDecimal displayRateExtra)
	{
		this.displayRateExtra = displayRateExtra;
	}
}
