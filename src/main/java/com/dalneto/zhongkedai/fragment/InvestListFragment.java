/*
 * Shows a paged list of investments for the set category, loading 20 per page through
 * ApiRequests.getInvestmentList on a background task. onRefresh resets page to 1 and replaces
 * investList; onLoadMore advances page first and appends. Each response decides whether load-more
 * stays enabled. refreshList then shows emptyView when investList is empty and stops the list's
 * indicators. setCategory must precede onCreateView, which starts the first load.
 */
package com.dalneto.zhongkedai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.InvestAdapter;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.BaseFragment;
import com.dalneto.zhongkedai.beans.InvestBean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InvestListFragment extends BaseFragment implements XListView.XListViewListener {

	private int category;
	private XListView listView;
	private View emptyView;

	List<InvestBean> investList;

	private InvestAdapter adapter;

	private int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created once per fragment instance, before onCreateView passes it to InvestAdapter.
		investList = new ArrayList<InvestBean>();
	}

	public void setCategory(int category) {
		this.category = category;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list_divid1dp, null);
		listView = (XListView) view.findViewById(R.id.listview);
		emptyView = view.findViewById(R.id.ly_no_list);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		adapter = new InvestAdapter(getActivity(), investList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new InvestItemClickListener(this));
		listView.setPullLoadEnable(false);
		loadInvestList();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws rows from the current investList each time the fragment resumes.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadInvestList();
	}

	@Override
	public void onLoadMore() {
		// page advances before fetchPage reads it. Only a null response steps it back, so a failed
		// flag or parse keeps the advanced page.
		page++;
		new InvestLoadTask().start(new Void[0]);
	}

	private void refreshList() {
		if (investList.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public void loadInvestList() {
		new InvestLoadTask().start(new Void[0]);
		listView.startRefresh();
	}

	class InvestLoadTask extends BaseAsyncTask {

		protected Object doInBackground(Object... params) {
			return fetchPage((Void[]) params);
		}

		protected void onPostExecute(Object result) {
			this.handleResponse((JSONObject) result);
		}

		protected JSONObject fetchPage(Void... params) {
			return ApiRequests.getInvestmentList(page, 20, category);
		}

		protected void handleResponse(JSONObject response) {
			super.onPostExecute(response);
			if (response != null) {
				try {
					if ("success".equals(response.getString("flag"))) {
						List<InvestBean> list = null;
						// A missing or malformed lists array is treated as the end of the data.
						// Pages after the first get a "no more data" toast, and load-more is
						// turned off.
						try {
							list = JsonMapper.fromJsonArray(InvestBean.class, response.getJSONArray("lists"));
						} catch (Exception e) {
							if (page > 1)
								showToast("没有更多数据");
							listView.setPullLoadEnable(false);
						}
						if (list != null) {
							// Page 1 replaces the list; later pages append.
							if (page == 1)
								investList.clear();
							investList.addAll(list);
							// Fewer than 20 items, e.g. 7 on page 3, marks the last page: a "no
							// more data" toast and load-more off. Exactly 20 keeps load-more on.
							if (list.size() < 20) {
								if (page > 1)
									showToast("没有更多数据");
								listView.setPullLoadEnable(false);
							} else {
								listView.setPullLoadEnable(true);
							}
						}
					}
				} catch (Exception e) {}
			} else {
				// A network-error toast; a failed load-more is undone by stepping page back.
				showToast("网络错误");
				if (page > 1)
					page--;
			}
			// Runs after every outcome so the empty view and indicators match investList.
			refreshList();
		}
	}
}
