/*
 * When run, turns off the refreshing indicator on the swipe-refresh layout of PersonBorrowingM.
 * The caller posting it decides when.
 */
package com.dalneto.zhongkedai.ui;

class PersonBorrowingRefreshStopper implements Runnable {
    final PersonBorrowingM borrowing;

    PersonBorrowingRefreshStopper(PersonBorrowingM borrowing) {
        this.borrowing = borrowing;
    }

    @Override
    public void run() {
        borrowing.swipeRefresh.setRefreshing(false);
    }
}
