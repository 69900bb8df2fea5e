/*
 * Lists borrowing items. Each row shows the title, the annual rate with "%", the term in months or
 * days, the grade name, the amount after "￥", and a status image taken from the progress, or from
 * the borrowing state when progress is null. Child views are found through
 * ViewCache.findViewCached on the row rather than through a holder class. updateBorrowings swaps
 * in a new list and refreshes, and ignores null. setBorrowings swaps without refreshing, so its
 * caller must call notifyDataSetChanged. getItems and getBorrowings both return the list the
 * adapter is using.
 */
package com.dalneto.zhongkedai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.BorrowingBean;
import com.dalneto.zhongkedai.utils.ViewCache;

import java.util.ArrayList;
import java.util.List;

public class InvestmentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<BorrowingBean> borrowings;

	public InvestmentAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		borrowings = new ArrayList<BorrowingBean>();
	}

	@Override
	public int getCount() {
		return borrowings.size();
	}

	public List<BorrowingBean> getItems() {
		return borrowings;
	}

	public void updateBorrowings(List<BorrowingBean> borrowings) {
		if (borrowings != null) {
			this.borrowings = borrowings;
			this.notifyDataSetChanged();
		}
	}

	@Override
	public Object getItem(int position) {
		return borrowings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.investment_item, null);
		}

		TextView tvTitle = (TextView) ViewCache.findViewCached(view,
				R.id.tv_title);
		TextView tvAnnualrate = (TextView) ViewCache.findViewCached(view,
				R.id.tv_annualrate);
		TextView tvDeadline = (TextView) ViewCache.findViewCached(view,
				R.id.tv_deadline);
		TextView tvGrade = (TextView) ViewCache.findViewCached(view,
				R.id.tv_grade);
		TextView tvMoney = (TextView) ViewCache.findViewCached(view,
				R.id.tv_money);
		ImageView ivImage = (ImageView) ViewCache
				.findViewCached(view, R.id.iv_image);

		// 为TextView设置内容
		tvTitle.setText(borrowings.get(position).getTitle());
		tvAnnualrate.setText(borrowings.get(position).getAnnuaLrate() + "%");

		// 时间单位如果是月， 跟  天  
		tvDeadline.setText("");
		if (borrowings.get(position).getPeriodUnit()!=null &&!"".equals(borrowings.get(position).getPeriodUnit())) {
			String unit= borrowings.get(position).getPeriodUnit().name();
			// Only the unit name "month" gives months; any other unit name gives days. For
			// example, period 6 with "month" shows 6个月, and 6 with another unit shows 6天.
			if ("month".equals(unit)) {
				tvDeadline.setText(borrowings.get(position).getPeriod() + "个月");
			}else{
				tvDeadline.setText(borrowings.get(position).getPeriod() + "天");
			} 
		}
		
		// 将 借款标评级  从枚举对象 转换成 字符串
		tvGrade.setText("");
		if (borrowings.get(position).getGrade() != null) {
			tvGrade.setText(borrowings.get(position).getGrade().name());
		}

		tvMoney.setText("￥" + borrowings.get(position).getMoney());

		// 将 借款标进度  从枚举对象 转换成 字符串
		ivImage.setBackgroundResource(0);
		if (borrowings.get(position).getProgress() != null) {
			String status = borrowings.get(position).getProgress().name();
			// 如果  状态为 投资中
			if ("investing".equals(status)) {
				ivImage.setBackgroundResource(R.drawable.investing);
			}
			// 审核通过，待放款的
			else if ("lending".endsWith(status)) {
				ivImage.setBackgroundResource(R.drawable.lending);
			}
			// 已放款
			else if ("repaying".endsWith(status)) {
				ivImage.setBackgroundResource(R.drawable.repaying);
			}
			// 已还清
			else if ("finished".endsWith(status)) {
				ivImage.setBackgroundResource(R.drawable.finished);
			}
		} 
		// 没有进度时按借款状态显示
		else if(borrowings.get(position).getBorrowingState() !=null && !"".equals(borrowings.get(position).getBorrowingState())){
			String status = borrowings.get(position).getBorrowingState().name();
			if ("success".equals(status)) {
				ivImage.setBackgroundResource(R.drawable.finished);
			}else if ("failure".equals(status)) {
				ivImage.setBackgroundResource(R.drawable.failure);
			}
		} 

		return view;
	}

	/**
	 * @return the borrowings
	 */
	public List<BorrowingBean> getBorrowings() {
		return borrowings;
	}

	/**
	 * @param borrowings the borrowings to set
	 */
	public void setBorrowings(List<BorrowingBean> borrowings) {
		// No null check and no refresh here, unlike updateBorrowings, which does both.
		this.borrowings = borrowings;
	}

	

}
