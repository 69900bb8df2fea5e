/*
 * Binds a list of TouZhiItems to ListView rows, one row per item, each showing four of the item's
 * fields as text. getView inflates a row layout only when the list passes in no recycled view. It
 * caches that row's text views in an InvestItemsHolder stored as the view's tag, and on later
 * calls reuses both, rewriting every field for the new position.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.beans.TouZhiItems;

import java.util.List;

public class InvestItemsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Kept by reference, so edits to the caller's list show up once the adapter is told its data
     * changed.
     */
    private List<TouZhiItems> items;

    public InvestItemsAdapter(Context context, List<TouZhiItems> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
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
        // The id is the position itself, so it moves whenever rows are added or removed above it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        InvestItemsHolder holder;
        if (convertView == null) {
            holder = new InvestItemsHolder();
            convertView = inflater.inflate(R.layout.list_item_toubiaojilu, null);
            holder.indexView = (TextView) convertView.findViewById(R.id.tx_index);
            holder.nameView = (TextView) convertView.findViewById(R.id.tx_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.tx_time);
            holder.amountView = (TextView) convertView.findViewById(R.id.tx_jiner);
            // The tag is how a recycled row finds its holder again in the else branch, skipping
            // the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (InvestItemsHolder) convertView.getTag();
        }
        TouZhiItems item = items.get(position);
        holder.indexView.setText(item.getId());
        holder.nameView.setText(item.getInvestor());
        holder.timeView.setText(item.getInvestTime());
        holder.amountView.setText(item.getAmount());

        return convertView;
    }

    static class InvestItemsHolder {
        public TextView indexView;
        public TextView nameView;
        public TextView timeView;
        public TextView amountView;
    }
}
