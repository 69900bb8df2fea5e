/*
 * Click handler that HomeFragment attaches to its offline button. It opens the system wireless
 * settings screen through the fragment, so the user can reconnect.
 */
package com.dalneto.zhongkedai.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class WirelessSettingsClickListener implements  View.OnClickListener {
    final HomeFragment fragment;

    WirelessSettingsClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        fragment.startActivity(intent);
    }
}
