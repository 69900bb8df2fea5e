/*
 * Supplies the drop-down rows of a spinner from a list of strings, using myspinner_dropdown_items
 * rows whose background marks the last entry. The list passed in is used directly, not copied.
 * replaceItems swaps it, while resetItems, addItem and appendItems change it in place and so also
 * change the caller's list. Each of these ends with notifyDataSetChanged so the drop-down redraws.
 */
package com.dalneto.zhongkedai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉框弹出列表内容的适配器
 * 
 */
public class SpinnerItemAdapter extends BaseAdapter {
	Context context;// 上下文对象
	/**
	 * The list object supplied by the constructor or replaceItems is stored directly and shared
	 * with the caller.
	 */
	List<String> items;// 传进来的数据
	LayoutInflater inflater; // 要设置显示的布局

	/**
	 * 构造方法，从外部传进来数据
	 */
	public SpinnerItemAdapter(Context c, List<String> i) {
		context = c;
		items = i;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 替换列表数据并刷新，传入null时不做处理
	 */
	public void replaceItems(List<String> i) {
		// A null list is ignored. Otherwise the reference is swapped and the drop-down rebinds.
		if (i != null) {
			items = i;
			notifyDataSetChanged();// 刷新数据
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
		StringItemHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.myspinner_dropdown_items, null);
			holder = new StringItemHolder();
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.myspinner_dropdown_layout);
			holder.text = (TextView) convertView.findViewById(R.id.myspinner_dropdown_txt);
			convertView.setTag(holder);
		} else {
			holder = (StringItemHolder) convertView.getTag();
		}
		// 根据索引设置 不同的item 背景
		if (items.size() == position + 1) {
			holder.layout.setBackgroundResource(R.drawable.preference_last_item);
		} else {
			holder.layout.setBackgroundResource(R.drawable.preference_item);
		}
		holder.text.setText(items.get(position));
		return convertView;
	}

	/*
	 * 清空当前数据后放入新的列表数据
	 */

	public void resetItems(List<String> l) {
		// Clears and refills the current list object in place, so the caller's list that was
		// passed in changes too.
		items.clear();
		items.addAll(l);
		notifyDataSetChanged();
	}

	/*
	 * 增加单个数据
	 */

	public void addItem(String text) {
		items.add(text);
		notifyDataSetChanged();
	}

	/*
	 * 追加新添加的列表数据
	 */

	public void appendItems(ArrayList<String> l) {
		// Appends to the end of the current list in place, then refreshes the drop-down.
		items.addAll(l);
		notifyDataSetChanged();
	}

	/**
	 * 用于给item填充数据
	 * 
	 */
	public class StringItemHolder {
		/**
		 * Cached per inflated row: the background container and its text, both rewritten in
		 * getView.
		 */
		RelativeLayout layout;
		TextView text;
	}

}
