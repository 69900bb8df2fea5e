/*
 * Draws one row per entry in the owning fragment's bankList, with a name, an icon and a radio mark
 * that is selected only on the row at owner.selectedIndex. The icon is a bundled drawable looked
 * up by bank code; when that lookup returns 0, the logo URL is loaded through
 * FunAplication.displayImage instead.
 */
package com.dalneto.zhongkedai.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.BankInfo;

class BankListAdapter extends BaseAdapter {
	final BankListFragment owner;

	BankListAdapter(BankListFragment fragment) {
		owner = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = owner.getActivity().getLayoutInflater().inflate(R.layout.item_bank3, null);
		}
		TextView tx_bankname = (TextView) convertView.findViewById(R.id.tx_bankname);
		ImageView img_bankpic = (ImageView) convertView.findViewById(R.id.img_bankpic);
		tx_bankname.setText(owner.bankList.get(position).getName());
		int resId = BankInfo.getDrawableByValue(owner.bankList.get(position).getCode());
		if (resId != 0) img_bankpic.setImageResource(resId);
		else {
			FunAplication.displayImage(owner.bankList.get(position).getLogo(), img_bankpic);
		}
		ImageView radio = (ImageView) convertView.findViewById(R.id.radio);
		radio.setSelected(position == owner.selectedIndex);

		// measure(0, 0) passes UNSPECIFIED on both axes, so the row reports its natural height.
		// This runs once, while the field is still 0, and adjustListHeight polls for that value.
		if (owner.measuredItemHeight == 0) {
			convertView.measure(0, 0);
			owner.measuredItemHeight = convertView.getMeasuredHeight();
		}

		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int index) {
		return index;
	}

	@Override
	public int getCount() {
		return owner.bankList.size();
	}
}
