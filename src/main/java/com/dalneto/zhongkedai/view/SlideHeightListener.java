/*
 * Stores the XListView_Slide header content height once layout has measured it, then removes
 * itself so the value is taken only once.
 */
package com.dalneto.zhongkedai.view;

import android.view.ViewTreeObserver;

class SlideHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView_Slide listView;

    SlideHeightListener(XListView_Slide xListView_Slide) {
        this.listView = xListView_Slide;
    }

    @Override
    public void onGlobalLayout() {
        this.listView.headerViewHeight = this.listView.headerViewContent.getHeight();
        this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
