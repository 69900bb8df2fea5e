package com.dalneto.zhongkedai.model;

/** How much one bid may be. The constant names are the JSON values. */
public enum InvestmentMethodEnum {
	between_minimum_and_maximum, multiple_of_minimum
}
