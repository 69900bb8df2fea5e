/*
 * Feeds investment records into a ListView, one row per record showing a masked investor name, the
 * amount, the operation mode and the date. setRecords swaps in a new list and triggers a redraw.
 * getView reuses recycled rows through a holder kept in the view's tag, so each row's four
 * TextViews are looked up only once per inflated view.
 */
package com.dalneto.zhongkedai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.InvestmentRecordBean;
import com.dalneto.zhongkedai.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class InvestmentRecordAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;

	/** 投资记录数据源 */
	private List<InvestmentRecordBean> records;
	
	/**
	 * Starts with an empty list, so getCount returns 0 until setRecords supplies data.
	 */
	public InvestmentRecordAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		records = new ArrayList<InvestmentRecordBean>();
	}
	
	/**
	 * 设置投资记录列表数据源
	 */
	public void setRecords(List<InvestmentRecordBean> list) {
		// A null list is ignored, which keeps the previous records and skips the refresh; a
		// non-null list is kept by reference, so later changes to it show after the next notify.
		if(list != null) {
			this.records = list;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so they do not follow a record when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InvestmentRecordHolder holder = null;
		// Views are inflated and looked up only for a new row; a recycled row already carries its
		// holder in the tag.
		if(convertView == null) {
			holder = new InvestmentRecordHolder();
			convertView = inflater.inflate(R.layout.toubit_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.moneyView = (TextView) convertView.findViewById(R.id.money);
			holder.typeView = (TextView) convertView.findViewById(R.id.type);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		}else {
			holder = (InvestmentRecordHolder) convertView.getTag();
		}
		
		String realName = records.get(position).getInvestor();//投资人
		// Keeps the first character and adds one asterisk for each remaining character, so "ABC"
		// becomes "A**" and a one-character name shows unchanged.
		if(realName != null && !"".equals(realName)) {
			String sub = realName.substring(0, 1);
			StringBuffer nameBuffer = new StringBuffer();
			nameBuffer.append(sub);
			for(int i=0;i<realName.length()-1;i++) {
				nameBuffer.append("*");
			}
			String name = nameBuffer.toString();
			holder.nameView.setText(name);
		}else {
			// Cleared explicitly because a recycled row may still show the previous record's name.
			holder.nameView.setText("");
		}
		holder.moneyView.setText("￥" + records.get(position).getAmount());
		//操作方式
		if(records.get(position).getOperationMethod() != null && !"".equals(records.get(position).getOperationMethod())) {
			// "auto" shows 自动 and "manual" shows 手动; a null or empty mode also falls to 手动.
			if("auto".equals(records.get(position).getOperationMethod())) {
				holder.typeView.setText("自动");
			}else if("manual".equals(records.get(position).getOperationMethod())) {
				holder.typeView.setText("手动");
			}
		}else {
			holder.typeView.setText("手动");
		}
		//时间
		if(records.get(position).getCreateDate() != null) {
			holder.timeView.setText(DateUtils.formatYearMonthDay(records.get(position).getCreateDate()));
		}else {
			// Cleared when there is no creation date, so a recycled row does not keep an old date.
			holder.timeView.setText("");
		}
		return convertView;
	}
	
	/**
	 * Caches the row's four TextViews so findViewById runs only when a row is first inflated.
	 */
	static class InvestmentRecordHolder {
		/** 姓名 */
		public TextView nameView;
		/** 金额 */
		public TextView moneyView;
		/** 方式 */
		public TextView typeView;
		/** 时间 */
		public TextView timeView;
	}
}
