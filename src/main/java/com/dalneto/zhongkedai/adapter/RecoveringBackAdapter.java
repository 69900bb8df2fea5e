/*
 * Lists RecoveringBean records in rows of the personmanagement_backitem layout, one row per
 * record. Each row shows the recovery state, borrower, back date, amount and record id. setItems
 * swaps the list and asks the view to redraw. getView reuses the RecoveringBackHolder stored in a
 * recycled row's tag and writes each field from the item at that position.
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

public class RecoveringBackAdapter extends BaseAdapter {
	/**
	 * Held by reference, and empty until setItems supplies data.
	 */
	private List<RecoveringBean> items;// 传进来的数据
	private LayoutInflater inflater; // 要设置显示的布局
	private Context context;
	/**
	 * Static, so a single field is shared by every instance of this adapter.
	 */
	public static RelativeLayout backgroundLayout;

	public RecoveringBackAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		items = new ArrayList<>();
		this.context = context;
	}

	/**
	 * A null list is ignored. Any other list replaces the current one and notifyDataSetChanged
	 * causes a rebind.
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
		RecoveringBackHolder holder;
		// Only new rows are inflated and searched for their views. Recycled rows reuse the holder
		// kept in the tag.
		if (convertView == null) {
			holder = new RecoveringBackHolder();
			convertView = inflater.inflate(R.layout.personmanagement_backitem, null);
			holder.status = (TextView) convertView.findViewById(R.id.tv_Id);
			holder.borrower = (TextView) convertView.findViewById(R.id.tv_name);
			holder.backDate = (TextView) convertView.findViewById(R.id.tv_money);
			holder.amount = (TextView) convertView.findViewById(R.id.tv_deadline);
			holder.recordId = (TextView) convertView.findViewById(R.id.tv_back_type);

			convertView.setTag(holder);
		} else {
			holder = (RecoveringBackHolder) convertView.getTag();
		}
		// The null check comes second, but "".equals(null) returns false, so a null state still
		// reaches the else branch and shows 无. "recovering" shows 回收中 and "recovered" shows 已回收.
		// Any other name leaves the text unchanged.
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
		// A null back date clears the field so a recycled row does not show another record's date.
		if(items.get(position).getBackDate()!=null){
			holder.backDate.setText(DateUtils.formatYearMonthDay(items.get(position).getBackDate()));
		}else{
			holder.backDate.setText("");
		}
		
		holder.amount.setText("￥" + items.get(position).getAmount());
		// Appending "" turns the id into text. Calling setText with a bare int would instead treat
		// it as a string resource id.
		holder.recordId.setText(items.get(position).getId()+"");
		return convertView;
	}
 @SuppressLint("NewApi")
private void initBackground(View convertView){
	 backgroundLayout =(RelativeLayout) convertView.findViewById(R.id.rl);
		Bitmap bitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.item_bg), 0, 0, 20, 158);
		BitmapDrawable bp = new BitmapDrawable(context.getResources(), bitmap);
		backgroundLayout.setBackgroundDrawable(bp);
 }
	
				
static class RecoveringBackHolder
{
		/**
		 * Filled once when a row is inflated, then rewritten on each bind.
		 */
		public TextView status;
		public TextView borrower;
		public TextView backDate;
		public TextView amount;
	    public TextView recordId;
}
}
