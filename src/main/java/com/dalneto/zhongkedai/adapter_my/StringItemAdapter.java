/*
 * Shows any list of objects as one-line text rows, each the toString of its item. Rows are
 * inflated once, and the single text view is cached in a StringItemHolder held as the view's tag.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;

import java.util.List;

public class StringItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Typed as Object so any value with a readable toString can be listed.
     */
    private List<Object> items;

    public StringItemAdapter(Context context, List<Object> items) {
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
        // Position serves as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StringItemHolder holder;
        if (convertView == null) {
            holder = new StringItemHolder();
            convertView = inflater.inflate(R.layout.list_item_return_money_query, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tx_pp);
            convertView.setTag(holder);
        } else {
            holder = (StringItemHolder) convertView.getTag();
        }
        // toString is called directly, so every item must be non-null.
        holder.textView.setText(items.get(position).toString());

        return convertView;
    }

    static class StringItemHolder {
        public TextView textView;
    }
}
