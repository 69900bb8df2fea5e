/*
 * Copies the header content height of the XListView_SlideRemove into headerViewHeight after
 * layout, then unregisters itself so it runs just once.
 */
package com.dalneto.zhongkedai.view;

import android.view.ViewTreeObserver;

class SlideRemoveHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView_SlideRemove listView;

    SlideRemoveHeightListener(XListView_SlideRemove xListView_SlideRemove) {
        this.listView = xListView_SlideRemove;
    }

    @Override
    public void onGlobalLayout() {
        this.listView.headerViewHeight = this.listView.headerViewContent.getHeight();
        this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
