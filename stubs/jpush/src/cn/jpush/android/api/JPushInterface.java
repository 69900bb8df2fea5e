// A stand-in for the JPush Android SDK (cn.jpush.android.api), which no registry serves.
package cn.jpush.android.api;

import android.content.Context;

/**
 * No push service: it keeps what the app hands it and reports success. getAlias() and
 * isInitialized() are the stand-in's own, for tests.
 */
public class JPushInterface {
	public static final String REGISTRATION_ID = "standin-registration-id";

	private static String alias;
	private static boolean initialized;

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
		initialized = true;
	}

	public static String getRegistrationID(Context context) {
		return REGISTRATION_ID;
	}

	/** Keeps the alias and reports gotResult(0, alias, null) at once (setAlias sets no tags). */
	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		JPushInterface.alias = alias;
		if (callback != null)
			callback.gotResult(0, alias, null);
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void resumePush(Context context) {
	}

	public static String getAlias() {
		return alias;
	}

	public static boolean isInitialized() {
		return initialized;
	}
}
