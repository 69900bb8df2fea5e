/*
 * Starts a bank-card code request by disabling the button, resetting the countdown, showing a
 * blocking progress dialog and sending the request for update.userId with a VerifyCodeListener
 * around this handler.
 */
package com.dalneto.zhongkedai.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.dalneto.zhongkedai.api.ZkpApiClient;

class BankCardSendCodeClick implements View.OnClickListener {

    final BankCardUpdate update;

    BankCardSendCodeClick(BankCardUpdate update) {
        this.update = update;
    }

    @Override
    public void onClick(View view) {
        update.getCodeButton.setEnabled(false);
        // 60 is the first number the countdown handler shows.
        update.countdown = 60;
        update.progressDialog = ProgressDialog.show(update, null, "获取验证中,请稍等！", false);
        ZkpApiClient.getInstance().sendBankCardCode(new VerifyCodeListener(this), update.userId);
    }
}
