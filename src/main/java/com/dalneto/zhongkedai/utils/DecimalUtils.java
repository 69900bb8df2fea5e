package com.dalneto.zhongkedai.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts and rates kept as BigDecimal: a product, and its text with two decimals.
 */
public class DecimalUtils {

	public static BigDecimal compute(BigDecimal value, BigDecimal factor) {
		return value.multiply(factor);
	}

	public static String format(BigDecimal value) {
		return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}
