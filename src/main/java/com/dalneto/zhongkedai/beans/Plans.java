/*
 * Describes one entry of a repayment plan as received from JSON, with nearly every value kept as a
 * string. The total is kept as a double, and borrowingId is typed as Object even though the full
 * constructor supplies a String. That constructor fills fifteen of the seventeen fields, and
 * toString prints the same fifteen.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;

/**
 * @描述：回款计划bean
 */
public class Plans implements Serializable {

	/**
	 * Version tag for Java serialization; keep it unchanged for as long as saved instances must
	 * stay readable.
	 */
	private static final long serialVersionUID = (long)2027159034;
	@JsonField(name = "capitalInterest")
	public String capitalInterest ;
	@JsonField(name = "interest")
	public String interest ;
	@JsonField(name = "backTime")
	public String backTime ;//还款时间
	@JsonField(name = "borrowingId")
	public Object borrowingId ;//借款id(用于区分每个人)
	@JsonField(name = "date")
	public String date ;//回款时间 
	/**
	 * The only primitive numeric field in the plan; as a double, sums of money held here carry
	 * binary rounding, unlike the BigDecimal fields of the order beans.
	 */
	@JsonField(name = "Stringerest")
	public double Stringerest ;//(总额=本金+利息+代金券)
	@JsonField(name = "state")
	public String state ;//状态
	@JsonField(name = "periodUnit")
	public String periodUnit ;//回款计划期限 
	@JsonField(name = "perperiod")
	public String perperiod ;//回款计划 期数
	@JsonField(name = "recoveredDate")
	public String recoveredDate ;//回款计划 回款时间
	@JsonField(name = "borrower")
	public String borrower ;//所属项目编号 
	@JsonField(name = "recoveryState")
	public String recoveryState ;//回款计划状态
	@JsonField(name = "type")
	public String type ;//所属项目 
	@JsonField(name = "amount")
	public String amount ;//代金券
	@JsonField(name = "backDate")
	public String backDate ;//还款计划 还款时间
	@JsonField(name = "id")
	public String id ;
	@JsonField(name = "recoveryStates")
	public String recoveryStates ;//(实际状态)


	public Plans() {}

	/**
	 * interest and recoveryStates are not parameters and stay null; the String borrowingId
	 * argument is stored into the Object field.
	 */
	public Plans(
		String perperiod,
		String recoveredDate,
		String backTime,
		String borrower,
		String type,
		String capitalInterest,
		double Stringerest,
		String amount,
		String backDate,
		String borrowingId,
		String id,
		String state,
		String recoveryState,
		String date,
		String periodUnit) {
		this.perperiod = perperiod;
		this.recoveredDate = recoveredDate;
		this.backTime = backTime;
		this.borrower = borrower;
		this.type = type;
		this.capitalInterest = capitalInterest;
		this.Stringerest = Stringerest;
		this.amount = amount;
		this.backDate = backDate;
		this.borrowingId = borrowingId;
		this.id = id;
		this.state = state;
		this.recoveryState = recoveryState;
		this.date = date;
		this.periodUnit = periodUnit;
	}


	/**
	 * Omits interest and recoveryStates, matching the constructor's parameter set.
	 */
	@Override
	public String toString() {
		return "Plans [perperiod = "+perperiod+", recoveredDate = "+recoveredDate+", backTime = "+backTime+", borrower = "+borrower+", type = "+type+", capitalInterest = "+capitalInterest+", Stringerest = "+Stringerest+", amount = "+amount+", backDate = "+backDate+", borrowingId = "+borrowingId+", id = "+id+", state = "+state+", recoveryState = "+recoveryState+", date = "+date+", periodUnit = "+periodUnit+"]";
	}
}
