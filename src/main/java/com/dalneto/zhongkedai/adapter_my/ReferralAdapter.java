/*
 * Shows ReferralBean entries as rows with a name and a registration time, reusing recycled rows
 * through a holder stored as the view's tag so findViewById runs once per inflated view. The list
 * passed in is held by reference, so changes to it need a notifyDataSetChanged call to appear.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.beans.ReferralBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class ReferralAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<ReferralBean> referrals;

	public ReferralAdapter(Context ct, List<ReferralBean> refs){
		this.inflater = LayoutInflater.from(ct);
		this.referrals = refs;
		this.context = ct;
	}

	@Override
	public int getCount() {
		return referrals.size();
	}

	@Override
	public Object getItem(int position) {
		return referrals.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when referrals are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReferralViewHolder vh = null;
		if(convertView==null){
			vh = new ReferralViewHolder();
			convertView = inflater.inflate(R.layout.list_item_invite, null);
			vh.nameView = (TextView)convertView.findViewById(R.id.tx_name);
			vh.timeView = (TextView)convertView.findViewById(R.id.tx_time);
			
			// 设置控件的标签，其实也就是一包装，方便以后使用
			convertView.setTag(vh);
		}else{
			// The cast relies on every view inflated here carrying a ReferralViewHolder tag.
			vh = (ReferralViewHolder)convertView.getTag();
		}

		// 设置数据
		vh.nameView.setText(referrals.get(position).getName());
		// The time is formatted as month-day and hour:minute with no year, using a
		// SimpleDateFormat built on each bind in the default locale. getRegistDate must be
		// non-null.
		vh.timeView.setText(new SimpleDateFormat("MM-dd HH:mm").format(referrals.get(position).getRegistDate()));
		
		return convertView;
	}

	static class ReferralViewHolder{
		public TextView nameView;
		public TextView timeView;
	}
}
