/*
 * Supplies the account grid's cells from the activity's parallel itemLabels and itemIcons arrays,
 * inflating gridview_item_account only when no recycled view is given and caching its title and
 * icon views in a ViewHolder tag. The count follows itemLabels, and getItem and getItemId both
 * return the position.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;

class GridAdapter extends BaseAdapter {
    private final Activity_Account_New activity;

    public GridAdapter(Activity_Account_New activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Activity_Account_New.ViewHolder hodler;
        // A new view is inflated with a null root, so the layout_* attributes on the item layout's
        // root are not applied; onCreate also calls this with a null parent to measure one cell.
        if (convertView == null) {
            hodler = new Activity_Account_New.ViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.gridview_item_account, null);
            hodler.titleText = (TextView) convertView.findViewById(R.id.textView);
            hodler.iconImage = (ImageView) convertView.findViewById(R.id.imgs);
            convertView.setTag(hodler);
        } else {
            hodler = (Activity_Account_New.ViewHolder) convertView.getTag();
        }
        // Both fields are set on every call because a recycled view still shows the data of the
        // position it last held.
        hodler.titleText.setText(activity.itemLabels[position]);
        hodler.iconImage.setImageResource(activity.itemIcons[position]);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return activity.itemLabels.length;
    }
}
