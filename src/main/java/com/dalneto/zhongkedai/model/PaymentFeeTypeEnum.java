package com.dalneto.zhongkedai.model;

/**
 * Withdrawal fee mode (JLoginBean "paymentFeeType"): scale is a percentage of the amount, fixed a set
 * fee. The constant names are the JSON values.
 */
public enum PaymentFeeTypeEnum {
	scale, fixed
}
