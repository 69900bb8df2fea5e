/*
 * Handles the ReplyDialog confirm button: it runs the optional callback, then dismisses the popup.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class ConfirmCallbackClickListener implements View.OnClickListener {
    private final ReplyDialog.ConfirmCallback callback;
    private final PopupHelper popup;

    ConfirmCallbackClickListener(ReplyDialog.ConfirmCallback callback1, PopupHelper popupHelper) {
        callback = callback1;
        popup = popupHelper;
    }

    @Override
    public void onClick(View v) {
        // A null callback is allowed; the popup is dismissed either way, only after the callback
        // returns.
        if (callback != null) {
            callback.onConfirm();
        }
        popup.dismiss();
    }
}
