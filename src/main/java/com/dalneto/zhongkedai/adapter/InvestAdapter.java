/*
 * Binds a list of InvestBean records to rows built from the personmanagement_debt_biditem layout.
 * setItems swaps in a new list and asks the list view to redraw. getView inflates a row only when
 * it has no recycled view, keeps that row's TextViews in an InvestHolder stored as the view tag,
 * and then fills every field from the bean at the given position. Enum names are turned into fixed
 * Chinese labels, and the share already raised is worked out with BigDecimal arithmetic.
 */
package com.dalneto.zhongkedai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.InvestBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InvestAdapter extends BaseAdapter {

    private Context context;
    private RelativeLayout rootLayout;
    private LayoutInflater inflater;
    /**
     * Starts empty so that getCount returns 0 before any setItems call. setItems replaces the
     * whole list rather than merging into it.
     */
    private List<InvestBean> items;

    public InvestAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<InvestBean>();
        this.context = context;

    }

    /**
     * A null list is ignored, so the adapter keeps showing its previous rows. Any other list is
     * held by reference, so later edits to that list are not shown until notifyDataSetChanged runs
     * again.
     */
    public void setItems(List<InvestBean> items) {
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
        // The position doubles as the id, so ids are not stable when setItems brings in a
        // reordered list.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvestHolder holder;
        // A non-null convertView is a recycled row whose tag was set below. Reusing its holder
        // skips nine findViewById lookups for each bind.
        if (convertView == null) {
            holder = new InvestHolder();
            // With a null parent, the layout params on the XML root are not applied to the
            // inflated row.
            convertView = inflater.inflate(R.layout.personmanagement_debt_biditem, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.personName = (TextView) convertView.findViewById(R.id.tv_personname);
            holder.deadline = (TextView) convertView.findViewById(R.id.tv_deadline);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.investType = (TextView) convertView.findViewById(R.id.tv_liexin);
            holder.paidAmount = (TextView) convertView.findViewById(R.id.tv_benxi);
            holder.interestRate = (TextView) convertView.findViewById(R.id.tv_interesTrate);
            holder.bidAmount = (TextView) convertView.findViewById(R.id.tv_toubiao);
            convertView.setTag(holder);
        } else {
            holder = (InvestHolder) convertView.getTag();
        }
        holder.title.setText(items.get(position).getTitle());

        // The money view shows the yearly rate with a trailing percent sign.
        holder.money.setText(items.get(position).getYearRate() + "%");
        if (items.get(position).getPeriodUnit() != null && !"".equals(items.get(position).getPeriodUnit())) {
            // Any unit name other than "month" is labelled as days. A null unit clears the text.
            if ("month".equals(items.get(position).getPeriodUnit().name())) {
                holder.personName.setText(items.get(position).getPeriod() + "个月");
            } else {
                holder.personName.setText(items.get(position).getPeriod() + "天");
            }
        } else {
            holder.personName.setText("");
        }
        // The view names do not match their content: deadline shows the borrower and time shows
        // the borrowing amount.
        holder.deadline.setText(items.get(position).getBorrower());
        holder.time.setText("￥" + items.get(position).getBorrowingAmount());
        // A null type falls back to the guarantee label.
        if (items.get(position).getType() != null) {
            if ("guarantee".equals(items.get(position).getType().name())) {
                holder.investType.setText("担保借款");
            } else if ("mortgage".equals(items.get(position).getType().name())) {
                holder.investType.setText("抵押借款");
            } else if ("transfer".equals(items.get(position).getType().name())) {
                holder.investType.setText("转让借款");
            } else if ("credit".equals(items.get(position).getType().name())) {
                holder.investType.setText("信用借款");
            }
        } else {
            holder.investType.setText("担保借款");
        }
        // The amount is shown unless it is null or its value equals the string "null". In both of
        // those cases the row shows "￥0".
        if (items.get(position).getPaiedAmount() != null && !"null".equals(items.get(position).getPaiedAmount())) {
            holder.paidAmount.setText("￥" + items.get(position).getPaiedAmount());
        } else {
            holder.paidAmount.setText("￥0");
        }
        // Share of the borrowing amount already raised, as a percentage
        if (items.get(position).getBorrowingAmount() != null && items.get(position).getBorrowingAmount().signum() != 0
                && items.get(position).getBorrowedAmount() != null) {
            // The result is borrowed × 100 ÷ borrowing, rounded half-up to two places. For
            // example, 2500 borrowed of 10000 gives 250000 ÷ 10000 = 25.00, which is shown as
            // "25.00%". The non-zero check above keeps divide from throwing ArithmeticException.
            String bd = String.format("%.2f", items.get(position).getBorrowedAmount().multiply(new BigDecimal(100))
                    .divide(items.get(position).getBorrowingAmount(), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
            holder.interestRate.setText(bd + "%");
        } else {
            holder.interestRate.setText("");
        }
        holder.bidAmount.setText("￥" + items.get(position).getAmount());
        return convertView;
    }

    /**
     * Holds the nine TextViews of one row. Each inflated row carries its own instance as its tag.
     */
    static class InvestHolder {
        public TextView title;
        public TextView money;
        public TextView personName;

        public TextView deadline;
        public TextView time;

        public TextView investType;
        public TextView paidAmount;
        public TextView interestRate;
        public TextView bidAmount;
    }

    private Drawable applyBackground(View convertView) {
        rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl);
        final Bitmap src = BitmapFactory.decodeResource(context.getResources(), R.drawable.item_bg);
        final Bitmap result = Bitmap.createBitmap(src, 0, 0, 120, 208);
        final Drawable background = new BitmapDrawable(context.getResources(), result);
        return background;
    }
}
