package com.dalneto.zhongkedai.llpay;

import java.security.MessageDigest;

/**
 * Signs the pay order: the MD5 hex of the sign content followed by "&amp;key=" and the MD5 key the
 * business info query handed out.
 */
public class OrderSigner {

	private static final OrderSigner instance = new OrderSigner();

	public static OrderSigner getInstance() {
		return instance;
	}

	public String sign(String content, String key) {
		return md5Hex(content + "&key=" + key);
	}

	static String md5Hex(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")))
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
