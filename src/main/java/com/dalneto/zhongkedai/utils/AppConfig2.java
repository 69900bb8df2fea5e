/*
 * Holds app-wide constants: numeric state codes, delay values, service URLs and a picture path.
 */
package com.dalneto.zhongkedai.utils;

public class AppConfig2 {
	
	public static final int  STATE_NONE = 0;
	public static final int  STATE_ONE = 1;
	public static final int  STATE_TWO = 2;
	public static final int  STATE_THREE = 3;
	public static final int  STATE_FOUR = 4;
	
	public static final int DELAY_MEDIUM = 500;
	public static final int DELAY_LONG = 600;
	public static final int DELAY_SHORT = 400;
	public static final int DELAY_MINIMAL = 100;
	
	/**
	 * These strings are static but not final, so code can reassign them at runtime and every later
	 * reader sees the new value.
	 */
	public static String API_TEST_URL = "http://www.lender.example/WebApi_test.php";

	public static String APP_DATA_URL = "http://data.lender.example/App.php";
	
	// 在线预览地址
	public static String PDF_ONLINE_URL = "http://data.lender.example/xpdf/online.php";
	
	public static String DEFAULT_TEXT = "";
	
	public static String PIC_PATH = "/data/gsmanagepad/pic/";
	
}
