/*
 * Shows a popup for choosing one of up to three term options from a list of PrivateOrderBean and
 * reports the choice through Callback. The constructor inflates the layout, binds the ViewHolder
 * and routes clicks to onClick. It preselects the row whose month count equals the span between
 * the OrderIn in and out times, then shows the popup. renderRows paints the rows and sets
 * selectedBean, so after it runs selectedBean matches the highlighted row. onClick repaints on row
 * taps and hands selectedBean to the listener on confirm, while showStatusDialog opens a separate
 * popup with three texts and an OK button.
 */
package com.dalneto.zhongkedai.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.beans.OrderIn;
import com.dalneto.zhongkedai.beans.PrivateOrderBean;

import java.math.BigDecimal;
import java.util.List;

public class Dialog_XuTou implements OnClickListener {

    /**
     * Set through setListener and may stay null; onClick checks for null before each callback.
     */
    Callback listener;

    private PopupHelper popup;

    private ViewHolder holder;

    private List<PrivateOrderBean> orders;

    /**
     * Bean behind the highlighted row, handed to onConfirm. It stays null when orders has fewer
     * than two entries, because then no row is rendered.
     */
    private PrivateOrderBean selectedBean;

    public Dialog_XuTou(Activity context, List<PrivateOrderBean> orders, OrderIn in) {
        this.orders = orders;
        popup = new PopupHelper(context);
        DialogHelper metrics = new DialogHelper(context);
        View container = context.getLayoutInflater().inflate(R.layout.dialog_xutou, null);

        holder = new ViewHolder();
        // Fills the holder's @Bind fields from container; the listener wiring below needs these
        // fields to be non-null.
        ButterKnife.bind(holder, container);

        for (View v : new View[]{holder.ly_proid1, holder.ly_proid2, holder.ly_proid3}) {
            v.setOnClickListener(this);
        }

        holder.img_close.setOnClickListener(this);
        holder.tx_exit.setOnClickListener(this);
        holder.tx_xutou.setOnClickListener(this);

        //按起止日期相差的月数预选期限
        String inDate = in.specInTime.split(" ")[0];
        // Keeps only the year-month part of each time: the text before the first space, then the
        // first two '-' fields. A time shaped "yyyy-MM-dd HH:mm" therefore becomes "yyyy-MM".
        inDate = inDate.split("-")[0] + "-" + inDate.split("-")[1];
        String outDate = in.specOutTime.split(" ")[0];
        outDate = outDate.split("-")[0] + "-" + outDate.split("-")[1];
        int ii = Integer.parseInt(outDate.split("-")[0]);
        int o = Integer.parseInt(inDate.split("-")[0]);
        // Month span is 12 times the year difference plus the month difference, and days are
        // ignored. For example, in-month 11 of one year and out-month 2 of the next year give 12 +
        // 2 - 11 = 3.
        int month = ii * 12 - o * 12;
        month = month + Integer.parseInt(outDate.split("-")[1]) - Integer.parseInt(inDate.split("-")[1]);
        // Row i shows orders.get(i + 1), so the first list entry is never offered. When several
        // beans match the month count the last one wins. When none matches, checkItem stays 0 and
        // renderRows selects the first row.
        int checkItem = 0;
        for (int i = 0; i < orders.size() - 1; i++) {
            PrivateOrderBean bean = orders.get(i + 1);
            if (bean.month == month) {
                selectedBean = bean;
                checkItem = i;
            }
        }
        renderRows(checkItem, holder, orders);
        // Shows the container through PopupHelper, sized from the screen metrics in DialogHelper,
        // then sets the width of the returned object to WRAP_CONTENT.
        popup.showPopup(0, 0, container, new View(context), metrics.getScreenWidth(), metrics.getScreenHeight(), 0, null).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * First resets each rendered row to the unselected look: grey text, outline background, hidden
     * income panel and hidden check image. It then restyles row item in orange, shows its income
     * panel only when displayRateDesc is non-empty, shows its check image and stores its bean in
     * selectedBean. Slots at index orders.size() - 1 and above are not touched and keep whatever
     * the layout drew.
     */
    private void renderRows(int item, ViewHolder holder, List<PrivateOrderBean> orders) {
        LinearLayout[] lys_shouyi = new LinearLayout[]{holder.ly_shouyi1, holder.ly_shouyi2, holder.ly_shouyi3};
        TextView[] txs_shouyi = new TextView[]{holder.tx_shouyi1, holder.tx_shouyi2, holder.tx_shouyi3};
        View[] lys_item = new View[]{holder.ly_proid1, holder.ly_proid2, holder.ly_proid3};
        TextView[] txs_item = new TextView[]{holder.tx_proid1, holder.tx_proid2, holder.tx_proid3};
        TextView[] txs_unit = new TextView[]{holder.tx_proid1_unit, holder.tx_proid2_unit, holder.tx_proid3_unit};
        TextView[] txs_lilv = new TextView[]{holder.tx_proid1_lilv, holder.tx_proid2_lilv, holder.tx_proid3_lilv};
        ImageView[] imgs_sel = new ImageView[]{holder.img_sel1, holder.img_sel2, holder.img_sel3};
        for (int i = 0; i < orders.size() - 1; i++) {
            if (orders != null && orders.get(i) != null) {
                txs_shouyi[i].setText(((PrivateOrderBean) orders.get(i + 1)).displayRateDesc);
                lys_shouyi[i].setVisibility(View.INVISIBLE);
                lys_item[i].setBackgroundResource(R.drawable.shape_kuang_parsent);
                txs_item[i].setText(((PrivateOrderBean) orders.get(i + 1)).month + "");
                txs_item[i].setTextColor(Color.parseColor("#a9a9a9"));
                txs_unit[i].setTextColor(Color.parseColor("#a9a9a9"));
                txs_lilv[i].setTextColor(Color.parseColor("#a9a9a9"));
                // Label is "预期收益率" followed by displayRate passed through DecimalUtils.compute
                // with 100 and DecimalUtils.format, then "%".
                txs_lilv[i].setText("预期收益率" + DecimalUtils.format(DecimalUtils.compute(((PrivateOrderBean) orders.get(i + 1)).displayRate, new BigDecimal("100"))) + "%");
                imgs_sel[i].setVisibility(View.INVISIBLE);
                if (item == i) {
                    lys_item[i].setBackgroundResource(R.drawable.shape_kuang_red);
                    txs_item[i].setTextColor(Color.parseColor("#ff7f26"));
                    txs_unit[i].setTextColor(Color.parseColor("#ff7f26"));
                    txs_lilv[i].setTextColor(Color.parseColor("#ff7f26"));
                    if (!TextUtils.isEmpty(orders.get(i + 1).displayRateDesc)) {
                        lys_shouyi[i].setVisibility(View.VISIBLE);
                    }
                    imgs_sel[i].setVisibility(View.VISIBLE);
                    selectedBean = orders.get(i + 1);
                }
            }
        }
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    /**
     * Exit calls onExit and then closes the popup. The close icon closes it with no callback.
     * Confirm passes selectedBean, which may be null, to onConfirm before closing. Row taps only
     * repaint and move the selection, leaving the popup open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_exit:
                if (listener != null) {
                    listener.onExit();
                }
                popup.dismiss();
                break;
            case R.id.img_close:
                popup.dismiss();
                break;
            case R.id.tx_xutou:
                if (listener != null) {
                    listener.onConfirm(selectedBean);
                }
                popup.dismiss();
                break;
            case R.id.ly_proid1:
                renderRows(0, holder, orders);
                break;
            case R.id.ly_proid2:
                renderRows(1, holder, orders);
                break;
            case R.id.ly_proid3:
                renderRows(2, holder, orders);
                break;
            default:
                break;
        }
    }

    /**
     * Works independently of the choice popup, using its own local PopupHelper and layout, and
     * reads or changes no instance field. It puts time, start and end into three text views and
     * closes only when tx_sure is tapped.
     */
    public void showStatusDialog(Activity fragmentActivity, String time, String start, String end) {
        final PopupHelper popup = new PopupHelper(fragmentActivity);
        DialogHelper metrics = new DialogHelper(fragmentActivity);
        View container = fragmentActivity.getLayoutInflater().inflate(R.layout.dialog_xutou_status, null);
        ((TextView) container.findViewById(R.id.tx_status)).setText(time);
        ((TextView) container.findViewById(R.id.tx_msg)).setText(start);
        ((TextView) container.findViewById(R.id.tx_zhuanru)).setText(end);
        ((TextView) container.findViewById(R.id.tx_sure)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.showPopup(0, 0, container, new View(fragmentActivity), metrics.getScreenWidth(), metrics.getScreenHeight(), 0, null).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Holds the views of dialog_xutou. The three ly_proid fields are plain View, and the rest use
     * the types that the binder casts to. The suffixes 1 to 3 in the names map to array slots 0 to
     * 2 in renderRows.
     */
    static class ViewHolder {
        @Bind(R.id.tx_proid2_unit)
        public TextView tx_proid2_unit;
        @Bind(R.id.tx_shouyi3)
        public TextView tx_shouyi3;
        @Bind(R.id.img_sel3)
        public ImageView img_sel3;
        @Bind(R.id.tx_proid2_lilv)
        public TextView tx_proid2_lilv;
        @Bind(R.id.tx_exit)
        public TextView tx_exit;
        @Bind(R.id.tx_proid3_unit)
        public TextView tx_proid3_unit;
        @Bind(R.id.tx_proid1_unit)
        public TextView tx_proid1_unit;
        @Bind(R.id.ly_shouyi1)
        public LinearLayout ly_shouyi1;
        @Bind(R.id.ly_proid2)
        public View ly_proid2;
        @Bind(R.id.ly_shouyi3)
        public LinearLayout ly_shouyi3;
        @Bind(R.id.ly_proid1)
        public View ly_proid1;
        @Bind(R.id.ly_shouyi2)
        public LinearLayout ly_shouyi2;
        @Bind(R.id.tx_proid1_lilv)
        public TextView tx_proid1_lilv;
        @Bind(R.id.img_sel2)
        public ImageView img_sel2;
        @Bind(R.id.tx_shouyi2)
        public TextView tx_shouyi2;
        @Bind(R.id.tx_shouyi1)
        public TextView tx_shouyi1;
        @Bind(R.id.tx_proid2)
        public TextView tx_proid2;
        @Bind(R.id.tx_proid3)
        public TextView tx_proid3;
        @Bind(R.id.tx_proid1)
        public TextView tx_proid1;
        @Bind(R.id.tx_proid3_lilv)
        public TextView tx_proid3_lilv;
        @Bind(R.id.ly_proid3)
        public View ly_proid3;
        @Bind(R.id.img_close)
        public ImageView img_close;
        @Bind(R.id.tx_xutou)
        public TextView tx_xutou;
        @Bind(R.id.img_sel1)
        public ImageView img_sel1;
    }

    /**
     * Implemented by the caller of setListener. onConfirm receives the bean of the highlighted row
     * when tx_xutou is tapped, and onExit fires when tx_exit is tapped.
     */
    public interface Callback {
        void onConfirm(PrivateOrderBean checkItem);

        void onExit();

        void onClose();
    }
}
