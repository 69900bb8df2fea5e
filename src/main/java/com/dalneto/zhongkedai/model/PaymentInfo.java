/*
 * Read-only member and payment details: id, descriptive texts, status, fee amounts with a fee
 * mode, a payment method of open type, and four flags. Reference fields read null and the boolean
 * flags read false until they are filled.
 */
package com.dalneto.zhongkedai.model;

/** The logged-in member of app/login and app/regist, as the legacy screens read it. */
public class PaymentInfo {
	/**
	 * userId is a Long and can be null, so unboxing it to long unchecked throws
	 * NullPointerException.
	 */
	private Long userId;
	private String title;
	private String subject;
	private String channel;
	private String note;
	private String status;
	private java.math.BigDecimal fee;
	private java.math.BigDecimal serviceFee;
	private java.math.BigDecimal totalAmount;
	private PaymentFeeTypeEnum feeType;
	/**
	 * paymentMethod is stored as a plain Object, so its runtime type depends on whatever fills it.
	 */
	private Object paymentMethod;
	/**
	 * The four flags are primitive booleans, so a missing value reads as false, not null.
	 */
	private boolean refundable;
	private boolean enabled;
	private boolean paid;
	private boolean defaultFlag;

	public Long getUserId() {
		return userId;
	}

	public String getTitle() {
		return title;
	}

	public String getSubject() {
		return subject;
	}

	public String getChannel() {
		return channel;
	}

	public String getNote() {
		return note;
	}

	public String getStatus() {
		return status;
	}

	public java.math.BigDecimal getFee() {
		return fee;
	}

	public java.math.BigDecimal getServiceFee() {
		return serviceFee;
	}

	public java.math.BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public PaymentFeeTypeEnum getFeeType() {
		return feeType;
	}

	/**
	 * The cast to T is unchecked, so a wrong target type fails with ClassCastException where the
	 * caller assigns the result, not in this method.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getPaymentMethod() {
		return (T) paymentMethod;
	}

	public boolean isRefundable() {
		return refundable;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isPaid() {
		return paid;
	}

	public boolean isDefaultFlag() {
		return defaultFlag;
	}
}
