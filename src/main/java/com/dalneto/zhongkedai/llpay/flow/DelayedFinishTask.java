/*
 * Runnable that SyncResponseCallback posts with a 2-second delay; it moves onto the activity's UI
 * thread and runs a FinishActivityTask there.
 */
package com.dalneto.zhongkedai.llpay.flow;

import android.app.Activity;

class DelayedFinishTask implements Runnable {
	/*package*/ final SyncResponseCallback parent;
	private final Activity act;

	/*package*/ DelayedFinishTask(SyncResponseCallback parent, Activity act) {
		this.parent = parent;
		this.act = act;
	}

	@Override
	public void run() {
		act.runOnUiThread(new FinishActivityTask(this,act));
	}
	
	
}
