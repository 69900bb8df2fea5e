/*
 * Shows locally stored messages in pages of 15 from the message database, with pull refresh and
 * load-more, but leaves read state untouched on resume. loadMessages reads page pageIndex and then
 * advances it, so reload and onLoadMore only need to call it and redraw.
 */
package com.dalneto.zhongkedai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.MessageAdapter;
import com.dalneto.zhongkedai.base.BaseFragment;
import com.dalneto.zhongkedai.beans.Message_System;
import com.dalneto.zhongkedai.db.MessageDao;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class MessageTabFragment extends BaseFragment implements XListView.XListViewListener{

	private XListView listView;
	
	MessageAdapter adapter;
	List<Message_System> messages;
	static MessageDao messageDb;
	
	/**
	 * Next page to read: reset to 0 by onRefresh and incremented after each loadMessages, whether
	 * or not it returned rows.
	 */
	private int pageIndex = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messageDb = new MessageDao(getActivity());
		messages = new ArrayList<Message_System>();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_msg_msg, null);
		listView = (XListView) rootView.findViewById(R.id.listview);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		
		adapter = new MessageAdapter(getActivity(), messages);
		adapter.setOnDeleteListener(new MessageTabDeleteCallback(this));
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MessageTabItemClickListener(this));
		listView.setPullLoadEnable(false);
		reload();
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}
	
	private void loadMessages(){
		List<Message_System> temp = messageDb.listMessages(pageIndex);
		// A null page leaves the list and the load-more state as they were.
		if(temp!=null){
			System.out.println("temp:size:"+temp.size());
			if(pageIndex==0){
				messages.clear();
			}
			messages.addAll(temp);
			System.out.println("list:size:"+messages.size());
			// A short page ends paging. For example, 15 rows keep load-more on, while 7 rows turn
			// it off and show a toast unless this was page 0.
			if(temp.size()!=15){
				if(pageIndex!=0)showToast("没有更多消息了");
				listView.setPullLoadEnable(false);
			}else{
				listView.setPullLoadEnable(true);
			}
		}
		// Example: reload reads page 0 and leaves 1, so the next load-more reads page 1 and leaves
		// 2.
		pageIndex++;
	}

	@Override
	public void onRefresh() {
		pageIndex = 0;
		reload();
	}

	@Override
	public void onLoadMore() {
		loadMessages();
		refreshList();
	}
	
	private void refreshList(){
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	public void reload(){
		listView.startRefresh();
		loadMessages();
		refreshList();
	}
	
	
}
