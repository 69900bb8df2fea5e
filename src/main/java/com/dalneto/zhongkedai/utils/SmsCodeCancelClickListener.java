package com.dalneto.zhongkedai.utils;

import android.view.View;

class SmsCodeCancelClickListener implements View.OnClickListener {
    final SmsCodeDialog owner;

    SmsCodeCancelClickListener(SmsCodeDialog smsCodeDialog) {
        owner = smsCodeDialog;
    }

    @Override
    public void onClick(View v) {
        // Only closes the popup; a task that is already running is not cancelled.
        owner.popup.dismiss();
    }
}
