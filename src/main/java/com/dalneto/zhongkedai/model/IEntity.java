/*
 * One carrier for every legacy reply, with a field for each kind of data such a reply can hold. A
 * given reply fills only the fields it sends, and the rest stay null. flag and message give the
 * outcome, and the data lies in the matching field: banners in adBeans, fund records in
 * capitalBeans, the auto-bid summary in bean, and so on. The class only reads values out and never
 * checks that the fields agree with one another.
 */
package com.dalneto.zhongkedai.model;

/** The reply of a legacy (ui/) call: flag "success" or an error message, and the call's data. */
public class IEntity<T> {
	private String flag;
	private Message message;
	/**
	 * login holds a PaymentInfo, the member that app/login and app/regist return.
	 */
	private PaymentInfo login;
	private String url;
	/**
	 * The field and getter names keep the underscores as written (getInvest_url, getTixian_url,
	 * getBank_url).
	 */
	private String invest_url;
	private String tixian_url;
	private String bank_url;
	/**
	 * count is an Integer and stays null when a reply leaves it out.
	 */
	private Integer count;
	private java.util.List<InvestmentRecordBean> recordBean;
	/**
	 * bean holds the auto-bid SummaryBean, not a generic value.
	 */
	private SummaryBean bean;
	private BankCardBean bankCard;
	private RSABean rsaBean;
	private Version version;
	private java.util.List<HomeBannerBean> adBeans;
	private java.util.List<BankCardBean> bankCardBeans;
	private java.util.List<BankBean> banks;
	private java.util.List<BorrowingBean> borrowingBeans;
	private java.util.List<CapitalBean> capitalBeans;
	private java.util.List<CommentBean> commentBeans;
	private java.util.List<CouponBean> coupon;
	private java.util.List<InvestBean> investBeans;
	private java.util.List<RecoveringBean> recoveringBeans;
	/**
	 * repaymentBeans holds BorrowingProduct items, the member's loans being repaid.
	 */
	private java.util.List<BorrowingProduct> repaymentBeans;
	private java.util.List<ReferralFeeInfo> paids;
	/**
	 * paidReferralFees and payingReferralFees come as totals of their own; nothing here sums them
	 * from paids.
	 */
	private java.math.BigDecimal paidReferralFees;
	private java.math.BigDecimal payingReferralFees;

	public String getFlag() {
		return flag;
	}

	public Message getMessage() {
		return message;
	}

	public PaymentInfo getLogin() {
		return login;
	}

	public String getUrl() {
		return url;
	}

	public String getInvest_url() {
		return invest_url;
	}

	public String getTixian_url() {
		return tixian_url;
	}

	public String getBank_url() {
		return bank_url;
	}

	public Integer getCount() {
		return count;
	}

	public SummaryBean getBean() {
		return bean;
	}

	public BankCardBean getBankCard() {
		return bankCard;
	}

	public RSABean getRsaBean() {
		return rsaBean;
	}

	public Version getVersion() {
		return version;
	}

	public java.util.List<HomeBannerBean> getAdBeans() {
		return adBeans;
	}

	public java.util.List<BankCardBean> getBankCardBeans() {
		return bankCardBeans;
	}

	public java.util.List<BankBean> getBanks() {
		return banks;
	}

	public java.util.List<BorrowingBean> getBorrowingBeans() {
		return borrowingBeans;
	}

	public java.util.List<CapitalBean> getCapitalBeans() {
		return capitalBeans;
	}

	public java.util.List<CommentBean> getCommentBeans() {
		return commentBeans;
	}

	public java.util.List<CouponBean> getCoupon() {
		return coupon;
	}

	public java.util.List<InvestBean> getInvestBeans() {
		return investBeans;
	}

	public java.util.List<RecoveringBean> getRecoveringBeans() {
		return recoveringBeans;
	}

	public java.util.List<BorrowingProduct> getRepaymentBeans() {
		return repaymentBeans;
	}

	public java.util.List<ReferralFeeInfo> getPaids() {
		return paids;
	}

	public java.math.BigDecimal getPaidReferralFees() {
		return paidReferralFees;
	}

	public java.math.BigDecimal getPayingReferralFees() {
		return payingReferralFees;
	}

	public java.util.List<InvestmentRecordBean> getRecordBean() {
		return recordBean;
	}
}
