/*
 * When the popup closes, restores the background of the AddLoad's spinner layout to the
 * single-item preference drawable.
 */
package com.dalneto.zhongkedai.ui;

import android.widget.PopupWindow;

import com.dalneto.zhongkedai.R;

class LoadDismissListener implements PopupWindow.OnDismissListener {
    final AddLoad load;

    LoadDismissListener(AddLoad load) {
        this.load = load;
    }

    @Override
    public void onDismiss() {
        load.spinnerLayout.setBackgroundResource(R.drawable.preference_single_item);
    }
}
