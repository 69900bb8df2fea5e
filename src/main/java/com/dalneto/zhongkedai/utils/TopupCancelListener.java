/*
 * Cancel handler for the top-up bank dialog: it dismisses the dialog and clears the activity's
 * pendingFlag so another request can begin.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class TopupCancelListener implements View.OnClickListener {
    final BankSelector owner;

    TopupCancelListener(BankSelector owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        owner.activity.pendingFlag = false;
    }
}
