/*
 * Reports whether the logged-in user is currently in experience mode.
 */
package com.dalneto.zhongkedai.utils;

import com.dalneto.zhongkedai.base.FunAplication;

public class ExperienceUtils {
	/**
	 * 判断是否在体验
	 */
	public static boolean isExperience(){

		// Returns false before reading either flag when loginBean is null.
		return FunAplication.loginBean!=null&&FunAplication.loginBean.isCanExperience()&&FunAplication.loginBean.IsInExperience();
	}

}
