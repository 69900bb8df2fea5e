/*
 * Drives the RegisterActivity code-button countdown. Each message with what 1 shows the count and
 * decrements it, and other codes are ignored.
 */
package com.dalneto.zhongkedai.ui;

import android.os.Handler;
import android.os.Message;

class RegisterCountdownHandler extends Handler {

    final RegisterActivity activity;

    RegisterCountdownHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: // 设置倒计时
                // This is a post-decrement, so 60 shows "60秒后重发" and leaves 59. After 0 is shown
                // the count is -1, which restores the label and clickability.
                activity.sendCodeButton.setText(String.valueOf(activity.countdown--) + "秒后重发");
                if (activity.countdown == -1) {
                    activity.sendCodeButton.setText("获取验证码");
                    activity.sendCodeButton.setClickable(true);
                }
                break;

        }

    }

}
