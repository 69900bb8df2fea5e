/*
 * Animation callback that showShareImageWithTitle passes to BaseDialog.show. It reads the dialog's
 * package-private maskView, making the mask transparent while the panel animates in and painting
 * it once the animation ends.
 */
package com.dalneto.zhongkedai.utils;

import android.graphics.Color;
import android.view.animation.Animation;

class ShareDialogAnimationListener implements Animation.AnimationListener
{
    final ShareDialog object;

    ShareDialogAnimationListener(ShareDialog shareDialog)
    {
        super();
        this.object = shareDialog;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // maskView is null until a show method has looked up view_nosel.
        if (this.object.maskView != null)
        {
            // Fully opaque light grey.
            object.maskView.setBackgroundColor(Color.argb(255,238,238,238));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        if (this.object.maskView != null)
        {
            // Alpha 0 makes the mask fully transparent.
            this.object.maskView.setBackgroundColor(Color.argb(0,0,0,0));
        }
    }

}
