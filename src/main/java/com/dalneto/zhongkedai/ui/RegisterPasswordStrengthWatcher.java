/*
 * Rates the registration password as it is typed and shows the rating in tipsView. The activity's
 * pendingUserId field holds first the raw text and then the label. beforeTextChanged hides the
 * hint, onTextChanged computes and shows it, and afterTextChanged makes it visible again.
 */
package com.dalneto.zhongkedai.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RegisterPasswordStrengthWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterPasswordStrengthWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        activity.tipsView.setVisibility(View.VISIBLE);
        activity.pendingUserId = activity.passwordEdit.getText().toString();

        // The checks run in order and the first match wins. "abcdefgh" or "12345678" is weak as
        // all letters or all digits, "abc123" (6 characters) is weak, "abc1234" (7) is 较强, and
        // "abc123456" (9) is 强. Underscore passes the character test, and anything else, such as
        // "abc-123", gets the letters-and-digits-only message.
        if (activity.pendingUserId.isEmpty()) {
            // Nothing typed: pendingUserId stays empty, so the hint is blank.
        } else if (activity.pendingUserId.matches("[a-zA-Z]+")) {
            activity.pendingUserId = "密码强度：弱";
        } else if (activity.pendingUserId.matches("[0-9]+")) {
            activity.pendingUserId = "密码强度：弱";
        } else if (activity.pendingUserId.matches("[a-zA-Z_0-9]+") && activity.pendingUserId.length() <= 6) {
            activity.pendingUserId = "密码强度：弱";
        } else if (activity.pendingUserId.matches("[a-zA-Z_0-9]+") && activity.pendingUserId.length() > 6 && activity.pendingUserId.length() <= 8) {
            activity.pendingUserId = "密码强度：较强";
        } else if (activity.pendingUserId.matches("[a-zA-Z_0-9]+") && activity.pendingUserId.length() > 8) {
            activity.pendingUserId = "密码强度：强";
        } else {
            activity.pendingUserId = "密码只能由数字和字母组成";
        }
        // The empty case reaches here still holding the empty text, so the hint shows nothing.
        activity.tipsView.setText(activity.pendingUserId);

    }

    @Override
    public void afterTextChanged(Editable s) {

        activity.tipsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        activity.tipsView.setVisibility(View.GONE);
        // onTextChanged replaces this value before tipsView uses it.
        activity.pendingUserId = activity.passwordEdit.getText().toString();

    }
}
