/*
 * Renders private-order entries in one of two modes chosen through setMode. Mode 1 shows the
 * creation date, the amount, an interest figure in red and the rate. Any other mode shows the in
 * date, the month count between the in and out dates, the rate with a percent sign, and an exit
 * button that reports the row position to the OnExitListener. Both modes show an optional rate
 * badge and stripe rows with alternating background colors.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.beans.OrderIn;
import com.dalneto.zhongkedai.utils.NumberFormats;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ListAdapter_PrivateOrder_Enter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<OrderIn> items;
	private Context context;

	static class ViewHolder {
		@Bind(R.id.tx_timespace)	public TextView tx_timespace;
		@Bind(R.id.tx_exit)			public TextView tx_exit;
		@Bind(R.id.tx_money)		public TextView tx_money;
		@Bind(R.id.tx_time)			public TextView tx_time;
		@Bind(R.id.tx_lilv)			public TextView tx_lilv;
		@Bind(R.id.ly_shouyi)		public View ly_shouyi;
		@Bind(R.id.tx_shouyi)		public TextView tx_shouyi;
	}

	public ListAdapter_PrivateOrder_Enter(Context context,
			List<OrderIn> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}
	
	/**
	 * Receives exit taps; it must be set before an exit button is tapped, because onClick calls it
	 * directly.
	 */
	OnExitListener listener;
	
	public void setListener(OnExitListener listener){
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}
	/**
	 * Defaults to 0, the branch with the exit button and month count; only the value 1 selects the
	 * other branch.
	 */
	private int mode=0;
	public void setMode(int mode){
		this.mode = mode;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_private_order_enter,
					null);
			ButterKnife.bind(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OrderIn item = items.get(position);
		// Mode 1 hides the exit button and shows the interest figure in red where the month count
		// goes in the other mode.
		if(mode==1){
			holder.tx_exit.setVisibility(View.GONE);
			// Keeps only the text before the first space, which is the date part of a date-time
			// string.
			holder.tx_time.setText(item.createDate.split(" ")[0]);
			holder.tx_money.setText(NumberFormats.formatGroupedMoney(item.amount.toString()));
			holder.tx_timespace.setText(item.interesting.toString());
			holder.tx_timespace.setTextColor(context.getResources().getColor(R.color.color_default_red));
			
			// The rate is multiplied by 100 before formatting, so 0.085 is shown from 8.5.
			holder.tx_lilv.setText(NumberFormats.formatGroupedMoney(NumberFormats.formatMoney(item.displayRate.doubleValue()*100)));
			
			holder.tx_shouyi.setText(item.displayRateDesc);
			// The badge appears only when there is description text. A description starting with
			// 新手 gets red text and the other background, and any other gets white text on the
			// default one. Visibility is set in both branches because rows are recycled.
			if(!TextUtils.isEmpty(item.displayRateDesc)){
				holder.ly_shouyi.setVisibility(View.VISIBLE);
				holder.ly_shouyi.setBackgroundResource(R.drawable.ic_shouyi_2_5);
				holder.tx_shouyi.setTextColor(context.getResources().getColor(R.color.white));
				if(item.displayRateDesc.startsWith("新手")){
					holder.tx_shouyi.setTextColor(context.getResources().getColor(R.color.color_default_red));
					holder.ly_shouyi.setBackgroundResource(R.drawable.ic_shouyi_new);
				}
			}else holder.ly_shouyi.setVisibility(View.GONE);
		}else{
			holder.tx_time.setText(item.specInTime.split(" ")[0]);
			holder.tx_money.setText(NumberFormats.formatGroupedMoney(item.amount.toString()));
			holder.tx_shouyi.setText(item.displayRateDesc);
			if(!TextUtils.isEmpty(item.displayRateDesc)){
				holder.ly_shouyi.setVisibility(View.VISIBLE);
				holder.ly_shouyi.setBackgroundResource(R.drawable.ic_shouyi_2_5);
				holder.tx_shouyi.setTextColor(context.getResources().getColor(R.color.white));
				if(item.displayRateDesc.startsWith("新手")){
					holder.tx_shouyi.setTextColor(context.getResources().getColor(R.color.color_default_red));
					holder.ly_shouyi.setBackgroundResource(R.drawable.ic_shouyi_new);
				}
			}else holder.ly_shouyi.setVisibility(View.GONE);
			// Splits both date parts into year and month and ignores the day. With an in date of
			// year Y, month 11 and an out date of year Y+1, month 2, t is 12 + (2 − 11) = 3.
			String y_m_date[] = item.specOutTime.split(" ")[0].split("-");
			String in_date[] = item.specInTime.split(" ")[0].split("-");
			// number of months between the in and out dates
			int t = (Integer.parseInt(y_m_date[0])*12-Integer.parseInt(in_date[0])*12) + 
					(Integer.parseInt(y_m_date[1])-Integer.parseInt(in_date[1]));
			
			holder.tx_timespace.setText(t+"个月");
			
			holder.tx_lilv.setText(NumberFormats.formatGroupedMoney(NumberFormats.formatMoney(item.displayRate.doubleValue()*100))+"%");
			String now_t[] = new SimpleDateFormat("yyyy-dd-mm").format(new Date()).split("-");
			// The click handler captures the final position, so a tap reports the index of the row
			// as bound here.
			holder.tx_exit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					listener.onExit(position);;
				}
			});
			// The exit button is enabled only when withdrawal is allowed and the surplus amount is
			// above zero.
			holder.tx_exit.setEnabled(item.canWithdraw&&item.surplus_amount.doubleValue()>0);
			
		}
		// Even positions get the lighter stripe and odd positions the darker one, in both modes.
		convertView.setBackgroundColor(position%2==0?Color.parseColor("#f2f5fa"):Color.parseColor("#ecf0f7"));
		return convertView;
	}
	
	/**
	 * Implemented by the host to handle an exit tap for the given row position.
	 */
	public interface OnExitListener{
		public void onExit(int position);
	}
}
