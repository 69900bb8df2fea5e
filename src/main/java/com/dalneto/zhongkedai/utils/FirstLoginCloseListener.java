/*
 * Close-button handler for FirstLoginDialog; it only dismisses the popup it was built with.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class FirstLoginCloseListener implements View.OnClickListener {
    private final PopupHelper popup;

    FirstLoginCloseListener(PopupHelper popupHelper) {
        popup = popupHelper;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
