package com.dalneto.zhongkedai.llpay;

import android.text.TextUtils;

import com.dalneto.zhongkedai.beans.QueryBusiOrderBean.Order;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Turns the pay order into the request string of the pay SDK, and the SDK's result string back into
 * JSON.
 */
public class LLPayParser {

	/** The order's non-empty fields as JSON. */
	public static String buildPayRequest(Order order) {
		return new JSONObject(fields(order)).toString();
	}

	/** The order's non-empty fields except sign, sorted by name and joined as k=v&amp;k=v... */
	public static String buildSignContent(Order order) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : fields(order).entrySet()) {
			if ("sign".equals(e.getKey()))
				continue;
			if (sb.length() > 0)
				sb.append('&');
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		return sb.toString();
	}

	public static JSONObject parse(String result) {
		return parseJson(result);
	}

	/** Never null: a string that is not JSON gives an empty object. */
	public static JSONObject parseJson(String json) {
		try {
			return new JSONObject(json);
		} catch (Exception e) {
			return new JSONObject();
		}
	}

	private static Map<String, String> fields(Order order) {
		Map<String, String> map = new TreeMap<String, String>();
		for (Field f : Order.class.getFields()) {
			try {
				Object v = f.get(order);
				if (v != null && !TextUtils.isEmpty(v.toString()))
					map.put(f.getName(), v.toString());
			} catch (IllegalAccessException e) {
			}
		}
		return map;
	}
}
