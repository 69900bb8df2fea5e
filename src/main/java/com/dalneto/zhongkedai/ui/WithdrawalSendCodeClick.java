/*
 * Requests a pay-password code for PersonWithdrawal. The button is disabled and the countdown is
 * set to 60 first. An empty phone number gives a toast and re-enables the button at once.
 * Otherwise a blocking progress dialog opens and the request is sent with
 * WithdrawalSendCodeCallback, which re-enables the button when the reply comes.
 */
package com.dalneto.zhongkedai.ui;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.api.ZkpApiClient;
import com.dalneto.zhongkedai.utils.ToastHelper;

class WithdrawalSendCodeClick implements View.OnClickListener {

    final PersonWithdrawal withdrawal;

    WithdrawalSendCodeClick(PersonWithdrawal withdrawal) {
        this.withdrawal = withdrawal;
    }

    /**
     * 验证码获取
     */
    @Override
    public void onClick(View v) {
        withdrawal.sendCodeButton.setEnabled(false);
        // The countdown is reset even when the phone check fails below.
        withdrawal.countdown = 60;
        withdrawal.pendingAmount = withdrawal.phoneText.getText().toString();//获取手机号
        // TextUtils.isEmpty treats both null and empty as missing.
        if (TextUtils.isEmpty(withdrawal.pendingAmount)) {//判断是否为空
            ToastHelper.showToast(R.drawable.tips_warning, "请绑定手机号", withdrawal);
            withdrawal.sendCodeButton.setEnabled(true);
        } else {
            withdrawal.progressDialog = ProgressDialog.show(withdrawal, null, "获取验证中,请稍等！", false);
            ZkpApiClient.getInstance().sendPayPasswordCode(new WithdrawalSendCodeCallback(this), Long.valueOf(withdrawal.userId));

        }

    }

}
