/*
 * Shows paged bid or transfer records, 20 per page, for the HomePage_Sign_Bean given through
 * setSign. Loading goes through BackgroundLoader with a TouZhiLoadCallback, which reads and writes
 * this fragment's package-level page, type, sign, items and listView and ends by calling
 * refreshViews. onStart and refresh both reset page to 1 and reload, and load-more raises page
 * before loading.
 */
package com.dalneto.zhongkedai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.InvestItemsAdapter;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.BaseFragment;
import com.dalneto.zhongkedai.beans.HomePage_Sign_Bean;
import com.dalneto.zhongkedai.beans.TouZhiItems;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.BackgroundLoader;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TouZhiListFragment extends BaseFragment implements XListView.XListViewListener {

	XListView listView;
	private View emptyView;
	private InvestItemsAdapter adapter;
	List<TouZhiItems> items;

	/**
	 * A type of 2 makes the callback load transfer records; any other value loads bid records.
	 */
	public void setType(int type) {
		this.type = type;
	}

	HomePage_Sign_Bean sign;
	int page = 1;
	int type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Allocated only once per instance, so items loaded earlier stay in place if onCreate runs
		// again on the same instance.
		if (items == null) {
			items = new ArrayList<TouZhiItems>();
		}

	}

	/**
	 * Must be set before any load, since the request takes its ids from sign.
	 */
	public void setSign(HomePage_Sign_Bean bean) {
		this.sign = bean;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.list_simple, null);
		emptyView = v.findViewById(R.id.ly_no_list);
		listView = (XListView) v.findViewById(R.id.listview);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		adapter = new InvestItemsAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		// With a sign set and no items yet, the first page is requested while the view is built.
		if(sign != null){
			if(items.size()==0){
					reload();
			}
			}
		return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onStart() {
		super.onStart();
		page = 1;
		reload();
	}

	@Override
	public void onRefresh() {
		page = 1;
		reload();
	}

	@Override
	public void onLoadMore() {
		page = page + 1;
		loadData();
	}

	/**
	 * Package-level and final so the callback can call it after each load.
	 */
	final void refreshViews() {
		if (items.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/** 立刻重新加载数据 */
	public void reload() {

		loadData();
		// Besides starting the load, shows the list's refresh indicator, which refreshViews stops
		// when the result arrives.
		listView.startRefresh();
	}

	/** 在后台加载数据 */
	public void loadData() {
		new BackgroundLoader(new TouZhiLoadCallback(this)).load();

	}

	class TouZhiListTask extends BaseAsyncTask {

		protected JSONObject requestData(Void... params) {

			// Requests the current page of bid records for the sign's borrowing id, with a page
			// size of 20.
			return ApiRequests.getBidRecordPage(sign.getBorrowingID() + "", page, 20);

		}

		protected void handleResult(JSONObject result) {
			super.onPostExecute(result);
			if (result != null) {
				try {
					if ("success".equals(result.getString("flag"))) {
						List<TouZhiItems> temp = JsonMapper.fromJsonArray(TouZhiItems.class, result.getJSONArray("borrowingRecords"));

						if (temp != null) {
							if (page == 1) {
								items.clear();
							}
							items.addAll(temp);
							if (temp.size() < 20) {
								listView.setPullLoadEnable(false);
							} else {
								listView.setPullLoadEnable(true);
							}
						} else {
							listView.setPullLoadEnable(false);
						}
					} else if (page > 1) {
						page = page - 1;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				showToast("网络错误");
				if (page > 1) {
					page = page - 1;
				}
			}
			refreshViews();
		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestData((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((JSONObject) result);
		}
	}
}
