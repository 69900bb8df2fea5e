/*
 * Reacts to a check change by obtaining LoginActivity's private SETTING_Infos preferences. Neither
 * the button nor the new checked state is read.
 */
package com.dalneto.zhongkedai.ui;

import android.content.Context;
import android.widget.CompoundButton;

class LoginSettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    LoginSettingsCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.getSharedPreferences("SETTING_Infos",
                Context.MODE_PRIVATE);
    }
}
