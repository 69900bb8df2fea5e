/*
 * Lists RedPackage entries as usage rows showing the amount as a negative whole number, the title
 * and the use time. Row views are inflated once and kept in a RedPackageUsageHolder tagged on the
 * view. They are rewritten on each bind.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.beans.RedPackage;

import java.util.List;

/**
 * 红包使用列表
 */
public class RedPackageUsageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference; changes in the caller's list appear after notifyDataSetChanged.
     */
    private List<RedPackage> packages;

    public RedPackageUsageAdapter(Context context, List<RedPackage> packages) {
        this.inflater = LayoutInflater.from(context);
        this.packages = packages;
        this.context = context;
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RedPackageUsageHolder holder;
        if (convertView == null) {
            holder = new RedPackageUsageHolder();
            convertView = inflater.inflate(R.layout.list_item_shiyongxiangqing, null);
            holder.discountView = (TextView) convertView.findViewById(R.id.tx_dikou);
            holder.titleView = (TextView) convertView.findViewById(R.id.tx_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.tx_time);
            // The tag lets recycled rows skip the findViewById lookups in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (RedPackageUsageHolder) convertView.getTag();
        }
        RedPackage rp = packages.get(position);
        // The minus sign is prefixed text and intValue drops the fraction, so an amount of 10.8
        // shows as "-10".
        holder.discountView.setText("-" + rp.getAmount().intValue());
        holder.titleView.setText(rp.getTitle());
        holder.timeView.setText(rp.getUseTime());

        return convertView;
    }

    static class RedPackageUsageHolder {
        public TextView discountView;
        public TextView titleView;

        public TextView timeView;
    }
}
