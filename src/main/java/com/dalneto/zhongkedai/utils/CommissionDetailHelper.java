package com.dalneto.zhongkedai.utils;

import android.app.Activity;

import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.beans.Commission_State_Day;

import java.util.ArrayList;

/**
 * Shows one month's daily commissions in the app's dialog: a line for each day with its
 * commission, rate and the friends' and own sums still to be recovered.
 */
public class CommissionDetailHelper {

	public static void showDetail(Activity activity, String month, ArrayList<Commission_State_Day> days) {
		StringBuilder text = new StringBuilder();
		for (Commission_State_Day day : days) {
			if (text.length() > 0) {
				text.append('\n');
			}
			text.append(String.format("%d日 佣金%s 利率%s%% 好友待收%s 待收%s", day.day, day.commission,
					day.getRateStr(), day.friendsPrepareRecovery, day.prepareRecovery));
		}
		new DialogHelper(activity).showDialog(month + "月佣金明细", text.length() > 0 ? text : "暂无明细", "知道了", "", null, null);
	}
}
