/*
 * Builds home item rows into a LinearLayout that is emptied at construction, and sizes each row's
 * progress bar from the screen width.
 */
package com.dalneto.zhongkedai.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.DialogHelper;

public class HomeItemAdder {

    private LinearLayout container;
    private Context context;
    private LayoutInflater inflater;
    private DialogHelper displayHelper;

    public HomeItemAdder(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
        // The cast means the context passed in must be an Activity; any other Context throws
        // ClassCastException here.
        inflater = ((Activity) context).getLayoutInflater();
        // Existing views are dropped only once, at construction, so rows added later by
        // addItemView accumulate.
        this.container.removeAllViews();
        displayHelper = new DialogHelper(context);
    }

    public void addItemView() {
        //添加布局
        View view = inflater.inflate(R.layout.view_home_item, null);
        container.addView(view);
        //设置进度条参数
        View prolyView = view.findViewById(R.id.proly);
        int progress = 100;
        int maxProgress = 100;
        // Multiplying before dividing keeps integer precision: if getScreenWidth gives 1080 and
        // dpToPx(80) gives 240, width is (1080 - 240) * 100 / 100 = 840, the full bar, because
        // progress equals maxProgress.
        int width = ((displayHelper.getScreenWidth() - DialogHelper.dpToPx(80.0F, context)) * progress) / maxProgress;
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, DialogHelper.dpToPx(14.0F, context));
        prolyView.setLayoutParams(layoutParams);
    }
}
