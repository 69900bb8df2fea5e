/*
 * Mirrors a business-info response as plain public fields and static nested classes. It holds a
 * flag, a message with a type and content, business credentials (partner, md5_key, rsa_key), a
 * withdrawal card and a list of bound-card agreements. Unlike the annotated beans, no field here
 * carries JsonField.
 */
package com.dalneto.zhongkedai.beans;

import java.util.List;

public class QueryBusiInfoBean {

	/**
	 * Prints flag, message, business and bindcards; each nested object contributes its own
	 * toString, and a null one prints as null.
	 */
	@Override
	public String toString() {
		return "QueryBusiInfoBean [flag=" + flag + ", message=" + message
				+ ", business=" + business + ", bindcards=" + bindcards + "]";
	}
	public String flag;
	public WithdrawCard withdrawCard;
	public static class WithdrawCard{
		public String bankCardCode;
		@Override
		public String toString() {
			return "WithdrawCard [bankCardCode=" + bankCardCode
					+ ", bankCardNo=" + bankCardNo + ", validIdNo=" + validIdNo
					+ ", userName=" + userName + "]";
		}
		public String bankCardNo;
		public String validIdNo;
		public String userName;
	}
	public static class Message{
		@Override
		public String toString() {
			return "Message [type=" + type + ", cont=" + cont + "]";
		}
		public String type;
		public String cont;
	}
	public Message message;
	public Bussiness business;
	public static class Bussiness{
		@Override
		public String toString() {
			return "Bussiness [partner=" + partner + ", md5_key=" + md5_key
					+ ", rsa_key=" + rsa_key + "]";
		}
		public String partner;
		public String md5_key;
		public String rsa_key;
	}
	/**
	 * Stays null unless assigned, because no empty list is created for it.
	 */
	public List<Agreement> bindcards;
	public static class Agreement {
		public String no_agree;
		public String card_no;
		public String bank_code;
		@Override
		public String toString() {
			return "Agreement [no_agree=" + no_agree + ", card_no=" + card_no
					+ ", bank_code=" + bank_code + ", bank_name=" + bank_name
					+ ", card_type=" + card_type + ", bind_mobile="
					+ bind_mobile + "]";
		}
		public String bank_name;
		public String card_type;
		public String bind_mobile;
	}
}
