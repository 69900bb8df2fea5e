/*
 * Handles the reply to the verification-code request started by GetVerifyCodeClickListener. It
 * reaches LoginActivity's views and dialog through owner.activity.
 */
package com.dalneto.zhongkedai.ui;

import com.android.volley.VolleyError;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.network.ResultListener;
import com.dalneto.zhongkedai.utils.ToastHelper;

class VerifyCodeCallback implements ResultListener {
    final GetVerifyCodeClickListener owner;

    VerifyCodeCallback(GetVerifyCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        handleVerifyResult((IEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On network failure the send-code button is re-enabled and the progress dialog is closed,
        // so the user can try again.
        ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！",
                owner.activity);
        owner.activity.sendCodeButton.setEnabled(true);
        owner.activity.submitDialog.dismiss();

    }

    /**
     * The progress dialog closes first. On "success" a new TimeThread of LoginActivity starts and
     * the submit button becomes clickable. On "error" the server's message content is toasted.
     * Other flags change nothing except the send-code button below.
     */
    public void handleVerifyResult(IEntity result) {
        owner.activity.submitDialog.dismiss();
        String flag = result.getFlag();
        if (flag.equals("success")) {

            owner.activity.new TimeThread().start();
            owner.activity.submitButton.setClickable(true);
        } else if ("error".equals(flag)) {
            ToastHelper.showToast(R.drawable.tips_warning, result.getMessage()
                    .getCont(), owner.activity);
        }
        // Runs for every flag value, undoing the disable from GetVerifyCodeClickListener.onClick.
        owner.activity.sendCodeButton.setEnabled(true);
    }
}
