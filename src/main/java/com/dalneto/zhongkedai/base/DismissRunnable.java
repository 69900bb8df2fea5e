/*
 * Runnable that dismisses the given LoadingDialog, with no callback afterwards.
 */
package com.dalneto.zhongkedai.base;

class DismissRunnable implements Runnable{
	final LoadingDialog dialog;
	DismissRunnable(LoadingDialog dialog){
		this.dialog=dialog;
	}
	public void run() {
		dialog.dismiss();
	}

}
