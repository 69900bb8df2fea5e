/*
 * Lists InvestBean entries as rows showing a title and the surplus transfer value. Each row's two
 * text views are looked up once, on inflation, and kept in a holder tagged onto the view. Later
 * calls reuse the holder and rebind from items at the same position, so rows show whatever the
 * shared list holds when the list view redraws.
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

public class CreditTransferAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The caller's list is kept by reference, so the caller's later changes to it show after the
	 * list redraws.
	 */
	private List<InvestBean> items;
	private Context context;

	public CreditTransferAdapter(Context context, List<InvestBean> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		CreditTransferViewHolder holder;
		if (null == convertView) {
			holder = new CreditTransferViewHolder();
			convertView = inflater.inflate(
					R.layout.list_item_zhaiquan_kezhuanchu, null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tx_title);
			holder.repaymentText = (TextView) convertView
					.findViewById(R.id.tx_daihui);

			convertView.setTag(holder);

		} else {
			holder = (CreditTransferViewHolder) convertView.getTag();
		}
		// Both texts are set on every call because a recycled row still shows the values of the
		// position it last held.
		InvestBean invest = items.get(position);
		holder.titleText.setText(invest.getTitle());
		holder.repaymentText.setText(invest.getSurplusTranfer());
		
		return convertView;
	}

	static class CreditTransferViewHolder {
		public TextView titleText;
		public TextView repaymentText;
	}

}
