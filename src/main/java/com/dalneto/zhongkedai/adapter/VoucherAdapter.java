/*
 * Displays CouponBean vouchers in rows of the person_voucheritem layout. setItems installs the
 * list and notifies the view. getView reuses rows through a VoucherHolder tag and builds each cell
 * from the coupon at that position. Optional start and end dates, and optional minimum and maximum
 * amounts, are each combined into a single range text. Missing bounds yield open-ended or
 * unlimited wording, and the nullable validity flag selects one of three labels.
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
import com.dalneto.zhongkedai.model.CouponBean;
import com.dalneto.zhongkedai.utils.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class VoucherAdapter extends BaseAdapter {

    private Context context;
    private RelativeLayout rootLayout;
    private LayoutInflater inflater;
    /**
     * Empty until setItems is called, so the list starts with zero rows.
     */
    private List<CouponBean> items;

    public VoucherAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<CouponBean>();
        this.context = context;
    }

    /**
     * A null list is ignored. A non-null list replaces the current one by reference and triggers a
     * redraw.
     */
    public void setItems(List<CouponBean> items) {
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
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherHolder holder;
        // Inflation and view lookup happen only for new rows. Recycled rows get their cached
        // holder back from the tag.
        if (convertView == null) {
            holder = new VoucherHolder();
            convertView = inflater.inflate(R.layout.person_voucheritem, null);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.income = (TextView) convertView.findViewById(R.id.tv_income);
            holder.outlay = (TextView) convertView.findViewById(R.id.tv_outlay);
            holder.surplus = (TextView) convertView.findViewById(R.id.tv_surplus);
            holder.remark = (TextView) convertView.findViewById(R.id.tv_remark);
            holder.clearingTime = (TextView) convertView.findViewById(R.id.tv_clearing_time);
            convertView.setTag(holder);
        } else {
            holder = (VoucherHolder) convertView.getTag();
        }
        // There are four cases. Both dates give a "start 至 end" range, only a start appends "以后",
        // only an end appends "以前", and neither shows "无限制".
        if (items.get(position).getStartDate() != null && items.get(position).getEndDate() != null) {
            holder.clearingTime.setText(DateUtils.formatYearMonthDay(items.get(position).getStartDate()) + "  至  "
                    + DateUtils.formatYearMonthDay(items.get(position).getEndDate()));
        } else if (items.get(position).getStartDate() != null) {
            holder.clearingTime.setText(DateUtils.formatYearMonthDay(items.get(position).getStartDate()) + "以后");
        } else if (items.get(position).getEndDate() != null) {
            holder.clearingTime.setText(DateUtils.formatYearMonthDay(items.get(position).getEndDate()) + "以前");
        } else {
            holder.clearingTime.setText("无限制");
        }
        // Only when both bounds exist are they formatted with %.2f. For example, 100 and 500 show
        // as "￥100.00  至  ￥500.00". A single bound is concatenated as a plain double, so a minimum
        // of 100 shows as "￥100.0以上".
        if (items.get(position).getMinAmount() != null && items.get(position).getMaxAmount() != null) {
            double minAmount = items.get(position).getMinAmount().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            double maxAmount = items.get(position).getMaxAmount().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            holder.surplus.setText("￥" + String.format("%.2f", Double.valueOf(minAmount)) + "  至  " + "￥" + String.format("%.2f", Double.valueOf(maxAmount)));
        } else if (items.get(position).getMinAmount() != null) {
            double minAmount = items.get(position).getMinAmount().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            holder.surplus.setText("￥" + minAmount + "以上");
        } else if (items.get(position).getMaxAmount() != null) {
            double maxAmount = items.get(position).getMaxAmount().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            holder.surplus.setText("￥" + maxAmount + "以下");
        } else {
            holder.surplus.setText("无限制");
        }
        holder.time.setText(items.get(position).getTitle());
        // isValid returns a nullable Boolean. True and false pick the two usage labels, and null
        // shows "未知".
        if (items.get(position).isValid() != null) {
            if (items.get(position).isValid()) {
                holder.outlay.setText("使用");
            } else if (!items.get(position).isValid()) {
                holder.outlay.setText("未使用");
            }
        } else {
            holder.outlay.setText("未知");
        }
        // The status and description values are passed through the date formatter into the remark
        // and income views. A null value, or an empty description, clears the cell.
        if (items.get(position).getStatus() != null) {
            holder.remark.setText(DateUtils.formatYearMonthDay(items.get(position).getStatus()));
        } else {
            holder.remark.setText("");
        }
        if (items.get(position).getDescription() != null && !"".equals(items.get(position).getDescription())) {
            holder.income.setText(DateUtils.formatYearMonthDay(items.get(position).getDescription()));
        } else {
            holder.income.setText("");
        }
        // A null amount clears the text. Plain double
        // concatenation shows 50 as "￥50.0".
        if (items.get(position).getAmount() != null) {
            double amount = items.get(position).getAmount().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            holder.type.setText("￥" + amount);
        } else {
            holder.type.setText("");
        }
        return convertView;
    }

    /**
     * Holds the seven TextViews of one voucher row. Which coupon field goes into each view is
     * decided in getView.
     */
    static class VoucherHolder {
        public TextView time;
        public TextView type;
        public TextView income;
        public TextView outlay;
        public TextView surplus;
        public TextView remark;
        public TextView clearingTime;
    }
}
