/*
 * Lists RecoveringBean records in rows of the personmanagement_backitem_ys layout. Each row shows
 * the recovery state, borrower, date, recovered date, amount and capital with interest. setItems
 * replaces the list and asks for a redraw. getView reuses the RecoveringBackYsHolder stored in a
 * recycled row's tag and rewrites each text view from the item at that position.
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
import com.dalneto.zhongkedai.model.RecoveringBean;
import com.dalneto.zhongkedai.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class RecoveringBackYsAdapter extends BaseAdapter {
	/**
	 * The caller's list is kept by reference. It starts empty, so no rows show before setItems.
	 */
	private List<RecoveringBean> items;// 传进来的数据
	private LayoutInflater inflater; // 要设置显示的布局
	private Context context;
	/**
	 * Static, so one field is shared by all instances of this adapter.
	 */
	public static RelativeLayout backgroundLayout;

	public RecoveringBackYsAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		items = new ArrayList<>();
		this.context = context;
	}

	/**
	 * A null list keeps the current rows. Any other list replaces them and triggers
	 * notifyDataSetChanged.
	 */
	public void setItems(List<RecoveringBean> items) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecoveringBackYsHolder holder;
		// Inflation and view lookup happen only for a new row. A recycled row supplies its holder
		// through getTag.
		if (convertView == null) {
			holder = new RecoveringBackYsHolder();
			convertView = inflater.inflate(R.layout.personmanagement_backitem_ys, null);
			holder.status = (TextView) convertView.findViewById(R.id.tv_Id);
			holder.borrower = (TextView) convertView.findViewById(R.id.tv_name);
			holder.date = (TextView) convertView.findViewById(R.id.tv_money);
			holder.recoveredDate = (TextView) convertView.findViewById(R.id.tv_back_type);
			holder.amount = (TextView) convertView.findViewById(R.id.tv_deadline);
			holder.capitalInterest = (TextView) convertView.findViewById(R.id.tv_benxi);

			convertView.setTag(holder);
		} else {
			holder = (RecoveringBackYsHolder) convertView.getTag();
		}
		// Because "".equals(null) is false, a null state still falls through to the else branch
		// and shows 无. "recovering" shows 回收中 and "recovered" shows 已回收. Other names leave the
		// text unchanged.
		if (!"".equals(items.get(position).getRecoveryState())&&items.get(position).getRecoveryState()!=null) {
			if ("recovering".equals(items.get(position).getRecoveryState().name())) {
				holder.status.setText("回收中");
			} else if ("recovered".equals(items.get(position).getRecoveryState().name())) {
				holder.status.setText("已回收");
			}
		}else {
			holder.status.setText("无");
		}
		
		holder.borrower.setText(items.get(position).getBorrower());
		// Each date is formatted as year-month-day by DateUtils when present and cleared when
		// null, so recycled rows never keep a stale date.
		if(items.get(position).getDate()!=null){
			holder.date.setText(DateUtils.formatYearMonthDay(items.get(position).getDate()));
		}else{
			holder.date.setText("");
		}
		
		if(items.get(position).getRecoveredDate()!=null){
			holder.recoveredDate.setText(DateUtils.formatYearMonthDay(items.get(position).getRecoveredDate()));
		}else{
			holder.recoveredDate.setText("");
		}
		
		holder.amount.setText("￥" + items.get(position).getAmount());
		// Both money fields are the ￥ sign joined to the value's plain string form, with no
		// rounding.
		holder.capitalInterest.setText("￥" + items.get(position).getCapitalInterest());
		return convertView;
	}
 @SuppressLint("NewApi")
private void initBackground(View convertView){
	 backgroundLayout =(RelativeLayout) convertView.findViewById(R.id.rl);
		Bitmap bitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.item_bg), 0, 0, 20, 158);
		BitmapDrawable bp = new BitmapDrawable(context.getResources(), bitmap);
		backgroundLayout.setBackgroundDrawable(bp);
 }
	
				
static class RecoveringBackYsHolder
{
		/**
		 * Looked up once per inflated row and kept in the row's tag.
		 */
		public TextView status;
		public TextView borrower;
		public TextView date;
		public TextView recoveredDate;
	    public TextView amount;
	    public TextView capitalInterest;
}
}
