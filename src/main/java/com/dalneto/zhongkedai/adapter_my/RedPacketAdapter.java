/*
 * Shows RedPackage entries in two row layouts: packets that are unused and within their valid time
 * use list_item_daijinquan, and all others use list_item_daijinquan_used. Each bind writes the
 * validity period, a usage status, the name, the rules and the amount as a whole number.
 * setShowUsable switches every row's status to the usable label regardless of the packet's state.
 * The layout choice still follows getItemViewType either way.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.beans.RedPackage;
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.utils.JsonMapper;

import java.text.SimpleDateFormat;
import java.util.List;

public class RedPacketAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<RedPackage> items;
	private Context context;

	/**
	 * When true, the per-packet status logic is skipped and the used marker stays hidden on every
	 * row.
	 */
	private boolean showUsable = false;

	public RedPacketAdapter(Context context, List<RedPackage> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}
	
	public void setShowUsable(boolean showUsable){
		this.showUsable = showUsable;
	}


	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 only when the packet is both unused and inTime; e.g. an unused but expired packet
		// is type 1.
		if (!items.get(position).getUsed()
				&& items.get(position).inTime()) {
			return 0;
		}else {
			return 1;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RedPacketViewHolder holder = null;
		int layoutRes = 0;
		int viewType = getItemViewType(position);
		if (viewType == 0) {
			layoutRes = R.layout.list_item_daijinquan;
		} else {
			layoutRes = R.layout.list_item_daijinquan_used;
		}
		// A reused row relies on the list returning a view of the same type, so its layout and
		// holder match the chosen layoutRes.
		if (null == convertView) {
			holder = new RedPacketViewHolder();
			convertView = inflater.inflate(layoutRes, null);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.tx_time);
			holder.usedLine = (View) convertView
					.findViewById(R.id.ly_used);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.tx_jiner);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tx_title);
			holder.rulesText = (TextView) convertView
					.findViewById(R.id.tx_guizhe);
			holder.useStatusText = (TextView) convertView
					.findViewById(R.id.tx_use);
			convertView.setTag(holder);

		} else {
			holder = (RedPacketViewHolder) convertView.getTag();
		}
		RedPackage redPacket = items.get(position);
		AppLog.error("initview", JsonMapper.toJsonString(redPacket));
		// Formats the start date as year-month-day, then adds a separator with a line break, then
		// the end date string as the bean supplies it.
		String timeString = (new SimpleDateFormat("yyyy-MM-dd"))
				.format(redPacket.getStartDate())
				+ "  至  \n" + redPacket.getEndDateString();
		// If the combined text contains the unlimited marker anywhere, the whole period is
		// replaced by that marker.
		if (timeString.contains("无限制")) {
			timeString = "无限制";
		}
		holder.timeText.setText(timeString);
		// Hidden first because a recycled row may still show it from an earlier packet; the
		// branches below turn it back on where needed.
		holder.usedLine.setVisibility(View.GONE);
		if (showUsable) {
			holder.useStatusText.setText("可使用");
		}else {
			if (!redPacket.getUsed()) {
				// 未使用
				if (redPacket.inTime()) {
					holder.useStatusText.setText("可使用");
				} else {
					holder.useStatusText.setText("已过期");
				}
				// An unused packet whose balance differs from its amount gets the marker; e.g.
				// amount 50 and balance 20 shows it, and amount 50 with balance 50 does not.
				if (redPacket.getAmount().doubleValue() != redPacket.getBalance()
						.doubleValue()) {
					holder.usedLine.setVisibility(View.VISIBLE);
				}
			} else {
				holder.useStatusText.setText("已使用");
				holder.usedLine.setVisibility(View.VISIBLE);
			}
		}
		
		holder.titleText.setText(redPacket.getName());
		holder.rulesText.setText(redPacket.getRules());
		// Null or empty rules are replaced by the unlimited marker.
		if (TextUtils.isEmpty(redPacket.getRules())) {
			holder.rulesText.setText("无限制");
		}
		// intValue drops the fraction, e.g. an amount of 9.9 shows as 9.
		holder.amountText.setText(redPacket.getAmount().intValue() + "");
		return convertView;
	}

	static class RedPacketViewHolder {
		public TextView timeText;
		public View usedLine;
		public TextView amountText;
		public TextView titleText;
		public TextView rulesText;
		public TextView useStatusText;
		public TextView unusedText;
	}

}
