/*
 * Computes an MD5 digest of a string's platform-charset bytes as lowercase hex, returning the full
 * 32 characters or the middle 16.
 */
package com.talvelor;

import java.security.MessageDigest;

public class MD5Util {
	public final static int Flag_MD5_32 = 0;
	public final static int Flag_MD5_16 = 1;

	/**
	 * 对字符串计算MD5摘要
	 *
	 * @param s
	 *            需要计算的字符串
	 * @param Flag
	 *            Flag_MD5_32 或 Flag_MD5_16
	 * @return MD5字符串 如果出错，则返回null
	 */
	public static String MD5(String s, int Flag) {
		String Result = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(s.getBytes());
			byte[] digest = messageDigest.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < digest.length; i++) {
				int iDigest = digest[i];
				// Java bytes are signed, so negatives shift into 0..255; values below 16 get a
				// leading zero, e.g. 10 becomes "0a".
				if (iDigest < 0) {
					iDigest = 256 + iDigest;
				}
				if (iDigest < 16)
					hexString.append("0");
				hexString.append(Integer.toHexString(iDigest));
			}
			switch (Flag) {
			case Flag_MD5_32:
				Result = hexString.toString();
				break;
			case Flag_MD5_16:
				// The 16-character form is hex characters 8 through 23; any other Flag leaves
				// Result null.
				Result = hexString.toString().substring(8, 24);
				break;

			default:
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Result;
	}
}
