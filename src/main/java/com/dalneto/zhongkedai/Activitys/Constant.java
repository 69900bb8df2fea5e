/*
 * Holds static navigation tables: each array of titles sits beside an array of the screen classes
 * those titles correspond to.
 */
package com.dalneto.zhongkedai.Activitys;

import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Account_New;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_DebtMakeOver;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_InterestTreasure;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Investment_Management;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ManageMoneyPlan;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ManageMoney_Home;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Mor_New;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_PrivateOrder;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Understand;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_YiZhuanChu;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ZhaiQuan_KeZhuanChu;

/**
 * As the Javadoc labels them, each class array lines up by position with a title array:
 * bottomTabNames with tabActivities, productNames with productActivities, debtNames with
 * debtActivities, and tabTags with tabClasses. For example, productNames entries 2 and 3 both map
 * to Activity_DebtMakeOver, and debtNames entries 1 and 2 both map to Activity_YiZhuanChu, so a
 * changed title needs its matching class entry kept in step.
 */
public class Constant {
	/**
	 * 底部标题
	 */
	public static String[] bottomTabNames = { "理财", "知道", "账户", "更多" };
	
	/**
	 * 产品标题
	 */
	public static String[] productNames = { "活期·天息宝", "私人订制", 
		"分期宝", "债权转让", "理财计划" };
	
	/**
	 * 债权标题
	 */
	public static String[] debtNames = { "债权转让A", "债权转让B", 
		"债权转让C", "债权转让D" };
	
	/**
	 * 底部对应的Activities
	 */
	public static Class<?>[] tabActivities = { 
		Activity_ManageMoney_Home.class, 
		Activity_Understand.class, 
		Activity_Account_New.class,		 
		Activity_Mor_New.class};
	
	/**
	 * 产品对应的Activities
	 */
	public static Class<?>[] productActivities = {
		Activity_InterestTreasure.class, 
		Activity_PrivateOrder.class, 
		Activity_DebtMakeOver.class,
		Activity_DebtMakeOver.class,
		Activity_ManageMoneyPlan.class
	};
	
	/**
	 * 债权转让对应的Activities
	 */
	public static Class<?>[] debtActivities = {
		Activity_ZhaiQuan_KeZhuanChu.class,
		Activity_YiZhuanChu.class, 
		Activity_YiZhuanChu.class, 
		Activity_Investment_Management.class 
	};

	/**
	 * MainTabActivity的底部标题
	 */
	public static String[] tabTags = { "首页", "投资", "账户", "更多" };

	/**
	 * MainTabActivity底部对应的Activities
	 */
	public static Class<?>[] tabClasses = {
		Activity_Home.class,
		Activity_Pro.class,
		Activity_Account.class,
		Activity_Mor.class
	};

}
