/*
 * Builds request URLs for the app's server endpoints as plain strings. Two bases are used. The
 * payment, recharge and face-detection getters put ServerUrl.siteHost and a slash in front of a
 * fixed path. buildUrl and the remaining getters join PROTOCOL, "://", HOST and a slash. Both
 * bases are read on every call, so reassigning HOST or siteHost changes every URL built afterwards
 * but not strings already returned. Ids and other arguments are appended without URL encoding.
 */
package com.dalneto.zhongkedai.utils.net;

import com.dalneto.zhongkedai.rest.ServerUrl;

public class ApiUrls {

	/**
	 * Scheme for the HOST-based URLs only; the siteHost-based getters don't use it.
	 */
	public static final String PROTOCOL = "http";
	public static final String BORROWING_PATH = "app/borrowing";
	public static final String LOGIN_PATH = "app/login";
	public static final String BORROWING_APP_PATH = "app/borrowing_app";
	/**
	 * These face-detection paths repeat the literals inside getFaceRegisterUrl, getFaceCompareUrl
	 * and getSetQueryFaceOnOffUrl, so editing a constant does not change those getters.
	 */
	public static final String FACE_REGISTER_PATH = "v3/app/face_detect/register";
	public static final String FACE_COMPARE_PATH = "v3/app/face_detect/facecompare";
	public static final String FACE_QUERY_SWITCH_PATH = "v3/app/face_detect/set_query_face_on_off";
	public static final String DISMISS_ACTION = "com.zkp2p.dialog.auto.dismiss";
	public static boolean autoDismissEnabled =false;

	public static int retryCount = -1;
	/**
	 * Not final, so reassigning it redirects every HOST-based URL built after the change.
	 */
	public static String HOST = "www.lending-site.example";

	public static String getRechargeUrl() {
		// With siteHost S this returns S + "/v3/app/recharge/v2/recharge"; if S already ends in a
		// slash the result has a double slash.
		return ServerUrl.siteHost + "/" + "v3/app/recharge/v2/recharge";
	}

	public static String getQueryDepositUrl() {
		return ServerUrl.siteHost + "/" + "v3/app/llpay/query_deposit";
	}

	public static String getRequirePayUrl() {
		return ServerUrl.siteHost + "/" + "v3/app/llpay/require_pay";
	}

	public static String getStartPayUrl() {
		return ServerUrl.siteHost + "/" + "v3/app/llpay/start_pay";
	}

	public static String getQueryBusinessInfoUrl() {
		return ServerUrl.siteHost + "/" + "v3/app/llpay/query_business_info";
	}

	public static String getTradeCallbackUrl() {
		return ServerUrl.siteHost + "/" + "v3/app/llpay/trade/app/callback";
	}

	public static String getQueryChinaprBindCardUrl() {
		return ServerUrl.siteHost + "/" + "v3/app/llpay/query_chinapr_bind_card";
	}
	
	public static String getSetQueryFaceOnOffUrl() {
		return ServerUrl.siteHost + "/" + "v3/app/face_detect/set_query_face_on_off";
	}
	public static String getFaceRegisterUrl() {
		return ServerUrl.siteHost + "/" + "v3/app/face_detect/register";
	}
	public static String getFaceCompareUrl() {
		return ServerUrl.siteHost + "/" + "v3/app/face_detect/facecompare";
	}
	public static String buildUrl(String path) {
		return PROTOCOL + "://" + HOST + "/" + path;
	}
	public static String getBorrowingDetailUrl(Long id) {
		// concat applies to BORROWING_PATH before the + chain, so id 42 gives
		// ".../app/borrowing/42/detail"; a null id throws NullPointerException from toString.
		return PROTOCOL + "://" + HOST + "/" + BORROWING_PATH.concat("/")
				.concat(id.toString()) + "/detail";
	}
	public static String getBorrowingRecordUrl(Long id) {
		return PROTOCOL + "://" + HOST + "/" + BORROWING_PATH.concat("/")
				.concat(id.toString()) + "/record";
	}
	public static String getBorrowingInvestUrl(Long id) {
		return PROTOCOL + "://" + HOST + "/" + BORROWING_PATH.concat("/")
				.concat(id.toString()) + "/invest";
	}
	public static String getBindCardUrl(Long memberId) {
		// The member id goes into the query string; a null memberId throws NullPointerException
		// from toString.
		return PROTOCOL + "://" + HOST + "/"
				+ "app/account/escrow/bind_card?memberId="
				+ memberId.toString();
	}
	public static String getWithdrawalUrl() {
		return PROTOCOL + "://" + HOST + "/"
				+ "app/withdrawal";
	}
	public static String getAccountBorrowingsUrl(Long memberId) {
		return PROTOCOL + "://" + HOST + "/"
				+ "app/account/borrowings/"
				+ memberId.toString();
	}
	public static String getRepayingUrl(Long memberId) {
		return PROTOCOL + "://" + HOST + "/"
				+ "app/account/repaying/"
				+ memberId.toString();
	}
	public static String getQqFindUrl(String qqOpenId) {
		// The open id enters the query unencoded, so characters such as & or spaces pass through
		// as they are; a null id throws.
		return PROTOCOL + "://" + HOST + "/"
				+ "consociation/qq_find?openID="
				+ qqOpenId.toString();
	}
	public static String getSinaFindUrl(String weiboId) {
		return PROTOCOL + "://" + HOST + "/"
				+ "consociation/sina_find?Uid="
				+ weiboId.toString();
	}
	public static String getBoundUrl() {
		return PROTOCOL + "://" + HOST + "/"
				+ "consociation/bound";
	}
	public static String getBoundNewUrl() {
		return PROTOCOL + "://" + HOST + "/"
				+ "consociation/bound_new";
	}
	public static String getRecoveryListUrl(String memberId) {
		return PROTOCOL + "://" + HOST + "/"
				+ "app/account/recoveryList/".concat(memberId);
	}
	public static String getInvestmentUrl(String memberId) {
		return PROTOCOL + "://" + HOST + "/"
				+ "app/account/investment/".concat(memberId);
	}
	public static String getRecoveryUrl(String memberId) {
		return PROTOCOL + "://" + HOST + "/"
				+ "app/account/recovery/".concat(memberId);
	}
	public static String getTradeRecordUrl(Long memberId) {
		return PROTOCOL + "://" + HOST + "/"
				+ "app/account/traderecord/".concat(memberId.toString());
	}
	public static String getWithdrawalBankListUrl(Long memberId) {
		// memberId is joined with +, so a null id yields "memberId=null" instead of throwing.
		return PROTOCOL + "://" + HOST + "/"
				+ "app/withdrawal/bank_list?memberId=" + memberId;
	}
	public static String getBankCardListUrl(Long memberId) {
		return PROTOCOL + "://" + HOST + "/"
				+ "app/bankCard/list?memberId=" + memberId;
	}
	public static String getNewBankCardUrl(Long memberId) {
		return PROTOCOL + "://" + HOST + "/"
				+ "app/bankCard/new?memberId=" + memberId;
	}
	public static String getAutoInvestmentUrl(Long memberId) {
		// Example: memberId 7 gives ".../app/auto_investment/7", and the setting variant below
		// adds "/setting".
		return PROTOCOL + "://" + HOST + "/"
				+ "app/auto_investment/" + memberId;
	}
	public static String getAutoInvestmentSettingUrl(Long memberId) {
		return PROTOCOL + "://" + HOST + "/"
				+ "app/auto_investment/" + memberId + "/setting";
	}
	public static String getEscrowRegistUrl(Long memberId) {
		return PROTOCOL + "://" + HOST + "/"
				+ "app/account/escrow/regist?memberId=" + memberId;
	}
	public static String getAdUrl() {
		return PROTOCOL + "://" + HOST + "/"
				+ "app/ad/ad";
	}
	public static String getReferralUrl(Long memberId) {
		return PROTOCOL + "://" + HOST + "/"
				+ "app/referral/".concat(memberId.toString());
	}
	public static String getCouponCodeUrl(Long memberId) {
		return PROTOCOL + "://" + HOST + "/"
				+ "app/coupon_code/".concat(memberId.toString());
	}
	public static String getEditBankCardUrl(Long memberId, Long id) {
		// The card id forms the path and memberId the query: id 3 with member 7 gives
		// ".../app/bankCard/3/edit?memberId=7".
		return PROTOCOL + "://" + HOST + "/"+"app/bankCard/" + id
				+ "/edit?memberId=" + memberId;
	}
}
