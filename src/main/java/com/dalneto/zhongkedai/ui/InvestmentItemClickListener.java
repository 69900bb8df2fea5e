/*
 * Opens InvestmentDetailsActivity for a tapped row, passing as the id extra the item id from
 * whichever of four lists matches currentType.
 */
package com.dalneto.zhongkedai.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class InvestmentItemClickListener implements AdapterView.OnItemClickListener {

	final InvestmentActivity activity;
	
	InvestmentItemClickListener(InvestmentActivity investmentActivity) {
		activity = investmentActivity;
		
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int position, long paramLong) {
		activity.launchIntent = new Intent(activity, InvestmentDetailsActivity.class);
		// Static flag set on every row tap, before the details screen is started.
		InvestmentDetailsActivity.normalEntry = true;
		if ("guarantee".equals(activity.currentType)) {
			activity.launchIntent.putExtra("id", activity.guaranteeList.get(position).getId());
		}else if ("mortgage".equals(activity.currentType)) {
			activity.launchIntent.putExtra("id", activity.mortgageList.get(position).getId());
		}else if ("transfer".equals(activity.currentType)) {
			activity.launchIntent.putExtra("id", activity.transferList.get(position).getId());
		}else if ("credit".equals(activity.currentType)) {
			activity.launchIntent.putExtra("id", activity.creditList.get(position).getId());
		}
		// A currentType outside the four known values starts the screen with no id extra; position
		// must be valid for the chosen list.
		activity.startActivity(activity.launchIntent);
	}

}
