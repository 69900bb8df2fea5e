/*
 * Renders Money_record entries as transaction rows showing the memo, creation time, a signed and
 * coloured amount, and the running balance. Rows are recycled through a holder stored as the
 * view's tag. Each bind also prints the row's position and the record as JSON to standard output.
 * The sign and the colour both come from getTypeStatus: true shows "+" in blue and false shows "-"
 * in light red.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.beans.Money_record;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.NumberFormats;

import java.text.SimpleDateFormat;
import java.util.List;

public class ExchangeRecordAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<Money_record> records;

	public ExchangeRecordAdapter(Context ct, List<Money_record> ps){
		this.inflater = LayoutInflater.from(ct);
		this.records = ps;
		this.context = ct;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExchangeViewHolder vh = null;
		if(convertView==null){
			vh = new ExchangeViewHolder();
			convertView = inflater.inflate(R.layout.list_item_exchange_record, null);
			vh.typeView = (TextView)convertView.findViewById(R.id.tx_type);
			vh.timeView = (TextView)convertView.findViewById(R.id.tx_time);
			vh.contentView = (TextView)convertView.findViewById(R.id.tx_cont);
			vh.balanceView = (TextView)convertView.findViewById(R.id.tx_yue);

			// 设置控件的标签，其实也就是一包装，方便以后使用
			convertView.setTag(vh);
		}else{
			vh = (ExchangeViewHolder)convertView.getTag();
		}
		// 设置数据
		Money_record money_record = records.get(position);
		// The record is serialised on every bind, including rows that scroll back into view.
		System.out.println("po="+position+";"+JsonMapper.toJsonString(money_record));
		// The timestamp uses a new SimpleDateFormat in the default locale on each bind, so
		// getCreateDate must be non-null.
		vh.typeView.setText(money_record.getMemo());
		// yyyy-MM-dd HH:mm:ss
		vh.timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(money_record.getCreateDate()));
		// For example, a true status with a type amount of 100 shows "+" followed by
		// NumberFormats.formatMoney(100.0). getTypeCont must be non-null because doubleValue is
		// called on it.
		vh.contentView.setText((money_record.getTypeStatus()?"+":"-") + NumberFormats.formatMoney(money_record.getTypeCont().doubleValue()));
		// Both branches set a colour, so a recycled row never keeps the colour of the row it
		// showed before.
		if(money_record.getTypeStatus()){
			vh.contentView.setTextColor(Color.argb(255, 0, 159, 231));
		}else{
			vh.contentView.setTextColor(Color.argb(255, 248, 142, 142));
		}
		// The balance uses the same money formatting as the amount, after a fixed label, and
		// getBalance must be non-null.
		vh.balanceView.setText("余额: "+NumberFormats.formatMoney(money_record.getBalance().doubleValue()));
		
		return convertView;
	}

	static class ExchangeViewHolder{
		public TextView typeView;
		public TextView timeView;
		public TextView contentView;
		public TextView balanceView;
	}
}
