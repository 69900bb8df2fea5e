/*
 * Handles the cancel button of the logout dialog by dismissing the dialog it was built with,
 * leaving login state untouched.
 */
package com.dalneto.zhongkedai.ui;

import android.app.Dialog;
import android.view.View;

import com.dalneto.zhongkedai.ui.MoreFragment.LogoutDialogFragment;

class LogoutCancelListener implements View.OnClickListener {
    private final Dialog dialog;
    final LogoutDialogFragment fragment;

    LogoutCancelListener(LogoutDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
