/*
 * Drives ShareDialog's maskView during an animation: it is cleared to full transparency at the
 * start and filled with opaque grey 238,238,238 at the end.
 */
package com.dalneto.zhongkedai.utils;

import android.graphics.Color;
import android.view.animation.Animation;

class DimFadeListenerThree implements Animation.AnimationListener
{
	final ShareDialog owner;

	DimFadeListenerThree(ShareDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// Each callback does nothing while the owner's maskView is null; onAnimationRepeat never
		// changes it.
		if (owner.maskView != null)
			owner.maskView.setBackgroundColor(Color.argb(255, 238, 238, 238));
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		if (owner.maskView != null)
			owner.maskView.setBackgroundColor(Color.argb(0, 0, 0, 0));
	}
}
