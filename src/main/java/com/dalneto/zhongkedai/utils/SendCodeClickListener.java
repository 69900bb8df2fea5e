/*
 * Requests a fresh verification code when the resend label is tapped.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {
    final CardCodeDialog dialog;

    SendCodeClickListener(CardCodeDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // Disabled before the task starts so repeated taps can't start duplicate requests;
        // handleSendCodeResult re-enables it.
        dialog.sendCodeView.setEnabled(false);
        CardCodeDialog.SendCodeTask task = dialog.new SendCodeTask();
        task.executeTask();
    }
}
