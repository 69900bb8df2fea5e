/*
 * Holds one loan as the list and detail screens read it: amounts, limits, rate, period, repayment
 * method and state, plus the texts of the inquiry sections and the material list. Most fields are
 * read-only. Only investedAmount, investmentMaximum and remainAmount have setters, so those three
 * are the values a screen can change after loading.
 */
package com.dalneto.zhongkedai.model;

/** A loan open to investors (app/borrowing, app/borrowing/{id}/detail). */
public class BorrowingBean {
	private Long id;
	private String title;
	private String name;
	private BorrowingTypeEnum type;
	private GradeEnum grade;
	/**
	 * money, investedAmount and investmentMaximum are whole ints, while investmentMinimum and
	 * remainAmount are BigDecimal. Comparing or summing across them needs a conversion such as
	 * BigDecimal.valueOf.
	 */
	private int money;
	private int investedAmount;
	private java.math.BigDecimal investmentMinimum;
	private int investmentMaximum;
	private InvestmentMethodEnum investmentMethod;
	private java.math.BigDecimal annuaLrate;
	/**
	 * A boxed Integer, unlike the int fields, so it can be null; unboxing it without a check
	 * throws NullPointerException.
	 */
	private Integer period;
	private PeriodUnitEnum periodUnit;
	private RepaymentMethodEnum repaymentMethod;
	private BorrowingStateEnum borrowingState;
	private ProgressEnum progress;
	private java.math.BigDecimal remainAmount;
	private String remainingTime;
	private String purpose;
	private String repaymentInquiry;
	private String creditInquiry;
	private String fieldInquiry;
	private String guarantees;
	private String createDate;
	/**
	 * getMaterials returns this list itself, so changes made through the returned list show up in
	 * the bean.
	 */
	private java.util.List<String> materials;

	public Long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return name;
	}

	public BorrowingTypeEnum getType() {
		return type;
	}

	public GradeEnum getGrade() {
		return grade;
	}

	public int getMoney() {
		return money;
	}

	public int getInvestedAmount() {
		return investedAmount;
	}

	public void setInvestedAmount(int investedAmount) {
		this.investedAmount = investedAmount;
	}

	public java.math.BigDecimal getInvestmentMinimum() {
		return investmentMinimum;
	}

	public int getInvestmentMaximum() {
		return investmentMaximum;
	}

	public void setInvestmentMaximum(int investmentMaximum) {
		this.investmentMaximum = investmentMaximum;
	}

	public InvestmentMethodEnum getInvestmentMethod() {
		return investmentMethod;
	}

	public java.math.BigDecimal getAnnuaLrate() {
		return annuaLrate;
	}

	public Integer getPeriod() {
		return period;
	}

	public PeriodUnitEnum getPeriodUnit() {
		return periodUnit;
	}

	public RepaymentMethodEnum getRepaymentMethod() {
		return repaymentMethod;
	}

	public BorrowingStateEnum getBorrowingState() {
		return borrowingState;
	}

	public ProgressEnum getProgress() {
		return progress;
	}

	public java.math.BigDecimal getRemainAmount() {
		return remainAmount;
	}

	public void setRemainAmount(java.math.BigDecimal remainAmount) {
		this.remainAmount = remainAmount;
	}

	public String getRemainingTime() {
		return remainingTime;
	}

	public String getPurpose() {
		return purpose;
	}

	public String getRepaymentInquiry() {
		return repaymentInquiry;
	}

	public String getCreditInquiry() {
		return creditInquiry;
	}

	public String getFieldInquiry() {
		return fieldInquiry;
	}

	public String getGuarantees() {
		return guarantees;
	}

	public String getCreateDate() {
		return createDate;
	}

	public java.util.List<String> getMaterials() {
		return materials;
	}
}
