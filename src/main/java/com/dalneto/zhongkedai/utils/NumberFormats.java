/*
 * Formats money strings and doubles to two decimals, with or without grouping separators, and
 * strips commas. Null or empty strings give "", and any other text must parse as a double.
 */
package com.dalneto.zhongkedai.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberFormats {
	public static String formatMoney(double money) {
		// Keeps at least one integer digit and exactly two decimals, e.g. 5 gives 5.00 and 0.5
		// gives 0.50.
		DecimalFormat format = new DecimalFormat("######0.00");

		return format.format(money);
	}

	public static String formatMoney(String money) {

		if(money!=null && money.length()>=1){

		double ammount = Double.parseDouble(money);
		return formatMoney(ammount);
		
		}

		return "";
	}

	public static String roundMoney(double ammount) {
		// ROUND_DOWN truncates toward zero instead of rounding, e.g. 2.999 becomes 2.99 and -1.239
		// becomes -1.23.
		BigDecimal bd = new BigDecimal(ammount);
		BigDecimal bd1 = bd.setScale(2, BigDecimal.ROUND_DOWN);
		return bd1.toString();
	}

	/** 带千分位的格式化 */
	public static String formatGroupedMoney(String money) {
		if (money != null&& money.length()>=1) {
			double ammount = Double.parseDouble(money);
			// 带千分位
			StringBuffer sb = new StringBuffer("###,###0.00");
			DecimalFormat df = new DecimalFormat(sb.toString());
			return df.format(ammount);
		} else {
			return "";
		}
	}

	public static String stripCommas(String money) {

		if(money!=null && money.length()>=1){
			// Removes every comma, e.g. "1,234.50" becomes "1234.50", so grouped output can be
			// parsed again.
			return money.replaceAll(",", "");
		}

		return "";
	}

}
