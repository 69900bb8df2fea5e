package com.dalneto.zhongkedai.utils;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
    final SmsCodeDialog owner;

    CancelClickListener2(SmsCodeDialog smsCodeDialog) {
        owner = smsCodeDialog;
    }

    @Override
    public void onClick(View v) {
        // Only closes the popup; a task that is already running is not cancelled.
        owner.popup.dismiss();
    }
}
