/*
 * Handles the status panel's close button. With no callback set it hides the panel itself;
 * otherwise onClose gets the tap, and hiding is left to that callback.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class StatusDialogCloseClickListener implements View.OnClickListener
{
	final StatusDialogView owner;

	StatusDialogCloseClickListener(StatusDialogView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		if (this.owner.listener == null)
			owner.rootView.setVisibility(View.GONE);
		else this.owner.listener.onClose();
	}
}
