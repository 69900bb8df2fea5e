/*
 * Use-button handler for ExperienceDialog: it opens Activity_MainTab, finishes the activity the
 * dialog was built with, then dismisses the dialog, in that order.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class UseClickListener implements View.OnClickListener {
    final ExperienceDialog owner;

    UseClickListener(ExperienceDialog experienceDialog) {
        owner = experienceDialog;
    }

    @Override
    public void onClick(View v) {
        owner.openMainTab();
        owner.activity.finish();
        owner.dialog.dismiss();

    }
}
