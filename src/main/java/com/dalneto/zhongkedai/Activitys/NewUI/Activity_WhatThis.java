/*
 * Shows a static introduction page with a title, a back button that leaves the activity, and an
 * introduction image scaled to the full screen width.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;

/**
 * <p/>
 * 天息宝
 */
public class Activity_WhatThis extends BaseActivity_My {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatthis);
        TextView tv = (TextView) findViewById(R.id.titlebar_title);
        tv.setText("天息宝");


        ImageButton backButton = (ImageButton) findViewById(R.id.left_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        backButton.setVisibility(View.VISIBLE);


        ImageView jieshaoImage= (ImageView) findViewById(R.id.img_jieshao);
        // Height keeps a 1080:2071 ratio: a 720px screen gives 720 * 2071 / 1080 = 1380px after
        // integer division.
        jieshaoImage.setLayoutParams(new LinearLayout.LayoutParams(layoutHelper.getScreenWidth(), layoutHelper.getScreenWidth() * 2071 / 1080));

    }
}
