/*
 * Runnable that dismisses a LoadingDialog and then calls onDelayFinished if a callback was given,
 * so the callback sees the dialog already dismissed.
 */
package com.dalneto.zhongkedai.base;

class DismissCallbackRunnable implements Runnable{
	DismissCallbackRunnable(LoadingDialog dialog,
			final LoadingDialog.Callback callback){
		this.dialog=dialog;
		this.callback=callback;
	}
		
	public void run(){
		dialog.dismiss();
		if (callback != null) {
			callback.onDelayFinished();
		}
	} 
	private final LoadingDialog.Callback callback;
	final LoadingDialog dialog;
}
