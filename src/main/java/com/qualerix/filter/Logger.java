/*
 * Static wrappers around android.util.Log that write under one fixed tag. They produce no output
 * while the enabled flag is false, and each prefixes its message with the caller's simple class
 * name and line number.
 */
package com.qualerix.filter;

import android.util.Log;

public class Logger {
	protected static final String TAG = "MyApplication";
	/**
	 * Every logging method checks this flag, and nothing in the class changes it.
	 */
	private static boolean enabled = true;
	
	
	public static void verbose(String message) {
		if(enabled)
			Log.v(TAG, buildLogMessage(message));
	}
	
	public static void verbose(String message, Throwable th) {
		if(enabled)
			Log.v(TAG, buildLogMessage(message), th);
	}
	
	public static void debug(String message) {
		if(enabled)
			Log.d(TAG, buildLogMessage(message));
	}
	
	public static void debug(String message, Throwable th) {
		if(enabled)
			Log.d(TAG, buildLogMessage(message), th);
	}
	
	public static void info(String message) {
		if(enabled)
			Log.i(TAG, buildLogMessage(message));
	}
	
	public static void info(String message, Throwable th) {
		if(enabled)
			Log.i(TAG, buildLogMessage(message), th);
	}
	
	public static void error(String message) {
		if(enabled)
			Log.e(TAG, buildLogMessage(message));
	}
	
	public static void warn(String message) {
		if(enabled)
			Log.w(TAG, buildLogMessage(message));
	}
	
	public static void warn(String message, Throwable th) {
		if(enabled)
			Log.w(TAG, buildLogMessage(message), th);
	}
	
	public static void warn(Throwable th) {
		if(enabled){
			Log.w(TAG, buildLogMessage(""), th);
		}
	}
	
	public static void error(String message, Throwable th) {
		if(enabled)
			Log.e(TAG, buildLogMessage(message), th);
	}

	protected static String buildLogMessage(String message) {
		// Index 2 is the code that called the public logging method.
		StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
		
		String className = caller.getClassName();
		className = className.substring(className.lastIndexOf(".") + 1);
		int lineNumber = caller.getLineNumber();

		return className + ":" + lineNumber + "==>" + message;
	}
}
