/*
 * Click handler for the confirm button of a TransferConfirmDialog: it runs the owner's confirm
 * callback when one is set, then dismisses the owner's dialog.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final TransferConfirmDialog owner;

    ConfirmClickListener(TransferConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.confirmListener != null) {
            owner.confirmListener.onConfirm();
        }
        owner.dialog.dismiss();
    }
}
