/*
 * Shows transfer records in a pull-to-refresh list, fetched 20 per page. The record type comes
 * from the "type" intent extra. onRefresh goes back to page 1 and onLoadMore moves pageNo forward;
 * both start ZhuanRangZhongTask. The task reads pageNo and pageType when it runs, merges the rows
 * into investList, which TransferAdapter also holds, and ends with refreshList to stop the refresh
 * and load-more indicators.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.TransferAdapter;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.beans.InvestBean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Activity_YiZhuanChu extends BaseActivity_My implements XListView.IXListViewListener { 

	private XListView listView;
	private TransferAdapter adapter;

	private int pageNo = 1; 
	private List<InvestBean> investList;
	/**
	 * Replaced in onCreate by the "type" extra, which defaults to 3.
	 */
	private int pageType = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_simple);
		investList = new ArrayList<>();
		listView = (XListView) findViewById(R.id.listview);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		adapter = new TransferAdapter(context, investList);
		pageType = getIntent().getIntExtra("type", 3);
		boolean hidestatus = getIntent().getBooleanExtra("hidestatus", false);
		adapter.setHideIcon(hidestatus);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			}

		});

		// Load-more stays off until a page comes back with a full 20 rows.
		listView.setPullLoadEnable(false);
		 loadInvestList();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onResume() {
		super.onResume();
		 adapter.notifyDataSetChanged();
		 LoginManager.login(context);
	}


	@Override
	public void onRefresh() {
		pageNo = 1;
		loadInvestList();
	}

	@Override
	public void onLoadMore() {
		// pageNo is raised before the fetch; if the fetch fails, onPostExecute lowers it again, so
		// the next load-more asks for the same page.
		pageNo++;
		new ZhuanRangZhongTask().start();
	}

	private void refreshList() {
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public void loadInvestList() {
		new ZhuanRangZhongTask().start();
		listView.startRefresh();
	}
 

	class ZhuanRangZhongTask extends BaseAsyncTask<Void, Void, JSONObject> {
		@Override
		protected JSONObject doInBackground(Void... params) {
			return ApiRequests.getTransferRecord(pageNo, 20, pageType);
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			super.onPostExecute(json);
			if (json != null) {
				try {
					String flag = json.getString("flag");
					if ("success".equals(flag)) {
						List<InvestBean> list = null;
						try {
							list = JsonMapper.fromJsonArray(InvestBean.class, json.getJSONArray("lists"));
						} catch (Exception e) {
							if (pageNo > 1) {
								showToast("没有更多数据");
							}
							listView.setPullLoadEnable(false);
						}
						if (list != null) {
							// Page 1 replaces the list, which is what a refresh needs; later pages
							// are appended.
							if (pageNo == 1) {
								investList.clear();
							}
							investList.addAll(list);
						}
						// A page with fewer than 20 rows is the last one. For example, 20 rows
						// turn load-more on, while 7 rows turn it off and, on a page after the
						// first, show "没有更多数据".
						if (list.size() < 20) {
							if (pageNo > 1) {
								showToast("没有更多数据");
							}
							listView.setPullLoadEnable(false);
						} else {
							listView.setPullLoadEnable(true);
						}
					} else if (pageNo > 1) {
						pageNo--;
					}
				} catch (Exception e) {
				}
			} else {
				if (pageNo > 1) {
					pageNo--;
				}
				showToast("网络错误");
			}
			// Runs on every outcome so the list's refresh and load-more indicators always stop.
			refreshList();
		}
	}
}
