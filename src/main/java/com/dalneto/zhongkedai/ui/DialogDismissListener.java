/*
 * Closes the PersonSafeCenter activity's current dialog when the bound view is tapped.
 */
package com.dalneto.zhongkedai.ui;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final PersonSafeCenter activity;

    DialogDismissListener(PersonSafeCenter activity) {
        this.activity = activity;
    }

    /**
     * dialog 取消
     */
    @Override
    public void onClick(View v) {
        // The dialog field must be set before this runs.
        activity.dialog.dismiss();
    }
}
