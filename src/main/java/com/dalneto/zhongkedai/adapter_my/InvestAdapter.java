/*
 * Lists InvestBean entries with two row layouts chosen by recovery state. The state "回款中" maps to
 * view type 0 and list_item_plans, and any other state maps to type 1 and list_item_plans_over.
 * Because two view types are declared, the list only hands back recycled rows of the same type, so
 * the holder read from the tag matches the layout. Each row shows the title, date, state and
 * recovered versus total periods.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.beans.InvestBean;

import java.util.List;

public class InvestAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<InvestBean> invests;
   
	public InvestAdapter(Context ct, List<InvestBean> its){
		this.inflater = LayoutInflater.from(ct);
		this.invests = its;
		this.context = ct;
	}
   
	@Override
	public int getCount() {
		return invests.size();
	}

	@Override
	public Object getItem(int position) {
		return invests.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// equals is called on the bean's value, so getRecoveryState must not return null.
		return invests.get(position).getRecoveryState().equals("回款中")?0:1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InvestViewHolder vh = null;
		if(convertView==null){
			vh = new InvestViewHolder();
			// The layout is chosen only when a row is first inflated; later binds rely on the
			// type-matched recycling.
			int l = (getItemViewType(position) == 0)?R.layout.list_item_plans:R.layout.list_item_plans_over;
			convertView = inflater.inflate(l, null);
			vh.titleView = (TextView)convertView.findViewById(R.id.tx_title);
			vh.timeView = (TextView)convertView.findViewById(R.id.tx_time);
			vh.statusView = (TextView)convertView.findViewById(R.id.tx_zhuangtai);
			vh.stepView = (TextView)convertView.findViewById(R.id.tx_step);
			vh.stepAllView = (TextView)convertView.findViewById(R.id.tx_step_all);

			// 设置控件的标签，其实也就是一包装，方便以后使用
			convertView.setTag(vh);
		}else{
			vh = (InvestViewHolder)convertView.getTag();
		}

		// 设置数据
		InvestBean invest = invests.get(position);
		vh.titleView.setText(invest.getTitle());
		vh.timeView.setText(invest.getDate());
		vh.statusView.setText(invest.getRecoveryState());
		// Example: 3 recovered out of 12 total periods shows "3" in the step view and "/12" in the
		// step-all view.
		vh.stepView.setText(""+invest.getRecoveredPeriod());
		vh.stepAllView.setText("/"+invest.getTotalPeriod());
		
		return convertView;
	}

	static class InvestViewHolder{
		public TextView titleView;
		public TextView timeView, statusView, stepView, stepAllView;
	}
}
