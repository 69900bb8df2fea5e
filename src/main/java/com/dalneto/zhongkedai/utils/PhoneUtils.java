package com.dalneto.zhongkedai.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;
import java.util.regex.Pattern;

public class PhoneUtils {

	/**
	 * getLine1Number may return null, which passes through unchanged. Otherwise every "+86" is
	 * removed, e.g. "+8613812345678" gives "13812345678".
	 */
	public static String getPhoneNumber(Context context) {
		TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String msisdn = manager.getLine1Number();
		if (msisdn != null) {
			// remove prefix '+86'
			msisdn = msisdn.replace("+86", "");
		}
		return msisdn;
	}

	public static String getDeviceId2(Context context) {
		TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return manager.getDeviceId();
	}

	/**
	 * Name-based UUID of the device id's UTF-8 bytes, so one device id always yields the same
	 * UUID. Any exception, including a null device id, returns null.
	 */
	public static String getDeviceUuid(Context context) {

		String uuidStr = null;

		try {
			TelephonyManager phoneMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			byte[] uuidBytes = phoneMgr.getDeviceId().getBytes("utf8");
			uuidStr = UUID.nameUUIDFromBytes(uuidBytes).toString();
		} catch (Exception e) {
		}

		return uuidStr;
	}

	/**
	 * returns the carrier type of a china mobile telephone number
	 * 
	 * @param phoneNum
	 *            phoneNum a china mobile telephone number with no prefix
	 *            like "+86" , a typical one with format like "131xxxxxxxx"
	 * @return carrier type
	 *         0=cmcc (移动) <br>
	 *         1=unicom (联通) <br>
	 *         2=telecom (电信) <br>
	 *         3=wo (沃讯通) <br>
	 *         -1= invalid telephone number
	 */
	public static int getCarrierType(String phoneNum) {
		// Patterns are tried in order and the first match wins. An empty or unmatched number stays
		// -1, e.g. "13412345678" gives 0, "17012345678" gives 3, and "13491234567" gives -1.
		int carrierType = -1;

		if (!TextUtils.isEmpty(phoneNum)) {
			if (Pattern
					.matches(
							"^134[0-8]\\d{7}$|^(?:13[5-9]|147|15[0-27-9]|178|18[2-478])\\d{8}$",
							phoneNum)) {
				// be best matched by cmcc regular expressions
				carrierType = 0;
			} else if (Pattern.matches(
					"^(?:13[0-2]|145|15[56]|176|18[56])\\d{8}$", phoneNum)) {
				// be best matched by unicom regular expression
				carrierType = 1;

			} else if (Pattern.matches("^(?:133|153|177|18[019])\\d{8}$",
					phoneNum)) {
				// be best matched by telecom regular expression
				carrierType = 2;
			} else if (Pattern.matches("^170([159])\\d{7}$", phoneNum)) {
				// be best matched by wo regular expression
				carrierType = 3;
			}

		}
		return carrierType;
	}
	
    /**
     * Keeps the first three and last four characters of an 11-character number, e.g. "13812345678"
     * gives "138****5678". Any other input gives "".
     */
    public static String maskPhone(String phone) {
        String maskPhone = "";
        String str1 = "";
        String str2 = "****";
        String str3 = "";

        if (TextUtils.isEmpty(phone))
            return maskPhone;

        if (phone.length() != 11) {
            return maskPhone;
        }

        str1 = phone.substring(0, 3);
        str3 = phone.substring(7, 11);
        maskPhone = str1 + str2 + str3;

        return maskPhone;
    }
}
