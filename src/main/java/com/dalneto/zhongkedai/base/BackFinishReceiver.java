/*
 * Receiver that closes its BaseBackActivity_My when a broadcast carries loc 0, which is also the
 * value used when the extra is absent.
 */
package com.dalneto.zhongkedai.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BackFinishReceiver extends BroadcastReceiver {
	BackFinishReceiver(BaseBackActivity_My backActivity) {
		this.backActivity = backActivity;

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int i = intent.getIntExtra("loc", 0);
		switch (i) {
		case 0:
			// 关闭这个界面
			backActivity.finish();
			// exitReceiver must still be registered at this point, or unregisterReceiver throws
			// IllegalArgumentException.
			backActivity.unregisterReceiver(backActivity.exitReceiver);
			break;
		}
	}

	final BaseBackActivity_My backActivity;
}
