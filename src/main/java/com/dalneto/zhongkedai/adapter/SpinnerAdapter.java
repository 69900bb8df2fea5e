/*
 * Supplies dropdown rows of strings. The last row gets the preference_last_item background and
 * every other row gets preference_item. The list passed to the constructor is kept by reference.
 * replaceItems, addItem and addItems change that same list in place, so the caller's list changes
 * too and must be non-null and modifiable. setItems swaps to a different list and ignores null.
 */
package com.dalneto.zhongkedai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter extends BaseAdapter {
	List<String> items;
	Context context;
	LayoutInflater inflater;

	public SpinnerAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * 创建ViewHolder类用于缓存控件
	 */
	public class SpinnerViewHolder {
		RelativeLayout layout;
		TextView textView;
	}
	public void setItems(List<String> items){
		if (items!=null) {
			this.items =items;
			this.notifyDataSetChanged();
		}
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View convertView, ViewGroup viewGroup) {
		SpinnerViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.myspinner_dropdown_items, null);
			viewHolder = new SpinnerViewHolder();
			viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.myspinner_dropdown_layout);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.myspinner_dropdown_txt);
			//将viewHolder存储在View中
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SpinnerViewHolder) convertView.getTag();
		}
		
		//position从0计数
		if (items.size() == i + 1) {
			viewHolder.layout.setBackgroundResource(R.drawable.preference_last_item);
		} else {
			viewHolder.layout.setBackgroundResource(R.drawable.preference_item);
		}
		
		viewHolder.textView.setText(items.get(i));
		return convertView;
	}

	public void replaceItems(List<String> list) {
		// Clears and refills the current list object instead of replacing it. Passing that same
		// list would leave it empty, because the clear runs first.
		items.clear();
		items.addAll(list);
		notifyDataSetChanged();
	}

	public void addItem(String name) {
		// Appends at the end, so the row that was last before now gets the normal background on
		// the next bind.
		items.add(name);
		notifyDataSetChanged();
	}
	public void addItems(ArrayList<String> list){
		items.addAll(list);
		notifyDataSetChanged();
	}
}
