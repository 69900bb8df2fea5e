/*
 * Click handler for the close button of a TransferConfirmDialog; it dismisses the owner's dialog
 * without running the confirm callback.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final TransferConfirmDialog owner;

    DialogCloseClickListener(TransferConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
