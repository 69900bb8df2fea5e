/*
 * Item-click listener for PropertyListFragment's rows; it keeps a reference to the fragment and
 * ignores every tap.
 */
package com.dalneto.zhongkedai.fragment;

import android.view.View;
import android.widget.AdapterView;

class PropertyItemClickListener implements AdapterView.OnItemClickListener {
	final PropertyListFragment owner;

	PropertyItemClickListener(PropertyListFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {}
}
