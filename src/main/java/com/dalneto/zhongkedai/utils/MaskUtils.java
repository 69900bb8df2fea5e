/*
 * Masks card and mobile numbers for display; null, empty or too-short input gives an empty string.
 */
package com.dalneto.zhongkedai.utils;

public class MaskUtils {
    public static String maskCardNumber(String cardNumber) {
        if (null==cardNumber||"".equals(cardNumber))
            return "";
        int len = cardNumber.length();
        if (len < 6) {
            return "";
        }
        // Keeps the first six and last four digits: 6222021234567890 becomes 622202*********7890.
        return cardNumber.substring(0, 6) + "*********" + cardNumber.substring(len - 4, len);
    }

    public static String maskMobile(String mobile){
        if (null==mobile||"".equals(mobile))
            return "";
        int len=mobile.length();
        if (len<8){
            return "";
        }
        // 13812345678 becomes 138****5678.
        return mobile.substring(0,3) + "****" + mobile.substring(len - 4, len);
    }
}
