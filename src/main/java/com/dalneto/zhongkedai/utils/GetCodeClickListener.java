package com.dalneto.zhongkedai.utils;

import android.view.View;

class GetCodeClickListener implements View.OnClickListener {
    final SmsCodeDialog owner;

    GetCodeClickListener(SmsCodeDialog smsCodeDialog) {
        owner = smsCodeDialog;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Every tap starts a new SendCodeTask. The countdown disables this view only once a code
        // has been sent.
        owner.new SendCodeTask().start(new Void[0]);
    }
}
