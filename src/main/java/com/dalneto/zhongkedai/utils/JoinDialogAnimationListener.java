/*
 * Dims the JoinDialog backdrop only after the popup's entry animation ends. The backdrop is
 * transparent when the animation starts and becomes black at alpha 85 of 255, one third opacity,
 * when it ends; a null view is skipped.
 */
package com.dalneto.zhongkedai.utils;

import android.graphics.Color;
import android.view.animation.Animation;

class JoinDialogAnimationListener implements Animation.AnimationListener {
    final JoinDialog owner;

    JoinDialogAnimationListener(JoinDialog joinDialog) {
        owner = joinDialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (owner.noSelectView != null) {
            owner.noSelectView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.noSelectView != null) {
            owner.noSelectView.setBackgroundColor(Color.argb(85, 0, 0, 0));
        }
    }
}
