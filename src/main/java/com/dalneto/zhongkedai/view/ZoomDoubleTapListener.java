/*
 * Cycles the ZImageView's zoom on double tap: below 2 it animates to 2, from 2 up to 4 it animates
 * to 4, and at 4 or more it returns to initScale, each centered on the tap.
 */
package com.dalneto.zhongkedai.view;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class ZoomDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final ZImageView imageView;

    ZoomDoubleTapListener(ZImageView zImageView) {
        this.imageView = zImageView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        // Each branch sets isAutoScaling, so further double taps are consumed but ignored until
        // the flag is cleared.
        if (this.imageView.isAutoScaling) {
            return true;
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        Log.e("DoubleTap", this.imageView.getScale() + " , " + this.imageView.initScale);
        if (this.imageView.getScale() < 2.0f) {
            // Example: scale 1 goes to 2, scale 2.5 goes to 4, and scale 4 goes back to initScale;
            // the animation begins 16 ms after the tap.
            this.imageView.postDelayed(this.imageView.new AutoScaleRunnable(2.0f, x, y), 16);
            this.imageView.isAutoScaling = true;
        } else if (this.imageView.getScale() < 2.0f || this.imageView.getScale() >= 4.0f) {
            this.imageView.postDelayed(this.imageView.new AutoScaleRunnable(this.imageView.initScale, x, y), 16);
            this.imageView.isAutoScaling = true;
        } else {
            this.imageView.postDelayed(this.imageView.new AutoScaleRunnable(4.0f, x, y), 16);
            this.imageView.isAutoScaling = true;
        }
        return true;
    }
}
