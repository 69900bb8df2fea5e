/*
 * Item-click listener for the private order record list; it holds its fragment but does nothing
 * when a row is tapped.
 */
package com.dalneto.zhongkedai.fragment;

import android.view.View;
import android.widget.AdapterView;

class PrivateOrderItemClickListener implements AdapterView.OnItemClickListener {
	final Fragment_PrivateOrderRecord owner;

	PrivateOrderItemClickListener(Fragment_PrivateOrderRecord fragment) {
		owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {}
}
