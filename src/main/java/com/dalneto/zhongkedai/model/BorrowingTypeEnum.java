package com.dalneto.zhongkedai.model;

/** Kind of loan. The constant names are the JSON values. */
public enum BorrowingTypeEnum {
	guarantee, mortgage, transfer, credit
}
