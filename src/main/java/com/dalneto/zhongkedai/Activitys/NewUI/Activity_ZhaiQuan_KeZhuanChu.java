/*
 * Lists the investments that can be transferred out, 20 per page from
 * ApiRequests.getTransferRecord, in a pull-to-refresh XListView. pageIndex is the shared cursor:
 * refresh and restart reset it to 1, load-more increments it, and KeZhuanTask reads it to fetch
 * and to decide between replacing and appending. Tapping a row passes its bean as "biao" to
 * Activity_ZhaiQuanZhuanRang_ZhuanChu.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.CreditTransferAdapter;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.beans.InvestBean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Activity_ZhaiQuan_KeZhuanChu extends BaseActivity_My implements
		XListView.XListViewListener {
	private XListView listView;
	private CreditTransferAdapter adapter;
	List<InvestBean> investList;
	private View emptyView;
	/**
	 * The page last requested, starting at 1. It steps back by one when a later page gets no
	 * response.
	 */
	private int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_simple);
		emptyView = (View) findViewById(R.id.ly_no_list);
		investList = new ArrayList<InvestBean>();
		listView = (XListView) this.findViewById(R.id.listview);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		adapter = new CreditTransferAdapter(context, investList);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position 0 is the list header
				if (position != 0) {
					Intent intent = new Intent();
					intent.putExtra("biao", (Serializable) investList.get((int) id));
					intent.setClass(context,
							Activity_ZhaiQuanZhuanRang_ZhuanChu.class);
					startActivity(intent);
				}
			}
		});
		// Load-more starts disabled and is switched on only once a full page of 20 arrives.
		listView.setPullLoadEnable(false);
		loadFirstPage();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to this screen clears the list and reloads from page 1.
		investList.clear();
		adapter.notifyDataSetChanged();
		pageIndex = 1;
		loadFirstPage();
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadFirstPage();
	}

	@Override
	public void onLoadMore() {
		pageIndex++;
		KeZhuanTask task = new KeZhuanTask();
		task.executeTask();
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

	public void loadFirstPage() {
		KeZhuanTask task = new KeZhuanTask();
		task.executeTask();
		listView.startRefresh();
	}

	class KeZhuanTask extends BaseAsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			return fetchPage((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleList((JSONObject) result);
		}

		protected JSONObject fetchPage(Void... params) {
			return ApiRequests.getTransferRecord(pageIndex, 20, 1);
		}

		protected void handleList(JSONObject json) {
			super.onPostExecute(json);
			if (json != null) {
				try {
					String flag = json.getString("flag");
					if ("success".equals(flag)) {
						List<InvestBean> list = null;
						try {
							list = JsonMapper.fromJsonArray(InvestBean.class,
									json.getJSONArray("lists"));
						} catch (Exception e) {
							// A missing or unparseable "lists" array is treated as the end of
							// data: load-more turns off, with a toast only past page 1.
							if (pageIndex > 1) {
								showToast("没有更多数据");
							}
							listView.setPullLoadEnable(false);
						}
						if (list != null) {
							// Page 1 replaces the rows only when it parsed, so a failed refresh
							// keeps the old rows.
							if (pageIndex == 1) {
								investList.clear();
							}
							investList.addAll(list);
						}
						// A page shorter than 20 marks the last one. For example, 45 items arrive
						// as 20, 20 and 5, with load-more enabled after each full page.
						if (list != null && list.size() < 20) {
							if (pageIndex > 1) {
								showToast("没有更多数据");
							}
							listView.setPullLoadEnable(false);
						} else if (list != null) {
							listView.setPullLoadEnable(true);
						}
					}
				} catch (Exception e) {
				}
			} else {
				// With no response, stepping back lets the next load-more request the same page
				// again.
				if (pageIndex > 1) {
					pageIndex--;
				}
				showToast("网络错误");
			}
			// Runs in every path so the empty view matches the list and both indicators stop.
			refreshList();
		}
	}

}
