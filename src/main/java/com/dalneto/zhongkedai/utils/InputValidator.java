package com.dalneto.zhongkedai.utils;

/**
 * Real-name and ID-number checks for registration, with the same patterns as
 * ui.SafeCenterSubmitListener.
 */
public class InputValidator {

	public static final String ID_NUMBER_ERROR = "请输入正确的身份证号码";

	/** True when the name is one or more Chinese characters and nothing else. */
	public static boolean isChineseName(String name) {
		return name != null && name.matches("[\u4E00-\u9FA5]+");
	}

	/** True for a 15-digit or an 18-character ID number (last character may be x or X). */
	public static boolean isValidIdNumber(String idNumber) {
		return idNumber != null && idNumber.matches(
				"^([1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3})|([1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|\\d{3}(x|X)))$");
	}
}
