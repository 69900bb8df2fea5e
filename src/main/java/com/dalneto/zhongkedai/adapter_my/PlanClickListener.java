/*
 * Opens the plan detail screen for one gallery card. Using the adapter's context, it starts
 * Activity_ManageMoneyPlanItem with the plan bean under "detail", the fixed value 1 under "type"
 * and the card position under "plan".
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Intent;
import android.view.View;

import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ManageMoneyPlanItem;
import com.dalneto.zhongkedai.beans.HomePage_Sign_Bean;

class PlanClickListener implements View.OnClickListener {

	final PlanGalleryAdapter adapter;
	/**
	 * Captured when the card is bound, so a click sends the plan that was shown when this listener
	 * was created.
	 */
	private final HomePage_Sign_Bean plan;
	private final int position;

	PlanClickListener(PlanGalleryAdapter adapter, HomePage_Sign_Bean plan,
			int position) {
		this.adapter = adapter;
		this.plan = plan;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, Activity_ManageMoneyPlanItem.class);
		intent.putExtra("detail", plan);
		intent.putExtra("type", 1);
		intent.putExtra("plan", position);
		adapter.context.startActivity(intent);
	}
	
}
