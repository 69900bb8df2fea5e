/*
 * Drives the BankCardUpdate code-button countdown: each message with what 1 shows the count and
 * decrements it, and other codes are ignored.
 */
package com.dalneto.zhongkedai.ui;

import android.os.Handler;
import android.os.Message;

class BankCardCountdownHandler extends Handler {

    final BankCardUpdate update;

    BankCardCountdownHandler(BankCardUpdate update) {
        this.update = update;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        switch (msg.what) {
            case 1: // 设置倒计时
                // This is a post-decrement, so a countdown of 60 shows "60秒后重发" and leaves 59.
                // After 0 is shown the count is -1, which restores the label and clickability.
                update.getCodeButton.setText(String.valueOf(update.countdown--) + "秒后重发");
                if (update.countdown == -1) {
                    update.getCodeButton.setText("获取验证码");
                    update.getCodeButton.setClickable(true);
                }
                break;

        }
    }
}
