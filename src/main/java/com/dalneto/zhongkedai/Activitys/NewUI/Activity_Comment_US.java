/*
 * Complaint screen with an XListView filled by ChatAdapter over eight placeholder entries.
 * Pull-to-refresh and load-more are both turned off, so the two listener callbacks are left empty.
 * The title bar's right button opens the complaint wall web page in Activity_Tuoguan.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.ChatAdapter;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.rest.ServerUrl;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class Activity_Comment_US extends BaseActivity_My
		implements XListView.XListViewListener {
	private XListView listView;
	private ChatAdapter adapter;
	private List<Object> items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_us);

		TextView titleTextView = (TextView) this
				.findViewById(R.id.titlebar_title);
		titleTextView.setText("吐槽我们");
		ImageButton backButton = (ImageButton) this
				.findViewById(R.id.left_button);
		backButton.setOnClickListener(new BackClickListener(this));
		backButton.setVisibility(View.VISIBLE);

		Button addFriend = (Button) this.findViewById(R.id.right_normol_button);
		addFriend.setText("吐槽墙");
		addFriend.setVisibility(View.VISIBLE);
		addFriend.setOnClickListener(new ComplaintWallClickListener(this));

		listView = (XListView) this.findViewById(R.id.listView);
		// Eight empty strings give the adapter eight rows; the list holds plain Objects, so any
		// type can be added later.
		items = new ArrayList<Object>();

		items.add("");
		items.add("");
		items.add("");
		items.add("");
		items.add("");
		items.add("");
		items.add("");
		items.add("");

		// The listener is registered even though both pull gestures are disabled below, so
		// onRefresh and onLoadMore are never triggered by the user.
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);

		adapter = new ChatAdapter(this, items);
		listView.setAdapter(adapter);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Notifies the adapter of changed items, then ends both the refresh and the load-more
	 * indicators so neither stays spinning.
	 */
	private void refreshList() {

		adapter.notifyDataSetChanged();
		// 通知刷新与加载更多动作结束
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	static class BackClickListener implements View.OnClickListener{
		
		final Activity_Comment_US activity;
		
		BackClickListener(Activity_Comment_US activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.exitActivity();
		}
	}

	/**
	 * Opens the complaint wall page, appending the current member id as the memberId query
	 * parameter.
	 */
	static class ComplaintWallClickListener implements View.OnClickListener{
		
		final Activity_Comment_US activity;
		
		ComplaintWallClickListener(Activity_Comment_US activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			Intent it = new Intent();
			it.setClass(
					activity.context,
					Activity_Tuoguan.class);
			it.putExtra("url", ServerUrl.siteHost
					+ "/knowledge/tucaowall" + "?memberId="
					+ FunAplication.memberId);
			// "backclick" and "title" tell Activity_Tuoguan to show a back action and the title
			// "吐槽墙".
			it.putExtra("backclick", true);
			it.putExtra("title", "吐槽墙");
			activity.startActivity(it);
		}
	}
}
