/*
 * Shows announcements in a pull-to-refresh, slide-to-delete list and keeps a queue of announcement
 * ids whose read mark has not yet reached the server. The queue is stored in preferences under
 * SYSMSG_UN_SAME as ids joined by a full-width question mark. onResume loads it and starts one
 * ReadStatusTask per id, and each task's result rewrites the stored queue. Row clicks and deletes
 * are handled by separate listener classes that reach into messages, adapter, listView and the
 * static messageDb, so those fields stay package-private.
 */
package com.dalneto.zhongkedai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.NoticeAdapter;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.BaseFragment;
import com.dalneto.zhongkedai.beans.Message_System;
import com.dalneto.zhongkedai.db.MessageDao;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.view.XListView_Slide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AnnouncementFragment extends BaseFragment implements XListView_Slide.XListViewListener{

	XListView_Slide listView;
	NoticeAdapter adapter;
	List<Message_System> messages;
	/**
	 * Static, so the click and delete listeners reach it through the class; each onCreate replaces
	 * it with a DAO built on the current activity.
	 */
	static MessageDao messageDb;
	
	/**
	 * In-memory copy of the pending read-mark queue; each ReadStatusTask result adds to it or
	 * removes from it before it is written back.
	 */
	private List<String> unreadIds;
	private String unreadText = "";
	
	/**
	 * Reset to 0 on pull refresh and after a row click; refresh itself does not read it.
	 */
	int pageIndex = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		unreadIds = new ArrayList<String>();
		messageDb = new MessageDao(getActivity());
		messages = new ArrayList<Message_System>();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_msg_gonggao, null);
		listView = (XListView_Slide) rootView.findViewById(R.id.listview);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		
		adapter = new NoticeAdapter(context, messages);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AnnouncementItemClickListener(this));
		
		adapter.setDeleteListener(new AnnouncementDeleteCallback(this));
		listView.setSlideMode(XListView_Slide.SLIDE_MODE_DEFAULT);
		refresh();
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
		
		// Ids whose read status still has to be sent, stored joined by "？"
		unreadText = appPreferences.getString("SYSMSG_UN_SAME","");
		String[] ids;
		// An empty stored string leaves unreadIds as it was, so ids added by earlier tasks are
		// still retried. For example, "12？34" splits into 12 and 34 and starts two tasks.
		if(unreadText.length()>=1){
			unreadIds.clear();
			ids = unreadText.split("？");
			if(ids.length>1){
				for (String ids2 : ids) {
					unreadIds.add(ids2);
				}
			}else{
				unreadIds.add(unreadText);
			}
		}
		if(unreadIds.size()>0){
			for (String id : unreadIds) {
				ReadStatusTask task = new ReadStatusTask(id);
				task.execute(new Void[0]);
			}
		}
	}

	@Override
	public void onRefresh() {
		pageIndex = 0;
		refresh();
	}

	@Override
	public void onLoadMore() {
		refreshList();
	}
	
	public void refresh(){
		refreshList();
	}
	
	/**
	 * Only redraws the current list and ends both pull indicators; no data is fetched here.
	 */
	private void refreshList(){
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	class ReadStatusTask extends BaseAsyncTask{

		String messageId;
		public ReadStatusTask(String id){
			messageId = id;
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			return requestMarkRead((Void[])params);
		}
		@Override
		protected void onPostExecute(Object result) {
			handleResult((JSONObject)result);
		};
		
		protected JSONObject requestMarkRead(Void... params){
			return ApiRequests.markMessageRead(messageId);
		}
		
		protected void handleResult(JSONObject result){
			super.onPostExecute(result);
			// Any exception, such as a response without a flag, is swallowed and leaves the stored
			// queue unchanged.
			try {
				if(result!=null){
					// A flag that "success" contains counts as done and the id leaves the queue;
					// any other flag keeps the id or re-adds it, without duplicates.
					if("success".contains(result.getString("flag"))){
						if(unreadIds.contains(messageId)) {
							unreadIds.remove(messageId);
						}
					}else{
						if(!unreadIds.contains(messageId)) {
							unreadIds.add(messageId);
						}
					}
					unreadText = appPreferences.getString("SYSMSG_UN_SAME","");
					String final_text = "";
					// Rebuilds the stored text with the separator only between ids. For example,
					// [12, 34] after 12 succeeds becomes "34", and an empty list stores "", which
					// onResume then skips.
					for (int i=0;i<unreadIds.size();i++) {
						if(i+1==unreadIds.size()){
							final_text += unreadIds.get(i);
						}else{
							final_text += (unreadIds.get(i)+"？");
						}
					}
					System.out.println("un read:"+final_text);
					appPreferences.putString("SYSMSG_UN_SAME", final_text);
				}else{
					// No response came back, so the id stays queued for the next onResume.
					if(!unreadIds.contains(messageId)) {
						unreadIds.add(messageId);
					}
					unreadText = appPreferences.getString("SYSMSG_UN_SAME","");
					String final_text = "";
					for (int i=0;i<unreadIds.size();i++) {
						if(i+1==unreadIds.size()){
							final_text += unreadIds.get(i);
						}else{
							final_text += (unreadIds.get(i)+"？");
						}
					}
					System.out.println("un read:"+final_text);
					appPreferences.putString("SYSMSG_UN_SAME", final_text);
				}
			} catch (Exception e) {
			}
		}
		
	}
}
