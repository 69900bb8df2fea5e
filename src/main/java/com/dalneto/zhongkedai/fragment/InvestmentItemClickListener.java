/*
 * Click listener registered on the investment detail list; it keeps the fragment given to its
 * constructor, and onItemClick has an empty body.
 */
package com.dalneto.zhongkedai.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 投资明细列表-点击（不做处理）
 */
class InvestmentItemClickListener implements AdapterView.OnItemClickListener {
	final InvestmentDetailFragment owner;
	InvestmentItemClickListener(InvestmentDetailFragment owner) {
		this.owner=owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
