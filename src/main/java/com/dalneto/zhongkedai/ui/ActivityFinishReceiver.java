/*
 * Listens for a broadcast that closes the home screen: on any received intent it finishes the
 * LyrHomeActivity and unregisters that activity's exitReceiver.
 */
package com.dalneto.zhongkedai.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 结束广播
 * 
 */
class ActivityFinishReceiver extends BroadcastReceiver {
    final LyrHomeActivity activity;

    ActivityFinishReceiver(LyrHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
        activity.unregisterReceiver(activity.exitReceiver);
    }
};
