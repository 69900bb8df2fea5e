/*
 * Wraps android.util.Log behind five level methods, each passing a fixed level constant to one
 * private print method. Nothing is written unless the local flag or ServerUrl.debugMode is true,
 * so output is off by default.
 */
package com.dalneto.zhongkedai.utils;

import android.util.Log;

import com.dalneto.zhongkedai.rest.ServerUrl;

public class AppLog {

	private static boolean debugEnabled = false;

	private static final int LEVEL_ERROR = 1;
	private static final int LEVEL_WARN = 2;

	private static final int LEVEL_INFO = 3;

	private static final int LEVEL_DEBUG = 4;
	
	private static final int LEVEL_VERBOSE = 5;

	private static void print(int level, String tag, String msg) {
		// Either flag turns output on; a level not matched by the switch is dropped.
		if(debugEnabled || ServerUrl.debugMode){
			switch (level) {
			case LEVEL_ERROR:
				Log.e(tag, msg);
				break;
			case LEVEL_WARN:
				Log.w(tag, msg);
				break;
			case LEVEL_INFO:
				Log.i(tag, msg);
				break;
			case LEVEL_DEBUG:
				Log.d(tag, msg);
				break;
			case LEVEL_VERBOSE:
				Log.v(tag, msg);
				break;
			}
		}

	}

	public static void error(String tag, String msg) {
		print(LEVEL_ERROR, tag, msg);
	}

	public static void warn(String tag, String msg) {
		print(LEVEL_WARN, tag, msg);
	}

	public static void info(String tag, String msg) {
		print(LEVEL_INFO, tag, msg);
	}

	public static void debug(String tag, String msg) {
		print(LEVEL_DEBUG, tag, msg);
	}

	public static void verbose(String tag, String msg) {
		print(LEVEL_VERBOSE, tag, msg);
	}

}
