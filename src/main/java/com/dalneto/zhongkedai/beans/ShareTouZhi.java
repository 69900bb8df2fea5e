/*
 * Holds investment-sharing data from JSON: share URLs, the gift count and amount as text, a flag,
 * and whether sharing is needed. getFullGift joins the count and the amount into one string.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;

/**
 * @描述：分享投资bean
 */
public class ShareTouZhi implements Serializable {

	@JsonField(name = "invest_url")
	private String invest_url;
	@JsonField(name = "investInviteUrl")
	private String investInviteUrl;
	@JsonField(name = "giftAmount")
	private String giftAmount;
	@JsonField(name = "flag")
	private String flag;
	@JsonField(name = "giftCount")
	private String giftCount;
	/**
	 * Starts false; its accessors spell the name Needshare with a lower-case s, so they differ
	 * from the field's capitalisation.
	 */
	@JsonField(name="needShare")
	private boolean needShare=false;
	
	public boolean isNeedshare() {
		return needShare;
	}

	public void setNeedshare(boolean needShare) {
		this.needShare = needShare;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getGiftAmount() {
		return giftAmount;
	}

	public void setGiftAmount(String giftAmount) {
		this.giftAmount = giftAmount;
	}

	public String getGiftCount() {
		return giftCount;
	}

	public void setGiftCount(String giftCount) {
		this.giftCount = giftCount;
	}

	public String getInvestInviteUrl() {
		return investInviteUrl;
	}

	public void setInvestInviteUrl(String investInviteUrl) {
		this.investInviteUrl = investInviteUrl;
	}

	public String getInvest_url() {
		return invest_url;
	}

	public void setInvest_url(String invest_url) {
		this.invest_url = invest_url;
	}

	/**
	 * Puts the measure word 个 between the two values: giftCount "3" and giftAmount "20" give
	 * "3个20". A null field appears as "null".
	 */
	public String getFullGift() {
		return giftCount + "个" + giftAmount;
	}

}
