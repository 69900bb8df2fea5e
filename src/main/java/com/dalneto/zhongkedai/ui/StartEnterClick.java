/*
 * On a tap in StartActivity, opens the main tab screen when no lock password is stored and the
 * lock screen otherwise. It then finishes StartActivity so back navigation does not return to it.
 */
package com.dalneto.zhongkedai.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalneto.zhongkedai.Activitys.Activity_Lock;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_MainTab;
import com.dalneto.zhongkedai.app.LockPrefs;

class StartEnterClick implements View.OnClickListener {

    final StartActivity activity;

    StartEnterClick(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty stored password counts as no lock being set.
        if (TextUtils.isEmpty(LockPrefs.getPassword(activity.context))) {

            Intent intent = new Intent();
            intent.setClass(activity.context, Activity_MainTab.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent();

            // Lock status is written before the lock screen is started.
            LockPrefs.setStatus(activity.context, 0);

            intent.setClass(activity.context, Activity_Lock.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
