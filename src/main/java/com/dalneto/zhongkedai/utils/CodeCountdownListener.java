/*
 * Drives the get-code label of an SmsCodeDialog through a countdown, reaching its views through
 * the SendCodeTask's outer reference. The label is disabled on start, shows the remaining seconds
 * on each tick and is enabled again on finish.
 */
package com.dalneto.zhongkedai.utils;

import android.text.TextUtils;

import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;

class CodeCountdownListener implements DialogHelper.CountDownListener {
    final SmsCodeDialog.SendCodeTask task;

    CodeCountdownListener(SmsCodeDialog.SendCodeTask sendCodeTask) {
        task = sendCodeTask;
    }

    @Override
    public void onStarted() {
        String phoneString = FunAplication.loginBean.getMobile();
        // Keeps the last four characters of the stored mobile; for example, 12345678901 gives
        // 8901.
        if(!TextUtils.isEmpty(phoneString))
            task.outer.phoneText.setText("输入尾号"+phoneString.substring(phoneString.length()-4,phoneString.length())+"收到的验证码");
        task.outer.getCodeText.setEnabled(false);
    }

    @Override
    public void onFinished() {
        task.outer.getCodeText.setEnabled(true);
        task.outer.getCodeText.setText("重新获取");
    }

    @Override
    public void onTick(int seconds) {
        task.outer.getCodeText.setText("重新获取(" + seconds + ")");
    }
}
