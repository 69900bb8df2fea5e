/*
 * Close-icon handler for ReplyDialog; it dismisses the popup without running the confirm callback.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class ReplyCloseListener implements View.OnClickListener {
    private final PopupHelper popup;

    ReplyCloseListener(PopupHelper popupHelper) {
        popup = popupHelper;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
