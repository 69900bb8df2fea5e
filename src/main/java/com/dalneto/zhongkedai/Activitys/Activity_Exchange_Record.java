/*
 * Paged fund-record list with pull-to-refresh and pull-up load-more. Each load starts a
 * GetRecodTask that remembers the page it asked for. Its reply is merged into the shared records
 * list only if pageIndex has not changed since, and pageIndex then moves to the next page.
 */
package com.dalneto.zhongkedai.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.ExchangeRecordAdapter;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.beans.Money_record;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// 资金记录
public class Activity_Exchange_Record extends BaseActivity_My implements
		XListView.XListViewListener {
	private XListView listView;
	private ExchangeRecordAdapter adapter;
	private List<Money_record> records;
	/** 分页索引 */
	private int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_record);
		TextView title = (TextView) this.findViewById(R.id.titlebar_title);
		title.setText("资金记录");
		ImageButton backbtn = (ImageButton) this.findViewById(R.id.left_button);
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		backbtn.setVisibility(View.VISIBLE);
		listView = (XListView) findViewById(R.id.listview);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		records = new ArrayList<Money_record>();
		adapter = new ExchangeRecordAdapter(context, records);
		listView.setAdapter(adapter);
		loadRecords();
	}

	@Override
	public void onRefresh() {// 下拉
		// Resetting to page 1 makes any load still running stale, so its reply is dropped; the new
		// page-1 reply clears the list.
		pageIndex = 1;
		listView.resetFooter();
		loadRecords();
		// Re-enables load-more, which an empty page turns off.
		listView.setPullLoadEnable(true);
	}

	@Override
	public void onLoadMore() {// 上拉
		loadRecords();
	}

	/**
	 * Runs after every reply, failed ones included, so both pull indicators stop.
	 */
	private void refreshList() {
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public void loadRecords() {
		new GetRecodTask().start(new Void[0]);
	}

	public class GetRecodTask extends BaseAsyncTask {
		/** 本次请求的分页索引 */
		private final int requestPage = pageIndex;

		@Override
		protected Object doInBackground(Object... params) {
			return requestRecords((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleRecordsResult((JSONObject) result);
		}

		protected JSONObject requestRecords(Void... v) {
			return ApiRequests.getTradeRecord(String.valueOf(FunAplication.memberId),
					requestPage + "");
		}

		protected void handleRecordsResult(JSONObject result) {
			super.onPostExecute(result);
			if (result != null) {
				try {
					if ("success".equals(result.getString("flag"))) {
						List<Money_record> records_resp = JsonMapper
								.fromJsonArray(Money_record.class,
										result.getJSONArray("capitalBeans"));
						if (records_resp != null && requestPage == pageIndex) {
							if (requestPage == 1) {
								records.clear();
							}
							for (Money_record record : records_resp) {
								// Records whose typeCont is not above zero are skipped, so a page
								// can add fewer rows than it returned.
								if (record.getTypeCont().doubleValue() > 0.0)// 只添加金额大于0的记录
									records.add(record);
							}
							pageIndex = requestPage + 1;
							// Only a completely empty page ends paging; a page of only zero-amount
							// records still advances pageIndex.
							if (records_resp.size() == 0) {
								listView.setPullLoadEnable(false);
								showToast("没有更多了");
							}
						}
					} else {
						JMessage message = JsonMapper.fromJsonObject(
								JMessage.class, result.getJSONObject("message"));
						showToast(message.getCont());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			refreshList();
		}
	}

}
