/*
 * Records the tapped row as the fragment's selected bank and redraws the list so the radio marks
 * move. It then calls the selection listener, if one is set.
 */
package com.dalneto.zhongkedai.fragment;

import android.view.View;
import android.widget.AdapterView;

class BankItemClickListener implements AdapterView.OnItemClickListener {
	final BankListFragment owner;

	BankItemClickListener(BankListFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		owner.selectedIndex = pos;
		owner.bankAdapter.notifyDataSetChanged();
		if (owner.selectionListener != null) {
			owner.selectionListener.onBankSelected();
		}
	}
}
