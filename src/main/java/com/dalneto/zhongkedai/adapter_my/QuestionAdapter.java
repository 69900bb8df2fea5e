/*
 * Serves a fixed FAQ list whose contents are swapped by category. setCategory clears the shared
 * item list, refills it from one of three builder methods, then tells the list to redraw. Each row
 * shows a one-based number, the question and its answer. The list stays empty until setCategory is
 * called with 1, 2 or 3.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<QaItem> items;
	/**
	 * Holds the last value passed to setCategory, including values outside 1 to 3.
	 */
	private int mode;

	public void setCategory(int pos){
		mode = pos;
		// 1 loads the plan FAQs, 2 the transfer FAQs and 3 the interest FAQs. Any other value
		// keeps the current items but still notifies.
		switch(pos){
		case 1:
			items.clear();
			items.addAll(createPlanFaqs());
			break;
		case 2:
			items.clear();
			items.addAll(createTransferFaqs());
			break;
		case 3:
			items.clear();
			items.addAll(createInterestFaqs());
			break;
		default:
			break;
		}
		// 通知数据已更改，刷新整个列表
		notifyDataSetChanged();
	}

	public QuestionAdapter(Context ct){
		this.inflater = LayoutInflater.from(ct);
		this.context = ct;
		// Created once and then changed in place by setCategory, so getCount and getItem always
		// see the current category.
		items = new ArrayList<QaItem>();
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
		QuestionViewHolder vh = null;
		if(convertView==null){
			vh = new QuestionViewHolder();
			convertView = inflater.inflate(R.layout.list_item_changjianwenti, null);
			//position
			vh.numView = (TextView)convertView.findViewById(R.id.tx_num);
			vh.titleView = (TextView)convertView.findViewById(R.id.tx_title);
			vh.contentView = (TextView)convertView.findViewById(R.id.tx_content);

			// 设置控件的标签，其实也就是一包装，方便以后使用
			convertView.setTag(vh);
		}else{
			vh = (QuestionViewHolder)convertView.getTag();
		}

		// The number shown is position + 1, so the first row reads 1 and the third reads 3.
		QaItem item = items.get(position);

		// 设置数据
		vh.numView.setText(""+(position+1));
		vh.titleView.setText(item.question);
		vh.contentView.setText(item.answer);

		return convertView;
	}

	static class QuestionViewHolder{
		public TextView numView;
		public TextView titleView;
		public TextView contentView;
	}
	
	/**
	 * Each builder returns a new list of fresh QaItem objects, which setCategory copies into
	 * items.
	 */
	public List<QaItem> createTransferFaqs() {
		List<QaItem> l = new ArrayList<QaItem>();
		
		l.add(new QaItem("认购债权后可以再次转让吗？", "可以再次转让"));
		l.add(new QaItem("购买的债权在哪里查看？", "在我的账户——债权转让中查看您购买的债权"));
		
		return l;
	}

	public List<QaItem> createInterestFaqs() {
		List<QaItem> l = new ArrayList<QaItem>();

		l.add(new QaItem("投标后什么时候开始计息？","请您在项目详情中查看该标的计息时间"));
		l.add(new QaItem("在哪儿查看回款时间？","在我的账户——回款计划中查看您的项目回款时间"));

		return l;
	}

	public List<QaItem> createPlanFaqs() {
		List<QaItem> l = new ArrayList<QaItem>();
		
		l.add(new QaItem("我有10000元，该如何加入理财计划？", "若该理财计划处于开放加入阶段且未满额，您可直接加入10000元"));
		l.add(new QaItem("理财计划到期后，我能直接拿回本金吗？", "是的，理财计划到期当日，系统将自动通过债权转让为您收回本金，转让完成时间一般为1~3个工作日。"));
		l.add(new QaItem("理财计划安全吗？", "示例平台以严谨负责的态度对每笔借款进行严格筛选。同时，理财计划所对应借款100%适用示例平台贷本息保障计划。"));
		
		return l;
	}

	/**
	 * A non-static inner class, so each QaItem holds a reference to the adapter that created it.
	 */
	class QaItem {
		public String question, answer;
		public QaItem(String q, String a){
			question = q;
			answer = a;
		}
	}
}
