/*
 * Shows the user's property records page by page in an XListView, fetching each page with
 * ApiRequests.getSpecRecord, which takes the page number as a string. onRefresh resets page to 1
 * and replaces orderList; onLoadMore advances page first and appends. A page shorter than 10 items
 * ends paging. Unlike the other list fragments here, the first load does not call startRefresh,
 * and a non-success flag shows the server's message.
 */
package com.dalneto.zhongkedai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.ListAdapter_PrivateOrder_Property;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.BaseFragment;
import com.dalneto.zhongkedai.beans.OrderProperty;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PropertyListFragment extends BaseFragment implements XListView.XListViewListener {

	private XListView listView;
	private View emptyView;

	private List<OrderProperty> orderList;

	private ListAdapter_PrivateOrder_Property adapter;

	private int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderList = new ArrayList<OrderProperty>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_private_order_property, null);
		ButterKnife.bind(this, view);
		// Restarts paging from page 1 whenever the view is rebuilt, while orderList lives on from
		// onCreate and is replaced by that first page.
		page = 1;
		listView = (XListView) view.findViewById(R.id.listview);
		emptyView = view.findViewById(R.id.ly_no_list);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		adapter = new ListAdapter_PrivateOrder_Property(getActivity(), orderList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PropertyItemClickListener(this));
		// Load-more stays off until a full page of 10 arrives.
		listView.setPullLoadEnable(false);
		loadOrderList();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadOrderList();
	}

	@Override
	public void onLoadMore() {
		page++;
		// page advances before fetchPage reads it; only a null response steps it back.
		new PropertyLoadTask().start(new Void[0]);
	}

	private void refreshList() {
		if (orderList.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public void loadOrderList() {
		new PropertyLoadTask().start(new Void[0]);
	}

	class PropertyLoadTask extends BaseAsyncTask {

		protected Object doInBackground(Object... params) {
			return fetchPage((Void[]) params);
		}

		protected void onPostExecute(Object result) {
			this.handleResponse((JSONObject) result);
		}

		protected JSONObject fetchPage(Void... params) {
			return ApiRequests.getSpecRecord(page + "");
		}

		protected void handleResponse(JSONObject response) {
			super.onPostExecute(response);
			if (response != null) {
				try {
					if ("success".equals(response.getString("flag"))) {
						List<OrderProperty> list = null;
						try {
							// Records sit under data.cont. If either is missing or malformed, the
							// stack trace is printed and paging ends, with a "no more data" toast
							// on later pages.
							JSONObject jsonObject = response.getJSONObject("data");
							list = JsonMapper.fromJsonArray(OrderProperty.class,
									jsonObject.getJSONArray("cont"));
						} catch (Exception e) {
							e.printStackTrace();
							if (page > 1)
								showToast("没有更多数据");
							listView.setPullLoadEnable(false);
						}
						if (list != null) {
							if (page == 1)
								orderList.clear();
							orderList.addAll(list);
							// The threshold here is 10, not 20: 10 items keep load-more on, while
							// 9 turn it off.
							if (list.size() < 10) {
								if (page > 1)
									showToast("没有更多数据");
								listView.setPullLoadEnable(false);
							} else {
								listView.setPullLoadEnable(true);
							}
						}
					} else {
						// Shows the server's message for a non-success flag; page is not stepped
						// back.
						showToast(response.getString("message"));
					}
				} catch (Exception e) {
					// Any failure reading flag or message is reported as a network error.
					showToast("网络错误");
				}
			} else {
				showToast("网络错误");
				if (page > 1)
					page--;
			}
			// Runs after every outcome so emptyView and the indicators match orderList.
			refreshList();
		}
	}
}
