/*
 * Passes a tap on the status panel's link to the owner's onGoPublish callback, or ignores it when
 * no callback is set.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class GoPublishClickListener implements View.OnClickListener
{
	final StatusDialogView owner;

	GoPublishClickListener(StatusDialogView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		if (this.owner.listener != null)
			this.owner.listener.onGoPublish();
	}
}
