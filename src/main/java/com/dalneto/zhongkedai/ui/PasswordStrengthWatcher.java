/*
 * Rates a password as it is typed into the center's nameEditText and shows the verdict in
 * hintText. The same authCode field first holds the raw text and is then overwritten with the
 * verdict.
 */
package com.dalneto.zhongkedai.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordStrengthWatcher implements TextWatcher {
    final PersonSafeCenter center;

    PasswordStrengthWatcher(PersonSafeCenter center) {
        this.center = center;
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        center.hintText.setVisibility(View.VISIBLE);
        center.authCode = center.nameEditText.getText().toString();
        // The order of checks matters. Letters-only or digits-only input is weak at any length, so
        // "abcdefghij" is weak. Mixed input is weak up to 6 characters ("abc123"), fairly strong
        // at 7 to 8 ("abc12345"), and strong above 8 ("abcd12345"). The character class also
        // accepts underscores, and anything else, such as "abc-1", gets the letters-and-digits
        // message.
        if (center.authCode.isEmpty()) {
            // Nothing typed: authCode stays empty, so the hint is blank.
        } else if (center.authCode.matches("[a-zA-Z]+")) {
            center.authCode = "密码强度：弱";

        } else if (center.authCode.matches("[0-9]+")) {
            center.authCode = "密码强度：弱";
        } else if (center.authCode.matches("[a-zA-Z_0-9]+")
                && center.authCode.length() <= 6) {
            center.authCode = "密码强度：弱";
        } else if (center.authCode.matches("[a-zA-Z_0-9]+")
                && (center.authCode.length() > 6)
                && center.authCode.length() <= 8) {
            center.authCode = "密码强度：较强";
        } else if (center.authCode.matches("[a-zA-Z_0-9]+")
                && (center.authCode.length() > 8)) {
            center.authCode = "密码强度：强";
        } else {
            center.authCode = "密码只能由数字和字母组成";

        }
        center.hintText.setText(center.authCode);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
        // The hint is hidden before each change and shown again once the new text has been rated.
        center.hintText.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        center.hintText.setVisibility(View.VISIBLE);

    }
}
