/*
 * Holds one loan listing bound from JSON, with each field matched to the key in its @JsonField
 * annotation. Text fields pass through their getters and setters unchanged. The money fields keep
 * the raw decimal strings that the setters receive, and each getter parses its string into a new
 * BigDecimal on every call. A malformed value is therefore stored without complaint and only fails
 * when a caller reads it.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class TouzhiBeans  implements Serializable{
	private static final long serialVersionUID = 8797746515743627197L;
	@JsonField(value = "type")
	private String type; //借款标类型
	@JsonField(value = "state")
	private String state; //借款标状态
	@JsonField(value = "title")
	private String title;
	@JsonField(value = "borrower")
	private String borrower; //借款标的借款人 
	@JsonField(value = "period")
	private int period; //借款标的借款期限    
	@JsonField(value = "periodUnit")
    private String periodUnit; //借款期限单位
    @JsonField(value = "amount")
	private  String amount = "0.0";
	@JsonField(value = "yearRate")
	private String yearRate;
	@JsonField(value = "expectedRevenue")
	private String expectedRevenue; //预期收益 
	@JsonField(value = "borrowingAmount")
	private String borrowingAmount = "0.0"; //借款标初始化时的借款额
	@JsonField(value = "borrowingId")
	private Long borrowingId; //借款标的ID
	@JsonField(value = "borrowedAmount")
	private String borrowedAmount = "0.0"; //借款标被借款数
	@JsonField(value = "paiedAmount")
	private String paiedAmount = "0.0";
	@JsonField(value = "recoveredReturn")
	private String recoveredReturn = "0.0";
    @JsonField(value= "nextRecoveryDate")
    private Date nextRecoveryDate;
	public String getExpectedRevenue() {
		return expectedRevenue;
	}

	public void setExpectedRevenue(String expectedRevenue) {
		this.expectedRevenue = expectedRevenue;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getBorrower() {
		return borrower;
	}

	public void setBorrower(String borrower) {
		this.borrower = borrower;
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

    public BigDecimal getBorrowingAmount() {
		// Parses on every call, so each caller gets a new object: after
		// setBorrowingAmount("5000.00") this returns 5000.00 with scale 2. A null or non-numeric
		// string makes the BigDecimal constructor throw here, not in the setter.
		return new BigDecimal(borrowingAmount);
	}

	public void setBorrowingAmount(String borrowingAmount) {
		this.borrowingAmount = borrowingAmount;
	}

	public BigDecimal getBorrowedAmount() {
		return new BigDecimal(borrowedAmount);
	}

	public void setBorrowedAmount(String borrowedAmount) {
		this.borrowedAmount = borrowedAmount;
	}

	public Long getBorrowingId() {
		return borrowingId;
	}

	public void setBorrowingId(Long borrowingId) {
		this.borrowingId = borrowingId;
	}

	/**
	 * Static accessor for the serialization id; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
    
	public String getPeriodUnit() {
		return periodUnit;
	}

	public void setPeriodUnit(String periodUnit) {
		this.periodUnit = periodUnit;
	}

	public BigDecimal getAmount() {
		return new BigDecimal(amount);
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getYearRate() {
		return yearRate;
	}

	public void setYearRate(String yearRate) {
		this.yearRate = yearRate;
	}
	public BigDecimal getPaiedAmount() {
		return new BigDecimal(paiedAmount);
	}

	public void setPaiedAmount(String paiedAmount) {
		this.paiedAmount = paiedAmount;
	}
	public BigDecimal getRecoveredReturn() {
		return new BigDecimal(recoveredReturn);
	}

	public void setRecoveredReturn(String recoveredReturn) {
		this.recoveredReturn = recoveredReturn;
	}
	/**
	 * Returns the stored Date itself, so a caller that mutates it changes this bean's value too.
	 */
	public Date getNextRecoveryDate() {
		return this.nextRecoveryDate;
	}
	public void setNextRecoveryDate(Date d) {
		this.nextRecoveryDate = d;
	}

}
