/*
 * Handles the reply to a password change made from LoginActivity. Network errors show a busy
 * toast, re-enable the send-code button and dismiss the progress dialog. Responses go to
 * handleChangeResult.
 */
package com.dalneto.zhongkedai.ui;

import com.android.volley.VolleyError;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.network.ResultListener;
import com.dalneto.zhongkedai.utils.ToastHelper;

class PasswordChangeCallback implements ResultListener {
    final LoginActivity activity;

    PasswordChangeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be an IEntity, otherwise the cast throws.
        handleChangeResult((IEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！",
                activity);
        activity.sendCodeButton.setEnabled(true);
        activity.submitDialog.dismiss();

    }

    /**
     * The progress dialog is dismissed for every flag. "success" also closes forgotDialog and
     * toasts 修改成功, and "error" shows the server message content. getFlag must be non-null because
     * equals is called on it.
     */
    public void handleChangeResult(IEntity result) {
        activity.submitDialog.dismiss();
        String flag = result.getFlag();
        if (flag.equals("success")) {

            activity.forgotDialog.dismiss();
            ToastHelper.showToast(R.drawable.tips_smile, "修改成功",
                    activity);
        } else if ("error".equals(flag)) {
            ToastHelper.showToast(R.drawable.tips_warning, result.getMessage()
                    .getCont(), activity);
        }
    }
}
