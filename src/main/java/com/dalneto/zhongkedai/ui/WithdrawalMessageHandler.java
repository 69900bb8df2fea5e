/*
 * Reacts to result codes posted for PersonWithdrawal's passwordResetRequest. Codes 100 and 200
 * store the request's RSA key in rsaKey and log its modulus and exponent. Codes 300 and 500 show
 * the request's message, and 300 also closes the activity's dialog. Codes 600 and 400 show a busy
 * toast. Any other code does nothing.
 */
package com.dalneto.zhongkedai.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.utils.ToastHelper;

class WithdrawalMessageHandler extends Handler {

    final PersonWithdrawal withdrawal;

    WithdrawalMessageHandler(PersonWithdrawal withdrawal) {
        this.withdrawal = withdrawal;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 100) {
            // The progress dialog is closed only when step is 1, except for code 400, which always
            // closes it.
            if (withdrawal.step == 1)
                withdrawal.progressDialog.dismiss();

            // getRsaBean() must be non-null here because the log lines read from it.
            withdrawal.rsaKey = withdrawal.passwordResetRequest.getRsaBean();

            Log.i("asd", "rsabean 模==" + withdrawal.rsaKey.getModulus());
            Log.i("asd", "rsabean 指数==" + withdrawal.rsaKey.getExponent());

        }
        if (msg.what == 300) {
            if (withdrawal.step == 1)
                withdrawal.progressDialog.dismiss();

            // The message is kept in the activity's field as well as being shown.
            withdrawal.message = withdrawal.passwordResetRequest.getMessage();
            ToastHelper.showToast(R.drawable.tips_warning, withdrawal.message.getCont(), withdrawal);
            withdrawal.dialog.dismiss();
        }

        if (msg.what == 500) {
            if (withdrawal.step == 1)
                withdrawal.progressDialog.dismiss();

            withdrawal.message = withdrawal.passwordResetRequest.getMessage();
            ToastHelper.showToast(R.drawable.tips_warning, withdrawal.message.getCont(), withdrawal);
        }
        if (msg.what == 200) {
            if (withdrawal.step == 1)
                withdrawal.progressDialog.dismiss();

            withdrawal.rsaKey = withdrawal.passwordResetRequest.getRsaBean();


            Log.i("asd", "rsabean 模==" + withdrawal.rsaKey.getModulus());
            Log.i("asd", "rsabean 指数==" + withdrawal.rsaKey.getExponent());

        }
        if (msg.what == 600) {

            if (withdrawal.step == 1)
                withdrawal.progressDialog.dismiss();

            ToastHelper.showToast(R.drawable.tips_error, "系统繁忙，请稍后再试！！", withdrawal);
        }

        if (msg.what == 400) {
            // Unlike the other codes, this branch does not check step.
            withdrawal.progressDialog.dismiss();
            ToastHelper.showToast(R.drawable.tips_error, "系统繁忙，请稍后再试！！", withdrawal);
        }
    }
}
