/*
 * Lists transferred investments, each row showing a title, a total amount, a transferred amount
 * and an icon. Row views are cached in a holder stored as the view's tag. The icon alternates
 * between two drawables by row parity. setHideIcon makes the icon invisible for rows bound after
 * it is set.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.beans.InvestBean;

import java.util.List;

public class TransferAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<InvestBean> items;
	private Context context;
	/**
	 * When true, getView makes each bound row's icon invisible but still sets its image.
	 */
	private boolean hideIcon = false;

	public TransferAdapter(Context context, List<InvestBean> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}
	
	public void setHideIcon(boolean hideIcon){
		this.hideIcon = hideIcon;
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
		TransferViewHolder holder;
		if (null == convertView) {
			holder = new TransferViewHolder();
			convertView = inflater
					.inflate(R.layout.list_item_yizhuanchu, null);
			holder.iconImage = (ImageView) convertView
					.findViewById(R.id.img_biao);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tx_title);
			holder.repaymentText = (TextView) convertView
					.findViewById(R.id.tx_daihui);
			holder.transferedText = (TextView) convertView
					.findViewById(R.id.tx_yizhuan);
			convertView.setTag(holder);

		} else {
			holder = (TransferViewHolder) convertView.getTag();
		}
		if (hideIcon) {
			holder.iconImage.setVisibility(View.INVISIBLE);
		}
		// Odd positions get zhaizhuan_jieshu and even positions get zhaizhuan_wanchen; e.g.
		// position 3 gets zhaizhuan_jieshu. The choice depends only on position, not on the bean.
		if (position % 2 == 1) {
			holder.iconImage.setImageResource(R.drawable.zhaizhuan_jieshu);
		} else {
			holder.iconImage.setImageResource(R.drawable.zhaizhuan_wanchen);
		}
		InvestBean invest = items.get(position);
		// Despite its name, repaymentText shows getTotalAmount here.
		holder.repaymentText.setText(invest.getTotalAmount());
		holder.titleText.setText(invest.getTitle());
		holder.transferedText.setText(invest.getTranferedAmount());
		return convertView;
	}

	static class TransferViewHolder {
		public TextView titleText;
		public ImageView iconImage;
		public TextView repaymentText;
		public TextView transferedText;
	}

}
