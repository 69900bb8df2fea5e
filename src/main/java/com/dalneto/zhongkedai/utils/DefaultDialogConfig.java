/*
 * Configures LoadingDialog with the dialog layout and makes it neither cancelable nor
 * auto-dismissing.
 */
package com.dalneto.zhongkedai.utils;

import com.dalneto.zhongkedai.R;

public class DefaultDialogConfig extends LoadingDialog {

	@Override
	public int getLayoutId() {
		return R.layout.dialog;
	}

	@Override
	public boolean isCancelable() {
		return false;
	}

	@Override
	public boolean isAutoDismiss() {
		return false;
	}

}
