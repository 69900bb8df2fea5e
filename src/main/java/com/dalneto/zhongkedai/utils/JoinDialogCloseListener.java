/*
 * Close-icon handler that dismisses the JoinDialog's current popup, read from the owner at click
 * time.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class JoinDialogCloseListener implements View.OnClickListener {
    final JoinDialog owner;

    JoinDialogCloseListener(JoinDialog joinDialog) {
        owner = joinDialog;
    }

    @Override
    public void onClick(View v) {
        owner.popup.dismiss();
    }
}
