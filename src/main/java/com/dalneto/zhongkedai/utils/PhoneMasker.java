/*
 * Masks an eleven-character phone number as its first three characters, four asterisks and its
 * last four, e.g. 13812345678 gives 138****5678.
 */
package com.dalneto.zhongkedai.utils;

import android.text.TextUtils;

public class PhoneMasker {
    public static String maskPhone(String phone) {
        String maskPhone = "";
        String str1 = "";
        String str2 = "****";
        String str3 = "";


        if (TextUtils.isEmpty(phone))
            return maskPhone;

        // Null, empty or any other length returns "".
        if (phone.length() != 11) {
            return maskPhone;
        }

        str1 = phone.substring(0, 3);
        str3 = phone.substring(7, 11);
        maskPhone = str1 + str2 + str3;

        return maskPhone;
    }
}
