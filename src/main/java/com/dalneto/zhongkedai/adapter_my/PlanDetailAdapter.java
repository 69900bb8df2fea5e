/*
 * Backs a list of arbitrary objects, one row each, by inflating the jihuaxiangqing row layout and
 * caching its TextView in a holder kept as the view's tag, so recycled rows skip findViewById.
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

public class PlanDetailAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<Object> items;
   
	public PlanDetailAdapter(Context ct, List<Object> its){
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
		
		// The position serves as the id, so ids are not stable across list edits.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlanDetailViewHolder vh = null;
		if(convertView==null){
			vh = new PlanDetailViewHolder();
			convertView = inflater.inflate(R.layout.list_item_jihuaxiangqing, null);
			vh.textView = (TextView)convertView.findViewById(R.id.tx_pp);
			// 设置控件的标签，其实也就是一包装，方便以后使用
			convertView.setTag(vh);
		}else{
			// The cast holds because every view this adapter inflates gets a PlanDetailViewHolder
			// as its tag.
			vh = (PlanDetailViewHolder)convertView.getTag();
		}

		return convertView;
	}

	static class PlanDetailViewHolder{
		public TextView textView;
	}
}
