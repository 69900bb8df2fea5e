/*
 * A ListView adapter that shows one row per FriendsBean, filling name, creation time, money and
 * type text straight from the bean's strings. getView inflates list_item_invite_new_true only when
 * no recycled view is offered, binds a ViewHolder to it through ButterKnife and keeps that holder
 * as the view's tag. Recycled rows recover their holder from the tag, so each call only sets text.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.beans.FriendsBean;

import java.util.List;

public class ListAdapter_Invite_New extends BaseAdapter {

	/**
	 * The caller's list itself, not a copy; getCount, getItem and getView all read it directly, so
	 * a null list fails at the first getCount.
	 */
	private List<FriendsBean> friends;
	private LayoutInflater inflater;
	private Context context;

	public ListAdapter_Invite_New(Context context, List<FriendsBean> friends) {
		this.inflater = LayoutInflater.from(context);
		this.friends = friends;
		this.context = context;
	}

	@Override
	public int getCount() {

		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so an item's id shifts when rows before it are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_invite_new_true, null);
			ButterKnife.bind(holder, convertView);
			// The holder is stored here so the else branch can read it back; every view this
			// adapter creates carries one, which makes the cast below hold for its own recycled
			// views.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final FriendsBean friendsBean = friends.get(position);
		// The holder is rebound on every call because a recycled row still shows the previous
		// item's text.
		holder.tx_name.setText(friendsBean.name);
		holder.tx_time.setText(friendsBean.createTime);
		holder.tx_money.setText(friendsBean.money);
		holder.tx_type.setText(friendsBean.type);
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tx_time) public TextView tx_time;
		@Bind(R.id.tx_money) public TextView tx_money;
		@Bind(R.id.tx_type) public TextView tx_type;
		@Bind(R.id.tx_name) public TextView tx_name;
	}

}
