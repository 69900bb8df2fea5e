// A stand-in for the LLPay payment SDK behind the launcher (a billing service that can't be had).
package com.dalneto.zhongkedai.llpay;

import android.app.Activity;
import android.os.Handler;

/**
 * No payment happens: pay() posts to the handler, as message what, the SDK's cancel result
 * {"ret_code":"1006"} ("unpaid"), which the callers show as a cancelled payment. Only a test may
 * choose another result, with setTestResult; nothing in the app sets it.
 */
public class PayLauncher {

	public static final String UNPAID = "{\"ret_code\":\"1006\",\"ret_msg\":\"unpaid\"}";

	private static String testResult;

	/** For tests only: the result string the next pay() calls post; null restores "unpaid". */
	public static void setTestResult(String result) {
		testResult = result;
	}

	public boolean pay(String payRequest, Handler handler, int what, Activity activity, boolean debug) {
		handler.obtainMessage(what, testResult != null ? testResult : UNPAID).sendToTarget();
		return true;
	}
}
