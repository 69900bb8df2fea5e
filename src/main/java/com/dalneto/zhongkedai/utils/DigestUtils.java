/*
 * Hashes a string with SHA-1 or MD5 and renders the digest as lower-case hex, two characters per
 * byte.
 */
package com.dalneto.zhongkedai.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils
{
	// Two lower-case hex digits per byte, high nibble first
	private static String toHex(byte[] bytes)
	{
		StringBuilder builder = new StringBuilder();
		int length = bytes.length;
		for (int j = 0; j < length; j++)
		{
			byte b = bytes[j];
			// b is sign-extended to int, so the 0xF mask keeps only the high nibble; byte 0xAB
			// gives 10, written 'a', and then 11, written 'b'.
			int n = 0xF & b >>> 4;
			for (int m = 0; m < 2; m++)
			{
				char c;
				if ((n >= 0) && (n <= 9))
					c = (char)(n + 48);
				else
					c = (char)(n - 10 + 97);
				builder.append(c);
				n = b & 0xF;
			}
		}
		return builder.toString();
	}

	public static String sha1(String text)
	{
		return toHex(digest("SHA-1", text));
	}

	public static String md5(String text)
	{
		return toHex(digest("MD5", text));
	}

	private static byte[] digest(String algorithm, String text)
	{
		byte[] result = null;
		try
		{
			MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
			if (messageDigest == null)
				return result;
			// ISO-8859-1 yields one byte per char, so text.length() equals the byte count;
			// characters outside Latin-1 become that charset's replacement byte.
			messageDigest.update(text.getBytes("iso-8859-1"), 0, text.length());
			result = messageDigest.digest();
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return result;
	}
}
