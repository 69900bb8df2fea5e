/*
 * Shows a paged, pull-to-refresh list of investment log entries, asking for "investlog" when type
 * is 0 and "withdrawlog" otherwise. The first page loads as soon as the view is created; refresh
 * resets page to 1, load-more raises it, and InvestmentDetailTask replaces or appends items, then
 * updates the empty view and stops both indicators. Pages hold up to 20 entries.
 */
package com.dalneto.zhongkedai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.ListAdapter_InvestmentDetail;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.BaseFragment;
import com.dalneto.zhongkedai.beans.TXB_Items;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InvestmentDetailFragment extends BaseFragment implements XListView.XListViewListener {

	private XListView listView;
	private View emptyView;
	private ListAdapter_InvestmentDetail adapter;
	private List<TXB_Items> items;
	private int page = 1;
	private int type=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		items = new ArrayList<TXB_Items>();
	}

	/**
	 * Read for the adapter mode when the view is built and for the log kind on every request, so
	 * set it before the fragment's view is created.
	 */
	public void setType(int type) {
		this.type = type;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_list_divid1dp, null);
		listView = (XListView) v.findViewById(R.id.listview);
		emptyView = v.findViewById(R.id.ly_no_list);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		adapter = new ListAdapter_InvestmentDetail(getActivity(), items);
		adapter.setMode(type);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new InvestmentItemClickListener(this));
		// Load-more is off until a full page of 20 arrives.
		listView.setPullLoadEnable(false);
		loadItems();
		return v;

	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onRefresh() {
		page = 1;
		loadItems();
	}

	@Override
	public void onLoadMore() {
		page = page + 1;
		new InvestmentDetailTask().executeTask(new Void[0]);
	}

	private void refreshViews() {
		if (items.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public void loadItems() {
		new InvestmentDetailTask().executeTask(new Void[0]);
	}

	class InvestmentDetailTask extends BaseAsyncTask {

		protected JSONObject requestData(Void... params) {

			return ApiRequests.getFiProductInvestLog(page + "", type == 0 ? "investlog" : "withdrawlog");
		}

		protected void handleResult(JSONObject result) {
			super.onPostExecute(result);
			if (result != null) {
				try {
					// A non-success flag shows no message and leaves the list and page unchanged;
					// exceptions in this block are dropped.
					if ("success".equals(result.getString("flag"))) {
						List<TXB_Items> temp = null;
						try {
							// Entries are the data array itself; a parse failure leaves temp null,
							// so the list keeps its contents.
							temp = JsonMapper.fromJsonArray(TXB_Items.class, result.getJSONArray("data"));
						} catch (Exception e) {
							if (page > 1) {
								showToast("没有更多数据");
							}
							listView.setPullLoadEnable(false);
						}

						if (temp != null) {
							if (page == 1)
								items.clear();
							items.addAll(temp);
							// A short page ends paging: page 1 with 20 entries keeps load-more on,
							// while page 3 with 5 shows the no-more-data toast and turns it off.
							if (temp.size() < 20) {
								if (page > 1) {
									showToast("没有更多数据");
								}
								listView.setPullLoadEnable(false);
							} else {
								listView.setPullLoadEnable(true);
							}
						}
					}
				} catch (Exception e) {

				}
			} else {
				showToast("网络错误");
				// The page goes back by one so the next load-more repeats the failed page.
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
