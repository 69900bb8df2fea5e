/*
 * Models one loan listing bound from JSON, covering both ordinary listings and transfer listings.
 * Most amounts arrive as strings and are parsed into a new BigDecimal on each get, which is why
 * many default to "0.0": the parse still succeeds when the key is absent. Several getters prefer a
 * transfer-specific field when it is non-empty and fall back to the ordinary one, so a bound
 * transfer value hides the ordinary value. The progress getters map one progress code to a label,
 * a drawable and a number equal to the STATUS constants.
 */
package com.dalneto.zhongkedai.beans;

import android.text.TextUtils;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.JsonBinding;
import com.dalneto.zhongkedai.utils.AppLog;

import java.io.Serializable;
import java.math.BigDecimal;

public class HomePage_Sign_Bean implements Serializable {
	/**
	 * 0.已完成 1.抢标中 2.已满标 3.收益中
	 */
	public static final int STATUS_SUCESS = 0;
	/**
	 * getProgressType returns these same numbers as literals, so changing a constant here does not
	 * change what that method returns.
	 */
	public static final int STATUS_TZING = 1;
	public static final int STATUS_LENDING = 2;
	public static final int STATUS_REPAYING = 3;
	@JsonBinding.JsonField(name = "borrowingID")
	private long borrowingID;// 标ID或成功转让人ID
	@JsonBinding.JsonField(name = "title")
	private String title;// 标题
	@JsonBinding.JsonField(name = "id")
	private String id;
	@JsonBinding.JsonField(name = "money")
	private String money = "0.0";// 标的总金额
	@JsonBinding.JsonField(name = "progress")
	private String progress;// 标进度
	@JsonBinding.JsonField(name = "type")
	private String type;// 标类型
	@JsonBinding.JsonField(name = "interestRate")
	private String interestRate;// 利息率
	@JsonBinding.JsonField(name = "period")
	private int period;// 期限
	@JsonBinding.JsonField(name = "periodUnit")
	private String periodUnit;// 期限单位
	@JsonBinding.JsonField(name = "repaymentMethod")
	private String repaymentMethod;// 还款方式
	@JsonBinding.JsonField(name = "recoverId")
	private String recoverId;// 还款ID
	@JsonBinding.JsonField(name = "progressBigDecimal")
	private String progressBigDecimal = "0.0";// 进度比例
	@JsonBinding.JsonField(name = "investmentRebateRate")
	private String investmentRebateRate;// 返现利率
	@JsonBinding.JsonField(name = "countInvestmentRecord")
	private int countInvestmentRecord;// 投资多少人
	@JsonBinding.JsonField(name = "investmentMinimum")
	private String investmentMinimum = "0.0";// 起投金额
	@JsonBinding.JsonField(name = "transfer_invite_min_amount")
	private String transfer_invite_min_amount = "0.0";// 加入起投金额
	@JsonBinding.JsonField(name = "investmentMaximum")
	private String investmentMaximum = "0.0";// 投资上限
	@JsonBinding.JsonField(name = "surplusAmount")
	private String surplusAmount = "0.0";
	@JsonBinding.JsonField(name = "repaymentMethods")
	private String repaymentMethods;
	@JsonBinding.JsonField(name = "securitymodes")
	private String securitymodes;
	@JsonBinding.JsonField(name = "transferCost")
	private String transferCost = "0.0";
	@JsonBinding.JsonField(name = "balanceInvestAmount")
	private String balanceInvestAmount = "0.0";
	/**
	 * Defaults to "1.0", not "0.0", so an unbound ratio parses as one.
	 */
	@JsonBinding.JsonField(name = "transferRatio")
	private String transferRatio = "1.0";
	@JsonBinding.JsonField(name = "calRateMethod")
	private String calRateMethod;
	@JsonBinding.JsonField(name = "transferBigDecimal")
	private String transferBigDecimal;
	@JsonBinding.JsonField(name = "amountForTransfer")
	private String amountForTransfer;
	@JsonBinding.JsonField(name = "periodForTransfer")
	private String periodForTransfer;
	@JsonBinding.JsonField(name = "baseTransferCapital")
	private String baseTransferCapital;
	@JsonBinding.JsonField(name = "interestMethod")
	private String interestMethod;
	@JsonBinding.JsonField(name = "securitymode")
	private String securitymode;
	@JsonBinding.JsonField(name = "newBorrowingFlag")
	private boolean newBorrowingFlag;
	/**
	 * Has no JsonField annotation, so it is filled only through setFlag.
	 */
	private String flag;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * Parses on every call; a non-numeric string throws NumberFormatException.
	 */
	public BigDecimal getTransferRatio() {
		return new BigDecimal(transferRatio);
	}

	public void setTransferRatio(String transferRatio) {
		this.transferRatio = transferRatio;
	}

	public String getTransferBigDecimal() {
		return transferBigDecimal;
	}

	public void setTransferBigDecimal(String transferBigDecimal) {
		this.transferBigDecimal = transferBigDecimal;
	}

	public String getRecoverId() {
		return recoverId;
	}

	public void setRecoverId(String recoverId) {
		this.recoverId = recoverId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public BigDecimal getTransferCost() {
		return new BigDecimal(transferCost);
	}

	public void setTransferCost(String transferCost) {
		this.transferCost = transferCost;
	}

	/**
	 * A non-empty amountForTransfer wins over surplusAmount, so a transfer listing reports its
	 * transfer amount. amountForTransfer has no default and must hold a number when set.
	 */
	public BigDecimal getSurplusAmount() {
		if (!TextUtils.isEmpty(amountForTransfer)) {
			return new BigDecimal(amountForTransfer);
		}
		return new BigDecimal(surplusAmount);
	}

	public void setSurplusAmount(String surplusAmount) {

		this.surplusAmount = surplusAmount;
	}

	/**
	 * A non-empty interestMethod overrides calRateMethod; null is returned if neither is bound.
	 */
	public String getCalRateMethod() {
		if (!TextUtils.isEmpty(interestMethod)) {
			return interestMethod;
		}
		return calRateMethod;
	}

	public void setCalRateMethod(String calRateMethod) {
		this.calRateMethod = calRateMethod;
	}

	/**
	 * Returns the raw repaymentMethod code when it is non-empty, not the label built by
	 * getRepaymentMethod; otherwise returns repaymentMethods.
	 */
	public String getRepaymentMethods() {
		if (!TextUtils.isEmpty(repaymentMethod)) {
			return repaymentMethod;
		}
		return repaymentMethods;
	}

	public void setRepaymentMethods(String repaymentMethods) {
		this.repaymentMethods = repaymentMethods;
	}

	/**
	 * A non-empty securitymode overrides securitymodes.
	 */
	public String getSecuritymodes() {
		if (!TextUtils.isEmpty(securitymode)) {
			return securitymode;
		}
		return securitymodes;
	}

	public void setSecuritymodes(String securitymodes) {
		this.securitymodes = securitymodes;
	}

	public BigDecimal getBalanceInvestAmount() {
		return new BigDecimal(balanceInvestAmount);
	}

	public void setBalanceInvestAmount(String balanceInvestAmount) {
		this.balanceInvestAmount = balanceInvestAmount;
	}

	public boolean isNewBorrowingFlag() {
		return newBorrowingFlag;
	}

	public void setNewBorrowingFlag(boolean newBorrowingFlag) {
		this.newBorrowingFlag = newBorrowingFlag;
	}

	public long getBorrowingID() {
		return borrowingID;
	}

	/**
	 * Takes an int and widens it into the long field.
	 */
	public void setBorrowingID(int borrowingID) {
		this.borrowingID = borrowingID;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Splits on each hyphen: "A-B" gives two parts, and a title without a hyphen gives a
	 * one-element array. title must be non-null.
	 */
	public String[] getTitles() {
		return title.split("-");
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 有转让本金时返回转让本金，否则返回标的总金额
	 */
	public BigDecimal getMoney() {
		if (!TextUtils.isEmpty(baseTransferCapital)) {
			return new BigDecimal(baseTransferCapital);
		}
		return new BigDecimal(money);
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getProgress() {
		// A non-empty transferBigDecimal marks a transfer listing and returns the join label
		// before progress is read. An empty progress counts as finished, e.g. null gives "已完成" and
		// "lending" gives "已满标"; any other code is returned unchanged.
		if (!TextUtils.isEmpty(transferBigDecimal)) {
			return "立即加入";
		}
		if (TextUtils.isEmpty(progress)) {
			return "已完成";
		}
		if (progress.equals("investing")) {
			return "抢标中";
		} else if (progress.equals("lending")) {
			return "已满标";
		} else if (progress.equals("repaying")) {
			return "收益中";
		}
		return progress;
	}

	public int getProgressPic() {
		// An empty progress and "investing" share one drawable; unmatched codes fall to the same
		// drawable as "lending".
		if (TextUtils.isEmpty(progress) || progress.equals("investing")) {
			return R.drawable.iic_biao_finsh;
		} else if (progress.equals("lending")) {
			return R.drawable.ic_biao_full;
		} else if (progress.equals("repaying")) {
			return R.drawable.ic_biao_repaing;
		}
		return R.drawable.ic_biao_full;
	}

	public int getProgressType() {
		// Mirrors the STATUS constants: "repaying" gives 3, while an empty or unknown code gives
		// 0, the same as STATUS_SUCESS.
		if (!TextUtils.isEmpty(progress)) {
			if (progress.equals("investing")) {
				return 1;
			} else if (progress.equals("lending")) {
				return 2;
			} else if (progress.equals("repaying")) {
				return 3;
			}
		}
		return 0;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * interestRate has no default, so it must be bound to a numeric string before this is called.
	 */
	public BigDecimal getInterestRate() {
		return new BigDecimal(interestRate);
	}

	public void setInterestRate(String interestRate) {
		this.interestRate = interestRate;
	}

	public String getPeriod() {
		// A non-empty periodForTransfer wins; otherwise the int period is turned into text, e.g.
		// 12 gives "12".
		if (!TextUtils.isEmpty(periodForTransfer)) {
			return periodForTransfer;
		}
		return period + "";
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public String getPeriodUnit() {
		// periodUnit has no default and equals is called on it, so it must be bound before any of
		// the three unit getters is called. Unknown units are returned as they are.
		if (periodUnit.equals("day")) {
			return "天";
		} else if (periodUnit.equals("month")) {
			return "月";
		} else if (periodUnit.equals("year")) {
			return "年";
		}
		return periodUnit;
	}

	/**
	 * Same as getPeriodUnit, except that month becomes the count form used after a number.
	 */
	public String getPeriodUnitForNum() {
		if (periodUnit.equals("day")) {
			return "天";
		} else if (periodUnit.equals("month")) {
			return "个月";
		} else if (periodUnit.equals("year")) {
			return "年";
		}
		return periodUnit;
	}

	public int getPeriodUnitjishu() {
		// Gives the days in one unit, counting a month as 30 and a year as 365, so 3 months times
		// this factor is 90 days. Unknown units give 1.
		if (periodUnit.equals("day")) {
			return 1;
		} else if (periodUnit.equals("month")) {
			return 30;
		} else if (periodUnit.equals("year")) {
			return 365;
		}
		return 1;
	}

	public void setPeriodUnit(String periodUnit) {
		this.periodUnit = periodUnit;
	}

	public String getRepaymentMethod() {
		// Compares with the literal first, so a null code passes through as null. The two
		// interest-first codes map to the same label.
		if ("each_period_avg_capital_plus_interest".equals(repaymentMethod)) {
			return "按月还款";
		} else if ("each_period_interest_and_last_period_plus_capital"
				.equals(repaymentMethod)) {
			return "先息后本";
		} else if ("current_and_each_period_interest_and_last_period_capital"
				.equals(repaymentMethod)) {
			return "先息后本";
		} else if ("last_period_capital_plus_interest".equals(repaymentMethod)) {
			return "到期还本付息";
		}
		return repaymentMethod;
	}

	public void setRepaymentMethod(String repaymentMethod) {
		this.repaymentMethod = repaymentMethod;
	}

	public BigDecimal getProgressBigDecimal() {
		// Logs both raw values at error level under the tag "rest" on every call, before the
		// transfer value is preferred.
		AppLog.error("rest", "transferBigDecimal:" + transferBigDecimal);
		AppLog.error("rest", "progressBigDecimal:" + progressBigDecimal);
		if (!TextUtils.isEmpty(transferBigDecimal)) {
			return new BigDecimal(transferBigDecimal);
		}
		return new BigDecimal(progressBigDecimal);
	}

	public void setProgressBigDecimal(String progressBigDecimal) {
		this.progressBigDecimal = progressBigDecimal;
	}

	/**
	 * investmentRebateRate has no default, so it must be bound before it is parsed.
	 */
	public BigDecimal getInvestmentRebateRate() {
		return new BigDecimal(investmentRebateRate);
	}

	public void setInvestmentRebateRate(String investmentRebateRate) {
		this.investmentRebateRate = investmentRebateRate;
	}

	public int getCountInvestmentRecord() {
		return countInvestmentRecord;
	}

	public void setCountInvestmentRecord(int countInvestmentRecord) {
		this.countInvestmentRecord = countInvestmentRecord;
	}

	/**
	 * 起投金额
	 * 
	 * @param inventype
	 *            2:加入标，其他为普通起投金额
	 */
	public BigDecimal getInvestmentMinimum(int inventype) {
		// Only 2 selects the join minimum; every other value reads investmentMinimum.
		if (inventype == 2) {
			return new BigDecimal(transfer_invite_min_amount);
		}
		return new BigDecimal(investmentMinimum);
	}

	public void setInvestmentMinimum(String investmentMinimum) {
		this.investmentMinimum = investmentMinimum;
	}

	public BigDecimal getInvestmentMaximum() {
		return new BigDecimal(investmentMaximum);
	}

	public void setInvestmentMaximum(String investmentMaximum) {
		this.investmentMaximum = investmentMaximum;
	}

	public boolean isExperience() {
		// True only when type equals "experience"; an empty type gives false.
		return !TextUtils.isEmpty(type) && type.equals("experience");
	}

	/**
	 * 担保标不能使用红包
	 */
	public boolean CanRed() {
		// True for an empty type or for any type but "guarantee".
		return (TextUtils.isEmpty(type) || !type.equals("guarantee"));
	}
}
