/*
 * Lists OrderProperty entries as numbered rows showing the borrowing name and the grouped amount
 * on alternating background colors. Each row reuses a ButterKnife-bound holder kept in the view
 * tag, and a new row is inflated only when no recycled view is passed in.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.beans.OrderProperty;
import com.dalneto.zhongkedai.utils.NumberFormats;

import java.util.List;

public class ListAdapter_PrivateOrder_Property extends BaseAdapter {
	private LayoutInflater inflater;
	private List<OrderProperty> items;
	private Context context;

	/**
	 * The fields are package-private, which the generated binder in the same package can still
	 * assign.
	 */
	static class ViewHolder {
		@Bind(R.id.tx_zican)		 TextView tx_zican;
		@Bind(R.id.tx_no)			 TextView tx_no;
		@Bind(R.id.tx_money)		 TextView tx_money;
	}

	public ListAdapter_PrivateOrder_Property(Context context,
			List<OrderProperty> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_private_order_property,
					null);
			ButterKnife.bind(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Stripes rows by position parity: lighter for even positions, darker for odd.
		convertView.setBackgroundColor(position%2==0?Color.parseColor("#f2f5fa"):Color.parseColor("#ecf0f7"));
		OrderProperty item = items.get(position);
		// Numbers rows from 1, so position 0 shows "1".
		holder.tx_no.setText((position+1)+"");
		holder.tx_zican.setText(item.borrowingName);//借款名称
		holder.tx_money.setText(NumberFormats.formatGroupedMoney(item.amount));
		return convertView;
	}
}
