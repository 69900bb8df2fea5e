/*
 * Shows a paged list of news items for one category in an XListView, fetching 20 per page with
 * ApiRequests.getDynamics on a background task. Pull-to-refresh resets page to 1 and replaces
 * dongtaiList; load-more advances page first and appends. The response handler keeps load-more
 * enabled only when a full page comes back. setCategory must be called before onCreateView, which
 * starts the first load.
 */
package com.dalneto.zhongkedai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.DongtaiAdapter;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.BaseFragment;
import com.dalneto.zhongkedai.beans.DongtaiBean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DongtaiListFragment extends BaseFragment implements XListView.XListViewListener {

	private int category;
	private XListView listView;

	List<DongtaiBean> dongtaiList;

	private DongtaiAdapter dongtaiAdapter;

	private int page = 1;

	public void setCategory(int c) {
		category = c;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created once per fragment instance, before onCreateView passes it to DongtaiAdapter.
		dongtaiList = new ArrayList<DongtaiBean>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_msg_msg, null);
		listView = (XListView) view.findViewById(R.id.listview);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		dongtaiAdapter = new DongtaiAdapter(getActivity(), dongtaiList);
		listView.setAdapter(dongtaiAdapter);
		listView.setOnItemClickListener(new DongtaiItemClickListener(this));
		// Load-more stays off until a response returns a full page of 20.
		listView.setPullLoadEnable(false);
		loadDongtaiList();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadDongtaiList();
	}

	@Override
	public void onLoadMore() {
		// page advances before fetchPage reads it. A null response or a non-success flag steps it
		// back in handleResponse.
		page++;
		new DongtaiLoadTask().start(new Void[0]);
	}

	private void refreshList() {
		dongtaiAdapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public void loadDongtaiList() {
		new DongtaiLoadTask().start(new Void[0]);
		listView.startRefresh();
	}

	class DongtaiLoadTask extends BaseAsyncTask {

		protected Object doInBackground(Object... params) {
			return fetchPage((Void[]) params);
		}

		protected void onPostExecute(Object result) {
			this.handleResponse((JSONObject) result);
		}

		protected JSONObject fetchPage(Void... params) {
			return ApiRequests.getDynamics(category, page, 20);
		}

		protected void handleResponse(JSONObject response) {
			super.onPostExecute(response);
			if (response != null) {
				try {
					if ("success".equals(response.getString("flag"))) {
						List<DongtaiBean> list = JsonMapper.fromJsonArray(
								DongtaiBean.class, response.getJSONArray("lists"));
						if (list != null) {
							// Only page 1 replaces existing items; later pages append.
							if (page == 1)
								dongtaiList.clear();
							dongtaiList.addAll(list);
						}
						// A page shorter than 20, e.g. 12 items, means no more data, so load-more
						// is turned off.
						if (list.size() < 20)
							listView.setPullLoadEnable(false);
						else
							listView.setPullLoadEnable(true);
					} else if (page > 1)
						page--;
				} catch (Exception e) {}
			} else {
				showToast("网络错误");
				if (page > 1)
					page--;
			}
			// Runs after every outcome, including a caught exception, so the refresh and load-more
			// indicators stop.
			refreshList();
		}
	}

}
