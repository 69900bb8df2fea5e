/*
 * Builds RSA keys from modulus and exponent strings, and encrypts or decrypts text with
 * RSA/ECB/PKCS1Padding. An instance keeps one modulus and one Cipher, both set in the constructor.
 * encryptByPublicKey and decryptByPrivateKey reuse that Cipher, re-initialise it on every call,
 * and return Base64 text or null on failure. The static methods need no instance: buildPublicKey
 * and encryptString lean on RsaUtils, while encryptSegmented splits long text into key-sized
 * chunks, encrypts each chunk and joins the hex of every block.
 */
package com.dalneto.zhongkedai.utils;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

public class RsaCipher
{
    /**
     * Modulus text shared by both instance methods; each call supplies only the exponent.
     */
    private String  modulus;
    /**
     * Shared Cipher that each call re-initialises, so one RsaCipher must not be used from two
     * threads at once. If getInstance failed, it stays null and every instance call returns null
     * through its catch.
     */
    private Cipher  cipher;

    public RsaCipher(String modulus)
    {
        this.modulus = modulus;
        try
        {
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Both strings pass through RsaUtils.decode before they become BigIntegers, unlike
     * buildPrivateKey, which parses its arguments directly. Any failure is thrown to the caller.
     */
    public static PublicKey buildPublicKey(String modulus,String exponent) throws Exception
    {
        {
            Log.i("asd","decode转换字符======"+RsaUtils.decode(modulus));
            BigInteger m = new BigInteger(RsaUtils.decode(modulus));
            BigInteger e = new BigInteger(RsaUtils.decode(exponent));
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(m, e); // 公钥
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(keySpec);
            return publicKey;
        }
    }

    /**
     * Encodes the text as UTF-8, encrypts it with RsaUtils.encrypt and encodes the result with
     * RsaUtils.encode. It returns an empty string only when UTF-8 is unsupported.
     */
    public static String encryptString(String string, PublicKey pubKey){
        try {
            byte[] encoded = string.getBytes("UTF-8");
            return RsaUtils.encode(RsaUtils.encrypt(encoded, pubKey));

        } catch (UnsupportedEncodingException e) {
            // This can never happen!
            e.printStackTrace();
        }
        return "";
    }
    public static String encryptSegmented(String string, RSAPublicKey pubRSA) throws Exception {

        // 加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubRSA);

        // PKCS#1 v1.5 padding takes 11 bytes of each block, so a 1024-bit key carries at most 128
        // - 11 = 117 plaintext bytes per doFinal.
        int length = pubRSA.getModulus().bitLength() / 8 - 11;
        List<String> datas = splitByByteLength(string, length);
        String mi = "";
        //加密
        for (String s : datas) {
            // Each chunk becomes one ciphertext block as long as the modulus, so a 1024-bit key
            // adds 256 hex characters per chunk. An empty input gives no chunks and returns an
            // empty string. getBytes uses the default charset, the same one splitByByteLength
            // measured with.
            mi += bytesToHex(cipher.doFinal(s.getBytes()));
        }
        return mi;
    }

    /**
     * Cuts the string into pieces whose default-charset byte length is at most len. It walks whole
     * code points, so a surrogate pair is never split. A new piece starts only when the next code
     * point would overflow and the current piece is non-empty, so a single code point longer than
     * len still forms its own piece. Example in UTF-8 with len 2: "aé" has sizes 1 and 2; since 1
     * + 2 > 2, "a" closes and "é" forms the last piece.
     */
    private static List<String> splitByByteLength(String string, int len) {
        List<String> chunks = new ArrayList<String>();
        int start = 0;
        int bytes = 0;
        for (int i = 0; i < string.length(); ) {
            int n = Character.charCount(string.codePointAt(i));
            int size = string.substring(i, i + n).getBytes().length;
            if (bytes + size > len && i > start) {
                chunks.add(string.substring(start, i));
                start = i;
                bytes = 0;
            }
            bytes += size;
            i += n;
        }
        // Flushes the final piece; this is skipped only for an empty string.
        if (start < string.length()) {
            chunks.add(string.substring(start));
        }
        return chunks;
    }
    /**
     * Turns each byte into two uppercase hex digits.
     */
    public static String bytesToHex(byte[] src){
        char[] res = new char[src.length*2];
        final char hexDigits[]={'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F' };
        for(int i=0,j=0;i<src.length;i++){
            // >>> works on the sign-extended int, so the mask keeps only the high nibble. Byte
            // 0xAB (-85) gives 0xA here, then 0xB from the low nibble.
            res[j++] = hexDigits[src[i]>>>4 & 0x0f];
            res[j++] = hexDigits[src[i] & 0x0f];
        }

        return new String(res);
    }
    /**
     * Splits by char count into pieces of len chars, with a shorter last piece for any remainder.
     * "abcde" with len 2 gives x = 2 and y = 1, so the pieces are "ab", "cd" and "e". An empty
     * string gives an empty array; len 0 throws ArithmeticException.
     */
    public static String[] splitString(String string, int len) {
        int x = string.length() / len;
        int y = string.length() % len;
        int z = 0;
        if (y != 0) {
            z = 1;
        }
        String[] strings = new String[x + z];
        String str = "";
        for (int i = 0; i < x + z; i++) {
            if (i == x + z - 1 && y != 0) {
                str = string.substring(i * len, i * len + y);
            } else {
                str = string.substring(i * len, i * len + len);
            }
            strings[i] = str;
        }
        return strings;
    }
    /**
     * Parses both arguments as decimal integers; a non-numeric string throws NumberFormatException
     * to the caller.
     */
    public PrivateKey buildPrivateKey(final String modulus,final String exponent) throws Exception {

        BigInteger m = new BigInteger(modulus);
        BigInteger e = new BigInteger(exponent);
        RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(m, e);// 私钥
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        return privateKey;
    }

    /**
     * Uses the instance modulus with the given exponent and a single doFinal, so the source's
     * default-charset bytes must fit one block (key bytes minus 11). Larger input, or any other
     * error, is printed and null is returned. Base64.DEFAULT inserts line breaks into the output.
     */
    public String encryptByPublicKey(String source, String exponent)
    {
        String result = null;
        try
        {
            PublicKey publicKey = buildPublicKey(modulus, exponent);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] array = cipher.doFinal(source.getBytes());
            result = Base64.encodeToString(array, Base64.DEFAULT);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Decodes a Base64 ciphertext and decrypts it with a private key built from the instance
     * modulus and the given exponent. The plaintext is read with the default charset, and null is
     * returned on any failure.
     */
    public String decryptByPrivateKey(String rsaString, String exponent)
    {
        String result = null;
        try
        {
            PrivateKey privateKey = buildPrivateKey(modulus, exponent);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] rsa = Base64.decode(rsaString, Base64.DEFAULT);

            byte[] array = cipher.doFinal(rsa);

            result = new String(array);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }
}
