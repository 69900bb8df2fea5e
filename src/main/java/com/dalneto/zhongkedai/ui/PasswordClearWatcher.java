/*
 * Clears a remembered password as soon as the watched text is edited: in each of the three
 * TextWatcher callbacks, if the remember box is checked, it is unchecked and the password field is
 * emptied.
 */
package com.dalneto.zhongkedai.ui;

import android.text.Editable;
import android.text.TextWatcher;

//登陆界面
class PasswordClearWatcher implements TextWatcher {
    final  LoginActivity loginActivity;

    PasswordClearWatcher(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (loginActivity.rememberCheckBox.isChecked()) {
            // Unchecking comes first, so if the setText below re-enters this watcher through the
            // password field, the check fails and the calls stop there.
            loginActivity.rememberCheckBox.setChecked(false);
            loginActivity.passwordEdit.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (loginActivity.rememberCheckBox.isChecked()) {
            loginActivity.rememberCheckBox.setChecked(false);
            loginActivity.passwordEdit.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (loginActivity.rememberCheckBox.isChecked()) {
            loginActivity.rememberCheckBox.setChecked(false);
            loginActivity.passwordEdit.setText("");
        }
    }
}
