/*
 * Shows debt-transfer listings as rows with a title, rate, term, remaining amount and a status
 * button. Rows come in two layouts chosen by getItemViewType. getView inflates the layout for that
 * type, binds a ButterKnife holder and fills it from a HomePage_Sign_Bean. The finished flag, set
 * through setFinished, sends sold-out items to the second layout and labels them 已完成.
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
import com.dalneto.zhongkedai.beans.HomePage_Sign_Bean;
import com.dalneto.zhongkedai.utils.NumberFormats;

import java.util.List;

public class ListAdapter_DebtMackOver extends BaseAdapter {
	private LayoutInflater inflater;
	Context context;
	private List<HomePage_Sign_Bean> items;
	/**
	 * When true, items whose remaining amount truncates to zero are drawn as finished.
	 */
	boolean finished;

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public ListAdapter_DebtMackOver(Context context, List<HomePage_Sign_Bean> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	static class ViewHolder {
		@Bind(R.id.tx_yue)			public TextView tx_yue;
		@Bind(R.id.tx_status)		public TextView tx_status;
		@Bind(R.id.tx_zhouqi)		public TextView tx_zhouqi;
		@Bind(R.id.tx_title)		public TextView tx_title;
		@Bind(R.id.tx_zhouqi_unit)	public TextView tx_zhouqi_unit;
		@Bind(R.id.tx_lilv)			public TextView tx_lilv;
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
	 * Returns type 1, the second layout, when finished is set and the remaining amount truncates
	 * to 0, or when progress is not 抢标中 and the id is empty; every other item is type 0. For
	 * example, with finished set a surplus of 0.5 gives intValue 0 and so type 1.
	 */
	@Override
	public int getItemViewType(int position) {
		if (finished && (items.get(position).getSurplusAmount().intValue() == 0))
			return 1;
		if(!items.get(position).getProgress().equals("抢标中") && TextUtils.isEmpty(items.get(position).getId()))
			return 1;
		return 0;
	}

	/**
	 * Must match the two values getItemViewType returns, so the ListView keeps a separate recycle
	 * pool for each and a recycled convertView always has the right layout.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		int res = getItemViewType(position) == 0?R.layout.list_item_debtmakeover:R.layout.list_item_debtmakeover2;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(res, null);
			ButterKnife.bind(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		HomePage_Sign_Bean bean = items.get(position);
		holder.tx_title.setText(bean.getTitle());
		holder.tx_lilv.setText(bean.getInterestRate().doubleValue()+"");
		holder.tx_zhouqi.setText("期限"+bean.getPeriod()+bean.getPeriodUnitForNum());
		// The remaining amount is truncated to whole units before grouping, so 12345.67 is
		// formatted from 12345.
		holder.tx_yue.setText(NumberFormats.formatGroupedMoney(bean.getSurplusAmount().intValue()+""));
		String t = bean.getProgress();
		
		// A new listener is attached on every bind so it holds the bean for this position rather
		// than one from a recycled row.
		holder.tx_status.setOnClickListener(new SignPlanClickListener(this, bean));
		// Progress 抢标中 is shown as the action label 抢购; any other progress text is shown as it is.
		if(bean.getProgress().equals("抢标中")){
			t = "抢购";
		}
		holder.tx_status.setText(t);
		
		// Applied last so it overrides the status label chosen above for finished, sold-out items.
		if (finished && (bean.getSurplusAmount().intValue() == 0))
			holder.tx_status.setText("已完成");
		return convertView;
	}
}
