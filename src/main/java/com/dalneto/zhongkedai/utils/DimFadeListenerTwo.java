/*
 * Colors ShareDialog's mask around an animation: it is transparent while the animation plays and
 * opaque light grey (238,238,238) once the animation ends.
 */
package com.dalneto.zhongkedai.utils;

import android.graphics.Color;
import android.view.animation.Animation;

class DimFadeListenerTwo implements Animation.AnimationListener
{
	final ShareDialog owner;

	DimFadeListenerTwo(ShareDialog owner)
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
		// A null maskView makes both callbacks no-ops, and repeats leave the color alone.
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
