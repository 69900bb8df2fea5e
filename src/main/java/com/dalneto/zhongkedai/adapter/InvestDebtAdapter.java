/*
 * Renders InvestBean records as rows of the personmanagement_debtitem layout. Each row shows the
 * title, borrower, yearly rate, term, amount, next recovery date, loan type and recovered return.
 * setItems replaces the list and triggers a redraw. getView reuses an InvestDebtHolder from a
 * recycled row's tag and overwrites its text views from the item at that position.
 */
package com.dalneto.zhongkedai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.InvestBean;
import com.dalneto.zhongkedai.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class InvestDebtAdapter extends BaseAdapter {
	/**
	 * Kept by reference and empty until setItems, so getCount is 0 at first.
	 */
	private List<InvestBean> items;// 传进来的数据
	private LayoutInflater inflater; // 要设置显示的布局
	private Context context;
	private RelativeLayout itemLayout;

	public InvestDebtAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		items = new ArrayList<>();
		this.context = context;
	}

	/**
	 * A null argument is ignored and the current rows stay. Otherwise the list is replaced and the
	 * view is told to rebind.
	 */
	public void setItems(List<InvestBean> items) {
		if (items != null) {
			this.items = items;
			notifyDataSetChanged();
		}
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
		// The row id is the position, so it is not stable across list changes.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InvestDebtHolder holder;

		// A new row is inflated and its views are cached in the holder. A recycled row takes the
		// holder from its tag.
		if (convertView == null) {
			holder = new InvestDebtHolder();
			convertView = inflater.inflate(R.layout.personmanagement_debtitem, null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.borrower = (TextView) convertView.findViewById(R.id.tv_personname);
			holder.yearRate = (TextView) convertView.findViewById(R.id.tv_money);
			holder.period = (TextView) convertView.findViewById(R.id.tv_interesTrate);
			holder.amount = (TextView) convertView.findViewById(R.id.tv_deadline);
			holder.nextRecoveryDate = (TextView) convertView.findViewById(R.id.tv_liexin);
			holder.type = (TextView) convertView.findViewById(R.id.tv_time);
			holder.recoveredReturn = (TextView) convertView.findViewById(R.id.tv_benxi);
			convertView.setTag(holder);
		} else {
			holder = (InvestDebtHolder) convertView.getTag();
		}
		
		holder.title.setText(items.get(position).getTitle());
		holder.borrower.setText(items.get(position).getBorrower());
		// The yearly rate gets a % suffix; for example 12.5 shows as 12.5%.
		holder.yearRate.setText(items.get(position).getYearRate()
				+ "%");
		
		// A "month" unit with period 6 shows 6个月, and any other unit with period 30 shows 30天. A
		// null unit leaves the field as the recycled row had it.
		if(items.get(position).getPeriodUnit()!=null&&!"".equals(items.get(position).getPeriodUnit())){
		
			if("month".equals(items.get(position).getPeriodUnit().name())){
				holder.period.setText(items.get(position).getPeriod() + "个月");
			}else{
				holder.period.setText(items.get(position).getPeriod() + "天");
			}
		}
		
		// A null date clears the field instead of leaving another record's date.
		if(items.get(position).getNextRecoveryDate()!=null){
			holder.nextRecoveryDate.setText(DateUtils.formatYearMonthDay(items.get(
				 position).getNextRecoveryDate()));
		}else{
			holder.nextRecoveryDate.setText("");
		}
		
		holder.amount
				.setText("￥" + items.get(position).getAmount());
		// A null type here shows 无, not the guarantee label the borrowing adapters use. A name
		// outside the four leaves the field untouched.
		if(items.get(position).getType()!=null&&!"".equals(items.get(position).getType())){
			
			if("guarantee".equals(items.get(position).getType().name())){
			
				holder.type.setText("担保借款");
			}else if("mortgage".equals(items.get(position).getType().name())){			
				holder.type.setText("抵押借款");				
			}else if("transfer".equals(items.get(position).getType().name())){
				holder.type.setText("转让借款");				
			}else if("credit".equals(items.get(position).getType().name())){
				holder.type.setText("信用借款");				
			}
		}else {
			holder.type.setText("无");
		}
		holder.recoveredReturn.setText("￥" + items.get(position).getRecoveredReturn());
		return convertView;
	}

	/**
	 * 对item设置背景
	 */
	@SuppressLint("NewApi")
	private void initBackground(View convertView) {
		itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl);
		Bitmap bitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.item_bg), 0, 0, 120, 200);
		BitmapDrawable bp = new BitmapDrawable(context.getResources(), bitmap);
		itemLayout.setBackgroundDrawable(bp);
	}

	/**
	 * 用于给item填充数据
	 * 
	 */
	static class InvestDebtHolder {
		/**
		 * Each is bound to one view id in getView and rewritten on every bind.
		 */
		public TextView title;
		public TextView borrower;
		public TextView yearRate;
		public TextView period;
		public TextView amount;
		public TextView nextRecoveryDate;
		public TextView type;
		public TextView recoveredReturn;
	}

}
