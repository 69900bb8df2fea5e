/*
 * A ListView adapter for monthly Commission_State rows. Each row shows a month label, the sum,
 * investment income, first-investment income and commission, and marks the month as settled or
 * pending. getView inflates list_item_invite_detail only when no recycled view is offered and
 * keeps a ButterKnife-bound ViewHolder as the view's tag. Taps on view_yongjin reach the
 * OnCommissionClickListener with the row position, which is carried on that view's tag. The
 * listener is read at click time, so setListener may be called before or after rows are shown.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.beans.Commission_State;

import java.util.List;

public class ListAdapter_Invite_New_Detail extends BaseAdapter {
    /**
     * The caller's list, kept without copying; a null list fails at getCount.
     */
    private List<Commission_State> commissions;
    private LayoutInflater inflater;
    private Context context;

    public ListAdapter_Invite_New_Detail(Context context, List<Commission_State> commissions) {
        this.inflater = LayoutInflater.from(context);
        this.commissions = commissions;
        this.context = context;
    }

    @Override
    public int getCount() {
        return commissions.size();
    }

    @Override
    public Object getItem(int position) {
        return commissions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position stands in for the id, so ids shift when rows before an item are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_invite_detail, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is rewritten on every bind because a recycled row may still carry the tag
        // of the row it showed before; YongjinClickListener reads it back on tap.
        holder.view_yongjin.setTag(position);
        // A fresh listener replaces the previous one on each bind; it holds no state and reads
        // both the tag and the adapter's listener field only when clicked.
        holder.view_yongjin.setOnClickListener(new YongjinClickListener());
        final Commission_State commissionState = commissions.get(position);
        // For a month value of "3" the label becomes "3月合计".
        String month = String.format("%s月合计", commissionState.month);
        holder.tx_month.setText(month);
        holder.tx_heji.setText(commissionState.sum);
        // hasblance parses balance, so a non-numeric balance throws NumberFormatException here.
        // For balance "12.5" the overlay is GONE and the text reads "(待结金额：12.5)". For "0", null
        // or empty, view_zhezao is VISIBLE and the text reads "(已结)".
        holder.view_zhezao.setVisibility(commissionState.hasblance() ? View.GONE : View.VISIBLE);
        if (commissionState.hasblance()) {
            holder.tx_daijie.setText("(待结金额：" + commissionState.balance + ")");
        } else {
            holder.tx_daijie.setText("(已结)");
        }
        holder.tx_shouyi.setText(commissionState.investIncome);
        holder.tx_shoutou.setText(commissionState.firstIncome);
        holder.tx_yongjin.setText(commissionState.commission);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tx_daijie)
        public TextView tx_daijie;
        @Bind(R.id.tx_heji)
        public TextView tx_heji;
        @Bind(R.id.tx_month)
        public TextView tx_month;
        @Bind(R.id.tx_shoutou)
        public TextView tx_shoutou;
        @Bind(R.id.tx_shouyi)
        public TextView tx_shouyi;
        @Bind(R.id.tx_yongjin)
        public TextView tx_yongjin;
        @Bind(R.id.view_yongjin)
        public View view_yongjin;
        @Bind(R.id.view_zhezao)
        public View view_zhezao;
    }

    /**
     * Null until setListener is called; taps arriving while it is null are dropped.
     */
    OnCommissionClickListener listener;

    public void setListener(OnCommissionClickListener listener) {
        this.listener = listener;
    }

    public interface OnCommissionClickListener {
        /**
         * Receives the adapter position of the tapped row, the same index getItem accepts.
         */
        void onCommissionClick(int potision);
    }

    // Forwards the clicked row position (stored as the view tag) to the listener
    class YongjinClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag was boxed from the int position at bind time; the null check covers a view
            // whose tag was never set.
            final Integer position = (Integer) v.getTag();
            if (position != null) {
                if (listener != null) {
                    listener.onCommissionClick(position);
                }
            }
        }
    }
}
