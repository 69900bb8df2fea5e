/*
 * Holds the response to initialising a bank-card binding. It contains a flag, a message with a
 * type and content, and the withdrawal card's code, number, ID number and holder name, all as
 * public strings in nested static classes.
 */
package com.dalneto.zhongkedai.beans;

/**
 * @描述：初始化银行卡绑定手机识别码返回
 */
public class QueryChinaprBankBindBean{
	
	/**
	 * Nested objects print through their own toString, and a null one prints as null.
	 */
	@Override
	public String toString() {
		return "QueryChinaprBankBindBean [flag=" + flag + ", message="
				+ message + ", withdrawCard=" + withdrawCard + "]";
	}
	public String flag ;
	public WithdrawCard withdrawCard ;
	public static class WithdrawCard{
		@Override
		public String toString() {
			return "WithdrawCard [bankCardCode=" + bankCardCode
					+ ", bankCardNo=" + bankCardNo + ", validIdNo=" + validIdNo
					+ ", userName=" + userName + "]";
		}
		public String bankCardCode ;
		public String bankCardNo ;
		public String validIdNo ;
		public String userName ;
	}
	public Message message ;
	public static class Message{
		@Override
		public String toString() {
			return "Message [type=" + type + ", cont=" + cont + "]";
		}
		public String type ;
		public String cont ;
	}
}
