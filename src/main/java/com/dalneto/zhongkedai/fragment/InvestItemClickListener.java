/*
 * Opens Activity_Inverst_Detail for a tapped investment row, passing the item's id as a string
 * extra.
 */
package com.dalneto.zhongkedai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Inverst_Detail;

class InvestItemClickListener implements AdapterView.OnItemClickListener {
	final InvestListFragment owner;

	InvestItemClickListener(InvestListFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// position 0 is the list header
		if (pos != 0) {
			Intent intent = new Intent(owner.context, Activity_Inverst_Detail.class);
			// The row id, not pos, selects the entry in investList. Appending an empty string
			// turns the id into text.
			intent.putExtra("id", owner.investList.get((int) id).getId() + "");
			owner.startActivity(intent);
		}
	}

}
