/*
 * Holds invitation-reward data from JSON: an invite count, which defaults to 0, paid referral fees
 * as text, a flag and the address of the rule page.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;
import com.dalneto.zhongkedai.rest.ServerUrl;

import java.io.Serializable;

/**
 * @描述：邀请得奖励相关
 */
public class RewordsInviteBean implements Serializable {

	@JsonField(name = "count")
	private int count;
	@JsonField(name = "paidReferralFees")
	private String paidReferralFees;
	/**
	 * Defaults to a fixed rule-page path appended to ServerUrl.siteHost, evaluated when the
	 * instance is created; setRuleUrl replaces it.
	 */
	@JsonField(name = "ruleUrl")
	private String ruleUrl = ServerUrl.siteHost+"/activity/invite/rule.html";
	@JsonField(name = "flag")
	private String flag;

	public String getRuleUrl() {
		return ruleUrl;
	}

	public void setRuleUrl(String ruleUrl) {
		this.ruleUrl = ruleUrl;
	}

	public String getPaidReferralFees() {
		return paidReferralFees;
	}

	public void setPaidReferralFees(String paidReferralFees) {
		this.paidReferralFees = paidReferralFees;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

}
