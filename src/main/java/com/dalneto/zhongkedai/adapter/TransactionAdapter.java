/*
 * Lists account transactions (CapitalBean) in rows of the person_transactionitem layout. After
 * setItems installs a list and notifies observers, getView fills each row from the bean at that
 * position. Rows are reused through the TransactionHolder tag. The creation date is formatted, the
 * type and memo enums are mapped to Chinese labels, and credit, debit and balance are shown as
 * yuan amounts rounded half-up to two decimals.
 */
package com.dalneto.zhongkedai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.CapitalBean;
import com.dalneto.zhongkedai.utils.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TransactionAdapter extends BaseAdapter {

    private Context context;
    private RelativeLayout rootLayout;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list so getCount is 0 before setItems. The list is replaced wholesale,
     * never appended to.
     */
    private List<CapitalBean> items;

    public TransactionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<CapitalBean>();
        this.context = context;
    }

    /**
     * A null argument leaves the existing list in place. Otherwise the given list is used
     * directly, and notifyDataSetChanged makes the list view call getView again.
     */
    public void setItems(List<CapitalBean> items) {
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
        // The id is just the position, so it changes when rows are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransactionHolder holder;
        // On first use the row is inflated and its six TextViews are looked up once and cached in
        // the holder. Recycled rows read that holder back from the tag.
        if (convertView == null) {
            holder = new TransactionHolder();
            convertView = inflater.inflate(R.layout.person_transactionitem, null);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.income = (TextView) convertView.findViewById(R.id.tv_income);
            holder.outlay = (TextView) convertView.findViewById(R.id.tv_outlay);
            holder.surplus = (TextView) convertView.findViewById(R.id.tv_surplus);
            holder.remark = (TextView) convertView.findViewById(R.id.tv_remark);
            convertView.setTag(holder);
        } else {
            holder = (TransactionHolder) convertView.getTag();
        }
        // A missing creation date clears the time cell, so a reused row does not keep a date from
        // another transaction.
        if (items.get(position).getCreateDate() != null) {
            holder.time.setText(DateUtils.formatYearMonthDay(items.get(position).getCreateDate()));
        } else {
            holder.time.setText("");
        }
        // The type is matched on its enum name against credit, debit, frozen and unfrozen. A null
        // type shows the fallback label.
        if (items.get(position).getType() != null && !"".equals(items.get(position).getType())) {
            if ("credit".equals(items.get(position).getType().name())) {
                holder.type.setText("收入");
            } else if ("debit".equals(items.get(position).getType().name())) {
                holder.type.setText("支出");
            } else if ("frozen".equals(items.get(position).getType().name())) {
                holder.type.setText("冻结");
            } else if ("unfrozen".equals(items.get(position).getType().name())) {
                holder.type.setText("解冻");
            }
        } else {
            holder.type.setText("无");
        }
        // Credit, debit and balance are dereferenced without a check, so the bean must carry all
        // three. For example, a balance of 1234.565 rounds half-up to 1234.57 and is shown as
        // "￥1234.57".
        double credit = items.get(position).getCredit().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        holder.income.setText("￥" + String.format("%.2f", Double.valueOf(credit)));
        double debit = items.get(position).getDebit().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        holder.outlay.setText("￥" + String.format("%.2f", Double.valueOf(debit)));
        double balance = items.get(position).getBalance().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        holder.surplus.setText("￥" + String.format("%.2f", Double.valueOf(balance)));
        // The memo enum name chooses the remark label from a fixed chain of comparisons that
        // covers recharge, withdrawal, guarantee, borrowing, investment, repayment, recovery and
        // referral entries and their fees. A null memo shows the fallback label.
        if (items.get(position).getMemo() != null && !"".equals(items.get(position).getMemo())) {
            if ("admin_recharge".equals(items.get(position).getMemo().name())) {
                holder.remark.setText("后台充值");
            } else if ("admin_charge".equals(items.get(position).getMemo().name())) {
                holder.remark.setText("后台扣费");
            } else if ("recharge".equals(items.get(position).getMemo().name())) {
                holder.remark.setText("充值");
            } else if ("recharge_fee".equals(items.get(position).getMemo().name())) {
                holder.remark.setText("充值服务费 ");
            } else if ("withdrawal".equals(items.get(position).getMemo().name())) {
                holder.remark.setText("提现");
            } else if ("withdrawal_fee".equals(items.get(position).getMemo().name())) {
                holder.remark.setText("提现服务费");
            } else if ("guarantee".equals(items.get(position).getMemo().name())) {
                holder.remark.setText("担保");
            } else if ("borrowing".equals(items.get(position).getMemo().name())) {
                holder.remark.setText("借款");
            } else if ("borrowing_fee".equals(items.get(position).getMemo().name())) {
                holder.remark.setText("借款服务费");
            } else if ("investment".equals(items.get(position).getMemo().name())) {
                holder.remark.setText("投资");
            } else if ("investment_fee".equals(items.get(position).getMemo().name())) {
                holder.remark.setText("投资服务费");
            } else if ("repayment".equals(items.get(position).getMemo().name())) {
                holder.remark.setText("还款");
            } else if ("repayment_fee".equals(items.get(position).getMemo().name())) {
                holder.remark.setText("还款服务费");
            } else if ("repayment_overdue_interest".equals(items.get(position).getMemo().name())) {
                holder.remark.setText("还款逾期利息");
            } else if ("repayment_overdue_fee".equals(items.get(position).getMemo().name())) {
                holder.remark.setText("还款逾期服务费");
            } else if ("recovery".equals(items.get(position).getMemo().name())) {
                holder.remark.setText("回收");
            } else if ("recovery_fee".equals(items.get(position).getMemo().name())) {
                holder.remark.setText("回收服务费");
            } else if ("recovery_overdue_interest".equals(items.get(position).getMemo().name())) {
                holder.remark.setText("回收逾期利息");
            } else if ("recovery_overdue_fee".equals(items.get(position).getMemo().name())) {
                holder.remark.setText("回收逾期服务费");
            } else if ("referral_fee".equals(items.get(position).getMemo().name())) {
                holder.remark.setText("推荐费");
            }
        } else {
            holder.remark.setText("无");
        }
        return convertView;
    }

    /**
     * Holds the six TextViews of one transaction row and is stored as that row's tag.
     */
    static class TransactionHolder {
        public TextView time;
        public TextView type;
        public TextView income;
        public TextView outlay;
        public TextView surplus;
        public TextView remark;
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    private void applyBackground(View convertView) {
        rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl);
        final Bitmap src = BitmapFactory.decodeResource(context.getResources(), R.drawable.item_bg);
        final Bitmap result = Bitmap.createBitmap(src, 0, 0, 20, 158);
        final BitmapDrawable background = new BitmapDrawable(context.getResources(), result);
        rootLayout.setBackgroundDrawable(background);
    }
}
