/*
 * Dismisses the owning ShareDialog's popupDialog whenever the view carrying this listener is
 * clicked.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class ClosePanelClickListenerTwo implements View.OnClickListener
{
	final ShareDialog owner;

	ClosePanelClickListenerTwo(ShareDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		this.owner.popupDialog.dismiss();
	}
}
