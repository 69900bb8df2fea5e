/*
 * Switches LyrHomeActivity's content when a tab changes. It restores fragments, shows the tab
 * matching the id (compared case-insensitively) and commits the shared fragmentTransaction.
 */
package com.dalneto.zhongkedai.ui;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
    final LyrHomeActivity activity;

    TabChangeListener(LyrHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        activity.restoreFragments();
        if (tabId.equalsIgnoreCase("lyrhome")) {
            activity.showHomeTab();
            // pendingTab records 1 for the home tab and 3 for more. personalCenter leaves it
            // unchanged, and an unknown id still reaches the commit.
            activity.pendingTab = 1;
        } else if (tabId.equalsIgnoreCase("personalCenter")) {
            activity.restoreSelectedTab();
        } else if (tabId.equalsIgnoreCase("more")) {
            activity.showMoreTab();
            activity.pendingTab = 3;
        }

        // Any exception from commit() is swallowed so tab switching never fails on it.
        try {
            activity.fragmentTransaction.commit();
        } catch (Exception e) {
        }

    }

}
