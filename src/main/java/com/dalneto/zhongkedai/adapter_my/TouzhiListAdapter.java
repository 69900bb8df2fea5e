/*
 * Binds TouzhiBeans investments to rows showing title, rate, term, borrower, loan type, amount,
 * and money and date lines that depend on the mode. The mode field, set through setMode, chooses
 * which of the four money and date views are visible and what they say. getView reads it on every
 * bind; setMode does not refresh the list, so the caller must call notifyDataSetChanged for
 * visible rows to change. Row views are inflated once and cached in a TouzhiHolder stored as the
 * view's tag.
 */
package com.dalneto.zhongkedai.adapter_my;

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
import com.dalneto.zhongkedai.beans.TouzhiBeans;
import com.dalneto.zhongkedai.utils.NumberFormats;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

public class TouzhiListAdapter extends BaseAdapter {

    private RelativeLayout rootLayout;
    private LayoutInflater inflater;
    private Context context;
    private List<TouzhiBeans> beans;

    public TouzhiListAdapter(Context context, List<TouzhiBeans> beans) {
        this.inflater = LayoutInflater.from(context);
        this.beans = beans;
        this.context = context;
    }

    /**
     * 0 shows the pending amount and the today line; any other value shows the received amount and
     * the next line; 2 further replaces those with expected revenue and an investment date.
     */
    private int mode = 0;

    public void setMode(int i) {
        mode = i;

    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TouzhiHolder holder;
        if (convertView == null) {
            holder = new TouzhiHolder();
            convertView = inflater.inflate(R.layout.list_item_touzhi, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tx_title);// 标题
            holder.rateView = (TextView) convertView.findViewById(R.id.tx_lilv);// 利率
            holder.borrowerView = (TextView) convertView.findViewById(R.id.tx_jiekuan);// 借款人
            holder.timeView = (TextView) convertView.findViewById(R.id.tx_time);// 期限
            holder.typeView = (TextView) convertView.findViewById(R.id.tx_type);// 类型
            holder.receivedView = (TextView) convertView.findViewById(R.id.tx_yishou);// 已收本息
            holder.pendingView = (TextView) convertView.findViewById(R.id.tx_daishou);// 代收本息
            holder.amountView = (TextView) convertView.findViewById(R.id.tx_touzhi);// 投资金额
            holder.nextTimeView = (TextView) convertView.findViewById(R.id.tx_time_next);// 下次收款
            holder.nowTimeView = (TextView) convertView.findViewById(R.id.tx_time_now);// 今日收款
            convertView.setTag(holder);
        } else {
            holder = (TouzhiHolder) convertView.getTag();
        }

        // Concatenating with "" turns a null title into the text "null".
        holder.titleView.setText("" + beans.get(position).getTitle());
        // The rate is concatenated as returned, with no rounding or formatting.
        holder.rateView.setText("利率: " + beans.get(position).getYearRate() + "%");
        // The unit "month" shows months and any other non-empty unit shows days. A null or empty
        // unit clears the view's text.
        if (beans.get(position).getPeriodUnit() != null
                && !"".equals(beans.get(position).getPeriodUnit())) {
            if ("month".equals(beans.get(position).getPeriodUnit())) {
                holder.timeView.setText("期限: " + beans.get(position).getPeriod() + "个月");
            } else {
                holder.timeView.setText("期限: " + beans.get(position).getPeriod() + "天");
            }
        } else {
            // Clearing matters because a recycled row would otherwise keep the previous row's
            // term.
            holder.timeView.setText("");
        }

        // 以下是显示类型不同文字要变相应的调整
        if (mode == 0) {
            holder.pendingView.setVisibility(View.VISIBLE);// 代收
            holder.receivedView.setVisibility(View.GONE);// 已收
            holder.nowTimeView.setVisibility(View.VISIBLE);// 今日收
            holder.nextTimeView.setVisibility(View.GONE);
        } else {
            holder.pendingView.setVisibility(View.GONE);// 代收
            holder.receivedView.setVisibility(View.VISIBLE);// 已收
            holder.nowTimeView.setVisibility(View.GONE);// 今日收
            holder.nextTimeView.setVisibility(View.VISIBLE);

        }

        // A null amount, or one whose text is "null", is shown as 0.
        if (beans.get(position).getPaiedAmount() != null
                && !"null".equals(beans.get(position).getPaiedAmount())) {
            holder.receivedView.setText("已收本息: ￥" + beans.get(position).getPaiedAmount());
        } else {
            holder.receivedView.setText("已收本息: ￥" + 0);
        }

        // The today line formats getNextRecoveryDate as year-month-day; SimpleDateFormat.format
        // needs a non-null date here.
        holder.nowTimeView.setText("收款日期: "
                + new SimpleDateFormat("yyyy-MM-dd").format(beans.get(position)
                        .getNextRecoveryDate()));// 今日收款
        holder.borrowerView.setText("借款人: " + beans.get(position).getBorrower());
        // formatMoney receives the recovered return as a double; the shown format is decided
        // there.
        holder.pendingView.setText("本期待收: "
                + NumberFormats.formatMoney(beans.get(position).getRecoveredReturn().doubleValue()));

        // A null type shows the guarantee label. An unrecognised type clears the view's text.
        if (beans.get(position).getType() != null) {
            if ("guarantee".equals(beans.get(position).getType())) {
                holder.typeView.setText("类型: 担保借款");
            } else if ("mortgage".equals(beans.get(position).getType())) {
                holder.typeView.setText("类型: 抵押借款");

            } else if ("transfer".equals(beans.get(position).getType())) {
                holder.typeView.setText("类型: 转让借款");

            } else if ("credit".equals(beans.get(position).getType())) {
                holder.typeView.setText("类型: 信用借款");

            } else {
                // Clearing keeps a recycled row from showing the previous row's type.
                holder.typeView.setText("");
            }
        } else {
            holder.typeView.setText("类型: 担保借款");
        }

        // 百分比
        if (beans.get(position).getBorrowingAmount() != null
                && beans.get(position).getBorrowingAmount().signum() != 0) {
            if (beans.get(position).getBorrowedAmount() != null) {
                BigDecimal x = beans.get(position).getBorrowedAmount().multiply(new BigDecimal(100));
                BigDecimal y = x.divide(beans.get(position).getBorrowingAmount(), 2,
                        BigDecimal.ROUND_HALF_UP);
                y = y.setScale(2, BigDecimal.ROUND_HALF_UP);
                String.format("%.2f", y.doubleValue());
            }
        }

        // Outside mode 2 the next line gets the recovery date. In mode 2 the received view first
        // takes a bid date and the next line is hidden, but the block below sets the received text
        // again.
        if (mode != 2) {
            holder.nextTimeView.setText("收款日期: "
                    + new SimpleDateFormat("yyyy-MM-dd").format(beans.get(position)
                            .getNextRecoveryDate()));// 下次收款
        } else {
            holder.receivedView.setText("投标日期: "
                    + new SimpleDateFormat("yyyy-MM-dd").format(beans.get(position)
                    .getNextRecoveryDate()));
            holder.nextTimeView.setVisibility(View.GONE);
            holder.nextTimeView.setText("投标日期: "
                    + new SimpleDateFormat("yyyy-MM-dd").format(beans.get(position)
                            .getNextRecoveryDate()));
        }

        // Mode 2 trace: pending and next line are hidden, received shows expected revenue, and the
        // today line is made visible again with an investment date that is also taken from
        // getNextRecoveryDate.
        if (mode == 2) {
            holder.receivedView.setText("预期收益￥" + beans.get(position).getExpectedRevenue());
            holder.nowTimeView.setText("投资日期: "
                    + new SimpleDateFormat("yyyy-MM-dd").format(beans.get(position)
                            .getNextRecoveryDate()));// 今日收款
            holder.nowTimeView.setVisibility(View.VISIBLE);

        }
        // The amount is concatenated as returned, unformatted.
        holder.amountView.setText("投资金额: ￥"
                + beans.get(position).getAmount());

        return convertView;
    }

    private Drawable buildBackground(View view) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.rl);
        Bitmap bitmap = Bitmap.createBitmap(
                BitmapFactory.decodeResource(context.getResources(), R.drawable.item_bg), 0, 0, 120, 208);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    static class TouzhiHolder {
        /** 标题 **/
        public TextView titleView;
        /** 利率 **/
        public TextView rateView;
        /** 期限 **/
        public TextView timeView;
        /** 借款人 **/
        public TextView borrowerView;
        /** 担保类型 **/
        public TextView typeView;
        /** 已收本息 **/
        public TextView receivedView;
        /** 投资金额 **/
        public TextView amountView;
        /** 待收本息 **/
        public TextView pendingView;
        /** 收款日期 **/
        public TextView nextTimeView;
        /** 今日收款 **/
        public TextView nowTimeView;
    }

}
