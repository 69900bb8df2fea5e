/*
 * Close-icon handler for PrivateOrderDialog that only dismisses the popup it was created with.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class PrivateOrderCloseListener implements View.OnClickListener {
    private final PopupHelper popup;

    PrivateOrderCloseListener(PopupHelper popupHelper) {
        popup = popupHelper;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
