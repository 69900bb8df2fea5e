package com.dalneto.zhongkedai.model;

/** How a loan is paid back. The constant names are the JSON values. */
public enum RepaymentMethodEnum {
	each_period_avg_capital_plus_interest, each_period_interest_and_last_period_plus_capital, current_and_each_period_interest_and_last_period_capital, last_period_capital_plus_interest
}
