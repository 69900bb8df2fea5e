/*
 * Holds the funding terms of the interest-return product from JSON. These are two investment
 * windows and one buy-back window, each given as open and end time strings, plus the minimum
 * investment, quota, rate, project id and remaining amount. Only minInvestAmount is numeric; every
 * other field is text, so times and amounts must be parsed before use. The full constructor and
 * toString both cover all eleven fields.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;

/**
 * @描述：退息宝资金相关
 */
public class TXB_LiCaiBean implements Serializable {

	/**
	 * Version tag for Java serialization; keeping it fixed lets previously serialized instances
	 * still load.
	 */
	private static final long serialVersionUID = (long)1160134575;
	@JsonField(name = "end_buy_back_time")
	public String end_buy_back_time ;//赎出结束时间
	@JsonField(name = "end_invest_time2")
	public String end_invest_time2 ;//第二次投资结束时间
	@JsonField(name = "open_invest_time2")
	public String open_invest_time2 ;//第二次投资开始时间
	/**
	 * A long, so it defaults to 0 rather than null when unset.
	 */
	@JsonField(name = "minInvestAmount")
	public long minInvestAmount ;//最小投资额
	@JsonField(name = "end_invest_time1")
	public String end_invest_time1 ;//第一次投资结束时间
	@JsonField(name = "open_invest_time1")
	public String open_invest_time1 ;//第一次投资开始时间
	@JsonField(name = "open_buy_back_time")
	public String open_buy_back_time ;//赎出开始时间
	@JsonField(name = "numbers")
	public String numbers ;//额度
	@JsonField(name = "year_interest")
	public String year_interest ;//利率
	@JsonField(name = "projectId")
	public String projectId ;//项目Id
	@JsonField(name = "surplusAmount")
	public String surplusAmount ;//剩余金额


	public TXB_LiCaiBean() {}

	/**
	 * Parameter order follows the field declarations rather than the order of the windows in time,
	 * so check names when calling.
	 */
	public TXB_LiCaiBean(
		String end_buy_back_time,
		String end_invest_time2,
		String open_invest_time2,
		long minInvestAmount,
		String end_invest_time1,
		String open_invest_time1,
		String open_buy_back_time,
		String numbers,
		String year_interest,
		String projectId,
		String surplusAmount) {
		this.end_buy_back_time = end_buy_back_time;
		this.end_invest_time2 = end_invest_time2;
		this.open_invest_time2 = open_invest_time2;
		this.minInvestAmount = minInvestAmount;
		this.end_invest_time1 = end_invest_time1;
		this.open_invest_time1 = open_invest_time1;
		this.open_buy_back_time = open_buy_back_time;
		this.numbers = numbers;
		this.year_interest = year_interest;
		this.projectId = projectId;
		this.surplusAmount = surplusAmount;
	}


	@Override
	public String toString() {
		return "TXB_LiCaiBean [end_buy_back_time = "+end_buy_back_time+", end_invest_time2 = "+end_invest_time2+", open_invest_time2 = "+open_invest_time2+", minInvestAmount = "+minInvestAmount+", end_invest_time1 = "+end_invest_time1+", open_invest_time1 = "+open_invest_time1+", open_buy_back_time = "+open_buy_back_time+", numbers = "+numbers+", year_interest = "+year_interest+", projectId = "+projectId+", surplusAmount = "+surplusAmount+"]";
	}
}
