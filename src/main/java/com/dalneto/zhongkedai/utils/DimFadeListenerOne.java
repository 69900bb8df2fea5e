/*
 * Animation listener for ShareDialog's mask. The mask goes fully transparent when the animation
 * starts and turns opaque light grey (238,238,238) when it ends; repeats change nothing.
 */
package com.dalneto.zhongkedai.utils;

import android.graphics.Color;
import android.view.animation.Animation;

class DimFadeListenerOne implements Animation.AnimationListener
{
	final ShareDialog owner;

	DimFadeListenerOne(ShareDialog owner)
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
		// Both callbacks skip the color change when the owner has no maskView.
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
