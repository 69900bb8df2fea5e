/*
 * Activity list screen that fills its adapter with six placeholder strings instead of loaded data.
 * Pull-to-refresh only redraws and stops the indicators, load-more is turned off, and row clicks
 * do nothing.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.LastActivityAdapter;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class Activity_LastActivity extends BaseActivity_My implements XListView.XListViewListener {
	private XListView listView;
	private LastActivityAdapter adapter;
	private List<Object> items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lastactivity);
		((TextView)findViewById(R.id.titlebar_title)).setText("活动列表");
        ImageButton back = (ImageButton) findViewById(R.id.left_button);
        back.setOnClickListener(new BackClickListener(this));
        back.setVisibility(View.VISIBLE);
		listView = (XListView) findViewById(R.id.listview);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		// Load-more stays off, and onLoadMore is empty.
		listView.setPullLoadEnable(false);

		// These six identical entries are the only items the adapter is given.
		items = new ArrayList<Object>();
		items.add("1");
		items.add("1");
		items.add("1");
		items.add("1");
		items.add("1");
		items.add("1");

		adapter = new LastActivityAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RowClickListener(this));

	}

	@Override
	public void onRefresh() {
		// No data is fetched; the refresh only redraws the rows and ends the indicators.
		refreshList();
	}

	@Override
	public void onLoadMore() {

	}

	private void refreshList() {
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * Only puts the list into its refreshing state; stopping it is left to refreshList.
	 */
	public void startRefresh() {
		listView.startRefresh();
	}

	static class BackClickListener implements View.OnClickListener {
		final Activity_LastActivity activity;
		
		BackClickListener(Activity_LastActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View view) {
			this.activity.exitActivity();
		}
		
	}

	static class RowClickListener implements AdapterView.OnItemClickListener {
		final Activity_LastActivity activity;
		
		RowClickListener(Activity_LastActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
	}
}
