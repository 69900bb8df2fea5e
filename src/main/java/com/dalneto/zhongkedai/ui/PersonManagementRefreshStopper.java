/*
 * When run, stops the refreshing indicator on the swipe-refresh layout of PersonManagement. The
 * code that posts this runnable decides the timing.
 */
package com.dalneto.zhongkedai.ui;

class PersonManagementRefreshStopper implements Runnable {
    final PersonManagement management;

    PersonManagementRefreshStopper(PersonManagement management) {
        this.management = management;
    }

    @Override
    public void run() {
        management.swipeRefresh.setRefreshing(false);
    }
}
