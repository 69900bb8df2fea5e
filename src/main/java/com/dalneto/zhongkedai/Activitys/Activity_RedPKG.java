/*
 * Lists the logged-in user's red packages (coupons) in a pull-to-refresh list. loadData shows the
 * refresh indicator and runs GetRedListTask, which fetches the coupons for the current login id.
 * On success the result replaces the list when pageIndex is 1 and is appended otherwise.
 * finishLoading then redraws the adapter and stops both indicators. The request sends only the
 * member id; pageIndex only decides between replacing and appending.
 */
package com.dalneto.zhongkedai.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.RedPackageAdapter;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.RedPackage;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的红包
 */
public class Activity_RedPKG extends BaseActivity_My implements XListView.IXListViewListener {
	private XListView listView;
	private List<RedPackage> redPackages;
	private RedPackageAdapter adapter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_redpkg);
		TextView title = (TextView) findViewById(R.id.titlebar_title);
		title.setText("红包列表");
		ImageButton backButton = (ImageButton) findViewById(R.id.left_button);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		backButton.setVisibility(View.VISIBLE);
		listView = (XListView) findViewById(R.id.listview);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		// Load-more starts disabled, so a load normally comes from onCreate or a pull-to-refresh.
		listView.setPullLoadEnable(false);
		redPackages = new ArrayList<RedPackage>();
		adapter = new RedPackageAdapter(this, redPackages);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

			}
		});
		loadData();
	}

	/**
	 * Starts at 1. onRefresh resets it to 1, and each non-null response parsed without exception
	 * raises it by one, even when the flag is not "success". For example, the first load clears
	 * the list and leaves it at 2.
	 */
	private int pageIndex = 1;

	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadData();
	}

	@Override
	public void onLoadMore() {
		new GetRedListTask().executeTask(new Void[0]);
	}

	private void finishLoading() {
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public void loadData() {
		listView.startRefresh();
		new GetRedListTask().execute(new Void[0]);
	}

	/**
	 * 获取红包列表
	 */
	public class GetRedListTask extends BaseAsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			return requestCoupons((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((JSONObject) result);
		}

		protected JSONObject requestCoupons(Void... params) {
			// Requires a logged-in user, since the id comes from FunAplication.loginBean.
			return ApiRequests.getCoupons(FunAplication.loginBean.getId() + "");
		}

		protected void handleResult(JSONObject result) {
			super.onPostExecute(result);
			if (result != null) {
				try {
					String resp = result.getString("flag");
					if (resp.equals("success")) {
						// The "coupon" array is mapped into RedPackage beans backing the adapter's
						// shared list.
						List<RedPackage> redpags = JsonMapper.fromJsonArray(
								RedPackage.class, result.getJSONArray("coupon"));
						if (pageIndex == 1) {
							redPackages.clear();
						}
						redPackages.addAll(redpags);

						if (redpags.size() > 0 ) {
							if (redpags.size() == 0) {
								if (pageIndex > 1) {
									showToast("没有更多了");
									listView.setPullLoadEnable(false);
								}
							}
						}
					}
					pageIndex++;
				} catch (Exception e) {
					e.printStackTrace();
					showToast("加载失败");
				}
			}
			// Runs even for a null result, so the refresh and load-more indicators always stop.
			finishLoading();
		}
	}
}
