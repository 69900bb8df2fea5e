/*
 * Updates the PersonSafeCenter code button on each message whose what is 1, showing a countdown
 * and restoring the button once the countdown passes zero.
 */
package com.dalneto.zhongkedai.ui;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final PersonSafeCenter safeCenter;

	CountdownHandler(PersonSafeCenter personSafeCenter) {
		this.safeCenter = personSafeCenter;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// The post-decrement shows the old value, so starting from 60 the labels run from 60
			// to 0, with a resend suffix after each; after the 0 label the field is -1, which
			// resets the text and makes the button clickable again.
			safeCenter.codeButton.setText(new StringBuilder(
					String.valueOf(safeCenter.countdownSeconds--))
					.append("秒后重发").toString());
			if (safeCenter.countdownSeconds == -1) {
				safeCenter.codeButton.setText("获取验证码");
				safeCenter.codeButton.setClickable(true);
			}
		}
	}
}
