package com.dalneto.zhongkedai.model;

/** State of a repayment to an investor. The constant names are the JSON values. */
public enum RecoveryStateEnum {
	recovering, recovered
}
