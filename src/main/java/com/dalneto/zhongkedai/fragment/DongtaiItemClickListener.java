/*
 * Opens Activity_Tuoguan for a tapped news row, passing the item's article URL, a back-click flag
 * and a fixed "activity details" title.
 */
package com.dalneto.zhongkedai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;

class DongtaiItemClickListener implements AdapterView.OnItemClickListener {
	final DongtaiListFragment owner;

	DongtaiItemClickListener(DongtaiListFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// position 0 is the list header
		if (pos != 0) {
			// The row id, not pos, selects the item in dongtaiList.
			int position = (int) id;
			// The size check ignores taps while nothing has loaded.
			if (owner.dongtaiList != null && owner.dongtaiList.size() > 0) {
				Intent intent = new Intent();
				intent.putExtra("url", owner.dongtaiList.get(position).getArticleUrl());
				intent.putExtra("backclick", true);
				intent.putExtra("title", "活动详情");
				intent.setClass(owner.context, Activity_Tuoguan.class);
				owner.startActivity(intent);
			}
		}
	}
}
