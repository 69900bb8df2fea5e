/*
 * Shows ArticleBean entries as collapsible rows, with at most one row expanded at a time.
 * selectedPosition holds the expanded row, or -1 for none. setSelected, or a tap on a row's toggle
 * area through ProblemToggleListener, changes it and calls notifyDataSetChanged, so getView
 * redraws each visible row as expanded or collapsed. The expanded row renders its content as HTML
 * under an up arrow; the others hide content and divider and show a right arrow.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.beans.ArticleBean;
import com.dalneto.zhongkedai.utils.UrlImageLoader;

import java.util.List;

public class ProblemListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<ArticleBean> articles;

    public ProblemListAdapter(Context context, List<ArticleBean> articles) {
        this.inflater = LayoutInflater.from(context);
        this.articles = articles;
        this.context = context;
    }

    /**
     * Package-private so the toggle listener can change it directly; a value that matches no
     * position leaves every row collapsed.
     */
    int selectedPosition = -1;

    public void setSelected(int position) {
        selectedPosition = position;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProblemHolder holder;
        if (convertView == null) {
            holder = new ProblemHolder();
            convertView = inflater.inflate(R.layout.list_item_priblems, null);
            holder.contentView = (TextView) convertView.findViewById(R.id.tx_problems);
            holder.titleView = (TextView) convertView.findViewById(R.id.tx_title);
            holder.toggleLayout = (LinearLayout) convertView.findViewById(R.id.ly_change_sel);
            holder.dividerView = convertView.findViewById(R.id.view_divid);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.img_jiantou);
            convertView.setTag(holder);
        } else {
            holder = (ProblemHolder) convertView.getTag();
        }
        // A new listener is attached on every bind, because a recycled row may now stand for a
        // different position.
        holder.toggleLayout.setOnClickListener(new ProblemToggleListener(this, position));
        ArticleBean bean = articles.get(position);
        holder.titleView.setText(bean.getTitle());
        if (selectedPosition == position) {// 选择状态
            holder.arrowView.setImageResource(R.drawable.jiantou_shang);
            // Html.fromHtml turns the content into styled text; image tags go through the getter,
            // which is given a pixel size read from a dimension resource; no tag handler is
            // passed.
            holder.contentView.setText(Html.fromHtml(bean.getCont(), new UrlImageLoader()
                    .createImageGetter(context.getResources().getDimensionPixelSize(
                            R.dimen.biao_item_fonts_10)), null));
            holder.contentView.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.VISIBLE);

        } else {
            // Both branches set the arrow and both visibilities, since a recycled row may still
            // carry the other state.
            holder.arrowView.setImageResource(R.drawable.jiantou_you);
            holder.contentView.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ProblemHolder {
        public TextView titleView;
        public LinearLayout toggleLayout;
        public TextView contentView;
        public ImageView arrowView;
        public View dividerView;
    }

}
