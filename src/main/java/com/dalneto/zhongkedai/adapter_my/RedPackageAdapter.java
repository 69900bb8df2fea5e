/*
 * Binds RedPackage entries to rows showing name, expiry, whole-unit amount and rule, plus a status
 * icon. Each bind first hides the icon, then shows the timeout icon if the end date has passed. If
 * the package is used it then shows the used icon, so a used package reads as used even after
 * expiry. Rows are inflated once and their views cached in a RedPackageHolder stored as the view's
 * tag.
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
import com.dalneto.zhongkedai.beans.RedPackage;
import com.dalneto.zhongkedai.utils.JsonMapper;

import java.util.Date;
import java.util.List;

/**
 * 红包列表
 */
public class RedPackageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<RedPackage> packages;

    public RedPackageAdapter(Context context, List<RedPackage> packages) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RedPackageHolder holder = null;
        if (convertView == null) {
            holder = new RedPackageHolder();
            convertView = inflater.inflate(R.layout.list_item_package, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tx_redtype);
            holder.timeView = (TextView) convertView.findViewById(R.id.tx_time);
            holder.amountView = (TextView) convertView.findViewById(R.id.tx_num);
            holder.ruleView = (TextView) convertView.findViewById(R.id.tx_rule);
            holder.statusIconView = (ImageView) convertView.findViewById(R.id.img_pkgstatus);
            convertView.setTag(holder);
        } else {
            holder = (RedPackageHolder) convertView.getTag();
        }
        final RedPackage rp = packages.get(position);
        System.out.println("po=" + position + ";" + JsonMapper.toJsonString(rp));
        holder.nameView.setText(rp.getName());
        holder.timeView.setText("有效期：" + rp.getEndDateString());
        // intValue drops the fraction, so 20.5 shows as "20".
        holder.amountView.setText(new StringBuilder().append(rp.getAmount().intValue()).toString());
        // Concatenating with "" turns the rule into text, giving "null" when the rule is null.
        holder.ruleView.setText("" + rp.getRule());

        // Reset first because a recycled row may still show the icon of the package it held
        // before.
        holder.statusIconView.setVisibility(View.GONE);
        // A null end date never counts as expired; the check uses the device clock at bind time,
        // so a row only changes state when it is redrawn.
        if (rp.getEndDate() != null && rp.getEndDate().getTime() < new Date().getTime()) {
            holder.statusIconView.setVisibility(View.VISIBLE);
            holder.statusIconView.setImageResource(R.drawable.ic_biao_timeout);
        }
        if (rp.getUsed()) {
            holder.statusIconView.setVisibility(View.VISIBLE);
            holder.statusIconView.setImageResource(R.drawable.ic_biao_used);
        }

        return convertView;
    }

    static class RedPackageHolder {
        public TextView nameView;
        public TextView timeView;
        public TextView amountView;
        public TextView ruleView;
        public TextView statusTextView;
        public ImageView statusIconView;
    }
}
