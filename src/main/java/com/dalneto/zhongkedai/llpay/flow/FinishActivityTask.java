/*
 * Runs on the UI thread. It sets the activity's result to RESULT_OK (-1) with no data intent, then
 * finishes it.
 */
package com.dalneto.zhongkedai.llpay.flow;

import android.app.Activity;

class FinishActivityTask implements Runnable {
	/*package*/ final DelayedFinishTask parent;
	private final Activity act;

	/*package*/ FinishActivityTask(DelayedFinishTask parent, Activity act) {
		this.parent = parent;
		this.act = act;
	}

	@Override
	public void run(){
		act.setResult(-1, null);
		act.finish();
	}
	
}
