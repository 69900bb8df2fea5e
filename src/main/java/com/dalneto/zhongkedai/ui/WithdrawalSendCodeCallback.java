/*
 * Handles the reply to the pay-password code request sent by WithdrawalSendCodeClick and acts on
 * its PersonWithdrawal. On both paths the progress dialog is closed and sendCodeButton is
 * re-enabled. Success starts the activity's TimeThread and makes confirmButton clickable, and an
 * error flag shows the server message.
 */
package com.dalneto.zhongkedai.ui;

import com.android.volley.VolleyError;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.network.ResultListener;
import com.dalneto.zhongkedai.utils.ToastHelper;

class WithdrawalSendCodeCallback implements ResultListener {

    final WithdrawalSendCodeClick host;

    WithdrawalSendCodeCallback(WithdrawalSendCodeClick host) {
        this.host = host;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((IEntity) o);
    }

    @Override
    public void onErrorResponse(VolleyError paramVolleyError) {
        ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！", host.withdrawal);
        host.withdrawal.sendCodeButton.setEnabled(true);
        host.withdrawal.progressDialog.dismiss();
    }


    public void handleResponse(IEntity entity) {
        host.withdrawal.progressDialog.dismiss();

        String flag = entity.getFlag();

        // A flag other than "success" or "error" changes nothing beyond the dialog and the button.
        if (flag.equals("success")) {
            // TimeThread is an inner class of PersonWithdrawal, so it is created through that
            // instance.
            host.withdrawal.new TimeThread().start();
            host.withdrawal.confirmButton.setClickable(true);
        } else if ("error".equals(flag)) {
            ToastHelper.showToast(R.drawable.tips_warning, entity.getMessage().getCont(), host.withdrawal);
        }
        host.withdrawal.sendCodeButton.setEnabled(true);
    }
}
