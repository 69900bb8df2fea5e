package com.dalneto.zhongkedai.llpay;

import com.talvelor.LockTool;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The "chkval" of the LLPay requests, made as LockTool.GetChkValue makes every other request's:
 * the values sorted by their keys, joined and locked, behind the app's signature check.
 */
public class PaySignUtil {

	public static String sign(Map<String, String> params) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> e : params.entrySet()) {
			pairs.add(new BasicNameValuePair(e.getKey(), e.getValue()));
		}
		return LockTool.GetChkValue(pairs);
	}
}
