/*
 * Loads the next page of investments when scrolling stops at the last row. onScroll keeps the
 * index of the last visible row in loadCount; onScrollStateChanged compares it with the adapter's
 * last index and uses pageNumber to avoid loading again for the same end.
 */
package com.dalneto.zhongkedai.ui;

import android.util.Log;
import android.widget.AbsListView;

class InvestmentScrollListener implements AbsListView.OnScrollListener {

	final InvestmentActivity activity;
	
	InvestmentScrollListener(InvestmentActivity investmentActivity) {
		activity = investmentActivity;
		
	}

	@Override
	public void onScroll(AbsListView paramAbsListView,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		//计算出最后一条可见列表条目的索引号
		activity.loadCount = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		// 列表最后一个条目的索引，条目的索引从0开始
		int itemsLastIndex = activity.adapter.getCount() - 1;

		Log.i("asds", "itemsLastIndex=====" + itemsLastIndex);
		// Example: 10 rows, last visible index 9 and pageNumber not 9: row 9's createDate is
		// stored as the paging key, loadData runs, and pageNumber becomes the count minus one read
		// right after loadData.
		if (activity.loadCount == itemsLastIndex) {
			if (activity.pageNumber != itemsLastIndex) {
				activity.createDate = activity.adapter.getItems()
						.get(itemsLastIndex).getCreateDate();
				
				Log.i("asds", "datetime=====" + activity.createDate);
				
				activity.loadData();
				activity.pageNumber = activity.adapter.getCount() - 1;
			}
		}
	
	}

}
