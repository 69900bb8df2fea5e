/*
 * Displays a list of plain objects one per row, writing each item's toString() into the single
 * TextView of the lastactivity layout and keeping that lookup in the view's tag so recycled rows
 * skip findViewById.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;

import java.util.List;

public class LastActivityAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<Object> items;
   
	public LastActivityAdapter(Context ct, List<Object> its){
		this.inflater = LayoutInflater.from(ct);
		this.items = its;
		this.context = ct;
	}
   
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions and are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LastActivityViewHolder vh = null;
		if(convertView==null){
			vh = new LastActivityViewHolder();
			convertView = inflater.inflate(R.layout.list_item_lastactivity, null);
			vh.textView = (TextView)convertView.findViewById(R.id.tx_pp);
			// 设置控件的标签，其实也就是一包装，方便以后使用
			convertView.setTag(vh);
		}else{
			vh = (LastActivityViewHolder)convertView.getTag();
		}
		// A null item would throw here, since toString is called on it directly.
		vh.textView.setText(items.get(position).toString());
		return convertView;
	}

	static class LastActivityViewHolder{
		public TextView textView;
	}
}
