/*
 * Holds a user's account profile, bound from JSON through the JsonField key on each field: payment
 * and bank-card status, identity and contact data, balances, experience-fund flags and referral
 * data. Most accessors return fields unchanged, but a few convert them. Integer flags become
 * booleans by comparing with 1, money strings become BigDecimal on each call, and the avatar path
 * is made absolute against ServerUrl.siteHost. Field initializers such as "0.00", "0" and true
 * hold until a setter or the binding overwrites them.
 */
package com.dalneto.zhongkedai.beans;

import android.text.TextUtils;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;
import com.dalneto.zhongkedai.model.PaymentFeeTypeEnum;
import com.dalneto.zhongkedai.rest.ServerUrl;

import java.io.Serializable;
import java.math.BigDecimal;

public class JLoginBean implements Serializable {


	@JsonField(name = "quick")
    private boolean quick;//是否开通快捷支付

	/**
	 * Kept as text and converted only when read through getChinapnrBalance.
	 */
	@JsonField(name = "chinapnrBalance")
	private String chinapnrBalance;
    
    public boolean isQuick() {
		return quick;
	}

	public void setQuick(boolean quick) {
		this.quick = quick;
	}

	public BigDecimal getChinapnrBalance() {
		// A null or empty value yields 0.0 instead of throwing, so "" gives 0.0 and "12.5" gives
		// 12.5. Text that is not a number still throws NumberFormatException.
		return TextUtils.isEmpty(chinapnrBalance)?new BigDecimal("0.0"):new BigDecimal(chinapnrBalance);
	}

	public void setChinapnrBalance(String chinapnrBalance) {
		this.chinapnrBalance = chinapnrBalance;
	}

	/**
	 * Bound from "isQuickPay", a separate key from "quick" and "quickPay"; the three flags are
	 * stored and read independently.
	 */
	@JsonField(name = "isQuickPay")
	private boolean isQuickPay_Sina;//是否开通快捷支付

    public boolean isQuickPay_Sina() {
		return isQuickPay_Sina;
	}

	public void setQuickPay_Sina(boolean isQuickPay_Sina) {
		this.isQuickPay_Sina = isQuickPay_Sina;
	}

	@JsonField(name="bankName")
    private String bankName;
    public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankCard() {
		return bankCard;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}



	@JsonField(name="bankCard")
    private String bankCard;
	
	/**
	 * Stored as an int; isSetPayPassword treats only 1 as true, so 0, 2 or -1 all read as false.
	 */
	@JsonField(name="isSetPayPassword")
	private int isSetPayPassword;
	public boolean isSetPayPassword()
	{
		return isSetPayPassword ==1;
	}
	public void setSetPayPassword(int isSetPayPassword)
	{
		this.isSetPayPassword = isSetPayPassword;
	}

	@JsonField(name="isBindingVerify")
	private boolean isBindingVerify;

	public boolean isBindingVerify() {
		return isBindingVerify;
	}

	public void setBindingVerify(boolean isBindingVerify) {
		this.isBindingVerify = isBindingVerify;
	}

	/**
	 * Same int-to-boolean rule: only the value 1 makes isBindingCard return true.
	 */
	@JsonField(name="isBindingCard")
	private int isBindingCard;
	public boolean isBindingCard()
	{
		return isBindingCard ==1;
	}
	public void setBindingCard(int isBindingCard)
	{
		this.isBindingCard = isBindingCard;
	}

	/**
	 * Read through getIsSetRealName, which returns true only when the stored value is 1.
	 */
	@JsonField(name="isSetRealName")
	private int isSetRealName;

	public void setSetRealName(int isSetRealName) {
		this.isSetRealName = isSetRealName;
	}
	public boolean getIsSetRealName()
	{
		return isSetRealName ==1;
	}
	
	
	@JsonField(name="identityId")
	private String identityId;//身份证号
	
	
	public String getIdentityId() {
		return identityId;
	}

	public void setIdentityId(String identityId) {
		this.identityId = identityId;
	}

	/**
	 * Left as raw text; unlike the balance fields, no getter parses it.
	 */
	@JsonField(name="total")
	private String total;
	
	
	
	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	@JsonField(name="avatarPath")
	private String avatar;
	
	/**
	 * A null avatar is returned as null. A value starting with "http" (which also covers "https")
	 * is returned unchanged. Any other value is joined directly to siteHost with no separator
	 * added, so "/img/a.png" becomes siteHost + "/img/a.png".
	 */
	public String getAvatar() {
		if (avatar!=null) {
			return avatar.startsWith("http")?avatar:ServerUrl.siteHost+avatar;
		}else{
			return avatar;
		}
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	@JsonField(name="quickPayBank")
	private String quickPayBank;//快捷支付银行
	
	
	public String getQuickPayBank() {
		return quickPayBank;
	}

	@JsonField(name="dayIn")
	private String dayIn;//当日可转入余额
	
	
	
	
	public String getDayIn() {
		return dayIn;
	}

	public void setDayIn(String dayIn) {
		this.dayIn = dayIn;
	}

	@JsonField(name = "quickBankCard")
	private String quickBankCard;//快捷银行卡
	
	public String getQuickBankCard() {
		return quickBankCard;
	}

	public void setQuickBankCard(String quickBankCard) {
		this.quickBankCard = quickBankCard;
	}

	@JsonField(name = "referCode")
	private String referCode;//推荐号码
	
	@JsonField(name = "referUrl")
	private String referUrl;


	@JsonField(name="quickPay")
	private boolean quickPay;//是否开通快捷支付
	
	
	@JsonField(name="url")
	private String url;
	
	@JsonField(name="bankFlag")
	private boolean bankFlag;
	
	
	@JsonField(name="logoPath")
	private String logoPath;//logo图片URL
	
	@JsonField(name="username")
	private String username;//用户名
	
	@JsonField(name="name")
	private String name;//姓名

	
	@JsonField(name="id")
	private long id;//用户id

	@JsonField(name="email")
	private String email;//邮箱
	
	/**
	 * Defaults to "0.00", so getRemainBanacle returns zero before any value is set.
	 */
	@JsonField(name="remainBanacle")
	private String remainBanacle="0.00";//可用余额


	@JsonField(name="idNO")
	private String idNO;//身份证号
	
	@JsonField(name="mobile")
	private String mobile;//手机号码
	@JsonField(name="bdsj")
	private boolean bdsj;//是否绑定手机
	
	@JsonField(name="identify")
	private boolean identify;//是否认证
	
	@JsonField(name="mail")
	private boolean mail;//是否验证邮箱
	
	@JsonField(name="payPwd")
	private boolean payPwd;//是否设定支付密码
	
	@JsonField(name="paymentFeeType")
	private PaymentFeeTypeEnum paymentFeeType;//收费类型
	
	@JsonField(name="fee")
	private String fee="0.00";
	
	@JsonField(name="ljsy")
	private String ljsy="0.00";//累计收益
	
	@JsonField(name="escrowAccount")
	private String escrowAccount;//托管账户号
	
	@JsonField(name="vip")
	private boolean vip;

	@JsonField(name="scale")
	private String scale;

	/**
	 * Bound from "use_exp" and defaults to true; isCanExperience returns the inverse of this
	 * value.
	 */
	@JsonField(name = "use_exp")
	private boolean canExperience=true;//是否可以领取体验金

	/**
	 * Both IsInExperience and isInExperience return this same field.
	 */
	@JsonField(name = "exp_on_off")
	private boolean inExperience=true;//体验金领取状态
	

	/**
	 * The experience amounts stay as text and are returned without parsing.
	 */
	@JsonField(name = "exp_amount")
	private String ExperienceAmount="0";//体验金
	

	@JsonField(name = "exp_default_amount")
	private String ExperienceAmount_Def="0";//可以总体验金额
	
	
	@JsonField(name="registRedbagAmount")
	private String registRedbagAmount="0";
	

	public String getExperienceAmount_Def() {
		return ExperienceAmount_Def;
	}

	public void setExperienceAmount_Def(String experienceAmount_Def) {
		ExperienceAmount_Def = experienceAmount_Def;
	}

	public boolean isCanExperience() {
		// Returns the negation of the stored flag, so a bound true reads as false here. A caller
		// that wants the raw "use_exp" value has to invert the result again.
		return !canExperience;
	}

	public void setCanExperience(boolean canExperience) {
		this.canExperience = canExperience;
	}

	public boolean IsInExperience() {
		return inExperience;
	}

	public void setInExperience(boolean experience) {
		this.inExperience = experience;
	}

	public String getExperienceAmount() {
		return ExperienceAmount;
	}

	public void setExperienceAmount(String experienceAmount) {
		ExperienceAmount = experienceAmount;
	}


	public String getScale() {
		return scale;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public boolean isVip() {
		return vip;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

	public String getEscrowAccount() {
		return escrowAccount;
	}

	public void setEscrowAccount(String escrowAccount) {
		this.escrowAccount = escrowAccount;
	}

	public BigDecimal getLjsy() {
		// Parsed on every call; the "0.00" default gives zero, while null or text that is not a
		// number throws.
		return new BigDecimal(ljsy);
	}

	public void setLjsy(String ljsy) {
		this.ljsy = ljsy;
	}

	public BigDecimal getFee() {
		// Same parsing as getLjsy; the "0.00" default gives zero.
		return new BigDecimal(fee);
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public PaymentFeeTypeEnum getPaymentFeeType() {
		return paymentFeeType;
	}

	public void setPaymentFeeType(PaymentFeeTypeEnum paymentFeeType) {
		this.paymentFeeType = paymentFeeType;
	}

	public boolean isPayPwd() {
		return payPwd;
	}

	public void setPayPwd(boolean payPwd) {
		this.payPwd = payPwd;
	}

	public boolean isQuickPay() {
		return quickPay;
	}

	public void setQuickPay(boolean quickPay) {
		this.quickPay = quickPay;
	}

	/**
	 * Returns the same String as getQuickPayBank, despite the boolean-style name.
	 */
	public String isQuickPayBank() {
		return quickPayBank;
	}

	public void setQuickPayBank(String quickPayBank) {
		this.quickPayBank = quickPayBank;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	

	public boolean isBankFlag() {
		return bankFlag;
	}

	public boolean isInExperience() {
		return inExperience;
	}

	public void setBankFlag(boolean bankFlag) {
		this.bankFlag = bankFlag;
	}

	public String getLogoPath() {
		return logoPath;
	}

	public void setLogoPath(String logoPath) {
		this.logoPath = logoPath;
	}



	/**
	 * @return  username,用户名(登录账户名);
	 */
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return  可用余额
	 */
	public BigDecimal getRemainBanacle() {
		// Parsed on each call, so a null set through setRemainBanacle makes this throw instead of
		// returning zero.
		return new BigDecimal(remainBanacle);
	}

	public void setRemainBanacle(String remainBanacle) {
		this.remainBanacle = remainBanacle;
	}

	public String getIdNO() {
		return idNO;
	}

	public void setIdNO(String idNO) {
		this.idNO = idNO;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getReferUrl() {
		return referUrl;
	}

	public void setReferUrl(String referUrl) {
		this.referUrl = referUrl;
	}

	public String getReferCode() {
		return referCode;
	}

	public void setReferCode(String referCode) {
		this.referCode = referCode;
	}
	/**
	 * @return  bdsj,是否绑定手机
	 */
	public boolean isBdsj() {
		return bdsj;
	}

	public void setBdsj(boolean bdsj) {
		this.bdsj = bdsj;
	}

	/**
	 * @return  identify,是否身份认证
	 */
	public boolean isIdentify() {
		return identify;
	}

	public void setIdentify(boolean identify) {
		this.identify = identify;
	}

	/**
	 * @return  mail,是否验证邮箱
	 */
	public boolean isMail() {
		return mail;
	}

	public void setMail(boolean mail) {
		this.mail = mail;
	}

	public String getRegistRedbagAmount() {
		return registRedbagAmount;
	}

	public void setRegistRedbagAmount(String registRedbagAmount) {
		this.registRedbagAmount = registRedbagAmount;
	}

	
}
