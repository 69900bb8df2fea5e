package com.dalneto.zhongkedai.ui;

/**
 * When run, turns off the refreshing indicator on PersonVoucher's refreshLayout, so it can be
 * posted to end a refresh.
 */
class VoucherRefreshStopper implements Runnable {

    final PersonVoucher activity;

    VoucherRefreshStopper(PersonVoucher activity) {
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
