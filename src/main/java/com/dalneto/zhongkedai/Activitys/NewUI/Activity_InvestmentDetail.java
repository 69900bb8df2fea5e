/*
 * Lists investment log entries page by page in an XListView. reload resets pageIndex to 1 and
 * starts getPlanTask; pull-to-refresh and onRestart both call reload, while load-more increments
 * pageIndex first. handlePlans merges the returned page into items, the list the adapter shares,
 * and decides whether load-more stays enabled. refreshList then toggles the empty view and stops
 * both indicators.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.ListAdapter_InvestmentDetail;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.beans.TXB_Items;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/***
 * 天息宝投资明细
 */
public class Activity_InvestmentDetail extends BaseActivity_My implements
		XListView.IXListViewListener {
	private int pageIndex = 1;
	/**
	 * The adapter shares this list, so it is changed in place rather than replaced.
	 */
	private List<TXB_Items> items;
	private XListView listView;
	private ListAdapter_InvestmentDetail adapter;
	private View emptyView;
	private boolean loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inverstment_detail);
		TextView tv_head = (TextView) findViewById(R.id.titlebar_title);
		tv_head.setText("投资明细");

		ImageButton backButton = (ImageButton) findViewById(R.id.left_button);
		backButton.setOnClickListener(new BackClickListener(this));
		backButton.setVisibility(View.VISIBLE);

		emptyView = findViewById(R.id.ly_no_list);

		listView = (XListView) findViewById(R.id.listview);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		// Load-more starts off and is switched on only after a full page arrives.
		listView.setPullLoadEnable(false);
		items = new ArrayList<TXB_Items>();
		adapter = new ListAdapter_InvestmentDetail(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RowClickListener(this));

		reload();

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onRefresh() {
		reload();
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request so that requestPlans reads the new page. handlePlans
		// rolls it back on a network failure.
		pageIndex += 1;
		new getPlanTask().executeTask(new Void[0]);
	}

	private void refreshList() {
		if (items.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	class getPlanTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return requestPlans((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handlePlans((JSONObject) result);
		}

		protected JSONObject requestPlans(Void... params) {
			// The log type string is fixed, and only the page number varies between requests.
			return ApiRequests.getFiProductInvestLog(pageIndex + "",
					"interestlog");
		}

		protected void handlePlans(JSONObject result) {
			super.onPostExecute(result);
			if (result != null) {
				try {
					if (result.getString("flag").equals("success")) {
						List<TXB_Items> list = null;
						try {
							list = JsonMapper.fromJsonArray(TXB_Items.class,
									result.getJSONArray("data"));

						} catch (Exception e) {
							// A data array that fails to parse disables load-more and leaves items
							// unchanged.
							listView.setPullLoadEnable(false);
							if (pageIndex > 1) {
								showToast("没有更多数据");
							}
						}
						adapter.notifyDataSetChanged();

						if (list != null) {
							// Page 1 replaces the list, and later pages are appended.
							if (pageIndex == 1) {
								items.clear();
							}
							items.addAll(list);
						}

						// Fewer than 10 rows marks the last page. For example, if page 2 returns 4
						// rows, they are appended, the no-more toast shows and load-more is
						// disabled. A page of 10 rows keeps load-more on.
						if (list == null || list.size() < 10) {
							if (pageIndex > 1) {
								showToast("没有更多数据");
							}
							listView.setPullLoadEnable(false);
						} else {
							listView.setPullLoadEnable(true);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// A failed request for page 3 returns pageIndex to 2, so the next load-more asks
				// for page 3 again.
				if (pageIndex > 1) {
					pageIndex--;
				}
				showToast("网络错误");
			}

			// Runs after every branch above, so the refresh and load-more indicators are stopped
			// whatever the response was.
			refreshList();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		reload();
	}

	public void reload() {
		pageIndex = 1;
		new getPlanTask().executeTask(new Void[0]);
		// The refresh indicator is started only after the task has been launched.
		listView.startRefresh();
	}

	static class BackClickListener implements View.OnClickListener {
		final Activity_InvestmentDetail activity;
		
		BackClickListener(Activity_InvestmentDetail activity) {
			this.activity = activity;
		}

		public void onClick(View v) {
			activity.exitActivity();
		}
	}

	static class RowClickListener implements AdapterView.OnItemClickListener {
		final Activity_InvestmentDetail activity;
		
		RowClickListener(Activity_InvestmentDetail activity) {
			this.activity = activity;
		}

		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

		}
	}
}
