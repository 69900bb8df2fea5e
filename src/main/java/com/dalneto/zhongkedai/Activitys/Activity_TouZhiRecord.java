/*
 * Shows the signed-in member's investment records as a paged, pull-to-refresh list, filtered by a
 * status chosen in a radio group. onCreate wires the list, the adapter and the radio group over
 * one shared beans list, then calls loadData. Refresh, a filter change and load-more each start a
 * GetBiaoListTask, which fetches page pageIndex for the current statusFilter. The task's result
 * handler appends rows, advances pageIndex, switches load-more and the empty message, and ends
 * every path with finishLoading.
 */
package com.dalneto.zhongkedai.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.TouzhiListAdapter;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.beans.TouzhiBeans;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.XListView;
import com.dalneto.zhongkedai.view.XListView.XListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 投资记录
 */
public class Activity_TouZhiRecord extends BaseActivity_My implements
		RadioGroup.OnCheckedChangeListener, XListViewListener {
	private XListView listView;
	private TouzhiListAdapter adapter;
	/**
	 * Backing list shared with the adapter; rows are added and cleared in place, so the adapter
	 * must be notified after each change.
	 */
	private List<TouzhiBeans> beans;
	/**
	 * 1-based number of the next page to request; reset to 1 to start over, and incremented after
	 * each successful response.
	 */
	private int pageIndex = 1;
	private RadioGroup radioGroup;
	/**
	 * Status sent with each request; each task compares it against its own captured status when
	 * the result arrives.
	 */
	private String statusFilter = "recovering";
	private TextView messageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_touzhirecord);

		TextView t = (TextView) this.findViewById(R.id.titlebar_title);
		t.setText("我的投资");

		ImageButton b = (ImageButton) this.findViewById(R.id.left_button);
		b.setOnClickListener(new BackClickListener(this));
		b.setVisibility(View.VISIBLE);

		listView = (XListView) findViewById(R.id.listview);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		// Load-more stays off until a first page comes back with rows.
		listView.setPullLoadEnable(false);
		beans = new ArrayList<TouzhiBeans>();
		messageView = (TextView) findViewById(R.id.tx_msg);
		adapter = new TouzhiListAdapter(Activity_TouZhiRecord.this,
				beans);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RecordItemClickListener(this));

		radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		radioGroup.setOnCheckedChangeListener(this);

		loadData();
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadData();
	}

	@Override
	public void onLoadMore() {
		// No reset here, so the request uses pageIndex as already advanced by the last successful
		// result.
		new GetBiaoListTask(statusFilter).start(new Void[0]);
	}

	// 停止刷新，加载
	private void finishLoading() {
		// Reached on every result path, including failures and discarded results, so the refresh
		// and load-more indicators are always stopped.
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public void loadData() {
		listView.startLoading();
		// Starting from page 1 empties the list first, so rows from a previous filter never mix
		// with the new ones, and disables load-more until data arrives.
		if (pageIndex == 1) {
			beans.clear();
			adapter.notifyDataSetChanged();
			listView.setPullLoadEnable(false);
		}
		new GetBiaoListTask(statusFilter).start(new Void[0]);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each branch switches the filter and restarts from page 1; radio3 leaves the adapter mode
		// as it was.
		switch (checkedId) {
		case R.id.radio0: {
			statusFilter = "recovering";
			pageIndex = 1;
			adapter.setMode(0);
		}
			break;
		case R.id.radio1: {
			statusFilter = "recovered";
			pageIndex = 1;
			adapter.setMode(1);
		}
			break;
		case R.id.radio2: {
			statusFilter = "investing";
			pageIndex = 1;
			adapter.setMode(2);
		}
			break;
		case R.id.radio3: {
			statusFilter = "recovering";
			pageIndex = 1;
		}
			break;
		}
		// Reloads for any checked id, even one matching no case.
		loadData();
	}

	public class GetBiaoListTask extends BaseAsyncTask {

		/**
		 * Filter captured when the task is created; a result arriving after the user switched
		 * filters no longer equals statusFilter and is dropped.
		 */
		private String status;

		@Override
		protected Object doInBackground(Object... params) {
			return requestData((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((JSONObject) result);
		}

		public GetBiaoListTask(String status) {
			this.status = status;
		}

		protected JSONObject requestData(Void... arg0) {
			// Reads the activity's statusFilter and pageIndex at the moment the background call
			// runs; "investing" uses its own endpoint, and every other status goes to the recovery
			// list by type.
			if (statusFilter.equals("investing")) {
				return ApiRequests.getInvestingList("" + FunAplication.memberId,
						"" + pageIndex);
			} else {
				return ApiRequests.getRecoveryListByType(statusFilter, ""
						+ FunAplication.memberId, "" + pageIndex);
			}
		}

		protected void handleResult(JSONObject result) {
			super.onPostExecute(result);
			// 只处理与当前所选类型一致的结果
			if (statusFilter.equals(status) && result != null) {
				try {
					if (result.getString("flag").equals("success")) {
						List<TouzhiBeans> list = (List<TouzhiBeans>) JsonMapper
								.fromJsonArray(TouzhiBeans.class,
										result.getJSONArray("investBeans"));
						beans.addAll(list);
						// Example: page 1 with 10 rows turns load-more on; page 1 with 0 rows
						// hides the list and shows the empty message for that status.
						if (pageIndex == 1) {
							if (list.size() != 0) {
								listView.setPullLoadEnable(true);
							}
						}
						if (list.size() == 0 && pageIndex == 1) {
							if (status.equals("recovering")) {
								listView.setVisibility(View.GONE);
								messageView.setText("您暂时没有回收中的项目");
							}
							if (status.equals("recovered")) {
								listView.setVisibility(View.GONE);
								messageView.setText("您暂时没有结清的项目");
							}
							if (status.equals("investing")) {
								listView.setVisibility(View.GONE);
								messageView.setText("您暂时没有投标中的项目");
							}
							if (status.equals("recovering")) {
								listView.setVisibility(View.GONE);
								messageView.setText("您暂时没有待收中的项目");
							}

						} else {
							listView.setVisibility(View.VISIBLE);
						}

						// Trace: after page 1, pageIndex is 2; an empty page 2 from load-more
						// makes it 3, which is greater than 2, so load-more is turned off and the
						// "no more" toast appears. An empty page 1 leaves pageIndex at 2, so no
						// toast is shown.
						pageIndex++;
						if (pageIndex > 2 && list.size() == 0) {
							listView.setPullLoadEnable(false);
							showToast("没有更多了");
						}

					} else {
						// On a non-success flag, the server's message object is shown as a toast;
						// parse errors are only printed.
						JMessage msg = JsonMapper.fromJsonObject(
								JMessage.class, result.getJSONObject("message"));
						showToast(msg.getCont());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			finishLoading();
		}
	}

	/**
	 * Back button leaves through the activity's exitActivity.
	 */
	static class BackClickListener implements View.OnClickListener {
		final Activity_TouZhiRecord activity;

		BackClickListener(Activity_TouZhiRecord activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.exitActivity();
		}
	}

	/**
	 * Item clicks are accepted but do nothing.
	 */
	static class RecordItemClickListener implements AdapterView.OnItemClickListener {
		final Activity_TouZhiRecord activity;

		RecordItemClickListener(Activity_TouZhiRecord activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		}
	}
}
