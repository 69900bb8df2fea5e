/*
 * Static helpers that each send one request to the app's server and hand back the parsed JSON
 * reply. Every public method builds a fresh ApiRequest from ServerUrl.create(path) and an HTTP
 * method, adds named string parameters, and calls getJson inside a try block. Any exception from
 * getJson is printed and turns into a null return, so callers get either a JSONObject or null.
 * Some path constants hold a placeholder segment ("bid", "type" or "sid") that String.replace
 * swaps for an id before the URL is built. Many methods read FunAplication.memberId or
 * FunAplication.loginBean at call time, so their parameters follow whatever login state the app
 * holds when they run.
 */
package com.dalneto.zhongkedai.rest;

import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.talvelor.LockTool;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.utils.AppUpdater;
import com.dalneto.zhongkedai.utils.ChannelUtil;
import com.dalneto.zhongkedai.utils.ExperienceUtils;
import com.dalneto.zhongkedai.utils.PhoneUtils;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

import org.json.JSONObject;

/**
 * Holds no instance state: every field is a static final constant and every method is static, so
 * calls can be made from anywhere without setup beyond the shared FunAplication values some
 * methods read.
 */
public class ApiRequests {
	
	//版本更新path
	private final static String APP_UPDATE_PATH = "/v3/app/update/update";
	
	//转让标投资记录path
	private final static String TRANSFER_BID_RECORD_PATH = "/v3/app/transfer/bid/record";
	
	//温馨提示文章
	private final static String PROBLEM_ARTICLE_PATH = "/v3/app/article/problem";
	
	//刷新详情页面剩余可投
	private final static String TRANSFER_BID_FRESH_PATH = "/v3/app/transfer/bid/fresh";

	/**
	 * Public, unlike the path constants, so code outside this class can read this status text.
	 */
	public final static String SUCCESS_STATUS = "success";

	//标的详情path
	private final static String BID_DETAIL_PATH = "/v3/app/borrowing/bid/detail";

	/**
	 * 广告
	 */
	private final static String AD_PATH = "/v3/app/ad/v2/ad";
	
	/**
	 * 广告页请求
	 * @return 服务器返回的json，失败时为null
	 */
	public static JSONObject getAd() {
		
		// The ApiRequest constructor and the path lookup run outside the try block, so an
		// exception thrown while building the request leaves the method instead of turning into a
		// null return.
		ApiRequest request = new ApiRequest(ServerUrl.create(AD_PATH),
				RequestMethod.POST);
		
		// The ident value is fixed rather than taken from the device, so every call sends the same
		// platform tag.
		request.addParam("ident", "android");
		// Starts as null and is only replaced when getJson returns normally; that is what makes
		// null the failure result.
		JSONObject jsonObj = null;
		// Only getJson is guarded, and the catch takes any Exception, so parse errors and request
		// errors all end the same way.
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			// The exception is only printed; the caller receives null and has no way to learn
			// which exception occurred.
			e.printStackTrace();
		}
		// Returns either the reply object or null; callers must check for null before reading any
		// field.
		return jsonObj;
	}
	
	//发送注册短信验证码
	public static JSONObject sendRegistSms(String mobile) {
		
		// Sends the number as given; no formatting or length check is done here, so any checks on
		// the mobile value happen before this call or on the server.
		ApiRequest request = new ApiRequest(ServerUrl.create(SEND_REGIST_SMS_PATH),
				RequestMethod.POST);
		
		request.addParam("mobile", mobile);
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//注册接口
	public static JSONObject register(String username, String pwd,
			String mobile, String capt, String referrer) {
		
		// Builds a registration request whose four required fields are added unconditionally,
		// whatever their values.
		ApiRequest request = new ApiRequest(ServerUrl.create(REGIST_PATH),
				RequestMethod.POST);

		request.addParam("username", username);
		request.addParam("pwd", pwd);
		request.addParam("mobile", mobile);
		request.addParam("capt", capt);
		// TextUtils.isEmpty is true for both null and "", so a missing or blank referrer leaves
		// the referrer key out of the request entirely instead of sending an empty value.
		if(!TextUtils.isEmpty(referrer)){
			request.addParam("referrer", referrer);
		}
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//发送密码短信验证码
	public static JSONObject sendPasswordSms(String mobile) {
		
		// Same single-field shape as sendRegistSms but against the password SMS path; the two
		// methods differ only in the path constant.
		ApiRequest request = new ApiRequest(ServerUrl.create(SEND_PASSWORD_SMS_PATH),
				RequestMethod.POST);
		
		request.addParam("mobile", mobile);
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//验证密码验证码
	public static JSONObject verifyCode(String code, String mobile) {
		
		// Sends the code together with the mobile it was issued for, so the pair rather than the
		// code alone is checked.
		ApiRequest request = new ApiRequest(ServerUrl.create(VERIFY_CODE_PATH),
				RequestMethod.POST);
		
		request.addParam("code", code);
		request.addParam("mobile", mobile);
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//重设密码
	public static JSONObject resetPassword(String code, String mobile, String password) {
		
		// Takes the same code and mobile as verifyCode plus the new password; no state is kept in
		// this class between the two calls, so the caller supplies both values again here.
		ApiRequest request = new ApiRequest(ServerUrl.create(RESET_PASSWORD_PATH),
				RequestMethod.POST);
		
		request.addParam("code", code);
		request.addParam("mobile", mobile);
		request.addParam("password", password);
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//开通存管账户
	public static JSONObject escrowRegist(String memberId) {
		
		// memberId here is a caller argument, not FunAplication.memberId, so it can open an
		// account for an id other than the one held globally.
		ApiRequest request = new ApiRequest(ServerUrl.create(ESCROW_REGIST_PATH),
				RequestMethod.POST);
		
		request.addParam("memberId", memberId);
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}

	//修改支付密码path
	private final static String UPDATE_PAY_PASSWORD_PATH = "/v3/app/createMember/updatePayPassword";
	
	//找回支付密码path
	private final static String FIND_BACK_PAY_PASSWORD_PATH = "/v3/app/createMember/findBackPayPassword";
	
	//新浪托管充值接口
	private final static String SINA_RECHARGE_PATH = "/v3/app/recharge/sinaRecharge";
	
	//新浪托管提现接口
	private final static String SINA_WITHDRAW_PATH = "/v3/app/withdrawal/sinaWithdraw";
	
	//新浪托管默认绑定银行接口
	private final static String BANK_CARD_PATH = "/v3/app/bindBankCard/bank";
	
	//检查状态
	private final static String SINA_ESCROW_STATE_PATH = "/v3/escrow/getSinaEscrowStateBySn";
	
	/**
	 * Contains no "bid" segment, so the replace("bid", "") in chinapnrWithdraw leaves this path
	 * unchanged.
	 */
	private final static String CHINAPNR_WITHDRAW_PATH = "/v3/app/withdrawal/chinapnrWithdraw";

	//活期利率
	private final static String FI_PRODUCT_RATE_PATH = "/v3/app/fiProduct/getFiProductRate";
	//活期名字
	private final static String FI_PRODUCT_TYPE_PATH = "/v3/app/fiProduct/viewProductType";
	//活期账户信息
	private final static String TXB_MEMBER_INFO_PATH = "/v3/app/fiProduct/getTxbMemberInfo";
	//活期投资
	private final static String FI_PRODUCT_INVEST_PATH = "/v3/app/fiProduct/invest";
	//活期取出
	private final static String FI_PRODUCT_WITHDRAW_PATH = "/v3/app/fiProduct/withdraw";
	//活期投资金额和人数统计
	private final static String FI_PRODUCT_INVEST_STATS_PATH= "/v3/app/fiProduct/investAmountAndMembers";
	//活期投资记录
	private final static String FI_PRODUCT_INVEST_LOG_PATH = "/v3/app/fiProduct/investlog";
	
	
	
	//解绑银行卡接口
	private final static String SINA_UNBINDING_PATH = "/v3/app/bindBankCard/sinaUnbinding";
	/**
	 * Also free of any "bid" substring, so the replace applied to it in unbindBankCardAdvance has
	 * no effect on the URL.
	 */
	private final static String UNBIND_BANK_CARD_ADVANCE_PATH="/v3/app/bindBankCard/unbindingBankcardAdvance";
	
	//特色活动参数请求
	private final static String SPEC_OVERVIEW_PATH = "/v3/app/spec/overview";
	
	//特色活动下单
	private final static String SPEC_INVEST_PATH = "/v3/app/spec/invest";
	//特色活动提现
	private final static String SPEC_WITHDRAW_PATH = "/v3/app/spec/withdraw";
	
	//特色活动投资中记录
	private final static String SPEC_IN_RECORD_PATH = "/v3/app/spec/in_record";
	
	//特色活动退出记录
	private final static String SPEC_OUT_RECORD_PATH = "/v3/app/spec/out_record";
	
	//特色活动记录
	private final static String SPEC_RECORD_PATH = "/v3/app/spec/spec_record";
	
	//修改密码
	private final static String UPDATE_PASSWORD_PATH = "/v3/app/password/update";

	//立即充值接口
	private final static String RECHARGE_PATH = "/v3/app/recharge"; 

	//充值银行列表接口
	private final static String RECHARGE_BANK_LIST_PATH = "/v3/app/recharge/v2/getUseBankList"; 
	
	//获取回款列表
	private final static String RECOVERY_LIST_PATH = "/v3/app/account/recoveryList/type";
	
	//获取投资中列表
	private final static String INVESTING_PATH = "/v3/app/account/investment/investing";
	
	//检测更新接口
	private final static String UPDATE_CHECK_PATH = "/v3/app/update/update";
	
	//获取资产统计的接口
	private final static String CAPITAL_STATISTICS_PATH = "/v3/app/account/capitalStatistics";
	
	//立即充值接口v2
	private final static String RECHARGE_V2_PATH = "/v3/app/recharge/v2/recharge"; 
	
	//提现
	private final static String WITHDRAWAL_PATH = "/v3/app/withdrawal";
	
	//交易记录
	private final static String TRADE_RECORD_PATH = "/v3/app/account/traderecord";
	
	//理财排期
	private final static String PLAN_DETAIL_PATH = "/v3/app/account/plan/detail";
	
	//消息列表
	private final static String MESSAGE_LIST_PATH = "/v3/app/getMessage";
	
	//查询存管余额
	private final static String LLPAY_QUERY_DEPOSIT_PATH = "/v3/app/llpay/query_deposit";
	
	//推荐人列表
	private final static String REFERRAL_LIST_PATH = "/v3/app/referral/sid";
	
	//获取推荐奖励
	private final static String REFERRAL_FEE_PATH = "/v3/app/referral/fee";
	
	//消息标记已读
	private final static String MESSAGE_MARK_READ_PATH = "/v3/app/getMessage/markRead";
	
	//获取资金详情
	private final static String CAPITAL_DETAIL_PATH = "/v3/app/account/capitalDetail";
	
	//获取借款计划
	private final static String BORROWING_PLAN_PATH = "/v3/app/borrowing/plan";
	
	//获取交易记录
	private final static String TRADING_RECORD_PATH = "/v3/app/account/tradingRecord";
	
	//获取交易明细
	private final static String TRADING_RECORD_LIST_PATH = "/v3/app/account/tradingRecord/list";

	//获取卡券列表
	private final static String COUPON_LIST_PATH = "/v3/app/coupon_code";
	
	//获取项目列表借款
	private final static String BORROWING_OTHER_PATH = "/v3/app/borrowing/other";
	
	//获取转让标列表借款
	private final static String TRANSFER_LIST_PATH = "/v3/app/transfer/list";
	
	//获取投资列表
	private final static String INVESTMENT_PATH = "/v3/app/account/investment";
	
	//登录接口
	private final static String LOGIN_PATH = "/v3/app/login/login";
	
	//开通存管账户
	private final static String ESCROW_REGIST_PATH = "/v3/app/account/escrow/regist";
	
	//获取首页信息
	private final static String BORROWING_INDEX_PATH = "/v3/app/borrowing/index/v2";
	
	//获取标列表
	private final static String BORROWING_LIST_PATH = "/v3/app/borrowing/list";
	
	//标的详情
	private final static String BORROWING_BID_DETAIL_PATH = "/v3/app/borrowing/bid/detail";
	
	//获取标案投资记录
	private final static String BORROWING_BID_RECORD_PATH = "/v3/app/borrowing/bid/record";
	
	//刷新标的详情
	private final static String BID_FRESH_PATH = "/v3/app/borrowing/bid/fresh";
	
	//存管账户关联银行卡
	private final static String ESCROW_BIND_CARD_PATH = "/v3/app/account/escrow/bind_card";
	
	//获取标可用加息券
	private final static String UNUSED_COUPON_PATH = "/v3/app/coupon_code/unuse/bid";
	
	//获取标的投资卡券
	private final static String COUPON_BID_PATH = "/v3/app/coupon_code/bid";
	
	//参加投资接口
	private final static String BID_INVEST_PATH = "/v3/app/borrowing/bid/invest";
	
	//提现接口
	private final static String WITHDRAW_APP_PATH = "/v3/app/withdrawal/withdrawApp";
	
	//验证是否免费提现
	private final static String FEE_FREE_CHECK_PATH = "/v3/app/withdrawal/isFeeFree";
	
	//活期宝详情
	private final static String TXB_PATH = "/v3/app/txb";
	
	//卡券详情
	private final static String COUPON_DETAIL_PATH = "/v3/app/coupon_code/detail";
	
	//预计收益
	private final static String BID_INCOME_PATH = "/v3/app/borrowing/bid/income";
	
	//活期宝取出
	private final static String TXB_WITHDRAW_PATH = "/v3/app/txb/withdraw";
	
	//转让合同
	private final static String TRANSFER_DATA_PATH = "/v3/app/transfer/bid/transferData";
	
	//购买转让标
	private final static String BUY_TRANSFER_PATH = "/v3/app/transfer/bid/buyTransfer";
	
	//转让金额对应计算系数
	private final static String TRANSFER_TRANS_PATH = "/v3/app/transfer/trans";
	
	//获取转让标
	private final static String GET_TRANSFER_PATH = "/v3/app/transfer/getTransfer";
	
	//上传头像
	private final static String AVATAR_PATH = "/v3/app/avatar";
	
	//保存头像
	private final static String AVATAR_SAVE_PATH = "/v3/app/avatar/save";
	
	//活期宝投资接口
	private final static String TXB_INVEST_PRODUCT_PATH = "/v3/app/txb/invest";	
	
	//注册接口
	private final static String REGIST_PATH = "/v3/app/regist";
	
	//登陆接口
	private final static String LOGIN_REQUEST_PATH = "/v3/app/login/login";
	
	//发送注册短信验证码
	private final static String SEND_REGIST_SMS_PATH = "/v3/app/regist/send_regist_texting";
	
	//发送密码短信验证码
	private final static String SEND_PASSWORD_SMS_PATH = "/v3/app/password/send_texting";
	
	//验证密码验证码
	private final static String VERIFY_CODE_PATH = "/v3/app/password/verifycode";
	
	//重设密码
	private final static String RESET_PASSWORD_PATH = "/v3/app/password/reset";
	
	//崩溃后访问服务器log
	private final static String CRASH_REPORT_PATH = "/v3/app/crush/report";
	
	//交易失败通知接口
	private final static String TRADING_FAIL_PATH = "/v3/app/trading/fail";
	
	//注册接口
	private final static String REGIST_SUBMIT_PATH = "/v3/app/regist/regist";
	
	//优选区列表接口
	private final static String OPTIONAL_AREA_PATH = "/v3/app/borrowing/optionalArea";
	
	//活动区列表接口
	private final static String ACTIVITY_AREA_PATH = "/v3/app/borrowing/activityArea";
	
	//设置真实姓名接口
	private final static String SET_REAL_NAME_PATH = "/v3/app/createMember/setRealName";
	
	//获取银行列表
	private final static String BANK_LIST_PATH = "/v3/app/bindBankCard/banks";
	
	//获取省市
	private final static String PROVINCE_CITY_PATH = "/v3/app/bindBankCard/provinceAndCity";
	
	//创建绑卡
	private final static String SINA_CREATE_PATH = "/v3/app/bindBankCard/sina_create";
	
	//创建绑卡第二步验证
	private final static String SINA_CREATE_ADVANCE_PATH = "/v3/app/bindBankCard/sina_create_advance";
	
	//创建新浪支付密码
	private final static String SET_PAY_PASSWORD_PATH = "/v3/app/createMember/setPayPassword";
	
	//转让记录
	private final static String TRANSFER_RECORD_PATH = "/v3/app/account/tranfer";
	
	//用户吐槽
	private final static String COMPLAINT_PATH = "/v3/app/tucao";
	
	//动态列表
	private final static String DYNAMICS_PATH = "/v3/app/know/dynamics";
	
	//回款日期
	private final static String RECOVERY_DATE_PATH = "/v3/app/account/recovery/date";
	
	//当天回款排期
	private final static String RECOVERY_PATH = "/v3/app/account/recovery";
	
	//获取首页信息
	public static JSONObject getBorrowingIndex() {

		// Three cases pick the request shape: no login gives GET with no parameters; login in
		// experience mode gives GET with no parameters; login outside experience mode gives POST
		// with memberId.
		JSONObject jsonObj = null;
		ApiRequest request = null;
		// loginBean is the login test here, not memberId, so a memberId value left over while
		// loginBean is null is never sent.
		if(FunAplication.loginBean != null){
			// ExperienceUtils.isExperience() is read twice, once for the method and again for the
			// parameter; both reads must agree for the GET case to go out without a memberId.
			request = new ApiRequest(ServerUrl.create(BORROWING_INDEX_PATH),
					ExperienceUtils.isExperience() ? RequestMethod.GET : RequestMethod.POST);
			// Skipping memberId in experience mode keeps the logged-in experience call identical
			// to the guest call.
			if(!ExperienceUtils.isExperience()){
				request.addParam("memberId", FunAplication.memberId +"");
			}
		}else{
			// Guest path: no parameters at all, so the server gets no member context.
			request = new ApiRequest(ServerUrl.create(BORROWING_INDEX_PATH),
					RequestMethod.GET);
		}
		// request is non-null on both branches, so getJson is always reached once construction
		// succeeds.
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取项目列表
	public static JSONObject getBorrowingList(int pageNum) {
		
		// Fetches one page of the general project list without any member field, so the reply does
		// not depend on who is logged in.
		ApiRequest request = new ApiRequest(ServerUrl.create(BORROWING_LIST_PATH),
				RequestMethod.POST);
		
		// The int is turned into text by concatenation, e.g. pageNum 3 becomes "3"; no check stops
		// zero or negative pages.
		request.addParam("pageNum", pageNum + "");
		// Page size is fixed at 10 here; getBorrowingOther and the area lists let the caller
		// choose instead.
		request.addParam("pageSize", "10");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取标的信息
	public static JSONObject getBorrowingDetail(final String joinid) {
		
		// replace swaps every "bid" in the path; "borrowing" contains no "bid", so only the
		// placeholder segment changes, e.g. joinid "88" gives "/v3/app/borrowing/88/detail". A
		// null joinid makes replace throw a NullPointerException before the try block.
		ApiRequest request = new ApiRequest(ServerUrl.create(BORROWING_BID_DETAIL_PATH.replace("bid", joinid)),
				RequestMethod.POST);
		
		// FunAplication.memberId + "" turns the shared id into text at call time; if that value is
		// null the text sent is "null".
		request.addParam("memberId", FunAplication.memberId + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取投资标的列表
	public static JSONObject getBidRecord(final String joinid,int pageNum) {
		
		// Same "bid" swap as getBorrowingDetail, e.g. joinid "88" gives
		// "/v3/app/borrowing/88/record"; getBidRecordPage uses the same path but lets the caller
		// set the page size.
		ApiRequest request = new ApiRequest(ServerUrl.create(BORROWING_BID_RECORD_PATH.replace("bid", joinid)),
				RequestMethod.POST);
		
		request.addParam("pageNum", pageNum + "");
		request.addParam("pageSize", "20");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//刷新详情页的剩余可投金额
	public static JSONObject getBidFresh(final String joinid) {
		
		// A plain GET with the id only in the path and no parameters, so the reply is the same for
		// any user.
		ApiRequest request = new ApiRequest(ServerUrl.create(BID_FRESH_PATH.replace("bid", joinid)),
				RequestMethod.GET);
		
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//参加投资接口
	public static JSONObject investBid(final String joinid,String memberId, String amount, String couponId) {
		
		// joinid fills the "bid" segment, e.g. "88" gives "/v3/app/borrowing/88/invest"; the
		// member id comes from the argument, not the global field.
		ApiRequest request = new ApiRequest(ServerUrl.create(BID_INVEST_PATH.replace("bid", joinid)),
				RequestMethod.POST);
		
		// Concatenating "" onto a String argument is a no-op except for null, which becomes the
		// text "null".
		request.addParam("memberId", memberId + "");
		request.addParam("amount", amount + "");
		// A null or empty couponId omits the coupon key, so the investment goes out without any
		// coupon.
		if(!TextUtils.isEmpty(couponId))
		    request.addParam("coupon", couponId + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//存管账户关联银行卡接口
	public static JSONObject getEscrowBindCard(String memberId) {
		// One of the few GET calls that still carry a parameter; memberId is a caller argument
		// here.
		ApiRequest request = new ApiRequest(ServerUrl.create(ESCROW_BIND_CARD_PATH),
				RequestMethod.GET);
		
		request.addParam("memberId", memberId + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取标可用加息券
	public static JSONObject getUnusedCoupons(String joinid) {
		
		// "coupon_code" and "unuse" hold no "bid", so only the last segment is replaced, e.g.
		// joinid "88" gives "/v3/app/coupon_code/unuse/88".
		ApiRequest request = new ApiRequest(ServerUrl.create(UNUSED_COUPON_PATH.replace("bid", joinid)),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取标的投资卡券
	public static JSONObject getCoupons(String joinid) {
		
		// The path ends in the placeholder, e.g. joinid "88" gives "/v3/app/coupon_code/88"; the
		// member id comes from FunAplication, as in getUnusedCoupons.
		ApiRequest request = new ApiRequest(ServerUrl.create(COUPON_BID_PATH.replace("bid", joinid)),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取交易记录
	public static JSONObject getTradeRecord(String memberid, String pageNum) {
		
		// Paged request whose page number arrives as a String and is sent without parsing, so any
		// text the caller passes is forwarded.
		ApiRequest request = new ApiRequest(ServerUrl.create(TRADE_RECORD_PATH),
				RequestMethod.POST);
		
		// The member id goes under the key "id" here, not "memberId"; the key name follows each
		// endpoint, so changing it changes what the server reads.
		request.addParam("id", memberid + "");
		request.addParam("pageSize", "10");
		request.addParam("pageNum", pageNum + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//检测更新接口
	public static JSONObject checkUpdate() {
		
		// Same path as checkAppVersion, but sent as GET with no type or version, so the server
		// gets no information about the installed build.
		ApiRequest request = new ApiRequest(ServerUrl.create(UPDATE_CHECK_PATH),
				RequestMethod.GET);
		
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//提现接口
	public static JSONObject withdrawApp(String memberId,String amount,String password,String cardId) {
		
		// All four values are caller arguments; memberId, amount and password are always sent,
		// with null turned into "null" by the concatenation.
		ApiRequest request = new ApiRequest(ServerUrl.create(WITHDRAW_APP_PATH),
				RequestMethod.POST);
		
		request.addParam("memberId", memberId + "");
		request.addParam("amount", amount + "");
		request.addParam("password", password + "");
		// cardId is optional: null or "" leaves the key out, so the server receives only the three
		// required fields.
		if(!TextUtils.isEmpty(cardId))
		   request.addParam("cardId", cardId + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//修改密码接口
	public static JSONObject updatePassword(String memberId,String currentPassword,String password) {
		
		// Sends the current and new password side by side as given; nothing in this method
		// compares or transforms them.
		ApiRequest request = new ApiRequest(ServerUrl.create(UPDATE_PASSWORD_PATH),
				RequestMethod.POST);
		
		request.addParam("memberId", memberId + "");
		request.addParam("currentPassword", currentPassword+"");
		request.addParam("password", password + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//充值接口
	public static JSONObject recharge(String id,String amount,String payMethod,String bankName) {
		
		// id, amount are always added; payMethod and bankName are each added only when non-empty,
		// so one may be sent without the other.
		ApiRequest request = new ApiRequest(ServerUrl.create(RECHARGE_PATH),
				RequestMethod.POST);
		
		request.addParam("id", id + "");
		request.addParam("amount", amount + "");
		// Unlike rechargeV2, an empty payMethod is dropped rather than sent.
		if(!TextUtils.isEmpty(payMethod))
		   request.addParam("payMethod", payMethod + "");
		if(!TextUtils.isEmpty(bankName))
		   request.addParam("bankName", bankName + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//按类型获取回款列表
	public static JSONObject getRecoveryListByType(String saveType ,String memberid,String pageNum) {
		
		// The "type" placeholder is replaced by saveType; "recoveryList" holds no "type", so e.g.
		// saveType "1" gives "/v3/app/account/recoveryList/1". A null saveType throws before the
		// try.
		ApiRequest request = new ApiRequest(ServerUrl.create(RECOVERY_LIST_PATH.replace("type", saveType)),
				RequestMethod.POST);
		
		request.addParam("id", memberid + "");
		request.addParam("pageSize", "10");
		request.addParam("pageNum", pageNum + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取投资中列表
	public static JSONObject getInvestingList(String memberid,String pageNum) {
		
		// Same fixed page size of 10 and "id" key as getTradeRecord and getRecoveryListByType;
		// only the path differs.
		ApiRequest request = new ApiRequest(ServerUrl.create(INVESTING_PATH),
				RequestMethod.POST);
		
		request.addParam("id", memberid + "");
		request.addParam("pageSize", "10");
		request.addParam("pageNum", pageNum + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取资产统计信息接口
	public static JSONObject getCapitalStatistics(String memberid) {
		
		// Sends only the member id under "id", so the reply covers one member's totals.
		ApiRequest request = new ApiRequest(ServerUrl.create(CAPITAL_STATISTICS_PATH),
				RequestMethod.POST);
		
		request.addParam("id", memberid + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取充值银行列表接口
	public static JSONObject getUseBankList(){
		// GET with no parameters; the bank list returned does not depend on the user.
		ApiRequest request = new ApiRequest(ServerUrl.create(RECHARGE_BANK_LIST_PATH),
				RequestMethod.GET);
		
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//立即充值接口V2
	public static JSONObject rechargeV2(String id,String amount,String payMethod,String bankName) {
		
		// Same path family and fields as recharge, but all four are added unconditionally.
		ApiRequest request = new ApiRequest(ServerUrl.create(RECHARGE_V2_PATH),
				RequestMethod.POST);
		
		request.addParam("id", id + "");
		request.addParam("amount", amount + "");
		// Because there is no empty check, a null payMethod or bankName is sent as the text "null"
		// rather than left out.
		request.addParam("payMethod", payMethod + "");
		request.addParam("bankName", bankName + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取消息接口
	public static JSONObject getMessages() {

		// Reads the member id from FunAplication, not from an argument, so the messages fetched
		// are for whoever is logged in at call time.
		ApiRequest request = new ApiRequest(ServerUrl.create(MESSAGE_LIST_PATH),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId + "");
		request.addParam("pageSize", "20");
		// Page number and size are fixed, so this call only ever returns the first 20 messages.
		request.addParam("pageNum", "1");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取推荐列表记录
	public static JSONObject getReferralList(int pageSize, int pageNum){
		
		// The "sid" placeholder becomes the member id; "referral" contains no "sid", so e.g.
		// memberId 42 gives "/v3/app/referral/42".
		ApiRequest request = new ApiRequest(ServerUrl.create(REFERRAL_LIST_PATH.replace("sid",FunAplication.memberId+"")),
				RequestMethod.POST);
		
		request.addParam("pageSize", pageSize + "");
		request.addParam("pageNum", pageNum + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取推荐奖励
	public static JSONObject getReferralFee(){
		// Sends the global member id under "id"; the other referral call puts it in the path
		// instead.
		ApiRequest request = new ApiRequest(ServerUrl.create(REFERRAL_FEE_PATH),
				RequestMethod.POST);
		
		request.addParam("id", FunAplication.memberId+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//消息标记已读
	public static JSONObject markMessageRead(String messageId) {

		// messageId is the only parameter; no member id is sent with it.
		ApiRequest request = new ApiRequest(ServerUrl.create(MESSAGE_MARK_READ_PATH),
				RequestMethod.POST);
		
		// Passed as is, without the + "" used elsewhere, so a null messageId reaches addParam
		// unchanged.
		request.addParam("messageId", messageId);
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//查询存管余额
	public static JSONObject queryDeposit() {

		// Balance lookup for the current member; no amount or account id is sent.
		ApiRequest request = new ApiRequest(ServerUrl.create(LLPAY_QUERY_DEPOSIT_PATH),
				RequestMethod.POST);
		
		// The member id goes under "userId" for this endpoint, unlike the "memberId" key used by
		// most methods.
		request.addParam("userId", FunAplication.memberId+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取资金信息
	public static JSONObject getCapitalDetail() {

		// Single-field request keyed by the global member id; the same shape repeats in
		// getBorrowingPlan and getTradingRecord.
		ApiRequest request = new ApiRequest(ServerUrl.create(CAPITAL_DETAIL_PATH),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取借款计划
	public static JSONObject getBorrowingPlan() {

		// Identical parameters to getCapitalDetail; only the path decides what comes back.
		ApiRequest request = new ApiRequest(ServerUrl.create(BORROWING_PLAN_PATH),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取交易记录
	public static JSONObject getTradingRecord() {

		// Summary call with no paging; getTradingRecordList carries the paged details.
		ApiRequest request = new ApiRequest(ServerUrl.create(TRADING_RECORD_PATH),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取交易明细
	public static JSONObject getTradingRecordList(String capitalMethod , int pageNum , int pageSize) {

		// capitalMethod is concatenated with "", so a null filter is sent as the text "null"
		// rather than omitted.
		ApiRequest request = new ApiRequest(ServerUrl.create(TRADING_RECORD_LIST_PATH),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId+"");
		request.addParam("pageNum", pageNum+"");
		request.addParam("capitalMethod", capitalMethod+"");
		request.addParam("pageSize", pageSize+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取卡券列表
	public static JSONObject getCouponList(int pageNum , int pageSize) {

		// Caller controls both page number and size; both ints are sent as decimal text.
		ApiRequest request = new ApiRequest(ServerUrl.create(COUPON_LIST_PATH),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId+"");
		request.addParam("pageNum", pageNum+"");
		request.addParam("pageSize", pageSize+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取项目列表借款
	public static JSONObject getBorrowingOther(int pageNum , int pageSize) {

		// No member id is sent, so the list is the same for any user.
		ApiRequest request = new ApiRequest(ServerUrl.create(BORROWING_OTHER_PATH),
				RequestMethod.POST);
		
		request.addParam("pageNum", pageNum+"");
		request.addParam("pageSize", pageSize+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取转让标列表借款
	public static JSONObject getTransferList(int pageNum , int pageSize) {

		// Same paging shape as getBorrowingOther against the transfer list path.
		ApiRequest request = new ApiRequest(ServerUrl.create(TRANSFER_LIST_PATH),
				RequestMethod.POST);
		
		request.addParam("pageNum", pageNum+"");
		request.addParam("pageSize", pageSize+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取投资列表
	public static JSONObject getInvestmentList(int pageNum , int pageSize,int investment) {

		// investment is an int filter sent as text alongside the member id and paging.
		ApiRequest request = new ApiRequest(ServerUrl.create(INVESTMENT_PATH),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId+"");
		request.addParam("investment", investment+"");
		request.addParam("pageNum", pageNum+"");
		request.addParam("pageSize", pageSize+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//理财排期接口
	public static JSONObject getPlanDetail(String id) {

		// Sends both the global member id and the caller's id, so the record is looked up within
		// the current member's data.
		ApiRequest request = new ApiRequest(ServerUrl.create(PLAN_DETAIL_PATH),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId+"");
		request.addParam("id", id + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取投资标的列表
	public static JSONObject getBidRecordPage(final String joinid,int pageNum,int pageSize) {
		
		// Same URL as getBidRecord, e.g. joinid "88" gives "/v3/app/borrowing/88/record", but
		// pageSize comes from the caller instead of being fixed at 20.
		ApiRequest request = new ApiRequest(ServerUrl.create(BORROWING_BID_RECORD_PATH.replace("bid", joinid)),
				RequestMethod.POST);
		
		request.addParam("pageNum", pageNum + "");
		request.addParam("pageSize", pageSize+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}

	//登录接口
	public static JSONObject login(String username,String password , boolean isLogin) {
		
		// Uses LOGIN_PATH; LOGIN_REQUEST_PATH holds the same text.
		ApiRequest request = new ApiRequest(ServerUrl.create(LOGIN_PATH),
				RequestMethod.POST);
		// Build.MODEL and Build.VERSION.RELEASE are platform strings read on every call, even when
		// isLogin is false and they are never sent.
		String device = Build.MODEL; // 设备信息
		String os = Build.VERSION.RELEASE; // 系统版本
		// The device id, app version and push id all need FunAplication.appContext, so this method
		// must not run before that context is set.
		String udid = PhoneUtils.getDeviceUuid(FunAplication.appContext);
		String appVersion =  com.qualerix.filter.MapHost.getVersionName(FunAplication.appContext);
		// The push registration id is read at call time; its value at login is what the server
		// receives.
		String registPushId = JPushInterface.getRegistrationID(FunAplication.appContext) ;

	    request.addParam("username", username);
	    // The password is passed through LockTool.getLockReslt and only that result is sent as
	    // pwd; the raw password never goes into the request.
	    request.addParam("pwd", LockTool.getLockReslt(password));
	    // isLogin is sent as "true" or "false" and also decides whether the device fields below
	    // are attached.
	    request.addParam("isLogin", isLogin+"");
		// Only a true isLogin adds the seven device fields; with false the request carries just
		// username, pwd and isLogin.
		if(isLogin){
			request.addParam("device", device);
			request.addParam("os", os);
			request.addParam("udid", udid);
			request.addParam("appVersion", appVersion);
			request.addParam("registPushId", registPushId);
			request.addParam("mobileType", "android");
			// deviceFrom carries the channel from ChannelUtil.getChannel(), beside the fixed
			// "android" mobileType.
			request.addParam("deviceFrom", ChannelUtil.getChannel());
		}
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取转让记录列表
	public static JSONObject getTransferRecord(int pageNum , int pageSize,int state) {

		// Overloads getTransferRecord(String, int, int); Java picks by argument types, so passing
		// an int first reaches this one and a String first reaches the transfer bid list.
		ApiRequest request = new ApiRequest(ServerUrl.create(TRANSFER_RECORD_PATH),
				RequestMethod.POST);
		
		request.addParam("pageNum", pageNum+"");
		request.addParam("pageSize", pageSize+"");
		request.addParam("memberId", FunAplication.memberId+"");
		// The key is "State" with a capital S; it is sent exactly as written.
		request.addParam("State", state+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//提交用户吐槽
	public static JSONObject submitComplaint(String content) {

		// content goes through + "", so a null complaint is sent as "null" instead of failing.
		ApiRequest request = new ApiRequest(ServerUrl.create(COMPLAINT_PATH),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId+"");
		request.addParam("content", content+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取动态列表
	public static JSONObject getDynamics(int dynamic , int pageNum,int pageSize) {

		// dynamic is an int type selector sent as text next to member id and paging.
		ApiRequest request = new ApiRequest(ServerUrl.create(DYNAMICS_PATH),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId+"");
		request.addParam("dynamic", dynamic+"");
		request.addParam("pageNum", pageNum+"");
		request.addParam("pageSize", pageSize+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取回款日期
	public static JSONObject getRecoveryDate() {

		// Takes no arguments; the dates returned belong to the current global member.
		ApiRequest request = new ApiRequest(ServerUrl.create(RECOVERY_DATE_PATH),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取当天回款排期列表
	public static JSONObject getRecovery(String date) {

		// date is forwarded as given; no format is checked or applied here.
		ApiRequest request = new ApiRequest(ServerUrl.create(RECOVERY_PATH),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId+"");
		request.addParam("date", date+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//优惠券记录
	public static JSONObject getCouponDetail(String id) {

		// Paging is fixed rather than taken from the caller.
		ApiRequest request = new ApiRequest(ServerUrl.create(COUPON_DETAIL_PATH),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId+"");
		// With page 1 and size 100, at most the first 100 entries for this id come back in one
		// call.
		request.addParam("pageNum", "1");
		request.addParam("pageSize", "100");
		request.addParam("id", id+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取活期宝详情
	public static JSONObject getTxb() {

		// Member-scoped detail request with a single memberId field.
		ApiRequest request = new ApiRequest(ServerUrl.create(TXB_PATH),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//活期宝投资接口
	public static JSONObject txbInvestProduct(String amount , String productId) {

		// Field names differ from the caller's: amount is sent as investMoney and productId as
		// projectId, with the member id under userId.
		ApiRequest request = new ApiRequest(ServerUrl.create(TXB_INVEST_PRODUCT_PATH),
				RequestMethod.POST);
		
		request.addParam("userId", FunAplication.memberId+"");
		request.addParam("investMoney", amount+"");
		request.addParam("projectId", productId+"");
		// ip is always sent, with no value filled in by this method.
		request.addParam("ip", "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//检测版本更新
	public static JSONObject checkAppVersion() {

		// POST to the same path as checkUpdate, adding the platform type and the installed version
		// name.
		ApiRequest request = new ApiRequest(ServerUrl.create(APP_UPDATE_PATH),
				RequestMethod.POST);
		
		request.addParam("type", "android");
		// The version comes from AppUpdater.getVersionName with the shared app context, so it
		// reflects the running build.
		request.addParam("version", AppUpdater.getVersionName(FunAplication.appContext));
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取转让标投资列表
	public static JSONObject getTransferRecord(final String joinidp, int pageNum,int pageSize) {

		// String-first overload: joinidp fills the "bid" segment, e.g. "88" gives
		// "/v3/app/transfer/88/record".
		ApiRequest request = new ApiRequest(ServerUrl.create(TRANSFER_BID_RECORD_PATH.replace("bid", joinidp)),
				RequestMethod.POST);
		
		request.addParam("pageNum", pageNum+"");
		request.addParam("pageSize", pageSize+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取标的信息
	public static JSONObject getBidDetail(final String joinidp) {
		
		// BID_DETAIL_PATH has the same text as BORROWING_BID_DETAIL_PATH, so this builds the same
		// URL and parameters as getBorrowingDetail.
		ApiRequest request = new ApiRequest(ServerUrl.create(BID_DETAIL_PATH.replace("bid", joinidp)),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取温馨提示文章
	public static JSONObject getProblemArticles(int type) {
		
		// GET carrying one int parameter; type is sent as decimal text.
		ApiRequest request = new ApiRequest(ServerUrl.create(PROBLEM_ARTICLE_PATH),
				RequestMethod.GET);
		
		request.addParam("type", type + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//上传头像
	public static JSONObject uploadAvatar(byte[] fileName) {

		// POST_FILE is used instead of POST because the request carries a file part as well as
		// form fields.
		ApiRequest request = new ApiRequest(ServerUrl.create(AVATAR_PATH),
				RequestMethod.POST_FILE);
		
		// The byte array is the file content, sent under the part name "file" despite the
		// parameter being called fileName.
		request.addFile("file", fileName);
		request.addParam("memberId", FunAplication.memberId+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取转让标详情
	public static JSONObject getTransferDetail(String transferId) {

		// transferId is sent under "id" along with the current member id.
		ApiRequest request = new ApiRequest(ServerUrl.create(GET_TRANSFER_PATH),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId+"");
		request.addParam("id", transferId+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取转让金额对应的计算系数
	public static JSONObject transferTrans(String id , String money) {

		// money is sent under the key "coefficient", not as an amount field, so the server reads
		// it by that name.
		ApiRequest request = new ApiRequest(ServerUrl.create(TRANSFER_TRANS_PATH),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId+"");
		request.addParam("id", id + "");
		// + "" turns a null money into the text "null" rather than omitting the key.
		request.addParam("coefficient", money + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取转让合同
	public static JSONObject getTransferData(final String biaosegment,String money) {
		
		// biaosegment fills the "bid" segment; "transferData" holds no "bid", so e.g. "7" gives
		// "/v3/app/transfer/7/transferData".
		ApiRequest request = new ApiRequest(ServerUrl.create(TRANSFER_DATA_PATH.replace("bid", biaosegment)),
				RequestMethod.POST);
		
		// The amount goes under "capital", the same key buyTransfer uses.
		request.addParam("capital", money + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取收益
	public static JSONObject getBidIncome(final String joinid,String amount) {
		
		// joinid fills the "bid" segment, e.g. "88" gives "/v3/app/borrowing/88/income"; only the
		// amount is sent, with no member id.
		ApiRequest request = new ApiRequest(ServerUrl.create(BID_INCOME_PATH.replace("bid", joinid)),
				RequestMethod.POST);
		
		request.addParam("amount", amount + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//活期宝取出
	public static JSONObject withdrawTxb(String withdrawAmount , String productId) {
		
		// The amount goes under withdrawMoney and the product under projectId, with the member id
		// as userId, matching txbInvestProduct's keys.
		ApiRequest request = new ApiRequest(ServerUrl.create(TXB_WITHDRAW_PATH),
				RequestMethod.POST);
		
		request.addParam("withdrawMoney", withdrawAmount + "");
		request.addParam("projectId", productId + "");
		request.addParam("userId", FunAplication.memberId + "");
		request.addParam("ip", "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//保存头像
	public static JSONObject saveAvatar(String fileName) {

		// Sends the string as "path" plus the global member id; no file content is included,
		// unlike uploadAvatar.
		ApiRequest request = new ApiRequest(ServerUrl.create(AVATAR_SAVE_PATH),
				RequestMethod.POST);

		request.addParam("path", fileName + "");
		request.addParam("memberId", FunAplication.memberId+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {

			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//转让标购买接口
	public static JSONObject buyTransfer(final String joinidp,String amount) {
		
		// joinidp fills the "bid" segment, e.g. "7" gives "/v3/app/transfer/7/buyTransfer"; the
		// amount is sent as capital.
		ApiRequest request = new ApiRequest(ServerUrl.create(BUY_TRANSFER_PATH.replace("bid", joinidp)),
				RequestMethod.POST);
		
		request.addParam("capital", amount + "");
		request.addParam("memberId", FunAplication.memberId + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//崩溃后访问服务器log
	public static JSONObject reportCrash(String crash) {

		// Crash reports go out through the same request path as normal calls, so a failure here is
		// also just printed and returns null.
		ApiRequest request = new ApiRequest(ServerUrl.create(CRASH_REPORT_PATH),
				RequestMethod.POST);
		
		// The log text is built as three lines: "isdebug:" plus ApiUrls.autoDismissEnabled,
		// "Userid:" plus the member id, then the crash text; e.g. member id 42 gives a second line
		// "Userid:42".
		request.addParam("crushLog", "isdebug:" + ApiUrls.autoDismissEnabled + "\n" + "Userid:"+FunAplication.memberId+"\n" + crash + "");
		request.addParam("source", "android");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//交易失败通知接口
	public static JSONObject reportTradingFail(String orderNo , String msg , String code) {

		// Renames the caller's values: orderNo as orderSn, msg as errorMsg and code as errorCode,
		// each with null sent as "null".
		ApiRequest request = new ApiRequest(ServerUrl.create(TRADING_FAIL_PATH),
				RequestMethod.POST);
		
		request.addParam("orderSn", orderNo + "");
		request.addParam("errorMsg", msg + "");
		request.addParam("errorCode", code + "");
		request.addParam("memberId", FunAplication.memberId+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//验证是否免费提现
	public static JSONObject checkFeeFree() {

		// Only the member id is sent; the reply depends on the member alone, not on an amount.
		ApiRequest request = new ApiRequest(ServerUrl.create(FEE_FREE_CHECK_PATH),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}

	//注册接口
	public static JSONObject registerV2(String pwd,
			String mobile, String capt,String referrer) {
		
		// Same as register without the username field, and posted to REGIST_SUBMIT_PATH instead of
		// REGIST_PATH.
		ApiRequest request = new ApiRequest(ServerUrl.create(REGIST_SUBMIT_PATH),
				RequestMethod.POST);

		request.addParam("pwd", pwd);
		request.addParam("mobile", mobile);
		request.addParam("capt", capt);
		if(!TextUtils.isEmpty(referrer)){
			request.addParam("referrer", referrer);
		}
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
		
	//获取优选区列表
	public static JSONObject getOptionalAreas(int pageNum,int pageSize) {
		
		// Caller-chosen paging with no member context, same shape as getActivityAreas.
		ApiRequest request = new ApiRequest(ServerUrl.create(OPTIONAL_AREA_PATH),
				RequestMethod.POST);

		request.addParam("pageNum", pageNum+"");
		request.addParam("pageSize", pageSize+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取活动区列表
	public static JSONObject getActivityAreas(int pageNum, int pageSize) {
		
		// Identical fields to getOptionalAreas; only the path differs.
		ApiRequest request = new ApiRequest(ServerUrl.create(ACTIVITY_AREA_PATH),
				RequestMethod.POST);

		request.addParam("pageNum", pageNum+"");
		request.addParam("pageSize", pageSize+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//设置真实姓名接口
	public static JSONObject setRealName(String name, String idNo) {
		
		// name and idNo are sent as given beside the global member id; no format check is done
		// here.
		ApiRequest request = new ApiRequest(ServerUrl.create(SET_REAL_NAME_PATH),
				RequestMethod.POST);

		request.addParam("memberId", FunAplication.memberId+"");
		request.addParam("name", name+"");
		request.addParam("idNo", idNo+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取银行列表接口
	public static JSONObject getBankList() {
		
		// GET with no parameters; the list is the same for any user.
		ApiRequest request = new ApiRequest(ServerUrl.create(BANK_LIST_PATH),
				RequestMethod.GET);

		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取省市列表接口
	public static JSONObject getProvinceCity() {
		
		// GET with no parameters, like getBankList.
		ApiRequest request = new ApiRequest(ServerUrl.create(PROVINCE_CITY_PATH),
				RequestMethod.GET);

		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//创建绑卡
	public static JSONObject createSinaBindCard(String bankId, String bankNo, String provinceId,String cityId,String phoneNo) {
		
		// Each argument is renamed on the wire: bankId to bank, bankNo to card, provinceId to
		// province and cityId to city.
		ApiRequest request = new ApiRequest(ServerUrl.create(SINA_CREATE_PATH),
				RequestMethod.POST);

		request.addParam("memberId", FunAplication.memberId+"");
		request.addParam("bank", bankId+"");
		request.addParam("card", bankNo+"");
		request.addParam("province", provinceId+"");
		request.addParam("city", cityId+"");
		request.addParam("phoneNo", phoneNo+"");

		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//获取绑卡第二步验证
	public static JSONObject createSinaBindCardAdvance(String bankId, String bankNo, String provinceId,String cityId,String phoneNo
			, String advanceCode , String ticket) {
		
		// Repeats every field of createSinaBindCard and adds validCode and ticket; nothing is
		// stored between the two calls here, so the caller must supply the card details again.
		ApiRequest request = new ApiRequest(ServerUrl.create(SINA_CREATE_ADVANCE_PATH),
				RequestMethod.POST);

		request.addParam("memberId", FunAplication.memberId+"");
		request.addParam("bank", bankId+"");
		request.addParam("card", bankNo+"");
		request.addParam("province", provinceId+"");
		request.addParam("city", cityId+"");
		request.addParam("phoneNo", phoneNo+"");
		// advanceCode is sent under validCode, the same key unbindBankCardAdvance uses.
		request.addParam("validCode", advanceCode+"");
		request.addParam("ticket", ticket+"");

		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//创建新浪支付密码接口
	public static JSONObject setPayPassword() {
		
		// Only the member id is sent; no password value passes through this method.
		ApiRequest request = new ApiRequest(ServerUrl.create(SET_PAY_PASSWORD_PATH),
				RequestMethod.POST);

		request.addParam("memberId", FunAplication.memberId+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//修改新浪支付密码请求
	public static JSONObject updatePayPassword() {
		
		// Same single memberId request shape as setPayPassword and findBackPayPassword; only the
		// path differs.
		ApiRequest request = new ApiRequest(ServerUrl.create(UPDATE_PAY_PASSWORD_PATH),
				RequestMethod.POST);

		request.addParam("memberId", FunAplication.memberId+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//找回新浪支付密码
	public static JSONObject findBackPayPassword() {
		
		// Member-only request; the reply is parsed like every other call here.
		ApiRequest request = new ApiRequest(ServerUrl.create(FIND_BACK_PAY_PASSWORD_PATH),
				RequestMethod.POST);

		request.addParam("memberId", FunAplication.memberId+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//创建新浪充值
	public static JSONObject sinaRecharge(String amount) {
		
		// amount is passed as text and only concatenated, never parsed, so any string the caller
		// gives is forwarded.
		ApiRequest request = new ApiRequest(ServerUrl.create(SINA_RECHARGE_PATH),
				RequestMethod.POST);

		request.addParam("memberId", FunAplication.memberId+"");
		request.addParam("amount", amount+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//创建新浪提现
	public static JSONObject sinaWithdraw(String amount) {
		
		// Same two fields as sinaRecharge against the withdraw path.
		ApiRequest request = new ApiRequest(ServerUrl.create(SINA_WITHDRAW_PATH),
				RequestMethod.POST);

		request.addParam("memberId", FunAplication.memberId+"");
		request.addParam("amount", amount+"");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//新浪托管默认绑定银行接口
	public static JSONObject bindBank(String bankCode) {
		// The member id goes under "id" beside the bank code.
		ApiRequest request = new ApiRequest(ServerUrl.create(BANK_CARD_PATH),
				RequestMethod.POST);
		
		request.addParam("id", FunAplication.memberId + "");
		request.addParam("bankCode", bankCode + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//查询新浪托管订单状态
	public static JSONObject getSinaEscrowState(String sn) {
		// Looks up by the order number alone; no member id is attached.
		ApiRequest request = new ApiRequest(ServerUrl.create(SINA_ESCROW_STATE_PATH),
				RequestMethod.POST);
		
		request.addParam("sn", sn + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//刷新转让标详情
	public static JSONObject refreshTransferBid(String joinid) {
		
		// joinid fills the "bid" segment, e.g. "7" gives "/v3/app/transfer/7/fresh"; unlike
		// getBidFresh this is a POST with the member id.
		ApiRequest request = new ApiRequest(ServerUrl.create(TRANSFER_BID_FRESH_PATH.replace("bid", joinid)),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	/**
	 * Sends amount and the global member id; no card or password is included.
	 */
	public static JSONObject chinapnrWithdraw(String amount) {
		
		// replace("bid", "") finds nothing in this path, so the URL is the constant as written.
		ApiRequest request = new ApiRequest(ServerUrl.create(CHINAPNR_WITHDRAW_PATH.replace("bid", "")),
				RequestMethod.POST);
		
		request.addParam("amount", amount + "");
		request.addParam("memberId", FunAplication.memberId + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	/**
	 * Sends productType "current_product" on every call and adds the member id only when logged
	 * in.
	 */
	public static JSONObject getFiProductRate() {
		
		ApiRequest request = new ApiRequest(ServerUrl.create(FI_PRODUCT_RATE_PATH.replace("bid", "")),
				RequestMethod.GET);
		
		request.addParam("productType", "current_product");
		// loginBean decides whether memberId is added, so a guest gets the same request without
		// member context.
		if(FunAplication.loginBean != null)
		  request.addParam("memberId", FunAplication.memberId + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	/**
	 * Only the fixed productType is sent, so the reply does not vary by user.
	 */
	public static JSONObject getFiProductTypes() {
		
		ApiRequest request = new ApiRequest(ServerUrl.create(FI_PRODUCT_TYPE_PATH.replace("bid", "")),
				RequestMethod.POST);
		
		request.addParam("productType", "current_product");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	/**
	 * Unlike getFiProductRate, memberId is added without a login check, so a guest call sends the
	 * current global value.
	 */
	public static JSONObject getTxbMemberInfo() {
		
		ApiRequest request = new ApiRequest(ServerUrl.create(TXB_MEMBER_INFO_PATH.replace("bid", "")),
				RequestMethod.POST);
		
		request.addParam("productType", "current_product");
		request.addParam("memberId", FunAplication.memberId + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	/**
	 * Each fiProduct call fixes productType to "current_product" and adds the global member id.
	 */
	public static JSONObject fiProductInvest(String investAmount) {
		
		ApiRequest request = new ApiRequest(ServerUrl.create(FI_PRODUCT_INVEST_PATH.replace("bid", "")),
				RequestMethod.POST);
		
		request.addParam("productType", "current_product");
		request.addParam("memberId", FunAplication.memberId + "");
		// investAmount is passed without + "", so a null value reaches addParam unchanged.
		request.addParam("investAmount", investAmount);
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	/**
	 * Same shape as fiProductInvest with withdrawAmount in place of investAmount, also passed
	 * without concatenation.
	 */
	public static JSONObject fiProductWithdraw(String withdrawAmount) {
		
		ApiRequest request = new ApiRequest(ServerUrl.create(FI_PRODUCT_WITHDRAW_PATH.replace("bid", "")),
				RequestMethod.POST);
		
		request.addParam("productType", "current_product");
		request.addParam("memberId", FunAplication.memberId + "");
		request.addParam("withdrawAmount", withdrawAmount);
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	/**
	 * GET with no parameters; totals are not tied to any member.
	 */
	public static JSONObject getFiProductInvestStats() {
		
		ApiRequest request = new ApiRequest(ServerUrl.create(FI_PRODUCT_INVEST_STATS_PATH.replace("bid", "")),
				RequestMethod.GET);
		
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	/**
	 * This endpoint names the page parameter pageNo, unlike pageNum or pageNumber elsewhere, and
	 * fixes the page size at 20.
	 */
	public static JSONObject getFiProductInvestLog(String page , String type) {
		
		ApiRequest request = new ApiRequest(ServerUrl.create(FI_PRODUCT_INVEST_LOG_PATH.replace("bid", "")),
				RequestMethod.POST);
		
		// page is a String, so the page number is forwarded as the caller wrote it.
		request.addParam("pageNo", page + "");
		request.addParam("pageSize", "20");
		request.addParam("type", type + "");
		request.addParam("memberId", FunAplication.memberId + "");
		request.addParam("productType", "current_product");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//解绑银行卡接口
	public static JSONObject sinaUnbind() {
		
		// Only the member id is sent; unbindBankCardAdvance then sends validCode and ticket for
		// the same member.
		ApiRequest request = new ApiRequest(ServerUrl.create(SINA_UNBINDING_PATH.replace("bid", "")),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	/**
	 * Carries only the code, ticket and member id; no card details are sent in this second step.
	 */
	public static JSONObject unbindBankCardAdvance(String advanceCode , String ticket) {
		
		ApiRequest request = new ApiRequest(ServerUrl.create(UNBIND_BANK_CARD_ADVANCE_PATH.replace("bid", "")),
				RequestMethod.POST);
		
		request.addParam("validCode", advanceCode + "");
		request.addParam("ticket", ticket + "");
		request.addParam("memberId", FunAplication.memberId + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//特色活动参数请求
	public static JSONObject getSpecOverview() {
		
		// As in getFiProductRate, the member id is optional and depends on loginBean.
		ApiRequest request = new ApiRequest(ServerUrl.create(SPEC_OVERVIEW_PATH.replace("bid", "")),
				RequestMethod.POST);
		
		// A null loginBean leaves the request with no parameters at all.
		if(FunAplication.loginBean != null)
		  request.addParam("memberId", FunAplication.memberId + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//特色活动下单
	public static JSONObject investSpec(String money , String month , String rate , String expectRate , String rateDesc , String method) {
		
		// Maps caller names to server keys: money to investMoney, rate to chooseRate, expectRate
		// to displayRate and rateDesc to displayRateDesc.
		ApiRequest request = new ApiRequest(ServerUrl.create(SPEC_INVEST_PATH.replace("bid", "")),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId + "");
		request.addParam("investMoney", money);
		request.addParam("month", month);
		request.addParam("chooseRate", rate);
		request.addParam("displayRate", expectRate);
		request.addParam("displayRateDesc", rateDesc);
		// withDrawType is fixed to "APP" on every order, whatever the caller passes.
		request.addParam("withDrawType", "APP");
		request.addParam("method", method);
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//特色活动提现
	public static JSONObject withdrawSpec(String recordId , String amount) {
		
		// Sends the record id and amount as given, without concatenation, beside the member id.
		ApiRequest request = new ApiRequest(ServerUrl.create(SPEC_WITHDRAW_PATH.replace("bid", "")),
				RequestMethod.POST);
		
		request.addParam("memberId", FunAplication.memberId + "");
		request.addParam("recordId", recordId);
		request.addParam("withdrawAmount", amount);
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//特色活动投资中记录
	public static JSONObject getSpecInRecord(String page) {
		
		// The three spec record calls share this shape, sending pageNumber plus member id; only
		// the path differs.
		ApiRequest request = new ApiRequest(ServerUrl.create(SPEC_IN_RECORD_PATH.replace("bid", "")),
				RequestMethod.POST);
		
		// This endpoint names the page parameter pageNumber; the String is sent as is.
		request.addParam("pageNumber", page + "");
		request.addParam("memberId", FunAplication.memberId + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//特色活动退出记录
	public static JSONObject getSpecOutRecord(String page) {
		
		// Same fields as getSpecInRecord; the out_record path selects the other list.
		ApiRequest request = new ApiRequest(ServerUrl.create(SPEC_OUT_RECORD_PATH.replace("bid", "")),
				RequestMethod.POST);
		
		request.addParam("pageNumber", page + "");
		request.addParam("memberId", FunAplication.memberId + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	//特色活动记录
	public static JSONObject getSpecRecord(String page) {
		
		// Same pageNumber and member id as the two calls above, against the spec_record path.
		ApiRequest request = new ApiRequest(ServerUrl.create(SPEC_RECORD_PATH.replace("bid", "")),
				RequestMethod.POST);
		
		request.addParam("pageNumber", page + "");
		request.addParam("memberId", FunAplication.memberId + "");
		JSONObject jsonObj = null;
		try {
			jsonObj = request.getJson();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return jsonObj;
	}
}
