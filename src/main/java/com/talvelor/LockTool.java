/*
 * Bridges to a native library for key material, string preparation and signature checks.
 * GetChkValue sorts parameters by name, joins their non-null values and passes them to
 * getLockReslt, which verifies the app signature through ScannerSign and then encrypts the
 * natively transformed string with Des3. Errors are swallowed: getLockReslt returns null and
 * decodeString an empty string.
 */
package com.talvelor;

import android.content.Context;
import android.text.TextUtils;

import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

import java.net.URLEncoder;
import java.util.List;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.NameValuePair;

public class LockTool {

	static {
		// Runs once at class load so the native methods are bound before first use.
		System.loadLibrary("zklock");
	}

	// 获取锁字符串
	public static native String getLockString();
	public static native String getLockStringXL();
	// 生成待加密的字符串
	public static native String getAllLockString(String s);
	// 验签
	public static native int getSimpleSign(String s);
	public static native String getSignString(Context context);
	public static native int getDeBugSign32(String s);
	
	/**
	 * 获取加密字符串
	 *
	 * @param s
	 * @return 为空时返回 "-"，出错时返回 null
	 */
	public static String getLockReslt(String s) {
		String result = null;
		if (s == null || s.equals(""))
			return "-";

		try {
			if (s.equals("-"))
				result = "-";
			else {
				// A failed signature check throws here, skipping encryption, so the catch below
				// leaves result null.
				ScannerSign(FunAplication.appContext);
				result = Des3.encode(getAllLockString(s));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	public static String decodeString(String s) {
		String result = "";
		try {
			result = Des3.decode(s);
		} catch (Exception e) {
		}
		return result;
	}

	public static void ScannerSign(Context context)
			throws Exception {
		String sign = MD5Util.MD5(getSignString(context),
				MD5Util.Flag_MD5_32);
		// ApiUrls.autoDismissEnabled chooses which native check runs; either one must return 0 for
		// the check to pass.
		int r = ApiUrls.autoDismissEnabled ? getDeBugSign32(sign)
				: getSimpleSign(sign);
		if (r != 0) throw new Exception("认证失败");
	}




	public static String GetChkValue(final List<NameValuePair> nameValuePairs) {

		// Sorts the caller's list in place by name so the joined values come out in a fixed order
		// whatever the input order.
		Collections.sort(nameValuePairs, new Comparator<Object>() {
			@Override
			public int compare(Object arg0, Object arg1) {
				NameValuePair pair0 = (NameValuePair) arg0;
				NameValuePair pair1 = (NameValuePair) arg1;
				String flag = pair0.getName();
				String next = pair1.getName();

				return flag.compareTo(next);
			}
		});
		String one = "";
		if (!nameValuePairs.isEmpty()) {
			String value = "";
			String url = "";
			url += "?";
			for (NameValuePair nameValuePair : nameValuePairs) {
				if (nameValuePair.getValue() != null) {
					value += nameValuePair.getValue();
					String req = nameValuePair.getName() + "="
							+ URLEncoder.encode(nameValuePair.getValue());
					if (url.length() > 1)
						url += "&" + req;
					else
						url += req;
				}
			}

			one = value;
		}
		String s = null;
		// An empty list, or one whose values are all null, yields null without calling
		// getLockReslt.
		if (TextUtils.isEmpty(one)) {
			s = null;
		} else {
			s = new LockTool().getLockReslt(one);
		}
		return s;
	}
}
