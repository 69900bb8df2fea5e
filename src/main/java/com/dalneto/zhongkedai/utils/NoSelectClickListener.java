/*
 * Empty click handler for the JoinDialog backdrop; registering it makes that view clickable, so
 * taps there are consumed and do nothing.
 */
package com.dalneto.zhongkedai.utils;

import android.annotation.SuppressLint;
import android.view.View;

class NoSelectClickListener implements View.OnClickListener {
    final JoinDialog owner;

    NoSelectClickListener(JoinDialog joinDialog) {
        owner = joinDialog;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
    }
}
