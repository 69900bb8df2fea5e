/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, taking both the
 * key and the IV from native LockTool methods; ciphertext travels as Base64 text.
 */
package com.talvelor;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Des3 {
	private static final String encoding = "utf-8";
	
	// 加密
	public static String encode(String str) throws Exception {
		String value = null;
		// Key bytes come from getBytes() with the platform charset; DESedeKeySpec needs at least
		// 24 bytes or it throws.
		DESedeKeySpec key = new DESedeKeySpec(LockTool.getLockString()
				.getBytes());
		SecretKeyFactory factory = SecretKeyFactory.getInstance("desede");
		SecretKey securekey = factory.generateSecret(key);
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		// CBC needs an 8-byte IV, and decode reads the same IV source, so both directions must
		// agree or decryption fails.
		IvParameterSpec iv = new IvParameterSpec(LockTool.getLockStringXL()
				.getBytes());
		cipher.init(Cipher.ENCRYPT_MODE, securekey, iv);
		value = Base64.encode(cipher.doFinal(str.getBytes(encoding)));
		return value;
	}

	// 解密
	public static String decode(String value) throws Exception {
		DESedeKeySpec key = new DESedeKeySpec(LockTool.getLockString()
				.getBytes());
		SecretKeyFactory factory = SecretKeyFactory.getInstance("desede");
		SecretKey securekey = factory.generateSecret(key);
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		IvParameterSpec iv = new IvParameterSpec(LockTool.getLockStringXL()
				.getBytes());
		cipher.init(Cipher.DECRYPT_MODE, securekey, iv);
		// A wrong key or corrupted input typically fails the padding check here and throws instead
		// of returning text.
		byte[] data = cipher.doFinal(Base64.decode(value));
		return new String(data, encoding);
	}
}
