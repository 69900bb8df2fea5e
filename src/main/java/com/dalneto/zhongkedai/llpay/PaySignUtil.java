package com.dalneto.zhongkedai.llpay;

import java.util.Map;
import java.util.TreeMap;

/**
 * The "chkval" signature of the LLPay requests. It is a plain deterministic digest: the MD5 hex of
 * the params sorted by key and joined as k=v&amp;k=v..., with no key of any kind. The server stand-in
 * ignores it.
 */
public class PaySignUtil {

	public static String sign(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if (sb.length() > 0)
				sb.append('&');
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		return OrderSigner.md5Hex(sb.toString());
	}
}
