/*
 * Checks the typed verification code and, when it is not blank, starts a VerifyTask on the owning
 * CardCodeDialog.
 */
package com.dalneto.zhongkedai.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalneto.zhongkedai.base.BaseActivity_My;

class VerifyClickListener implements View.OnClickListener {
    final CardCodeDialog dialog;
    private final EditText codeEdit;
    private final BaseActivity_My activity;

    VerifyClickListener(CardCodeDialog dialog, EditText codeEdit, BaseActivity_My activity)
    {
        this.dialog = dialog;
        this.codeEdit = codeEdit;
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // A code made only of spaces counts as empty and shows a prompt instead of sending a
        // request.
        if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            Toast.makeText(activity, "请输入验证码", 200).show();
        } else {
            // VerifyTask sends this trimmed code together with the dialog's stored card details
            // and verifyToken.
            CardCodeDialog.VerifyTask task = dialog.new VerifyTask(codeEdit.getText().toString()
                    .trim());
            task.executeTask();
        }
    }
}
