package com.dalneto.zhongkedai.utils;

import java.math.BigInteger;
import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * RSA helpers for RsaCipher: the server's key parts come as hex (app/account/before_update
 * rsaBean) and the encrypted password goes back as hex (RSA/ECB/PKCS1).
 */
public class RsaUtils {

	/** Hex key part to the decimal text BigInteger(String) reads. */
	public static String decode(String hex) {
		return new BigInteger(hex, 16).toString();
	}

	public static String encode(byte[] data) {
		return data == null ? "" : RsaCipher.bytesToHex(data);
	}

	/** Returns null when the key cannot encrypt the data. */
	public static byte[] encrypt(byte[] data, PublicKey key) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
