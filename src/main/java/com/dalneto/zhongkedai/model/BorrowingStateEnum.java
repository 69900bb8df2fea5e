package com.dalneto.zhongkedai.model;

/** State of a loan. The constant names are the JSON values. */
public enum BorrowingStateEnum {
	wait, success, failure
}
