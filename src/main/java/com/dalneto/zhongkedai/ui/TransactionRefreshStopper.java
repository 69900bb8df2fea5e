package com.dalneto.zhongkedai.ui;

/**
 * When run, turns off the refreshing indicator on PersonTransaction's refreshLayout, so it can be
 * posted to end a refresh.
 */
class TransactionRefreshStopper implements Runnable {

    final PersonTransaction activity;

    TransactionRefreshStopper(PersonTransaction activity) {
        this.activity = activity;
    }

    /**
     * 刷新完成后停止刷新
     */
    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
    }
}
