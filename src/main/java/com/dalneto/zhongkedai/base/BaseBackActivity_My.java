package com.dalneto.zhongkedai.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * Base of a plain screen that closes on the EXIT broadcast, through BackFinishReceiver.
 */
public class BaseBackActivity_My extends Activity {

	public BroadcastReceiver exitReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		exitReceiver = new BackFinishReceiver(this);
		registerReceiver(exitReceiver, new IntentFilter(BaseActivity_My.EXIT_ACTION));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(exitReceiver);
		} catch (IllegalArgumentException e) {
			// BackFinishReceiver has unregistered it already
		}
	}
}
