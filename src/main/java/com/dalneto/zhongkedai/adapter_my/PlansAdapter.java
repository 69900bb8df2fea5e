/*
 * Lists repayment Plans with two layouts. A plan whose recoveryState equals "recovered" uses view
 * type 1 and the completed layout, and any other state, including null, uses type 0. Rows
 * alternate light grey and white backgrounds by position, and setHideExtraColumns can collapse the
 * t1 and t2 columns. The flag is read inside getView, so it affects only rows bound after it is
 * set.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.beans.Plans;

import java.util.List;

public class PlansAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<Plans> plans;

	private boolean hideExtra = false;

	public PlansAdapter(Context ct, List<Plans> ps){
		this.inflater = LayoutInflater.from(ct);
		this.plans = ps;
		this.context = ct;
	}

	@Override
	public int getCount() {
		return plans.size();
	}
	
	public void setHideExtraColumns(boolean b){
		hideExtra = b;
	}

	@Override
	public Object getItem(int position) {
		return plans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// equals is called on the literal, so a null recoveryState does not throw and falls into
		// type 0.
		return ("recovered".equals(plans.get(position).recoveryState))?1:0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlansViewHolder vh = null;
		if(convertView==null){
			vh = new PlansViewHolder();
			// The layout is chosen once, at inflation; recycling within a view type keeps the
			// holder consistent with it.
			int viewl = (getItemViewType(position)==0?R.layout.list_item_huikuan:R.layout.list_item_huikuan_complate);
			convertView = inflater.inflate(viewl, null);
			vh.timeView = (TextView)convertView.findViewById(R.id.tx_time);
			vh.amountView = (TextView)convertView.findViewById(R.id.tx_jine);
			vh.interestView = (TextView)convertView.findViewById(R.id.tx_lixi);
			vh.t2View = (TextView)convertView.findViewById(R.id.tx_t2);
			vh.t1View = (TextView)convertView.findViewById(R.id.tx_t1);

			// 设置控件的标签，其实也就是一包装，方便以后使用
			convertView.setTag(vh);
		}else{
			vh = (PlansViewHolder)convertView.getTag();
		}

		// 设置数据
		Plans p = plans.get(position);
		vh.timeView.setText(p.backTime);
		vh.amountView.setText(p.amount);
		vh.interestView.setText(p.interest);
		// Example: positions 0, 2 and 4 get RGB 248,248,248 and positions 1, 3 and 5 get white.
		// Both branches set a colour, so recycled rows are always repainted.
		if(position % 2 == 0){
			convertView.setBackgroundColor(Color.argb(255, 248, 248, 248));
		}else{
			convertView.setBackgroundColor(Color.argb(255, 255, 255, 255));
		}
		
		// Only the true case changes visibility; when the flag is false, the two views keep
		// whatever visibility they already had.
		if(hideExtra){
			vh.t2View.setVisibility(View.GONE);
			vh.t1View.setVisibility(View.GONE);			
		}

		return convertView;
	}

	static class PlansViewHolder{
		public TextView timeView, amountView, interestView, t2View, t1View;
	}
}
