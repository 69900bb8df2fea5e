/*
 * Shows ReferralFeeInfo records as rows of the person_recommendeditem layout. setItems replaces
 * the list and triggers a redraw. getView reuses recycled rows through a SettlementHolder tag and
 * fills each cell from the record at that position. Dates go through DateUtils.formatYearMonthDay,
 * BigDecimal amounts are rounded half-up to two places before formatting, and the state enum is
 * mapped to a settlement label.
 */
package com.dalneto.zhongkedai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.ReferralFeeInfo;
import com.dalneto.zhongkedai.utils.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SettlementAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Starts empty so the list shows no rows until setItems supplies data.
     */
    private List<ReferralFeeInfo> items;

    public SettlementAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<ReferralFeeInfo>();
    }

    /**
     * A null list is ignored and the current rows stay. Any other list is kept by reference, not
     * copied.
     */
    public void setItems(List<ReferralFeeInfo> items) {
        if (items == null) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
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
        SettlementHolder holder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder is stored as the tag for later reuse.
        if (convertView == null) {
            holder = new SettlementHolder();
            convertView = inflater.inflate(R.layout.person_recommendeditem, null);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.income = (TextView) convertView.findViewById(R.id.tv_income);
            holder.outlay = (TextView) convertView.findViewById(R.id.tv_outlay);
            holder.surplus = (TextView) convertView.findViewById(R.id.tv_surplus);
            holder.remark = (TextView) convertView.findViewById(R.id.tv_remark);
            holder.clearingTime = (TextView) convertView.findViewById(R.id.tv_clearing_time);
            convertView.setTag(holder);
        } else {
            holder = (SettlementHolder) convertView.getTag();
        }
        // The code value is formatted as a year-month-day date into the surplus view. A null code
        // clears the cell, so a recycled row does not keep the old value.
        if (items.get(position).getCode() != null) {
            holder.surplus.setText(DateUtils.formatYearMonthDay(items.get(position).getCode()));
        } else {
            holder.surplus.setText("");
        }
        if (items.get(position).getDescription() != null) {
            holder.clearingTime.setText(DateUtils.formatYearMonthDay(items.get(position).getDescription()));
        } else {
            holder.clearingTime.setText("");
        }
        // Fee, paid and pending amounts are read without null checks, so each must be non-null. A
        // fee of 3.456 rounds to 3.46 and is shown as "￥3.46".
        double feeAmount = items.get(position).getFeeAmount().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        holder.type.setText("￥" + String.format("%.2f", Double.valueOf(feeAmount)));
        double paidAmount = items.get(position).getPaidAmount().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The paid amount is shown as a whole-number percentage. For example, 7.6 becomes "8%",
        // because %.0f rounds half-up.
        holder.income.setText(String.format("%.0f", Double.valueOf(paidAmount)) + "%");
        double pendingAmount = items.get(position).getPendingAmount().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        holder.outlay.setText("￥" + String.format("%.2f", Double.valueOf(pendingAmount)));
        holder.time.setText(items.get(position).getOperator());
        // The state is matched by its enum name. A null state shows the fallback label.
        if (items.get(position).getState() != null && !"".equals(items.get(position).getState())) {
            if ("paying".equals(items.get(position).getState().name())) {
                holder.remark.setText("结算中");
            } else if ("prepaid".equals(items.get(position).getState().name())) {
                holder.remark.setText("提前结算");
            } else if ("paid".equals(items.get(position).getState().name())) {
                holder.remark.setText("已结算");
            } else if ("postpaid".equals(items.get(position).getState().name())) {
                holder.remark.setText("置后结算");
            }
        } else {
            holder.remark.setText("无");
        }
        return convertView;
    }

    /**
     * Holds the seven cell views of one settlement row. Which record field each view shows is set
     * in getView, not by the field names.
     */
    static class SettlementHolder {
        public TextView time;
        public TextView type;
        public TextView income;
        public TextView outlay;
        public TextView surplus;
        public TextView remark;
        public TextView clearingTime;
    }
}
