/*
 * Starts an XListView load-more when its footer is tapped, and disables the footer first so
 * further taps are not delivered as clicks until it is enabled again.
 */
package com.dalneto.zhongkedai.view;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final XListView listView;

    LoadMoreClickListener(XListView xListView) {
        this.listView = xListView;
    }

    @Override
    public void onClick(View view) {
        this.listView.footerView.setEnabled(false);
        this.listView.startLoadMore();
    }
}
