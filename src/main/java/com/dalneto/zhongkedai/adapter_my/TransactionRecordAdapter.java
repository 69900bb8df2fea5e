/*
 * Binds a list of transaction records to list rows, one row per ZhiJinRecordBean. getView reuses
 * recycled rows through a tagged RecordViewHolder, so the three TextViews are looked up only when
 * a row is first inflated. Each row then gets its memo, its time, and a net amount colored by its
 * sign.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.beans.ZhiJinRecordBean;

import java.util.List;

// 交易记录适配器
public class TransactionRecordAdapter extends BaseAdapter {

	private LayoutInflater inflater;// 布局加载器
	private List<ZhiJinRecordBean> records;// 交易记录的加载数据源
	private Context context;

	/**
	 * Cached child views of one row, stored as the row's tag so later getView calls skip
	 * findViewById.
	 */
	static class RecordViewHolder {
		public TextView typeView;// 交易记录类型
		public TextView timeView;// 交易记录时间
		public TextView contentView;// 交易记录的内容
	}

	public TransactionRecordAdapter(Context context,
			List<ZhiJinRecordBean> recordList) {
		this.inflater = LayoutInflater.from(context);
		this.records = recordList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	/**
	 * The position itself serves as the id, so ids follow the slot in the list rather than the
	 * record.
	 */
	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		RecordViewHolder holder;
		if (view == null) {
			holder = new RecordViewHolder();
			view = this.inflater.inflate(R.layout.list_item_transaction_record,
					null);
			holder.typeView = (TextView) view.findViewById(R.id.tx_type);
			holder.timeView = (TextView) view.findViewById(R.id.tx_time);
			holder.contentView = (TextView) view.findViewById(R.id.tx_cont);
			view.setTag(holder);
		} else {
			holder = (RecordViewHolder) view.getTag();
		}
		ZhiJinRecordBean zhuangtai = records.get(position);
		// A null element skips binding entirely.
		if (zhuangtai != null) {
			holder.typeView.setText(zhuangtai.memo);
			holder.timeView.setText(zhuangtai.time);
			// The net amount is credit minus debit; credit 100 and debit 30 gives 70, shown in
			// blue after a plus sign, while equal values fall to the red branch and show the zero
			// difference with no sign.
			if (zhuangtai.credit>zhuangtai.debit) {
				holder.contentView.setTextColor(context.getResources().getColor(R.color.color_default_blue));
				holder.contentView.setText("+" + (zhuangtai.credit-zhuangtai.debit));
			} else {
				holder.contentView.setTextColor(context.getResources().getColor(R.color.color_default_red));
				// A negative difference already carries its own minus sign from string
				// concatenation, so only the positive branch adds "+".
				holder.contentView.setText("" + (zhuangtai.credit-zhuangtai.debit));
			}
		}

		return view;
	}

}
