/*
 * Closes its BaseActivity_My when a broadcast carries loc 0, also the value used when the extra is
 * missing, then unregisters the activity's exitReceiver, which must still be registered.
 */
package com.dalneto.zhongkedai.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyFinishReceiver extends BroadcastReceiver {
	MyFinishReceiver(BaseActivity_My activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int i = intent.getIntExtra("loc", 0);
		switch (i) {
		case 0:
			// 关闭这个界面
			activity.finish();
			activity.unregisterReceiver(activity.exitReceiver);
			break;
		}
	}

	final BaseActivity_My activity;
}
