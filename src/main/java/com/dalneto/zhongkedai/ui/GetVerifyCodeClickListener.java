/*
 * Handles taps on the login screen's send-code button by reading the phone field, then either
 * warning about an empty number or showing a progress dialog and asking ZkpApiClient to send a
 * password code. VerifyCodeCallback receives the reply and undoes the disabled state set here.
 */
package com.dalneto.zhongkedai.ui;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.api.ZkpApiClient;
import com.dalneto.zhongkedai.utils.ToastHelper;

class GetVerifyCodeClickListener implements View.OnClickListener {
    final LoginActivity activity;

    GetVerifyCodeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled before anything else, so repeat taps do nothing while a request
        // is pending. It is re-enabled here on empty input or later by VerifyCodeCallback.
        activity.sendCodeButton.setEnabled(false);
        // The counter is reset to 60 on every tap, even one with an empty number, so the next
        // countdown starts from 60.
        activity.countdownSeconds = 60;
        activity.phoneNumber = activity.phoneEdit.getText().toString();
        // 获取验证码
        if (TextUtils.isEmpty(activity.phoneNumber)) {
            ToastHelper.showToast(R.drawable.tips_warning, "请输入手机号",
                    activity);
            activity.sendCodeButton.setEnabled(true);
        } else {
            activity.submitDialog = ProgressDialog.show(activity,
                    null, "获取验证中,请稍等！", false);
            ZkpApiClient.getInstance().sendPasswordCode(
                    new VerifyCodeCallback(this), activity.phoneNumber);
        }
    }
}
