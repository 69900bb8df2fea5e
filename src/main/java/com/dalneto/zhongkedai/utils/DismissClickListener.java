/*
 * Closes the verification-code popup through its PopupHelper when cancel is tapped. A request
 * already running is not cancelled.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CardCodeDialog dialog;
    private final PopupHelper popup;

    DismissClickListener(CardCodeDialog dialog, PopupHelper popupHelper)
    {
        this.dialog = dialog;
        this.popup = popupHelper;
    }

    @Override
    public void onClick(View v)
    {
        popup.dismiss();
    }
}
