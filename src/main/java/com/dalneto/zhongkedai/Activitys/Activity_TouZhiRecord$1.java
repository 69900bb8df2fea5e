package com.dalneto.zhongkedai.Activitys;

import android.view.View;

class Activity_TouZhiRecord$1 implements View.OnClickListener {
    final Activity_TouZhiRecord activity;

    Activity_TouZhiRecord$1(Activity_TouZhiRecord activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitActivity();
    }
}
