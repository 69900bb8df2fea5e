package com.dalneto.zhongkedai.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Date to the text the legacy server reads (ZkpApiClient.queryBorrowing's createDate). */
public class DateFormatUtil {

	public static String format(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
