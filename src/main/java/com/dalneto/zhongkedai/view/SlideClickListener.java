/*
 * Starts a load-more on the XListView_Slide when its footer is tapped, disabling the footer first
 * so repeat taps are not delivered.
 */
package com.dalneto.zhongkedai.view;

import android.view.View;

class SlideClickListener implements View.OnClickListener {
    final XListView_Slide listView;

    SlideClickListener(XListView_Slide xListView_Slide) {
        this.listView = xListView_Slide;
    }

    @Override
    public void onClick(View view) {
        this.listView.footerView.setEnabled(false);
        this.listView.startLoadMore();
    }
}
