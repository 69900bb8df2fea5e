/*
 * Records the header content's height into the XListView after a layout pass, then unregisters
 * itself so later layout passes leave the stored height alone.
 */
package com.dalneto.zhongkedai.view;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView listView;

    HeaderHeightListener(XListView xListView) {
        this.listView = xListView;
    }

    @Override
    public void onGlobalLayout() {
        this.listView.headerViewHeight = this.listView.headerViewContent.getHeight();
        this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
