/*
 * Lists system notices with a title, time, HTML content and an unread marker, and passes taps on a
 * row's delete text to an outside listener. Each row's delete view carries its position as a tag
 * and gets a NoticeDeleteClickListener pointing back at this adapter. That listener reads
 * deleteListener from here at click time, so the callback can be set or replaced after rows are
 * built. This adapter does not remove the notice from the list itself.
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

public class NoticeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Message_System> items;
	private Context context;
	/**
	 * Package-private so NoticeDeleteClickListener can read it; while null, delete taps do
	 * nothing.
	 */
	OnNoticeDeleteListener deleteListener;

	public NoticeAdapter(Context context, List<Message_System> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	public void setDeleteListener(
			OnNoticeDeleteListener deleteListener){
		this.deleteListener = deleteListener;
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeViewHolder holder;
		if (null == convertView) {
			holder = new NoticeViewHolder();
			convertView = inflater.inflate(R.layout.list_item_gonggao, null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tx_title);
			holder.timeText = (TextView) convertView.findViewById(R.id.tx_time);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tx_cont);
			holder.unreadDot = (View) convertView
					.findViewById(R.id.view_unreader);
			holder.deleteText = (TextView) convertView
					.findViewById(R.id.tx_del);
			convertView.setTag(holder);

		} else {
			holder = (NoticeViewHolder) convertView.getTag();
		}
		Message_System notice = items.get(position);
		holder.titleText.setText(notice.getTitle());
		holder.timeText.setText(notice.getTimer());
        // The content is parsed as HTML; any images in it go through an image getter created with
        // the pixel size of the biao_item_fonts_10 dimension.
        holder.contentText.setText(Html.fromHtml(notice.getCont(), new UrlImageLoader().createImageGetter(context.getResources().getDimensionPixelSize(R.dimen.biao_item_fonts_10)), null));
		// An isread of 0 shows the dot; any other value hides it.
		holder.unreadDot.setVisibility((notice.getIsread() == 0) ? View.VISIBLE
				: View.GONE);
		// The tag is reset on every bind, so a recycled row reports its current position rather
		// than the one it was first built for.
		holder.deleteText.setTag(position);
		holder.deleteText.setOnClickListener(new NoticeDeleteClickListener(
				this));
		return convertView;
	}

	static class NoticeViewHolder {
		public TextView titleText;
		public TextView contentText;
		public TextView timeText;
		public TextView deleteText;
		public View unreadDot;
	}

	/**
	 * Called with the adapter position of the row whose delete text was tapped.
	 */
	public interface OnNoticeDeleteListener {
		void onDelete(int position);
	}
}
