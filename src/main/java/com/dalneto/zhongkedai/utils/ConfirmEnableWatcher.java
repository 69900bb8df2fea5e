/*
 * Keeps the SMS dialog's OK button enabled only while the code field holds text, and rechecks this
 * on every edit.
 */
package com.dalneto.zhongkedai.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

class ConfirmEnableWatcher implements TextWatcher {
    final SmsCodeDialog owner;

    private final EditText input;

    ConfirmEnableWatcher(SmsCodeDialog smsCodeDialog, EditText smsCodeEditText) {
        owner = smsCodeDialog;
        input = smsCodeEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s, since both hold the new text at this point;
        // deleting the last digit therefore disables OK again.
        if (TextUtils.isEmpty(input.getText().toString())) {
            owner.okButton.setEnabled(false);
        } else {
            owner.okButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
