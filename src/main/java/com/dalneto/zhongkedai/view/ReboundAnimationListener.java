/*
 * Drives a rebound on the ReboundScrollView. When the animation starts, a background thread posts
 * stepped onMove calls; when it ends, onMove gets the full reboundDistance.
 */
package com.dalneto.zhongkedai.view;

import android.view.animation.Animation;

class ReboundAnimationListener implements Animation.AnimationListener {
    final ReboundScrollView scrollView;

    ReboundAnimationListener(ReboundScrollView reboundScrollView) {
        this.scrollView = reboundScrollView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.scrollView.onReboundListener.onMove(this.scrollView.reboundDistance, null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        new Thread(new ReboundScrollRunnable(this)).start();
    }
}
