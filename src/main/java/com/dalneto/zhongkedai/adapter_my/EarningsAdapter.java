/*
 * Shows a list of arbitrary objects as single-line rows, writing each item's toString() into one
 * TextView and reusing recycled rows through a holder stored as the view's tag.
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

public class EarningsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<Object> items;

	public EarningsAdapter(Context ct, List<Object> its){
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
		// The position doubles as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EarningsViewHolder vh = null;
		if(convertView==null){
			vh = new EarningsViewHolder();
			convertView = inflater.inflate(R.layout.list_item_earnings, null);
			vh.textView = (TextView)convertView.findViewById(R.id.tx_pp);
			
			// 设置控件的标签，其实也就是一包装，方便以后使用
			convertView.setTag(vh);
		}else{
			// The cast relies on convertView having been inflated by this method, which always
			// stores an EarningsViewHolder as its tag.
			vh = (EarningsViewHolder)convertView.getTag();
		}

		// 设置数据
		vh.textView.setText(items.get(position).toString());
		
		return convertView;
	}

	static class EarningsViewHolder{
		public TextView textView;
	}
}
