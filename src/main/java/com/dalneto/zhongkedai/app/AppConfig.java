package com.dalneto.zhongkedai.app;

/**
 * The app's folder on external storage and the preference keys that several screens share.
 */
public class AppConfig {

	public static final String APP_DIR = "zkp2p";

	public static final String APP_IS_CREATED = "APP_IS_CREATED";
	public static final String KEY_LOCK_ON_START = "KEY_LOCK_ON_START";
	public static final String INVEST_AMOUNT_MEMBERS = "INVEST_AMOUNT_MEMBERS";
	public static final String FIRST_ENTER = "FIRST_ENTER";
	public static final String PRODUCT_DESC = "PRODUCT_DESC";
}
