/*
 * Updates the send-code label during the resend countdown, reaching the dialog's sendCodeView
 * through the task's owner field.
 */
package com.dalneto.zhongkedai.utils;

import com.dalneto.zhongkedai.base.DialogHelper;

class CountdownCallback implements DialogHelper.CountDownListener {
    final CardCodeDialog.SendCodeTask sendTask;

    CountdownCallback(CardCodeDialog.SendCodeTask sendTask)
    {
        this.sendTask = sendTask;
    }

    @Override
    public void onFinished()
    {
        sendTask.owner.sendCodeView.setEnabled(true);
        sendTask.owner.sendCodeView.setText("重新获取");
    }

    @Override
    public void onStarted()
    {

    }

    @Override
    public void onTick(int leftSecond)
    {
        // Each tick shows the seconds left, for example 重新获取(37) with 37 seconds remaining.
        // onFinished drops the number and re-enables the label.
        sendTask.owner.sendCodeView.setText("重新获取(" + leftSecond + ")");
    }
}
