/*
 * Turns each loan-service operation into a Volley request. A method joins a path to baseUrl and
 * fills either a string-to-string map of form fields or a query string. It then builds a
 * JacksonRequest that parses the reply as IEntity and reports to the given ResultListener, tags it
 * "getShopByID" and adds it to the queue held by VolleyHolder. Each call returns once the request
 * is queued, and the reply arrives later through the listener. This class imposes no order of
 * calls. Most methods catch and print any exception raised while building, while the rest let it
 * reach the caller.
 */
package com.dalneto.zhongkedai.api;

import android.util.Log;

import com.android.volley.Request.Method;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.network.JacksonRequest;
import com.dalneto.zhongkedai.network.ResultListener;
import com.dalneto.zhongkedai.network.VolleyHolder;
import com.dalneto.zhongkedai.utils.DateFormatUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ZkpApiClient {
	/**
	 * Root of every endpoint URL; each path below is appended with its own leading slash, and
	 * sendRootRequest posts to this value alone.
	 */
	public static final String baseUrl = "https://www.loan-service.example";
	/**
	 * Created on the first getInstance call and reused after that; the class keeps no other state,
	 * so every call depends only on its arguments.
	 */
	private static ZkpApiClient instance;

	public static ZkpApiClient getInstance() {
		if (instance == null) {
			instance = new ZkpApiClient();
		}
		return instance;
	}
	/**
	 * 个人账户-追款 回款列表
	 * @param resultListener
	 * @param orderId  标ID
	 * @param memberId 用户ID
	 * 
	 */
	public void queryRecoveryList(ResultListener<IEntity> resultListener, String orderId,Long memberId){
		// String.concat throws a NullPointerException for a null orderId; the catch below prints
		// it and nothing is queued. With orderId "7" the URL ends in /app/account/recoveryList/7.
		try {
			String serviceUrl = baseUrl + "/app/account/recoveryList/".concat(orderId);
			Map<String, String> params = new HashMap<String, String>();
			// memberId+"" turns the Long into its decimal text, so 42 becomes "42"; a null
			// memberId becomes the text "null" rather than an error.
			params.put("id", memberId+"");
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST, serviceUrl,params, IEntity.class, resultListener);
			// Every request in this class gets this same tag, so a cancelRequest call with it
			// matches all of them together.
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 意见反馈
	 * @param resultListener
	 * @param memberId  用户ID
	 * @param commentCont 反馈内容
	 * 
	 */
	public void submitOpinion(ResultListener<IEntity> resultListener,long memberId,String commentCont ){
		// memberId is a primitive long here, so it can never be null, and the feedback text is
		// sent under the key cont as given.
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("memberId",  memberId+"");
			params.put("cont", commentCont);
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST, baseUrl + "/app/opinion",params, IEntity.class, resultListener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 注册
	 * @param resultListener
	 * @param relName 用户名
	 * @param pwd 登录密码
	 * @param capt 验证码
	 * @param mobile  手机号码
	 * @param refer 推荐人
	 */
	public void register(ResultListener<IEntity> resultListener, String relName, String pwd,String capt,String mobile,String refer){
		// relName is sent as username and refer as referrer; a null argument is put into the map
		// as is, and how it is encoded is left to JacksonRequest.
		try {
			String serviceUrl =baseUrl + "/app/regist";
			Map<String, String> params = new HashMap<String, String>();
			params.put("username", relName);
			params.put("capt", capt);
			params.put("pwd", pwd);
			params.put("mobile", mobile);
			params.put("referrer", refer);
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST, serviceUrl,params, IEntity.class, resultListener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 注册获取验证码
	 * @param resultListener
	 * @param mobile  手机号码
	 */
	public void sendRegisterCode(ResultListener<IEntity> resultListener, String mobile){
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", mobile);
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST, baseUrl + "/app/regist/send_regist_texting",params, IEntity.class, resultListener);
			req.setTag("getShopByID");
			// The only method here that replaces the request's retry policy: with ApiRetryPolicy
			// the send-code request waits up to 20 seconds and its first error is final, so the
			// queue does not send it again.
			req.setRetryPolicy(new ApiRetryPolicy(this));
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 *检查更新
	 * @param listener
	 * 
	 */
	public void checkUpdate(ResultListener<IEntity> listener){
			// No try block, unlike most methods: an exception while building or queuing reaches
			// the caller. This GET constructor takes no parameter map, so only the URL is sent.
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.GET, baseUrl + "/app/update/update", IEntity.class,listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
	}
	
	/**
	 * 用户登录
	 * @param listener
	 * @param loginId  用户名
	 * @param pwd 密码
	 * 
	 */
	public void login(ResultListener<IEntity> listener, String loginId, String pwd){
		try {
			Map<String, String> params = new HashMap<String, String>();
			// The login name goes in the same username field that register fills with its relName
			// argument, and the password goes under pwd, as in register.
			params.put("username", loginId);
			params.put("pwd", pwd);
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST,baseUrl + "/app/login", params,IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 访问主页面数据请求
	 * 
	 * @param resultListener
	 * @param count 当前page的数量
	 * @param page 标类型
	 * @param lastOrderId  最后一条的创建时间
	 */
	public void queryBorrowing(ResultListener<IEntity> resultListener,String count, String page,Date lastOrderId){
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("count", count);
			// The argument named page is sent under the key type, and count is passed through as
			// the caller's string.
			params.put("type", page);
			// createDate is sent only when a date is given, so a request with null lacks the field
			// entirely; with a date, its text comes from DateFormatUtil.
			if(lastOrderId!=null)
				params.put("createDate", DateFormatUtil.format(lastOrderId));
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST, baseUrl + "/app/borrowing", params, IEntity.class, resultListener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 个人账户-首页
	 * @param resultListener
	 * 
	 */
	public void getBeforeUpdate(ResultListener<IEntity> resultListener){
		try {
			// The empty map still selects the map-taking POST constructor, so the server gets a
			// POST with no form fields.
			Map<String, String> params = new HashMap<String, String>();
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST,baseUrl + "/app/account/before_update", params,IEntity.class, resultListener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 个人账户-投资
	 * @param resultListener
	 * @param orderId  标ID
	 * @param memberId 用户ID
	 * 
	 */
	public void queryInvestment(ResultListener<IEntity> resultListener, String orderId,Long memberId){
		try {
			// Same shape as queryRecoveryList: orderId goes into the path via concat, so a null
			// orderId throws and is caught, and the member ID goes in as field id.
			String serviceUrl = baseUrl+"/app/account/investment/".concat(orderId);
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", memberId+"");
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST, serviceUrl,params, IEntity.class, resultListener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 *修改or绑定邮箱
	 * @param resultListener
	 * @param memberId  用户ID
	 * @param email 邮箱
	 * 
	 */
	public void sendBindMail(ResultListener<IEntity> resultListener, Long memberId,String email){
		try {
			Map<String, String> params = new HashMap<String, String>();
			// Sends only memberId and email; updateEmail later posts the same two fields together
			// with a code field.
			params.put("memberId", memberId + "");
			params.put("email", email);
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST, baseUrl + "/app/email/send_bind_mail", params, IEntity.class, resultListener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 修改or绑定手机号
	 * @param listener
	 * @param memberId  用户ID
	 * @param mobile 手机号码
	 * 
	 */
	public void sendBindMobileCode(ResultListener<IEntity> listener, Long memberId, String mobile){
		try {
			Map<String, String> params = new HashMap<String, String>();
			// updateMobile posts these same two fields plus a code, but to /app/mobile instead of
			// this send_bind_texting path.
			params.put("memberId", memberId+"");
			params.put("mobile", mobile);
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST,baseUrl + "/app/mobile/send_bind_texting", params,IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 银行卡列表
	 * @param listener
	 * @param memberId  用户ID
	 */
	public void listBankCards(ResultListener<IEntity> listener, Long memberId){
		// memberId is joined onto the query string by plain concatenation: 42 gives
		// /app/bankCard/list?memberId=42, and null gives memberId=null. There is no try block, so
		// exceptions reach the caller.
		String serverUrl = baseUrl + "/app/bankCard/list?memberId="+memberId;
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.GET, serverUrl, IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
	}
	
	/**
	 * 发送绑卡验证码
	 * @param listener
	 * @param memberId 用户ID
	 * 
	 */
	public void sendBankCardCode(ResultListener<IEntity> listener, Long memberId) {
		try {
			// Unlike sendPayPasswordCode, which posts memberId in a form body, this method sends
			// it as a GET query parameter.
			String serverUrl = baseUrl + "/app/bankCard/send_texting?memberId="+memberId;
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.GET,serverUrl, IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 添加新银行卡
	 * @param listener bankId 银行ID branchName 支行名称 card 卡号 code 验证码
	 * @param memberId
	 *            用户ID
	 */
	public void createBankCard(ResultListener<IEntity> listener, Long memberId, Long bankId, String branchName, String card, String code){
		try {
			Map<String, String> params = new HashMap<String, String>();
			// bankId names the bank and is sent as text in the same way as memberId. No card ID
			// exists yet, unlike in modifyBankCard.
			params.put("memberId", memberId+"");
			params.put("bankId", bankId+"");
			params.put("branchName", branchName);
			params.put("card", card);
			params.put("code", code);
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST,baseUrl + "/app/bankCard/create", params,IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 修改银行卡去获得银行列表和查看银行卡信息
	 * @param listener
	 * @param memberId  用户ID
	 * @param bankId 银行卡ID
	 */
	public void editBankCard(ResultListener<IEntity> listener, Long memberId, Long bankId){
		// The argument named bankId fills the card-ID slot of the path, so bankId 5 and memberId
		// 42 give /app/bankCard/5/edit?memberId=42. There is no try block, so exceptions reach the
		// caller.
		String serverUrl = baseUrl + "/app/bankCard/"+bankId+"/edit?memberId="+memberId;
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.GET, serverUrl, IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
	}
	/**
	 * 删除银行卡
	 * @param listener
	 * @param memberId  用户ID
	 * @param bankId 银行卡ID
	 * 
	 */
	public void deleteBankCard(ResultListener<IEntity> listener, Long memberId, Long bankId){
			// The card ID travels in the path and memberId in the POST body; with no try block
			// here, any exception reaches the caller.
			String serverUrl = baseUrl + "/app/bankCard/"+bankId+"/deleteCard";
			Map<String, String> params = new HashMap<String, String>();
			params.put("memberId", memberId+"");
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST,serverUrl, params,IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
	}
	/**
	 * 修改银行卡信息
	 * @param listener bankId 银行ID branchName 支行名称 card 卡号 code 验证码 bankCardId 银行卡ID
	 * @param memberId
	 *            用户ID
	 */
	public void modifyBankCard(ResultListener<IEntity> listener, Long memberId, Long bankId, String branchName, String card, String code, Long bankCardId){
		try {
			// bankCardId appears twice, in the path and as a form field, while bankId here is the
			// bank; editBankCard instead puts its bankId argument in the path.
			String serverUrl = baseUrl+"/app/bankCard/"+bankCardId+"/modify";
			Map<String, String> params = new HashMap<String, String>();
			params.put("bankCardId", bankCardId+"");
			params.put("memberId", memberId+"");
			params.put("bankId", bankId+"");
			params.put("branchName", branchName);
			params.put("card", card);
			params.put("code", code);
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST,serverUrl, params,IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 添加银行卡获取银行列表and获取手机号码
	 * @param listener
	 * @param memberId  用户ID
	 * 
	 */
	public void newBankCard(ResultListener<IEntity> listener, Long memberId){
			// GET with memberId in the query string; like the other GET methods without a try
			// block, it lets exceptions reach the caller.
			String serverUrl = baseUrl  + "/app/bankCard/new?memberId="+memberId;
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.GET,serverUrl, IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
	}
	/**
	 * 发送支付密码验证码
	 * @param listener
	 * @param memberId 用户ID
	 * 
	 */
	public void sendPayPasswordCode(ResultListener<IEntity> listener, Long memberId) {
		try {
			Map<String, String> params = new HashMap<String, String>();
			// Keyed by memberId, whereas sendPasswordCode below is keyed by a mobile number and
			// posts to /app/password/send_texting.
			params.put("memberId", memberId+"");
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST,baseUrl + "/app/pay_password/send_texting", params, IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 给指定手机发送验证码(手机号)
	 * @param listener
	 * @param mobile 手机号
	 * 
	 */
	public void sendPasswordCode(ResultListener<IEntity> listener,String mobile){
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", mobile);
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST,baseUrl + "/app/password/send_texting", params,IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 重置密码
	 * @param listener code 验证码 mobile 手机号码 pwd 新密码
	 * 
	 */
	public void resetPassword(ResultListener<IEntity> listener, String code, String mobile, String pwd){
		try {
			Map<String, String> params = new HashMap<String, String>();
			// The new password goes under password, not pwd as in register and login, next to the
			// mobile number and code.
			params.put("mobile", mobile);
			params.put("code", code);
			params.put("password", pwd);
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST,baseUrl + "/app/password/reset", params, IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 设置or修改邮箱
	 * @param listener memberId 用户id email 邮箱 code 验证码
	 */
	public void updateEmail(ResultListener<IEntity> listener, Long memberId, String email, String code) {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("memberId", memberId+"");
			params.put("email", email);
			params.put("code", code);
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST,baseUrl + "/app/email/update_email", params, IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 设置or修改手机号
	 * @param listener memberId 用户Id mobile 手机号 code 验证码
	 */
	public void updateMobile(ResultListener<IEntity> listener, Long memberId, String mobile, String code){
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("memberId", memberId+"");
			params.put("mobile", mobile);
			params.put("code", code);
			// Posts to /app/mobile itself, while sendBindMobileCode used
			// /app/mobile/send_bind_texting.
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST,baseUrl + "/app/mobile", params,IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 实名认证
	 * @param listener Id 用户id idNo 身份证号 name 真名
	 */
	public void verifyIdentity(ResultListener<IEntity> listener, Long Id, String idNo, String name){
		try {
			Map<String, String> params = new HashMap<String, String>();
			// The argument named Id is sent under the key memberId.
			params.put("memberId", Id+"");
			params.put("idNo", idNo);
			params.put("name", name);
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST,baseUrl + "/app/identity", params, IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 发送请求不用管结果
	 * 
	 * @param resultListener
	 * @param logId
	 * @param source
	 * @param sourceId
	 */
	public void sendRootRequest(ResultListener<IEntity> resultListener, Long logId, String source, String sourceId) {
		// The request goes to the bare base URL, with no path appended.
		String serviceUrl = baseUrl;
		try {
			// 三次写入同一个键，只保留 sourceId
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", logId + "");
			params.put("id", source);
			params.put("id", sourceId);
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST, serviceUrl, params, IEntity.class, resultListener);
			// Marks the request as already having had a response delivered before it enters the
			// queue, in line with the Javadoc's description of sending without regard to the
			// result.
			req.markDelivered();
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 修改密码
	 * @param resultListener
	 * @param memberId 用户编号
	 * @param current 旧密码
	 * @param pwd 新密码
	 * @param jsessionid
	 * 
	 */
	public void updatePassword(ResultListener<IEntity> resultListener, Long memberId, String current, String pwd, String jsessionid){
		Log.i("asd", "jsessionid执行");
		try {
			// Sends the old password as currentPassword and the new one as password; only these
			// three fields are posted.
			Map<String, String> params = new HashMap<String, String>();
			params.put("memberId", memberId+"");
			params.put("currentPassword", current);
			params.put("password", pwd);
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST, baseUrl + "/app/password/update", params, IEntity.class, resultListener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 申请借款
	 * @param listener
	 * @param types 借款类型
	 * @param uid 借款人ID
	 * @param accountms 借款金额
	 * @param perid  借款期限
	 * @param rates 利息
	 * @param bt  借款标题
	 * @param repayment  还款方式
	 * @param use 贷款用途
	 * 
	 */
	public void applyLoan(ResultListener<IEntity> listener, String types, long uid, String accountms, String perid, String rates, String bt, String repayment, String use){
		try {
		// types fills both the path and the type field, so types "1" gives /app/loan/1/apply with
		// type=1; uid is a primitive long, so memberId is never "null".
		String serviceUrl=baseUrl+"/app/loan/"+types+"/apply";
			Map<String, String> params = new HashMap<String, String>();
		params.put("memberId", "" + uid);
		params.put("type", types);
			// Amount, period and rate stay the caller's strings; nothing here parses them or
			// checks their range before they are posted.
			params.put("amount", accountms);
			params.put("period", perid);
			params.put("interestRate", rates);
			params.put("title", bt);
			params.put("repaymentMethod", repayment);
			params.put("purpose", use);
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST, serviceUrl,params, IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * 提现银行卡列表
	 * @param listener
	 * @param id  用户ID
	 * 
	 */
	public void queryBankList(ResultListener<IEntity> listener, Long id){
		Log.i("asd", "请求次数");
		try {
			// A GET through the map-taking constructor with an empty map; the member ID travels in
			// the query string, so id 42 gives bank_list?memberId=42.
			String serverUrl = baseUrl+"/app/withdrawal/bank_list?memberId="+id;
			Map<String, String> params = new HashMap<String, String>();
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.GET,serverUrl, params,IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 提现
	 * @param listener memberId 用户ID amount 提现金额 password 密码 cardId 银行卡ID
	 */
	public void withdraw(ResultListener<IEntity> listener, Long memberId, String amount, String password, Long cardId){
		Log.i("asd", "请求次数");
		try {
			Map<String, String> params = new HashMap<String, String>();
			// cardId is a Long sent as text, so null becomes "null"; amount and password go
			// through unchanged.
			params.put("memberId", memberId + "");
			params.put("amount", amount);
			params.put("password", password);
			params.put("cardId", cardId+"");
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST, baseUrl + "/app/withdrawal", params, IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 *全部回款
	 * @param resultListener
	 * @param id
	 * @param memberId
	 */
	public void recoverAccount(ResultListener<IEntity> resultListener,String id,Long memberId){
		try {
			// Uses /app/account/recovery/ rather than the recoveryList path; id is joined via
			// concat, so a null id throws and is caught.
			String serviceUrl=baseUrl+"/app/account/recovery/".concat(id);
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", memberId+"");
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST, serviceUrl,params, IEntity.class, resultListener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 *个人账户-交易记录
	 * 
	 * @param resultListener
	 * @param id
	 * 
	 */
	public void queryTradeRecord(ResultListener<IEntity> resultListener,Long id){
		try {
			// id is joined with +, so a null id yields a path ending in /null instead of an
			// exception, unlike the concat-based methods.
			String serviceUrl=baseUrl+"/app/account/traderecord/"+id;
			Map<String, String> params = new HashMap<String, String>();
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST, serviceUrl,params, IEntity.class, resultListener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 *个人账户-借款
	 * @param resultListener
	 * @param id 用户id
	 * 
	 */
	public void queryBorrowings(ResultListener<IEntity> resultListener,Long id){
		try {
			// Same layout as queryTradeRecord: the user ID in the path and an empty POST body.
			String serviceUrl=baseUrl+"/app/account/borrowings/"+id;
			Map<String, String> params = new HashMap<String, String>();
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST, serviceUrl,params, IEntity.class, resultListener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 *个人账户-追款
	 * @param resultListener
	 * @param state
	 * @param memberId
	 * 
	 */
	public void queryRepaying(ResultListener<IEntity> resultListener, String state, Long memberId){
		try {
			String serviceUrl=baseUrl+"/app/account/repaying/"+memberId+"";
			Map<String, String> params = new HashMap<String, String>();
			// "".equals(state) cannot throw and runs first, and a null state also skips the put,
			// so state is sent only when it has text.
			if(!("".equals(state)||state==null)){
				params.put("state", state);
			}
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST, serviceUrl,params, IEntity.class, resultListener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 评论
	 * @param listener comment 评论内容 id 标号 memberId 用户id commentId 回复id
	 */
	public void commentBorrowing(ResultListener<IEntity> listener, String comment, Long id, Long memberId, Long commentId){
		try {
			// id.toString() throws for a null borrowing ID; the catch prints it and no request is
			// queued.
			String serviceUrl=baseUrl+"/app/borrowing/"+id.toString()+"/comment";
			Map<String,String> params=new HashMap<String,String>();
			params.put("content", comment);
			params.put("memberId", memberId+"");
			// A null commentId is sent as an empty commentId field instead of the text "null", so
			// the key is always present; a non-null one is sent as its decimal text.
			if((commentId==null)||("".equals(commentId))){
				params.put("commentId", "");
			}else{
				params.put("commentId", commentId+"");
			}
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST, serviceUrl, params, IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 *投标请求
	 * @param listener orderid 借款id memberId 用户id amount 投资金额 quantity password
	 *            交易密码
	 */
	public void investBorrowing(ResultListener<IEntity> listener, Long orderid, Long memberId, String amount, String quantity, String password){
		try {
			
			// orderid.toString() throws for null and is caught below; quantity and the trade
			// password travel as form fields beside amount.
			String serviceUrl=baseUrl+"/app/borrowing/"+orderid.toString()+"/invest";
			Map<String, String> params = new HashMap<String, String>();
			params.put("amount", amount);
			params.put("memberId", memberId+"");
			params.put("quantity", quantity);
			params.put("password", password);
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.POST, serviceUrl, params, IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 借款标初始信息
	 * @param listener
	 * @param id 标号
	 */
	public void getBorrowingDetail(ResultListener<IEntity> listener, Long id){
			// No try block, so a null id makes id.toString() throw straight to the caller.
			String serviceUrl=baseUrl+"/app/borrowing/"+id.toString()+"/detail";
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.GET,serviceUrl, IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
	}
	/**
	 * 广告页面
	 * @param adsListener 
	 */
	public void getAd(ResultListener<IEntity> adsListener){
		// The advert request carries no parameters and has no try block.
		JacksonRequest<IEntity> adjr =new JacksonRequest<IEntity>(Method.GET, baseUrl+ "/app/ad/ad", IEntity.class, adsListener);
		adjr.setTag("getShopByID");
		VolleyHolder.getInstance().addRequest(adjr);
	}
	/**
	 *参与记录
	 * @param listener id 标号
	 */
	public void getBorrowingRecord(ResultListener<IEntity> listener, Long id){
			// Same GET pattern as getBorrowingDetail with the record suffix; a null id throws to
			// the caller.
			String serviceUrl=baseUrl+"/app/borrowing/"+id.toString()+"/record";
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.GET,serviceUrl, IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
	}
	/**
	 * 评论列表
	 * @param listener id 标号
	 * 
	 */
	public void getBorrowingComments(ResultListener<IEntity> listener, Long id){
			// Same GET pattern again, with the comments suffix; a null id throws to the caller.
			String serviceUrl=baseUrl+"/app/borrowing/"+id.toString()+"/comments";
			JacksonRequest<IEntity> req = new JacksonRequest<IEntity>(Method.GET,serviceUrl, IEntity.class, listener);
			req.setTag("getShopByID");
			VolleyHolder.getInstance().addRequest(req);
	}
	/**
	 * 取消请求
	 * @param tag
	 */
	public void cancelRequest(String tag){
		// Every request built in this class carries the tag "getShopByID", so that value is the
		// one that matches them; the cancelling itself is done by VolleyHolder.
		VolleyHolder.getInstance().cancelRequest(tag);
	}
	
}
