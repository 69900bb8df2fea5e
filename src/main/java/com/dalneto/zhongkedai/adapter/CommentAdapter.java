/*
 * Shows a list of comments. Each row holds the commentator's name, the creation time formatted as
 * yyyy-MM-dd HH:mm:ss, and the content indented by three spaces. updateComments swaps in a new
 * list and refreshes the view, and ignores null. Each row caches its three text views in a
 * CommentViewHolder stored as the row's tag, so recycled rows skip the lookups.
 */
package com.dalneto.zhongkedai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.CommentBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 评论 显示
 */
public class CommentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<CommentBean> comments;

	public CommentAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		comments = new ArrayList<CommentBean>();
	}

	@Override
	public int getCount() {
		return comments.size();
	}
	
	/**
	 * 更新  数据源（评论数据集合）
	 * @param comments
	 */
	public void updateComments(List<CommentBean> comments){
		// Null keeps the old list; a non-null list is held by reference, not copied.
		if (comments!=null) {
			this.comments = comments;
			this.notifyDataSetChanged();
		}
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SimpleDateFormat") 
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CommentViewHolder viewHolder ;
		if (view == null) {
			viewHolder = new CommentViewHolder();
			// Inflated without a parent, so the new row is not attached here; the list adds the
			// returned view itself.
			view = inflater.inflate(R.layout.messageitem, null);
			viewHolder.nameView = (TextView) view.findViewById(R.id.tv_messageName);
			viewHolder.contentView = (TextView) view.findViewById(R.id.tv_messageContentItem);
			viewHolder.timeView = (TextView) view.findViewById(R.id.tv_leave_time);
			view.setTag(viewHolder);
		} else {
			viewHolder = (CommentViewHolder) view.getTag();
		}

		// 评论者姓名
		viewHolder.nameView.setText(comments.get(position).getCommentator());
		// 添加时间
		Date date= comments.get(position).getCreateDate() ;
		Log.i("asd", "服务器时间===="+date);
		// A new formatter is made for each row and uses the device's default time zone.
		// getCreateDate must return a non-null date for format to succeed.
		SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		//将date转成  字符串
		String time =sf.format(date);
		Log.i("asd", "时间转换===="+time);
		viewHolder.timeView.setText(time+"");
		// 评论内容
		viewHolder.contentView.setText("   "+comments.get(position).getCont());


		return view;
	}

	// 评论条目的控件缓存
	static class CommentViewHolder {
		public TextView nameView;
		public TextView contentView;
		public TextView timeView; 
	}

}
