/*
 * Wraps a red packet from JSON. Amounts are kept as strings and turned into BigDecimal when read,
 * with defaults for empty values. Null start and end dates are replaced by times relative to the
 * moment of the call. getRule builds a display rule from minimumAmount, while getRules returns the
 * raw rule text. isnochoies has no JsonField annotation and holds only what setIsnochoies stores.
 */
package com.dalneto.zhongkedai.beans;

import android.text.TextUtils;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;
import com.dalneto.zhongkedai.utils.NumberFormats;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RedPackage implements Serializable {
	@JsonField(name = "endDate")
	private Date endDate;
	@JsonField(name = "used")
	private boolean used;
	@JsonField(name = "reuseRatio")
	private String reuseRatio;// 复用比率
	@JsonField(name = "id")
	private int id;
	@JsonField(name = "projectId")
	private String projectId;
	@JsonField(name = "name")
	private String name;
	@JsonField(name = "title")
	private String title;
	@JsonField(name = "rule")
	private String rule;
	@JsonField(name = "balance")
	private String balance;
	@JsonField(name = "minimumAmount")
	private String minimumAmount;
	@JsonField(name = "maximumAmount")
	private String maximumAmount;
	@JsonField(name = "useDate")
	private Date useDate;
	@JsonField(name = "createDate")
	private Date createDate;
	@JsonField(name = "startDate")
	private Date startDate;
	@JsonField(name = "amount")
	private String amount;
	@JsonField(name = "useTime")
	private String useTime;
	
	public String getUseTime() {
		return useTime;
	}

	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}
	
	public String getRules(){
		return this.rule;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}


	/**
	 * TextUtils.isEmpty is true for null or "", which gives 0; any other text must be a valid
	 * number, because new BigDecimal throws NumberFormatException otherwise.
	 */
	public BigDecimal getBalance() {
		return TextUtils.isEmpty(balance) ? new BigDecimal(0) : new BigDecimal(balance);
	}
	
	public void setBalance(String balance) {
		this.balance = balance;
	}

	public BigDecimal getReuseRatio() {
		return TextUtils.isEmpty(reuseRatio) ? new BigDecimal(0) : new BigDecimal(reuseRatio);
	}

	public void setReuseRatio(String reuseRatio) {
		this.reuseRatio = reuseRatio;
	}

	private boolean isnochoies;

	public boolean isIsnochoies() {
		return isnochoies;
	}

	public void setIsnochoies(boolean isnochoies) {
		this.isnochoies = isnochoies;
	}

	/**
	 * An empty minimumAmount gives "无限制". Otherwise, for "100", it concatenates "￥",
	 * NumberFormats.formatMoney(100.0) and "元以上". It reads through getMinimumAmount, so the same
	 * parse rules apply.
	 */
	public String getRule() {
		return TextUtils.isEmpty(minimumAmount) ? "无限制" : "￥"
				+ NumberFormats.formatMoney(this.getMinimumAmount()
						.doubleValue()) + "元以上";
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Has no empty-value default: amount must hold a number, because null or "" makes the
	 * BigDecimal constructor throw.
	 */
	public BigDecimal getAmount() {
		return new BigDecimal(amount);
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * A missing start date reads as 100000 ms, that is 100 seconds, before the call, so the packet
	 * counts as already started.
	 */
	public Date getStartDate() {
		return startDate == null ? new Date(new Date().getTime() - 100000)
				: startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * A missing end date reads as 1000000 ms, about 16.7 minutes, after the call, so inTime then
	 * returns true.
	 */
	public Date getEndDate() {
		return endDate == null ? new Date(new Date().getTime() + 1000000)
				: endDate;
	}

	/**
	 * Reads the field directly instead of calling getEndDate, so a missing date prints "无限制"
	 * rather than the substitute time; the formatter uses the default time zone.
	 */
	public String getEndDateString() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return endDate == null ? "无限制" : sdf.format(endDate);
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public BigDecimal getMinimumAmount() {
		return TextUtils.isEmpty(minimumAmount) ? new BigDecimal(0)
				: new BigDecimal(minimumAmount);
	}

	public void setMinimumAmount(String minimumAmount) {
		this.minimumAmount = minimumAmount;
	}

	public BigDecimal getMaximumAmount() {
		// An empty maximum becomes 10000000, which then acts as the upper bound.
		return TextUtils.isEmpty(maximumAmount) ? new BigDecimal(10000000)
				: new BigDecimal(maximumAmount);
	}

	public void setMaximumAmount(String maximumAmount) {
		this.maximumAmount = maximumAmount;
	}

	public boolean getUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	public Date getUseDate() {
		return useDate;
	}

	public void setUseDate(Date useDate) {
		this.useDate = useDate;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	/**
	 * 判断时间是否有效
	 */
	public boolean inTime() {
		// True while the end date, or its substitute, is at or after the current time, so the
		// packet stays valid through its exact end millisecond.
		return getEndDate() == null
				|| getEndDate().getTime() >= new Date().getTime();
	}
	
}
