/*
 * Shows a QuestionAdapter list filtered by listType, with pull-to-refresh and load-more both off
 * and the empty view hidden. The category may be set before or after view creation: onCreateView
 * applies the stored value, and setListType forwards it to an adapter that already exists.
 */
package com.dalneto.zhongkedai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.QuestionAdapter;
import com.dalneto.zhongkedai.base.BaseFragment;
import com.dalneto.zhongkedai.view.XListView;

public class SimpleListFragment extends BaseFragment implements XListView.XListViewListener {

	private XListView listView;
	private View emptyView;
	private QuestionAdapter adapter;
	private int listType;

	public void setListType(int t) {
		this.listType = t;
		// Before onCreateView the adapter is null, so the value is only stored until the view is
		// built.
		if (adapter != null) {
			adapter.setCategory(listType);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.list_simple, null);
		emptyView = v.findViewById(R.id.ly_no_list);
		listView = (XListView) v.findViewById(R.id.listview);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		adapter = new QuestionAdapter(getActivity());
		adapter.setCategory(listType);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		emptyView.setVisibility(View.GONE);
		return v;

	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();

	}

	/**
	 * Left empty; pull-to-refresh and load-more are switched off in onCreateView.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	private void refreshList() {

		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

}
