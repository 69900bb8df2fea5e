package com.dalneto.zhongkedai.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ManageMoney;

class ManageMoneyClickListener implements View.OnClickListener {
    private final Activity activity;

    ManageMoneyClickListener(Activity activity1) {
        activity = activity1;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, Activity_ManageMoney.class);
        // Passes the extra "enter" with value 1. The popup stays open, since this listener has no
        // reference to it.
        intent.putExtra("enter", 1);
        activity.startActivity(intent);
    }
}
