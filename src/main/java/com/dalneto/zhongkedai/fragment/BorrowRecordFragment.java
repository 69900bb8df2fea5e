/*
 * Lists the bid records of one loan project, paged from the server, and falls back to a
 * preferences cache when a request returns nothing. The project comes from the activity's "biao"
 * intent extra, read in onCreate. Each RecordLoadTask fetches page pageIndex for that borrowing
 * id, and handleResult merges the page into records. Pull refresh restarts at page 1, load-more
 * asks for the next page, and handleResult ends both indicators.
 */
package com.dalneto.zhongkedai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.InvestRecordAdapter;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.BaseFragment;
import com.dalneto.zhongkedai.beans.BiaoRecord;
import com.dalneto.zhongkedai.beans.HomePage_Sign_Bean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.net.ApiUrls;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BorrowRecordFragment extends BaseFragment implements XListView.XListViewListener {

	private XListView listView;
	private InvestRecordAdapter adapter;
	private List<BiaoRecord> records;
	/**
	 * 1-based page number, advanced after each page that parses and reset to 1 by onRefresh.
	 */
	private int pageIndex = 1;

	private HomePage_Sign_Bean bean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any failure reading the extra is swallowed and leaves bean null, yet the tasks later
		// read bean.getBorrowingID().
		try {
			records = new ArrayList<BiaoRecord>();
			bean = (HomePage_Sign_Bean) getActivity().getIntent()
					.getSerializableExtra("biao");
			if(ApiUrls.autoDismissEnabled)
				System.out.println("detail page biao:"+JsonMapper.toJsonString(bean));
		} catch (Exception e) {
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_info_record, null);

		listView = (XListView) rootView.findViewById(R.id.listview);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		// Load-more starts off and is turned on by handleResult only after a page longer than 15
		// records arrives.
		listView.setPullLoadEnable(false);

		adapter = new InvestRecordAdapter(getActivity(), records);
		listView.setAdapter(adapter);
		loadRecords();
		return rootView;
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		listView.startRefresh();
		loadRecords();
	}

	@Override
	public void onLoadMore() {
		loadRecords();
	}

	public void loadRecords() {
		new RecordLoadTask().execute(new Void[0]);
	}

	private void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	public class RecordLoadTask extends BaseAsyncTask{

		@Override
		protected Object doInBackground(Object... params) {
			return requestRecords((Void[])params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			handleResult((JSONObject)result);
		};
		
		protected JSONObject requestRecords(Void... params){
			return ApiRequests.getBidRecord(""+bean.getBorrowingID(), pageIndex);
		}
		
		protected void handleResult(JSONObject result){
			super.onPostExecute(result);
			stopLoading();
			if (result != null) {
				try {
					// This local list shadows the records field, so the field is reached as
					// BorrowRecordFragment.this.records.
					final List<BiaoRecord> records = JsonMapper.fromJsonArray(
							BiaoRecord.class,
							result.getJSONArray("borrowingRecords"));
					if (records != null) {
						String orgjson = result.getJSONArray(
								"borrowingRecords").toString();
						// Cache the page so it can be shown when the network fails
						appPreferences.putString("DEFAULT_BEAN_RECORD" + bean.getBorrowingID(), orgjson);
						// The cache key holds whichever page came last, overwritten each time;
						// page 1 replaces the list and later pages append to it.
						if(pageIndex==1)
							BorrowRecordFragment.this.records.clear();
						BorrowRecordFragment.this.records.addAll(records);
						stopLoading();
						
						adapter.notifyDataSetChanged();
						
						// A page of 15 or fewer records disables load-more. For example, 15
						// records stop paging, while 16 allow another request.
						if (records.size() <= 15) {
							listView.setPullLoadEnable(false);
						}else{
							listView.setPullLoadEnable(true);
						}
						pageIndex++;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				try {
					// Offline fallback: with no cached text an error message shows. Otherwise the
					// cached records replace the list only on page 1, and load-more is always
					// switched off.
					String orgjson = appPreferences.getString("DEFAULT_BEAN_RECORD"+bean.getBorrowingID(), "");
					if(TextUtils.isEmpty(orgjson)){
						listView.setPullLoadEnable(false);
						dialogHelper.showMessage("网络错误，请稍后重试");
					}else{
						List<BiaoRecord> list = JsonMapper.fromJsonArray(BiaoRecord.class, new JSONArray(orgjson));
						if(pageIndex==1){
							records.clear();
							records.addAll(list);
						}
						stopLoading();
						adapter.notifyDataSetChanged();
						listView.setPullLoadEnable(false);
					}
				} catch (Exception e) {
				}
			}
		}
		
	}

}
