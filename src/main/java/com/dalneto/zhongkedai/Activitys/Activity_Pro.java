/*
 * Shows a paged, pull-to-refresh list of projects fetched from the borrowing-list API. loadData
 * and onLoadMore both run GetBiaoListTask, which requests the page in pageIndex. handleResult then
 * replaces or extends bizList, advances the page and stops the list's loading indicators. Tapping
 * a row opens the detail screen and records the row in pendingIndex. When an updated bean comes
 * back over the event bus tagged "Activity_Pro", it replaces that row.
 */
package com.dalneto.zhongkedai.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.SignProductAdapter;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.HomePage_Sign_Bean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Activity_Pro extends BaseActivity_My implements XListView.XListViewListener{
	private  XListView listView;
	 
	/**
	 * Backing list shared with the adapter; it is changed in place and then followed by
	 * notifyDataSetChanged.
	 */
	List<HomePage_Sign_Bean> bizList;
	private SignProductAdapter adapter;
	/**
	 * The next page to request. It is 1-based, and onRefresh resets it to 1.
	 */
	private int pageIndex=1;
	/**
	 * Row index of the last opened project, used by onEvent to know which row to swap out.
	 */
	int pendingIndex;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 backEnabled = false;
		setContentView(R.layout.activity_pro);
		((TextView)findViewById(R.id.titlebar_title)).setText("项目列表");
		listView=(XListView)findViewById(R.id.listview);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		// Load-more stays off until a page comes back with at least one item.
		listView.setPullLoadEnable(false);
		bizList = new ArrayList<HomePage_Sign_Bean>();
			adapter = new SignProductAdapter(this, bizList);
	    listView.setAdapter(adapter);
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int index, long id) {
				Intent intent= new Intent();
				intent.setClass(Activity_Pro.this, Activity_Pro_Info_First.class);
				// The flag marks the bean so that an edited copy returned via the event bus can be
				// routed back to this screen.
				bizList.get((int) id).setFlag("Activity_Pro");
				intent.putExtra("biao",  (Serializable)bizList.get((int) id));
				pendingIndex = (int) id;
				startActivity(intent);
			}
		});
		loadData();
	// The event bus calls the method named "onEvent" with posted beans; onDestroy unregisters this
	// activity.
	FunAplication.eventBus.register(this, "onEvent");	 
	}
	public void onEvent(HomePage_Sign_Bean bean) {
		if (bean!=null&&"Activity_Pro".equals(bean.getFlag())) {
			try {
				// Remove then add at the same index replaces the row in place. If the index is out
				// of range, the exception is swallowed and the list is left unchanged.
				bizList.remove(pendingIndex);
				bizList.add(pendingIndex, bean);
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
			}
			
		}
	}
	 
	@Override
	public void onRefresh() {
		pageIndex=1;
		loadData();
	}
	@Override
	public void onLoadMore() {
		new GetBiaoListTask().start(new Void[0]);
		
	}
	public class GetBiaoListTask extends BaseAsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			return fetchData((Void[]) params);
		}
		@Override
		protected void onPostExecute(Object result) {
			handleResult((JSONObject) result);
		}
		protected JSONObject fetchData(Void... params) {
			// pageIndex is read when the background work runs, so it reflects any reset made
			// before that.
			return ApiRequests.getBorrowingList(pageIndex);
		}

		protected void handleResult(JSONObject result) {
			super.onPostExecute(result);
			if (null != result) {
				
				try {
					if ((result.getString("flag")).equals("success")) {
						 List<HomePage_Sign_Bean> items=JsonMapper.fromJsonArray(HomePage_Sign_Bean.class, result.getJSONArray("borrowinglist"));
						 // Page 1 replaces the list. For example, a refresh sets pageIndex to 1,
						 // the list is cleared and refilled, and pageIndex becomes 2 for the next
						 // load-more.
						 if (pageIndex==1) {
							 bizList.clear();
						}
						 bizList.addAll(items);
						 if (items.size()>0) {//可以分页加载
							 listView.setPullLoadEnable(true);
						 }
						 // An empty page after the first one means the end of the data: a toast is
						 // shown and load-more is switched off.
						 if(items.size()==0&&pageIndex>1){
								showToast("没有更多了");
								listView.setPullLoadEnable(false);				
							} 
					}
					// The page advances after any parsed response, even one whose flag is not
					// "success".
					pageIndex++;
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
		  // Runs even for a null result, so the refresh and load-more spinners always stop.
		  finishLoading();
		}
	 
	}
	private void finishLoading() {
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();	
	}
	
	public void loadData() {
		listView.startRefresh();//刷新
		new GetBiaoListTask().execute(new Void[0]);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		FunAplication.eventBus.unregister(this);
	}
}
