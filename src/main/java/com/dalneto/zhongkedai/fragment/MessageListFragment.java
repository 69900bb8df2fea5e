/*
 * Shows locally stored messages in pages of 15 read from the message database, with pull refresh
 * and load-more. reload and onLoadMore call loadMessages and then refreshList, which redraws the
 * list and ends both indicators. Each resume marks every stored message read in the database.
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
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends BaseFragment implements XListView.XListViewListener{

	private XListView listView;
	
	MessageAdapter adapter;
	List<Message_System> messages;
	static MessageDao messageDb;
	
	/**
	 * 0-based page number: onRefresh resets it to 0 and onLoadMore increments it before reading,
	 * while loadMessages never changes it.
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
		adapter.setOnDeleteListener(new MessageDeleteCallback(this));
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		// Load-more is switched off again until loadMessages sees a full page.
		listView.setPullLoadEnable(false);
		reload();
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		messageDb.markAllRead();
		adapter.notifyDataSetChanged();
	}
	
	private void loadMessages(){
		List<Message_System> temp = messageDb.listMessages(pageIndex);
		// A null result changes nothing, neither the list nor the load-more state.
		if(temp!=null){
			System.out.println("temp:size:"+temp.size());
			if(pageIndex==0){
				messages.clear();
			}
			messages.addAll(temp);
			System.out.println("list:size:"+messages.size());
			// Any page size other than 15 ends paging. For example, 15 rows enable load-more,
			// while 9 rows disable it and, past page 0, show a no-more-messages toast.
			if(temp.size()!=15){
				if(pageIndex!=0)showToast("没有更多消息了");
				listView.setPullLoadEnable(false);
			}else{
				listView.setPullLoadEnable(true);
			}
		}
	}

	@Override
	public void onRefresh() {
		pageIndex = 0;
		reload();
	}

	@Override
	public void onLoadMore() {
		pageIndex++;
		loadMessages();
		refreshList();
	}
	
	private void refreshList(){
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	public void reload(){
		AppLog.error("initview", "loading");
		listView.startRefresh();
		loadMessages();
		refreshList();
	}
	
	
}
