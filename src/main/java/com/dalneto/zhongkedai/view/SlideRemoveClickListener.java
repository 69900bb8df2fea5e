/*
 * Footer click handler for XListView_SlideRemove: it disables the footer, which blocks further
 * clicks, and then starts loading more items.
 */
package com.dalneto.zhongkedai.view;

import android.view.View;

class SlideRemoveClickListener implements View.OnClickListener {
    final XListView_SlideRemove listView;

    SlideRemoveClickListener(XListView_SlideRemove xListView_SlideRemove) {
        this.listView = xListView_SlideRemove;
    }

    @Override
    public void onClick(View view) {
        this.listView.footerView.setEnabled(false);
        this.listView.startLoadMore();
    }
}
