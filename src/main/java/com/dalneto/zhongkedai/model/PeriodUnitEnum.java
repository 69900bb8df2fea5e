package com.dalneto.zhongkedai.model;

/** Unit of a loan period. The constant names are the JSON values. */
public enum PeriodUnitEnum {
	month, day
}
