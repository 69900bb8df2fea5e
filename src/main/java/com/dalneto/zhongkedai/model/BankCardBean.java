/*
 * One member bank card, with read-only getters for its id, its bank's id and name, the card number
 * and the card type.
 */
package com.dalneto.zhongkedai.model;

/** A member's bank card. */
public class BankCardBean {
	private Long id;
	private Long bankId;
	private String bankName;
	private String cardNumber;
	private String cardType;

	public Long getId() {
		return id;
	}

	public Long getBankId() {
		return bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getCardType() {
		return cardType;
	}
}
