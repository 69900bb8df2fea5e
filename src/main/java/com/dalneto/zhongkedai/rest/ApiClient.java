package com.dalneto.zhongkedai.rest;

import com.dalneto.zhongkedai.base.FunAplication;

import org.json.JSONObject;

/**
 * The invite screens' requests (Activity_Invite_New and its detail): the logged-in member's
 * invite income, invited friends and monthly and daily commissions. Each answers {flag, body} or
 * {flag, message}; null when the request fails.
 */
public class ApiClient {

	private final static String INVITE_INCOME_PATH = "/v3/app/invite/income";
	private final static String INVITE_FRIEND_COUNT_PATH = "/v3/app/invite/friendCount";
	private final static String INVITE_FRIENDS_PATH = "/v3/app/invite/friends";
	private final static String COMMISSION_LIST_PATH = "/v3/app/invite/commission";
	private final static String COMMISSION_DAYS_PATH = "/v3/app/invite/commission/days";

	public static JSONObject getInviteIncome() {
		return post(INVITE_INCOME_PATH);
	}

	public static JSONObject getInviteFriendCount() {
		return post(INVITE_FRIEND_COUNT_PATH);
	}

	/** One page of 20 friends; page counts from 1. */
	public static JSONObject getInviteFriends(int page) {
		return post(INVITE_FRIENDS_PATH, "pageNum", page + "", "pageSize", "20");
	}

	public static JSONObject getCommissionList() {
		return post(COMMISSION_LIST_PATH);
	}

	/** month as the commission list gives it ("yyyy-MM"). */
	public static JSONObject getCommissionDays(String month) {
		return post(COMMISSION_DAYS_PATH, "month", month);
	}

	private static JSONObject post(String path, String... params) {
		ApiRequest request = new ApiRequest(ServerUrl.create(path), RequestMethod.POST);
		request.addParam("memberId", FunAplication.memberId + "");
		for (int i = 0; i < params.length; i += 2) {
			request.addParam(params[i], params[i + 1]);
		}
		try {
			return request.getJson();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
