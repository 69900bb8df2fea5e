/*
 * Drives the LLPay recharge flow. Each query builds a parameter map, signs it with PaySignUtil and
 * posts it through LarkHttp, and a matching callback class either starts the next step or
 * dismisses the loading dialog and shows the error tip. queryBusiInfo fills static state (partner,
 * keys, bound cards and withdraw card) that openPayActivity uses to choose a screen and
 * submitOrder uses to sign. requestPayData runs queryDeposit, then queryRequire, then
 * queryBusiOrder, and the final order ends up in FunAplication.currentOrder. context must be an
 * Activity, because it is cast to one when activities are started.
 */
package com.dalneto.zhongkedai.llpay.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.fenmero.http.LarkHttp;
import com.fenmero.http.param.HttpParams;
import com.talvelor.Des3;
import com.dalneto.zhongkedai.Activitys.Activity_LLPay_Has_Bind_Pay;
import com.dalneto.zhongkedai.Activitys.Activity_LLPay_Input_Info;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.CommResponseBean;
import com.dalneto.zhongkedai.beans.QueryBusiInfoBean;
import com.dalneto.zhongkedai.beans.QueryBusiOrderBean;
import com.dalneto.zhongkedai.beans.QueryDepositBean;
import com.dalneto.zhongkedai.beans.QueryRequireBean;
import com.dalneto.zhongkedai.beans.QueryWhichPayWayToGoBean;
import com.dalneto.zhongkedai.llpay.LLPayParser;
import com.dalneto.zhongkedai.llpay.OrderSigner;
import com.dalneto.zhongkedai.llpay.PayLauncher;
import com.dalneto.zhongkedai.llpay.PaySignUtil;
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.utils.AutoDismissDialog;
import com.dalneto.zhongkedai.utils.DefaultDialogConfig;
import com.dalneto.zhongkedai.utils.LoadingDialog;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LLPayController {
    /**
     * Sent as the "src" extra when no withdraw card is stored.
     */
    public static final String srcNoWithdrawCard = "ll_pay_but_no_withdraw_card_bind_card";
    /**
     * Sent as the "src" extra when an agreement's card suffix differs from the withdraw card.
     */
    public static final String srcCardMismatch = "ll_pay_but_withdraw_card_not_equal_no_bind_card";
    public static final String signAlgorithm = "RSA";
    /**
     * Used both as the empty message for the dialogs and as the log tag.
     */
    public static final String blank = "";
    
    /**
     * Cast to Activity in openPayActivity and submitOrder; the callbacks also use it to show the
     * error tip.
     */
    Context context;
    /**
     * Sent as payTransfer by queryRequire and queryBusiOrder, and parsed as a double by
     * DepositRequestCallback.
     */
    String rechargeMoney;
    private String userId;
    private String bankCode;
    /** the LLPay partner id, set by the business info query */
    static String partner;
    
    LoadingDialog loadingView;// 全屏loading视图
    LoadingDialog errorTip;//错误提示
    
    public void setRechargeMoney(String v){
    	// Only requests started after this call see the new amount.
    	rechargeMoney = v;
    }
    
    /**
     * 设置充值的银行编码
     * @param bankCode
     */
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
    
    public LLPayController(Context context,String userId,String rechargeMoney,String bankCode){
    	this.context = context;
        this.loadingView = new DefaultDialogConfig();
        this.errorTip = new AutoDismissDialog();
        this.userId = userId;
        this.rechargeMoney = rechargeMoney;
        this.bankCode = bankCode;
    }
    /**
     * 查询业务信息
     */
    public void queryBusiInfo(){
        HttpParams params = new HttpParams();
        Map<String,String> payParamsMap = new HashMap<String,String>();
        payParamsMap.put("userId", userId);
        
        // The signature covers only userId; chkval is added after signing, so it is not part of
        // the signed content.
        String chkval = PaySignUtil.sign(payParamsMap);
        payParamsMap.put("chkval", chkval);
        params.setParams(payParamsMap);
        // BusiInfoBeforeCallback and BusiInfoRequestCallback dismiss this dialog.
        loadingView.show(context, blank);//显示loading
        
        LarkHttp.build(context)
		.setHttpParams(params)
		.mappingTo(QueryBusiInfoBean.class)//映射实体类型
		.setBeforeReponseCallback(new BusiInfoBeforeCallback(this))
		.setRequestCallback(new BusiInfoRequestCallback(this))
		.post(ApiUrls.getQueryBusinessInfoUrl());
    }
    
    /**
     * Run by BusiInfoRequestCallback after it handles a parsed response, whether the flag was
     * success or failure.
     */
    DoneCallback doneCallback;
    
    public void setDoneCallback(DoneCallback doneCallback) {
        this.doneCallback = doneCallback;
    }
    
    public interface DoneCallback {
        public void onComplete();
    }
    
    
    /**
     * 打开支付相关的页面
     */
    public void openPayActivity() {
        Intent intent = new Intent();
        intent.putExtra("rechargeMoney", rechargeMoney);
        intent.putExtra("bankCode", bankCode);
        // The branch depends on static state that only a successful queryBusiInfo fills.
        if (FunAplication.withdrawCard == null){
            // 如果银行卡信息为空, 则跳转到LLPay填写银行卡信息界面
            intent.putExtra("lockInput", false);
            intent.putExtra("src", srcNoWithdrawCard);
            intent.setClass(context, Activity_LLPay_Input_Info.class);
        }else{//如果有默认提取银行卡信息 
        	String bankCardNo = FunAplication.withdrawCard.bankCardNo;
        	// A card number shorter than four characters throws StringIndexOutOfBoundsException
        	// here.
        	String card_suffix = bankCardNo.substring(bankCardNo.length() - 4);//卡号后四位
        	
        	/**是否和本次充值的银行卡一致*/
        	boolean isMatched = false;
        	
        	QueryBusiInfoBean.Agreement target = null;
        	if(FunAplication.agreements!=null){
        		// Example: bankCardNo "6222001234567890" gives suffix "7890", which matches an
        		// agreement whose card_no is "7890". The loop does not break, so target ends as
        		// the last matching agreement.
        		for (QueryBusiInfoBean.Agreement ag : FunAplication.agreements) {
        			String agreement_card_no_suffix = ag.card_no;
        			if (!TextUtils.isEmpty(agreement_card_no_suffix) && agreement_card_no_suffix.equals(card_suffix)) {
                        isMatched = true;
                        target = ag;
            	    } else {
            	        // This is set for each non-matching agreement and never cleared, so the
            	        // extra can be present even when another agreement matched.
            	        intent.putExtra("src", srcCardMismatch);
            	    }
        	    }
        	}
            // A withdraw card with no bound agreements goes to the input screen with the input
            // locked.
            if (FunAplication.agreements==null) {
            	intent.putExtra("lockInput", true);
                intent.setClass(context, Activity_LLPay_Input_Info.class);
            } else {
                if (isMatched) {
                	if(target!=null){
                		intent.putExtra("no_agree", target.no_agree);
                		intent.putExtra("bankName", target.bank_name);
                		intent.putExtra("mobile", target.bind_mobile);
                	}
                	// With a matched agreement, the already-bound payment screen receives its
                	// agreement number, bank name and phone.
                	intent.setClass(context, Activity_LLPay_Has_Bind_Pay.class);
                } else {
                    intent.putExtra("lockInput", true);
                    intent.setClass(context, Activity_LLPay_Input_Info.class);
                }
            }
        }
        ((Activity)context).startActivityForResult(intent, 120);
    }
    
    /**
     * 请求支付前的准备数据
     * query deposit接口 --->query require pay接口  --->query busi order 接口
     */
    public void requestPayData() {
        
        loadingView.show(context, "请求支付数据中...");
        // queryDeposit does not show a dialog itself; this call is what makes the chain show the
        // loading message.
        queryDeposit();

    }
    
    /**
     * 查询支付方式
     */
    public void queryPayWay(){
        HttpParams params = new HttpParams();
        Map<String,String> payParamsMap = new HashMap<String,String>();
        payParamsMap.put("", "22969");
        payParamsMap.put("bankName", blank);
        String chkval = PaySignUtil.sign(payParamsMap);
        payParamsMap.put("chkval", chkval);
        params.setParams(payParamsMap);
        
        // No loading dialog is shown, and both PayWay callbacks ignore errors, so a failure here
        // is silent.
        LarkHttp.build(context)
		.setHttpParams(params)
		.mappingTo(QueryWhichPayWayToGoBean.class)//映射实体类型
		.setBeforeReponseCallback(new PayWayBeforeCallback(this))
		.setRequestCallback(new PayWayRequestCallback(this))
		.post(ApiUrls.getRechargeUrl());
    }
    
    /**
     * 1.查询商户可用金额接口
     */
    public void queryDeposit(){
        HttpParams params = new HttpParams();
        Map<String,String> payParamsMap = new HashMap<String,String>();
        payParamsMap.put("userId", userId);
        
        String chkval = PaySignUtil.sign(payParamsMap);
        payParamsMap.put("chkval",chkval);
        
        params.setParams(payParamsMap);
        
        // On a success flag with enough funds, DepositRequestCallback starts queryRequire.
        LarkHttp.build(context)
		.setHttpParams(params)
		.mappingTo(QueryDepositBean.class)//映射实体类型
		.setBeforeReponseCallback(new DepositBeforeCallback(this))
		.setRequestCallback(new DepositRequestCallback(this))
		.post(ApiUrls.getQueryDepositUrl());
    }
    
    /**
     * 2.查询并请求支付单号
     */
    public void queryRequire(){
        HttpParams params = new HttpParams();
        Map<String,String> payParamsMap = new HashMap<String,String>();
        payParamsMap.put("userId", userId);
        // Must be set before requestPayData, because it is signed into this step.
        payParamsMap.put("payTransfer", rechargeMoney);// 充值的金额--->重要参数
        
        String chkval = PaySignUtil.sign(payParamsMap);
        payParamsMap.put("chkval",chkval);
        
        params.setParams(payParamsMap);
        LarkHttp.build(context)
		.setHttpParams(params)
		.mappingTo(QueryRequireBean.class)//映射实体类型
		.setBeforeReponseCallback(new RequireBeforeCallback(this))
		.setRequestCallback(new RequireRequestCallback(this))
		.post(ApiUrls.getRequirePayUrl());
    }
    
    /**
     * 3.查询交易订单接口
     */
    public void queryBusiOrder(){
        HttpParams params = new HttpParams();
        Map<String,String> payParamsMap = new HashMap<String,String>();
        payParamsMap.put("userId", userId);
        payParamsMap.put("payTransfer", rechargeMoney);// 充值的金额--->重要参数
        
        String chkval = PaySignUtil.sign(payParamsMap);
        payParamsMap.put("chkval",chkval);
        
        params.setParams(payParamsMap);
        // Sends the same signed fields as queryRequire, but to a different URL with a different
        // response bean; OrderRequestCallback stores the result.
        LarkHttp.build(context)
		.setHttpParams(params)
		.mappingTo(QueryBusiOrderBean.class)//映射实体类型
		.setBeforeReponseCallback(new OrderBeforeCallback(this))
		.setRequestCallback(new OrderRequestCallback(this))
		.post(ApiUrls.getStartPayUrl());
    }

    /**
     * @param bean
     *           QueryBusiOrderBean
     *
     * @param handler
     *
     * @param no_agree
     *                 快捷支付协议号
     *
     * @param acctName
     *                 银行卡对应的用户姓名
     *
     * @param cardNo 银行卡卡号
     * @param checkCardNo
     */
    public void submitOrder(QueryBusiOrderBean bean, Handler handler,
            String no_agree, String acctName, String cardNo,
            boolean checkCardNo) {
        // A null bean returns without any feedback.
        if(bean==null){
            return;
        }
        QueryBusiOrderBean.Order order = bean.order;
        order.setRisk_item(order.risk_item);
        // Uses the static partner id, which is null unless queryBusiInfo succeeded earlier.
        order.setOid_partner(partner);
        
        // no_agree, acctName and cardNo must all be non-null, because trim is called on each one.
        order.setNo_agree(no_agree.trim());
        order.setAcct_name(acctName.trim());
        order.setCard_no(cardNo.trim());
        String infoOrder = "";
        try {
            // A non-empty agreement number takes precedence. Otherwise a card number is used, with
            // checkCardNo choosing between the two prefixes. If both are empty, or encoding fails,
            // info_order stays "".
            if (!TextUtils.isEmpty(no_agree)) {
                infoOrder = Des3.encode("info_agree_no#" + no_agree);
            } else if (!TextUtils.isEmpty(cardNo)) {
                if (checkCardNo) {
                    infoOrder = Des3
                            .encode("info_should_bind_bankcard_no#"
                                    + cardNo);
                } else {
                    infoOrder = Des3.encode("info_bankcard_no#"
                            + cardNo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        order.setInfo_order(infoOrder);
        
        // Every setter must run before this line so the signature covers info_order and the card
        // fields.
        String signContent = LLPayParser.buildSignContent(order);
        // The signing key is the value BusiInfoRequestCallback decoded into
        // FunAplication.userPhone.
        order.setSign(OrderSigner.getInstance().sign(signContent,
                FunAplication.userPhone));
        
        // Built after setSign so the request includes the signature.
        String payRequest = LLPayParser.buildPayRequest(order);
        AppLog.info(blank, payRequest);
        
        PayLauncher request = new PayLauncher();
		Object result = request.pay(payRequest, handler, 1, (Activity)context,false);
        AppLog.info(blank, String.valueOf(result));
    }
    
    
    /**
     * @param syncCallbackJson
     *
     * @param act
     *            如果不是空,那么在运行完相关操作后,该activity会自动finish掉
     * @param handler
     */
    public void submitSyncCallback(String syncCallbackJson,final Activity act,final Handler handler) {
        HttpParams params = new HttpParams();
        Map<String,String> payParamsMap = new HashMap<String,String>();
        payParamsMap.put("userId", userId);
        payParamsMap.put("sync_call_back_json", syncCallbackJson);
        
        String chkval = PaySignUtil.sign(payParamsMap);
        payParamsMap.put("chkval", chkval);
        // No before-response callback is set here, so SyncResponseCallback alone dismisses this
        // dialog.
        loadingView.show(context, blank);//显示loading
        params.setParams(payParamsMap);
        LarkHttp.build(context)
		.setHttpParams(params)
		.mappingTo(CommResponseBean.class)//映射实体类型
		.setRequestCallback(new SyncResponseCallback(this,act,handler))
		.post(ApiUrls.getTradeCallbackUrl());
    }
    
    private String buildRiskParams() {
        // Returns a JSON string with three empty fields and frms_ware_category "4.0"; a
        // JSONException is printed and the partial object is returned.
        JSONObject obj = new JSONObject();
        try {
            obj.put("user_info_bind_phone", "");
            obj.put("user_info_dt_register", "");
            obj.put("frms_ware_category", "4.0");
            obj.put("request_imei", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
