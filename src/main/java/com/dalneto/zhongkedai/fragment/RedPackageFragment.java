/*
 * Lists the user's red packets in an XListView, fetched 20 per page by RedPackageLoadTask. In
 * browse mode it loads page 1 when the view is created and allows pull-to-refresh. In select mode,
 * set through setData, it shows the list passed in, with no load and no pull-to-refresh, and gives
 * the mode to the adapter's setShowUsable. Each load replaces the list on page 1 or appends to it
 * on later pages, then stops both pull indicators.
 */
package com.dalneto.zhongkedai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.RedPacketAdapter;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.BaseFragment;
import com.dalneto.zhongkedai.beans.RedPackage;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 红包列表
 */
public class RedPackageFragment extends BaseFragment implements XListView.XListViewListener {

	private XListView listView;
	private RedPacketAdapter adapter;
	/**
	 * Shared with the adapter and RedPackageClickListener. Calling setData before onCreate keeps
	 * the caller's list; otherwise onCreate creates an empty one.
	 */
	List<RedPackage> redPackages;
	/**
	 * Page number starting at 1. onLoadMore raises it before loading, and a failed load lowers it
	 * again.
	 */
	private int page=1;
	boolean selectMode = false;
	public void setData(boolean selectMode,ArrayList<RedPackage> redPackages){
		this.selectMode = selectMode;
		this.redPackages= redPackages;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		if(redPackages==null){
			redPackages= new ArrayList<RedPackage>();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view= inflater.inflate(R.layout.fragment_msg_msg, null);
		//加载XListView控件
		listView = (XListView)view.findViewById(R.id.listview);
		//设置监听事件
		listView.setXListViewListener(this);
		//设置是否允许刷新
		listView.setPullRefreshEnable(!selectMode);
		//设置是否允许加载更多
		listView.setPullLoadEnable(false);
		//为listview设置适配器
		adapter = new RedPacketAdapter(getActivity(),redPackages);
		// Tells the adapter whether it is showing the list for selection.
		adapter.setShowUsable(selectMode);
		listView.setAdapter(adapter);
		//设置点击事件
		listView.setOnItemClickListener(new RedPackageClickListener(this));
		// Select mode shows only the list given to setData and never fetches.
		if(!selectMode)
		  refresh();
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();		
	}
	@Override
	public void onRefresh() {
		page=1;
		refresh();
	}
	@Override
	public void onLoadMore() {
		// The page is raised before the request, so loadRedPackages reads the new value: going
		// from page 1 to 2 fetches items 21–40.
		page++;
		new RedPackageLoadTask().startTask(new Void[0]);
	}
	private void finishLoading(){
		adapter.notifyDataSetChanged();
		//停止刷新
		listView.stopRefresh();
		//停止加载
		listView.stopLoadMore();
	}
	public void refresh(){
		//刷新事件的产生
		listView.startRefresh();
		//start task
		new RedPackageLoadTask().startTask(new Void[0]);
	}
	
	class RedPackageLoadTask extends BaseAsyncTask{
	
		@Override
		protected Object doInBackground(Object... params) {
			return loadRedPackages((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object param) {
			handleResult((JSONObject) param);
		}
		
		protected JSONObject loadRedPackages(Void... params){
			return ApiRequests.getCouponList(page, 20);
		}
		
		protected void handleResult(JSONObject result){
			super.onPostExecute(result);
			if(result!=null){
				try {
					// If the flag is not "success", or a key is missing, the list is left
					// unchanged. The indicators are still stopped below.
					if("success".equals(result.getString("flag"))){
						ArrayList<RedPackage> list=null;
						try {
							list = JsonMapper.fromJsonArray(RedPackage.class, result.getJSONArray("lists"));
						} catch (Exception e) {
						}
						if(list!=null){
							//第一页先清空已加载的数据，否则追加
							if(page==1){
								redPackages.clear();
							}
							redPackages.addAll(list);
							// This checks the size of this page, so a short page turns
							// load-more off.
							if(list.size()<20){
								listView.setPullLoadEnable(false);
							}else{
								listView.setPullLoadEnable(true);
							}								
						}else{
							// An unparseable "lists" array also turns load-more off.
							listView.setPullLoadEnable(false);
						}
					}
				} catch (Exception e) {
				}
			}else{
				showToast("网络错误");
				// Stepping back means the next load-more asks for the same page again; page 1
				// never drops below 1.
				if(page>1){
					page--;
				}
			}
			// Runs on every outcome, so neither refresh nor load-more stays spinning.
			finishLoading();
		}
	}	
}
