/*
 * Binds BorrowingProduct entries to rows of the person_borrowingitem layout. setItems swaps the
 * backing list and requests a redraw. getView then fills a BorrowingItemHolder stored in each
 * row's tag. A row shows the fee rate, type label, minimum amount, description through
 * DateUtils.formatShortDate, term, maximum amount, interest rate, product name and penalty rate,
 * each in the text view whose id getView assigns it.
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
import com.dalneto.zhongkedai.model.BorrowingProduct;
import com.dalneto.zhongkedai.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class BorrowingItemAdapter extends BaseAdapter {
	/**
	 * Kept by reference rather than copied. It starts empty, so the list shows no rows before
	 * setItems.
	 */
	private List<BorrowingProduct> items;// 传进来的数据
	private LayoutInflater inflater; // 要设置显示的布局
	private Context context;
	private RelativeLayout itemLayout;

	public BorrowingItemAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		items = new ArrayList<>();
		this.context = context;
	}

	/**
	 * Passing null keeps the current list. Any other list replaces it and triggers a redraw
	 * through notifyDataSetChanged.
	 */
	public void setItems(List<BorrowingProduct> items) {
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
		// Ids are positions, so they move whenever the list changes order or length.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BorrowingItemHolder holder;

		// Inflation and the findViewById lookups happen only for a new row. Recycled rows reuse
		// the holder from their tag and get every bound field overwritten below.
		if (convertView == null) {
			holder = new BorrowingItemHolder();
			convertView = inflater.inflate(R.layout.person_borrowingitem, null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.interestRate = (TextView) convertView.findViewById(R.id.tv_interesTrate);
			holder.deadline = (TextView) convertView.findViewById(R.id.tv_deadline);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.principalInterest = (TextView) convertView.findViewById(R.id.tv_benxi);
			holder.repaid = (TextView) convertView.findViewById(R.id.tv_yihuan);
			holder.unpaidPrincipalInterest = (TextView) convertView.findViewById(R.id.tv_nobenxi);
			holder.operate = (TextView) convertView.findViewById(R.id.tv_operate);
			convertView.setTag(holder);
		} else {
			holder = (BorrowingItemHolder) convertView.getTag();
		}
		itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl);
		// The fee rate is written into the title view with a ￥ prefix as its plain string form.
		holder.title.setText("￥" + items.get(position).getFeeRate());
		
		// Matched on the type's name(); for example "credit" shows 信用借款. A null type shows 担保借款,
		// and an unlisted name leaves the recycled text.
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
			//默认担保借款
			holder.type.setText("担保借款");
		}
		holder.money.setText("￥" + items.get(position).getMinAmount()
				);
		// A null description clears the field, so a recycled row does not keep the previous
		// product's text.
		if(items.get(position).getDescription()!=null){
			holder.interestRate.setText(DateUtils.formatShortDate(items.get(position).getDescription()));
		}else{
			holder.interestRate.setText("");
		}
		
		// Only the month unit is shown in months, e.g. term 6 gives "6个月". Every other unit is
		// shown in days. A null unit clears the field.
		if(items.get(position).getPeriodUnit()!=null&&!"".equals(items.get(position).getPeriodUnit())){
		
			if("month".equals(items.get(position).getPeriodUnit().name())){
				holder.deadline.setText(items.get(position).getTerm() + "个月");
			}else{
				holder.deadline.setText(items.get(position).getTerm() + "天");
			}
		}else{
			holder.deadline.setText("");
		}
		
		// The maximum amount's string form gets a % suffix; for example 8 shows as 8%.
		holder.time.setText(items.get(position).getMaxAmount()
				+ "%");
		// These three are plain concatenations: ￥ plus the interest rate, the product name as is,
		// and ￥ plus the penalty rate.
		holder.principalInterest.setText("￥" + items.get(position).getInterestRate());
		holder.repaid.setText(items.get(position).getProductName());
		holder.unpaidPrincipalInterest.setText("￥" + items.get(position).getPenaltyRate());
		return convertView;
	}

	/**
	 * 对item设置背景
	 */
	@SuppressLint("NewApi")
	private void applyItemBackground() {
		Bitmap bitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.item_bg), 0, 0, 120, 204);
		BitmapDrawable bp = new BitmapDrawable(context.getResources(), bitmap);
		itemLayout.setBackgroundDrawable(bp);
	}

	/**
	 * 用于给item填充数据
	 * 
	 */
	static class BorrowingItemHolder {
		/**
		 * Looked up once per inflated row and kept in the view tag for reuse.
		 */
		public TextView title;
		public TextView type;
		public TextView money;
		public TextView interestRate;
		public TextView deadline;
		public TextView time;
		public TextView principalInterest;
		public TextView repaid;
		public TextView unpaidPrincipalInterest;
		public TextView operate;
	}

}
