/*
 * Alternates two chat row layouts by position: even rows use list_item_tuchao and odd rows use
 * list_item_tuchao_send. getItemViewType and getViewTypeCount tell the list there are two row
 * kinds. As a result, a recycled convertView always comes from a row of the same parity and
 * matches the layout chosen in getView.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;

import java.util.List;

public class ChatAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Object> items;
	private Context context;

	public ChatAdapter(Context context, List<Object> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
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
	public int getItemViewType(int position) {
		// Position 0 gives type 0 (list_item_tuchao); position 3 gives type 1
		// (list_item_tuchao_send).
		return position % 2;
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType can return, here 0 and 1.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatViewHolder holder;
		int layoutRes = 0;
		int viewType = getItemViewType(position);
		if (viewType == 0) {
			layoutRes = R.layout.list_item_tuchao;
		} else {
			layoutRes = R.layout.list_item_tuchao_send;
		}
		// Only fresh rows are inflated with layoutRes; a reused row relies on the list handing
		// back a view of the same type.
		if (null == convertView) {
			holder = new ChatViewHolder();
			convertView = inflater.inflate(layoutRes, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.tx_pp);
			convertView.setTag(holder);

		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}
		return convertView;
	}

	static class ChatViewHolder {
		public TextView textView;
	}

}
