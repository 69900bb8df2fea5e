/*
 * Opens Activity_ManageMoneyPlanItem for one HomePage_Sign_Bean when its view is tapped. It uses
 * the owning ListAdapter_DebtMackOver's context to start the screen and its finished flag to
 * choose the extras.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Intent;
import android.view.View;

import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ManageMoneyPlanItem;
import com.dalneto.zhongkedai.beans.HomePage_Sign_Bean;

class SignPlanClickListener implements View.OnClickListener {
	private final HomePage_Sign_Bean signBean;
	final ListAdapter_DebtMackOver adapter;

    SignPlanClickListener(ListAdapter_DebtMackOver adapter_DebtMackOver, HomePage_Sign_Bean homePage_Sign_Bean) {
		adapter = adapter_DebtMackOver;
        signBean = homePage_Sign_Bean;
	}

	@Override
	public void onClick(View v) {
        // 跳到理财详情=========================================
        Intent intent = new Intent(adapter.context,
                Activity_ManageMoneyPlanItem.class);
        String status = "2";
        // When finished is false, the type becomes 3 and "qita" is set to true; otherwise the type
        // stays 2 and no "qita" extra is added. "qianggou" is set to true in both cases.
        if (!adapter.finished) {
            status = "3";
            intent.putExtra("qita", true);
        }
        // The status string is parsed back to an int, so the "type" extra is always 2 or 3.
        intent.putExtra("type", Integer.valueOf(status).intValue());
        // The bean is passed whole, which requires HomePage_Sign_Bean to match a Serializable or
        // Parcelable putExtra overload.
        intent.putExtra("detail", signBean);
        intent.putExtra("qianggou", true);
        adapter.context.startActivity(intent);
	}
}
