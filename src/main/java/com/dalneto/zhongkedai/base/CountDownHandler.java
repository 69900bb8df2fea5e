/*
 * Handler behind DialogHelper.startCountDown: each message 0 reports the seconds left and posts
 * the next tick one second later until countDown is exactly 0.
 */
package com.dalneto.zhongkedai.base;

import android.os.Handler;
import android.os.Message;

class CountDownHandler extends Handler{
	CountDownHandler(DialogHelper dialogHelper, final DialogHelper.CountDownListener listener){
		this.dialogHelper=dialogHelper;
		this.listener=listener;
	}
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 0:
			if(dialogHelper.countDown == 0){
				if(listener != null){
					listener.onFinished();
				}
				return;
			}
			// Reposts before decrementing, so startCountDown(3) gives onTick 3, 2, 1 one second
			// apart and onFinished on the fourth message.
			dialogHelper.countDownHandler.sendEmptyMessageDelayed(0, 1 * 1000);
			if(listener != null){
				listener.onTick(dialogHelper.countDown);
			}
			dialogHelper.countDown--;
			break;
		}
	}
	final DialogHelper dialogHelper;
	private final DialogHelper.CountDownListener listener;
}
