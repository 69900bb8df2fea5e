package com.dalneto.zhongkedai.Activitys;

import android.view.View;
import android.widget.AdapterView;

class Activity_TouZhiRecord$2 implements AdapterView.OnItemClickListener {
    final Activity_TouZhiRecord activity;

    Activity_TouZhiRecord$2(Activity_TouZhiRecord activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
