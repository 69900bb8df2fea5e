/*
 * Shows a list of certification entries, each given as an index into two parallel arrays:
 * certNames supplies the label and certIcons the drawable for the same slot. The caller's index
 * list decides which entries appear and in what order. getView looks up both arrays with the same
 * index and binds them into a row, which it reuses through a view holder.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;

import java.util.List;

public class CertificationAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Each value indexes certNames and certIcons, so it must lie in 0..15; e.g. a list [1, 12]
	 * shows the second and the thirteenth entries, in that order.
	 */
	private List<Integer> indexes;
	private Context context;

	/**
	 * Position i here must stay paired with position i in certIcons, because both are read with
	 * the same index.
	 */
	private String[] certNames = { "实地认证", "实名认证", "银行流水", "征信报告", "税务登记证",
			"组织机构代码", "土地证", "银行开户许可证", "房产认证", "车辆认证", "学历认证", "社会关系认证", "银行卡认证",
			"人脸认证", "大数据风控", "人工审核" };
	/**
	 * Same length (16) and order as certNames.
	 */
	private int[] certIcons = { R.drawable.ic_idf_loca, R.drawable.ic_idf_name,
			R.drawable.bankwater, R.drawable.ic_idf_cre, R.drawable.ic_idf_tax,
			R.drawable.ic_idf_org, R.drawable.ic_idf_soil1,
			R.drawable.ic_idf_bank_al, R.drawable.ic_idf_house,
			R.drawable.ic_idf_bank_car, R.drawable.ic_idf_edu,
			R.drawable.ic_idf_rel,R.drawable.bankcardcertific,
			R.drawable.facecertific,R.drawable.bigdatacertific,
			R.drawable.artificalcertific};

	public CertificationAdapter(Context context, List<Integer> indexes) {
		this.inflater = LayoutInflater.from(context);
		this.indexes = indexes;
		this.context = context;
	}

	@Override
	public int getCount() {
		return indexes.size();
	}

	@Override
	public Object getItem(int arg0) {
		return indexes.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CertificationViewHolder holder;
		// The holder is stored as the row's tag, so reused rows skip the findViewById lookups.
		if (null == convertView) {
			holder = new CertificationViewHolder();
			convertView = inflater.inflate(R.layout.list_item_detail, null);
			holder.label = (TextView) convertView.findViewById(R.id.textView);
			holder.icon = (ImageView) convertView.findViewById(R.id.imageview);
			convertView.setTag(holder);

		} else {
			holder = (CertificationViewHolder) convertView.getTag();
		}
		// Guards the position against the current list size; if the position is past the end, a
		// recycled row keeps its old label and icon.
		if (indexes.size() - 1 >= position) {
			holder.label.setText(certNames[indexes.get(position)]);
			holder.icon.setImageDrawable(context.getResources().getDrawable(certIcons[indexes.get(position)]));
		}
		return convertView;
	}

	static class CertificationViewHolder {
		public ImageView icon;
		public TextView label;
		public TextView extraLabelOne;
		public TextView extraLabelTwo;
		public TextView extraLabelThree;
		public TextView extraLabelFour;
	}

}
