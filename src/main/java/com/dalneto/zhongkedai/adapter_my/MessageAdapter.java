/*
 * Shows Message_System entries with a title, a time and HTML content whose inline images go
 * through UrlImageLoader, plus a delete control on each row. The delete view carries its row
 * position as a tag and gets a MessageDeleteClickListener bound to this adapter. On a click, that
 * listener reads the package-visible deleteListener field. The adapter never removes items itself;
 * any removal happens in the OnDeleteListener.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.beans.Message_System;
import com.dalneto.zhongkedai.utils.UrlImageLoader;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Package-private so MessageDeleteClickListener can read it; while it is null, delete taps do
	 * nothing.
	 */
	OnDeleteListener deleteListener;
	private List<Message_System> messages;

	public MessageAdapter(Context ct, List<Message_System> ps){
		this.inflater = LayoutInflater.from(ct);
		this.messages = ps;
		this.context = ct;
	}

	@Override
	public int getCount() {
		return messages.size();
	}
	
	public void setOnDeleteListener(OnDeleteListener listener){
		this.deleteListener = listener;
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder vh = null;
		if(convertView==null){
			vh = new MessageViewHolder();
			convertView = inflater.inflate(R.layout.list_item_msg, null);
			vh.titleView = (TextView)convertView.findViewById(R.id.tx_title);
			vh.timeView = (TextView)convertView.findViewById(R.id.tx_time);
			vh.contentView = (TextView)convertView.findViewById(R.id.tx_cont);
			vh.deleteView = (TextView)convertView.findViewById(R.id.tx_del);

			// 设置控件的标签，其实也就是一包装，方便以后使用
			convertView.setTag(vh);
		}else{
			vh = (MessageViewHolder)convertView.getTag();
		}

		// 设置数据
		Message_System m = messages.get(position);
		vh.titleView.setText(m.getTitle());
		vh.timeView.setText(m.getTimer());
		// The biao_item_fonts_10 dimension is resolved to pixels on each bind and passed to
		// createImageGetter.
		int item_fonts_10 = context.getResources().getDimensionPixelSize(R.dimen.biao_item_fonts_10);
		vh.contentView.setText(Html.fromHtml(m.getCont(), new UrlImageLoader().createImageGetter(item_fonts_10), null));

		// The tag is rewritten on every bind, so a recycled row always reports its current
		// position; a new click listener is also created each time.
		vh.deleteView.setTag(position);
		vh.deleteView.setOnClickListener(new MessageDeleteClickListener(this));
		return convertView;
	}

	static class MessageViewHolder{
		public TextView titleView, timeView, contentView;
		public TextView deleteView;
	}
	
	/**
	 * Callback that receives the adapter position of the row whose delete view was tapped.
	 */
	public interface OnDeleteListener{
		public void onDelete(int position);
	}
}
