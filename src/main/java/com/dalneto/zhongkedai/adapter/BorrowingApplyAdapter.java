/*
 * Feeds a list view with one row per BorrowingBean, showing its loan type, amount, creation date,
 * term, annual rate, status and title. setItems swaps in a list and asks the view to redraw. The
 * view then calls getCount and getView, and getView reuses a row's BorrowingApplyHolder kept in
 * the view tag, so the text views are looked up only once per inflated row. Enum-like fields are
 * turned into Chinese labels by comparing their name() strings.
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
import com.dalneto.zhongkedai.model.BorrowingBean;
import com.dalneto.zhongkedai.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class BorrowingApplyAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied, so changes the caller makes to this list appear on the next
	 * redraw. It starts as an empty list, so getCount returns 0 until setItems is called.
	 */
	private List<BorrowingBean> items;// 传进来的数据
	private LayoutInflater inflater; // 要设置显示的布局
	private Context context;
	/**
	 * Reassigned from each row in getView, so it holds the layout of the row bound most recently.
	 */
	private RelativeLayout itemLayout;

	public BorrowingApplyAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		items = new ArrayList<>();
		this.context = context;
	}

	/**
	 * A null list is ignored and the current rows stay. Any other list replaces the old one, and
	 * notifyDataSetChanged makes the view call getCount and getView again.
	 */
	public void setItems(List<BorrowingBean> items) {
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
		// The id is just the position, so an item's id changes when rows are inserted or removed
		// before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BorrowingApplyHolder holder;

		// Only a new row is inflated and searched for its views. A recycled row brings its holder
		// from the tag, so each field below must be written on every call or it shows the previous
		// item's text.
		if (convertView == null) {
			holder = new BorrowingApplyHolder();
			convertView = inflater.inflate(R.layout.person_borrowing_apply_item, null);
			holder.type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.createDate = (TextView) convertView.findViewById(R.id.tv_interesTrate);
			holder.period = (TextView) convertView.findViewById(R.id.tv_deadline);
			holder.annualRate = (TextView) convertView.findViewById(R.id.tv_time);
			holder.status = (TextView) convertView.findViewById(R.id.tv_benxi);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (BorrowingApplyHolder) convertView.getTag();
		}
		itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl);
		
		if(items.get(position).getType()!=null&&!"".equals(items.get(position).getType())){
			
			// Matched on name(): for example "mortgage" shows 抵押借款. A name outside these four
			// leaves the recycled text as it was, while a null type falls to the default branch.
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

		// The amount is joined to the ￥ sign as its plain string form, with no number formatting.
		holder.money.setText("￥" + items.get(position).getMoney());

		if(items.get(position).getCreateDate()!=null){
			holder.createDate.setText(DateUtils.formatYearMonthDay(items.get(position).getCreateDate()));
		}else{
			holder.createDate.setText("");
		}

		// A "month" unit with period 3 shows 3个月. Any other unit with period 15 shows 15天. With a
		// null unit the field is not written.
		if(items.get(position).getPeriodUnit()!=null&&!"".equals(items.get(position).getPeriodUnit())){
		
			if("month".equals(items.get(position).getPeriodUnit().name())){
				holder.period.setText(items.get(position).getPeriod() + "个月");
			}else{
				holder.period.setText(items.get(position).getPeriod() + "天");
			}
		}

		holder.annualRate.setText(items.get(position).getAnnuaLrate()
				+ "%");
		// Progress takes precedence: the borrowing state is read only when progress is null.
		// Progress "repaying" shows 还款中 whatever the state is. With no progress, state "failure"
		// shows 已流标, and with neither value set the row shows 无. An unlisted name leaves the old
		// text.
		if (items.get(position).getProgress()!=null&&!"".equals(items.get(position).getProgress())) {
			String progress = items.get(position).getProgress().name();
			if ("inquiring".equals(progress)) {
				holder.status.setText("调查中 ");
			} else if ("confirming".equals(progress)) {
				holder.status.setText("确认中");
			} else if ("investing".equals(progress)) {
				holder.status.setText("投资中");
			} else if ("lending".equals(progress)) {
				holder.status.setText("出借中");
			} else if ("repaying".equals(progress)) {
				holder.status.setText("还款中");
			} else if ("finished".equals(progress)) {
				holder.status.setText("已完成");
			}
		}else if(items.get(position).getBorrowingState()!=null&&!"".equals(items.get(position).getBorrowingState())) {
			String state = items.get(position).getBorrowingState().name();
			if("wait".equals(state)){
				holder.status.setText("材料未上传");
			}else if ("success".equals(state)) {
				holder.status.setText("已完成");
			}else if("failure".equals(state)) {
				holder.status.setText("已流标");
			}
		}else {
			holder.status.setText("无");
		}
		
		
		
		holder.title.setText(items.get(position).getTitle());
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
	static class BorrowingApplyHolder {
		/**
		 * These are filled once when the row is inflated. getView then rewrites their text each
		 * time the row is bound to a new position.
		 */
		public TextView type;
		public TextView money;
		public TextView createDate;
		public TextView period;
		public TextView annualRate;
		public TextView title;
		public TextView status;
	}

}
