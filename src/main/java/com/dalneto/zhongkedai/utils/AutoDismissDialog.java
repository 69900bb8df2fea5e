/*
 * LoadingDialog variant that the user can cancel, that reports auto-dismissal, and that uses the
 * auto_dismiss_dialog layout.
 */
package com.dalneto.zhongkedai.utils;

import com.dalneto.zhongkedai.R;

public class AutoDismissDialog extends LoadingDialog {

	@Override
	public boolean isCancelable() {
		return true;
	}
	
	@Override
	public boolean isAutoDismiss(){
		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.auto_dismiss_dialog;
	}
}
