/*
 * Writes a length hint into the registration tipsView while the password field changes; only
 * onTextChanged does work.
 */
package com.dalneto.zhongkedai.ui;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterPasswordLengthWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterPasswordLengthWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This reads passwordEdit itself rather than the CharSequence argument.
        String str = activity.passwordEdit.getText().toString();
        // The test is under 6, so a 6-character password gets no hint. Nothing here clears the
        // hint once it is set.
        if (str.length() < 6) {
            activity.tipsView.setText("密码长度必须大于6");
        }
    }
}
