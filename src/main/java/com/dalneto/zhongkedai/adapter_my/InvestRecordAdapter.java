/*
 * Feeds a list of BiaoRecord entries to a ListView, one row each, showing investor, creation time
 * and amount. Rows are inflated once and their views cached in an InvestRecordHolder kept as the
 * view's tag. Recycled rows are rebound from the record at the current position.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.beans.BiaoRecord;

import java.text.SimpleDateFormat;
import java.util.List;

public class InvestRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<BiaoRecord> records;

    public InvestRecordAdapter(Context context, List<BiaoRecord> records) {
        this.inflater = LayoutInflater.from(context);
        this.records = records;
        this.context = context;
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
        // Position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        InvestRecordHolder holder;
        if (convertView == null) {
            holder = new InvestRecordHolder();
            convertView = inflater.inflate(R.layout.list_item_record, null);
            holder.investorView = (TextView) convertView.findViewById(R.id.tx_pp);// 投资人
            holder.timeView = (TextView) convertView.findViewById(R.id.tx_time);// 投资时间
            holder.amountView = (TextView) convertView.findViewById(R.id.tx_jine);// 投资金额
            // Storing the holder lets the else branch skip the findViewById calls on recycled
            // rows.
            convertView.setTag(holder);
        } else {
            holder = (InvestRecordHolder) convertView.getTag();
        }

        holder.investorView.setText(records.get(position).getInvestor());
        // Shows month-day and 24-hour time with no year; a new formatter is built on each bind and
        // uses the device's default locale and time zone.
        holder.timeView.setText(new SimpleDateFormat("MM-dd HH:mm").format(records.get(position)
                .getCreateDate()));
        // intValue drops the fraction, so an amount of 1500.75 shows as "1500".
        holder.amountView.setText(new StringBuilder().append(records.get(position).getAmount()
                .intValue()).toString());

        return convertView;
    }

    static class InvestRecordHolder {
        public TextView investorView;
        public TextView timeView;
        public TextView amountView;
    }
}
