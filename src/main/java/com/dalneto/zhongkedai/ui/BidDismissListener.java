/*
 * Runs when the popup it is registered on closes, and resets the given layout's background to the
 * single-item preference drawable.
 */
package com.dalneto.zhongkedai.ui;

import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dalneto.zhongkedai.R;

class BidDismissListener implements PopupWindow.OnDismissListener {
    private final LinearLayout background;

    BidDismissListener(PersonAutomaticBid bid, LinearLayout background) {
        this.background = background;
    }

    @Override
    public void onDismiss() {
        background.setBackgroundResource(R.drawable.preference_single_item);
    }
}
