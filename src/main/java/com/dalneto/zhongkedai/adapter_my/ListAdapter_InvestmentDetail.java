/*
 * Lists TXB_Items entries as rows with a title and an amount. getView reuses rows through a
 * ButterKnife-bound holder kept in the view tag. When an item has no borrowing name, its creation
 * date stands in as the title. The amount gets a sign prefix chosen by the mode passed to setMode.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.beans.TXB_Items;

import java.text.SimpleDateFormat;
import java.util.List;

public class ListAdapter_InvestmentDetail extends BaseAdapter{
	private LayoutInflater inflater;
	private List<TXB_Items> items;
	private Context context;
	
	static class ViewHolder {
		@Bind(R.id.tx_title)			public TextView tx_title;
		@Bind(R.id.tx_amount)			public TextView tx_amount;
	}

	public ListAdapter_InvestmentDetail(Context context,
			List<TXB_Items> items) {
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
	/**
	 * -1, the default, shows the amount as it is; 0 prefixes "+  "; any other value prefixes "-
	 * ".
	 */
	private int mode=-1;
	public void setMode(int mode){
		this.mode = mode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listitem_investment_detail,
					null);
			ButterKnife.bind(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TXB_Items item = items.get(position);
		holder.tx_title.setText(item.borrowingName);//借款名称
		// With no borrowing name, the title becomes the creation time formatted as yyyy-MM-dd. If
		// formatting throws, the stack trace is printed and the title stays as set just above.
		if(TextUtils.isEmpty(item.borrowingName)){
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				holder.tx_title.setText(sdf.format(item.getCreateTime()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(mode == -1){
			holder.tx_amount.setText(item.amount);
		}else if(mode == 0){
			holder.tx_amount.setText("+  "+item.amount);
		}else{
			holder.tx_amount.setText("-  "+item.amount);
		}
		return convertView;
	}
}
