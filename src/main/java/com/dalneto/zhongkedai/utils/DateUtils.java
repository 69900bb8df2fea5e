/*
 * Converts millisecond timestamp strings to formatted dates, and parses a month-day string back to
 * seconds.
 */
package com.dalneto.zhongkedai.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具
 *
 */
public class DateUtils {
	/**
	 * 格式化时间
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatYearMonthDay(String time){
		// time must be a decimal count of milliseconds, and a non-numeric string throws
		// NumberFormatException. The date uses the default time zone; for example, "0" gives
		// "1970-01-01" in UTC.
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd"); 
		Long timestamp = Long.valueOf(time); 
		String date = formatter.format(new Date(timestamp)); 
		
		return date;
	}
	
	/**
	 * 格式化时间
	 */
	public static String formatShortDate(String time){
		
		// Works like formatYearMonthDay, but with a two-digit year.
		SimpleDateFormat formatter = new SimpleDateFormat ("yy-MM-dd"); 
		Long timestamp = Long.valueOf(time); 
		String date = formatter.format(new Date(timestamp)); 
		
		return date;
	}
	
	public static String parseMonthDay(String date){
		// The pattern has no year, so SimpleDateFormat takes 1970 and the result is seconds within
		// that year in the default time zone. A string that doesn't match the pattern makes the
		// method return null.
		SimpleDateFormat formatter = new SimpleDateFormat ("MM月dd日"); 

		String ret	=	null;
		try {
			Date dateEx = formatter.parse(date); 
			String longtime	=	String.valueOf(dateEx.getTime());
			// Converts the millisecond value to seconds; any exception leaves ret null.
			ret	=	String.valueOf(dateEx.getTime() / 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return	ret;
	}
	
}
