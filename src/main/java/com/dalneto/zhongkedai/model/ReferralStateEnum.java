package com.dalneto.zhongkedai.model;

/** State of a referral fee. The constant names are the JSON values. */
public enum ReferralStateEnum {
	paid, paying, postpaid, prepaid
}
