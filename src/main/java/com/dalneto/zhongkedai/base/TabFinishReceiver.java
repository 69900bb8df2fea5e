/*
 * Closes its BaseActivity_Tab when a broadcast carries loc 0, which is also the value used when
 * the extra is absent, then unregisters that activity's exitReceiver, which must still be
 * registered.
 */
package com.dalneto.zhongkedai.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TabFinishReceiver extends BroadcastReceiver {
	TabFinishReceiver(BaseActivity_Tab tabActivity) {
		this.tabActivity = tabActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int i = intent.getIntExtra("loc", 0);
		switch (i) {
		case 0:

			// 关闭这个界面
			tabActivity.finish();
			tabActivity.unregisterReceiver(tabActivity.exitReceiver);
			break;
		}
	}

	final BaseActivity_Tab tabActivity;
}
