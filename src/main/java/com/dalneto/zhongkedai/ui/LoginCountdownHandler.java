/*
 * Drives the resend countdown label on the login screen, one step per message whose what is 1.
 */
package com.dalneto.zhongkedai.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

class LoginCountdownHandler extends Handler {
    final LoginActivity activity;

    LoginCountdownHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                // The label shows the value before the decrement. Starting from 60, the first
                // message shows "60秒后重发" and leaves 59. After the label shows 0, the counter is -1
                // and the branch below restores the original text.
                activity.sendCodeButton.setText((activity.countdownSeconds--) + "秒后重发");
                if (activity.countdownSeconds == -1) {
                    activity.sendCodeButton.setText("获取验证码");
                    activity.sendCodeButton.setClickable(true);
                }
                break;

        }
    }
}
