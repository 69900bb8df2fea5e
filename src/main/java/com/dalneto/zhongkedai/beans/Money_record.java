/*
 * One account fund-flow record bound from JSON. The type code decides both the label and which
 * amount field is shown: credit and debit amounts are text parsed to BigDecimal, while frozen and
 * unfrozen are ints. getMethodString maps method codes to display labels and falls back to the raw
 * code. The amount getters parse on every call, so null or non-numeric text makes them throw.
 */
package com.dalneto.zhongkedai.beans;

import android.text.TextUtils;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class Money_record implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps serialized instances compatible as long as this value is
	 * unchanged.
	 */
	private static final long serialVersionUID = -2696834385805502827L;



	@JsonField(name = "id")
	private long id;
	@JsonField(name = "type")
	private String type;
	
	/**
	 * 金额方式
	 */
	@JsonField(name = "method")
	private String method;
	
	@JsonField(name = "credit")
	private String credit;
	@JsonField(name = "debit")
	private String debit;
	@JsonField(name = "frozen")
	private int frozen;
	@JsonField(name = "unfrozen")
	private int unfrozen;
	@JsonField(name = "credits")
	private int credits;
	@JsonField(name = "debits")
	private int debits;
	@JsonField(name = "frozens")
	private int frozens;
	@JsonField(name = "balance")
	private String balance;
	
	@JsonField(name = "memo")
	private String memo;
	
	@JsonField(name = "operator")
	private String operator;
	
	@JsonField(name = "createDate")
	private Date createDate;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}
	public String getTypeString()
	{
		// A null or empty type gives "-"; the four known codes map to labels, and any other code
		// is returned as-is.
		return TextUtils.isEmpty(type)?"-":
				type.equals("credit")?"收入":
				type.equals("debit")?"支出":
				type.equals("frozen")?"冻结":
				type.equals("unfrozen")?"解冻":type
		;
	}
	public boolean getTypeStatus()
	{
		// Only "credit" yields true; "debit" and every other code, such as "frozen", yield false.
		// type must be non-null, because equals is called on it.
		boolean result=false;
		
		if (type.equals("credit")) {
			result=true;
		}else if (type.equals("debit")) {
			result=false;
		}
		
				
		
		return result;
	}
	public BigDecimal getTypeCont()
	{
		// Picks the amount for the type: credit uses credit, debit uses debit, and frozen and
		// unfrozen convert their int fields. For example, type "frozen" with frozen 200 gives 200.
		// An empty or unknown type falls back to debit, which must then hold numeric text.
		return TextUtils.isEmpty(type)?new BigDecimal(this.debit):
				type.equals("credit")?new BigDecimal(this.credit):
				type.equals("debit")?new BigDecimal(this.debit):
				type.equals("frozen")?new BigDecimal(this.frozen):
				type.equals("unfrozen")?new BigDecimal(this.unfrozen):
				new BigDecimal(this.debit)
		;
	}
	public void setType(String type) {
		this.type = type;
	}

	public String getMethod() {
		return method;
	}

	public String getMethodString() {
		// Branches are checked top to bottom and the first match wins. A null or empty method
		// gives "", and an unknown code such as "bonus" is returned unchanged.
		return TextUtils.isEmpty(method)?"":
				method.equals("admin_recharge")?"后台充值":
				method.equals("admin_charge")?"后台扣费":
				method.equals("recharge")?"充值":
				method.equals("recharge_fee")?"充值服务费":
				method.equals("withdrawal")?"提现 ":
				method.equals("withdrawal_fee")?"提现服务费":
				method.equals("guarantee")?"担保":
				method.equals("recharge_fee")?"充值服务费":
				method.equals("investment")?"投资 ":
				method.equals("investment_fee")?"投资服务费":
				method.equals("borrowing")?"借款":
				method.equals("borrowing_fee")?"借款服务费":
				method.equals("repayment")?"还款 ":
				method.equals("repayment_fee")?"还款服务费":
				method.equals("repayment_overdue_interest")?"还款逾期利息":
				method.equals("repayment_overdue_fee")?"还款逾期服务费":
				method.equals("recovery")?"回收 ":
				method.equals("recovery_fee")?"回收服务费 ":
				method.equals("recovery_overdue_interest")?"回收逾期利息":
				method.equals("repayment_overdue_fee")?"还款逾期服务费":
				method.equals("referral_fee")?"推荐费":method
		;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public BigDecimal getCredit() {
		// Parsed on each call; a null or non-numeric credit throws.
		return new BigDecimal(credit);
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public BigDecimal getDebit() {
		return new BigDecimal(debit);
	}

	public void setDebit(String debit) {
		this.debit = debit;
	}

	public int getFrozen() {
		return frozen;
	}

	public void setFrozen(int frozen) {
		this.frozen = frozen;
	}

	public int getUnfrozen() {
		return unfrozen;
	}

	public void setUnfrozen(int unfrozen) {
		this.unfrozen = unfrozen;
	}

	public int getCredits() {
		return credits;
	}

	public void setCredits(int credits) {
		this.credits = credits;
	}

	public int getDebits() {
		return debits;
	}

	public void setDebits(int debits) {
		this.debits = debits;
	}

	public int getFrozens() {
		return frozens;
	}

	public void setFrozens(int frozens) {
		this.frozens = frozens;
	}

	public BigDecimal getBalance() {
		// Parsed on each call, with the same null and format rules as getCredit.
		return new BigDecimal(balance);
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	
	
	
	
	
}
