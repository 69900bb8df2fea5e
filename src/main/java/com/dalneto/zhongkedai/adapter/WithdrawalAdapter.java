/*
 * Presents a single withdrawal row from the includ_withdarawals layout. It shows two text fields
 * of one BankCardBean and an available-amount string supplied by the caller. setData stores both
 * values and redraws, and getCount is fixed at 1, so getView always binds that one row. Each bind
 * also decodes the item_bg resource and uses its top-left 20×80 pixel crop as the row background.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.BankCardBean;

public class WithdrawalAdapter extends BaseAdapter {

    private Context context;
    private LinearLayout rootLayout;
    private LayoutInflater inflater;
    /**
     * Starts as an empty bean so getView can run before setData is called.
     */
    private BankCardBean withdrawalBean;
    /**
     * The empty default keeps the available cell blank until setData provides text.
     */
    private String availableText = "";

    public WithdrawalAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        withdrawalBean = new BankCardBean();
        this.context = context;
    }

    /**
     * A null card is ignored along with its available text, so both keep their previous values. A
     * null available string is stored as given when the card is non-null.
     */
    public void setData(BankCardBean withdrawal, String available) {
        if (withdrawal == null) {
            return;
        } else {
            withdrawalBean = withdrawal;
            availableText = available;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The adapter always exposes exactly one row, whether or not setData has been called.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // No backing item is exposed, so callers cannot get the bean through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WithdrawalHolder holder;
        // A new row is inflated only when there is nothing to recycle, and its three TextViews are
        // cached in the holder tag.
        if (convertView == null) {
            holder = new WithdrawalHolder();
            convertView = inflater.inflate(R.layout.includ_withdarawals, null);
            holder.cardNumber = (TextView) convertView.findViewById(R.id.et_carnuber);
            holder.bankName = (TextView) convertView.findViewById(R.id.et_zhihang);
            holder.available = (TextView) convertView.findViewById(R.id.et_available);
            convertView.setTag(holder);
        } else {
            holder = (WithdrawalHolder) convertView.getTag();
        }
        rootLayout = (LinearLayout) convertView.findViewById(R.id.ll);
        // The bitmap is decoded again on every getView call. createBitmap throws
        // IllegalArgumentException if the decoded image is smaller than 20×80.
        final Bitmap src = BitmapFactory.decodeResource(context.getResources(), R.drawable.item_bg);
        final Bitmap result = Bitmap.createBitmap(src, 0, 0, 20, 80);
        final BitmapDrawable background = new BitmapDrawable(context.getResources(), result);
        rootLayout.setBackgroundDrawable(background);
        // The cardNumber view shows the card type and the bankName view shows the card number.
        holder.cardNumber.setText(withdrawalBean.getCardType());
        holder.bankName.setText(withdrawalBean.getCardNumber());
        holder.available.setText(availableText);
        return convertView;
    }

    /**
     * Holds the three TextViews of the single withdrawal row.
     */
    static class WithdrawalHolder {
        public TextView cardNumber;
        public TextView bankName;
        public TextView available;
    }
}
