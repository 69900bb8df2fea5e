/*
 * Starts UnbindTask with the typed code and the dialog's stored ticket, unless the get-code label
 * still shows the text compared against here.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;
import android.widget.EditText;

class SubmitUnbindClickListener implements View.OnClickListener {
    final SmsCodeDialog owner;

    private final EditText input;

    SubmitUnbindClickListener(SmsCodeDialog smsCodeDialog, EditText smsCodeEditText) {
        owner = smsCodeDialog;
        input = smsCodeEditText;
    }

    @Override
    public void onClick(View v) {
        // The countdown writes only other labels, so any code request that reached the countdown
        // lets the submission through.
        if("获取验证码".equals(owner.getCodeText.getText().toString())){
            owner.activity.showToast("请先获取验证码!");
            return;
        }
        owner.new UnbindTask(input.getText().toString(), owner.ticket).start(new Void[0]);

    }
}
