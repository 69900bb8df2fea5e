/*
 * Shows the crash toast off the crashing thread; Toast needs a Looper, so run prepares one and
 * keeps it looping.
 */
package com.dalneto.zhongkedai.base;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread{
	CrashToastThread(CrashHandler crashHandler){
		this.crashHandler=crashHandler;
	}
	public void run() {
		Looper.prepare();
		Toast.makeText(crashHandler.context, "很抱歉,程序出现异常,即将退出", Toast.LENGTH_LONG)
				.show();
		Looper.loop();
	}
	final CrashHandler crashHandler;
}
