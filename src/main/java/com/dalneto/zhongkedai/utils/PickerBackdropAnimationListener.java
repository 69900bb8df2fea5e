/*
 * Handles the backdrop the same way as for JoinDialog, but for ThreeLevelPickerDialog.
 * noSelectionView stays transparent while the animation runs and turns black at alpha 85 of 255
 * when it ends; a null view is skipped.
 */
package com.dalneto.zhongkedai.utils;

import android.graphics.Color;
import android.view.animation.Animation;

class PickerBackdropAnimationListener implements Animation.AnimationListener {
    final ThreeLevelPickerDialog owner;

    PickerBackdropAnimationListener(ThreeLevelPickerDialog threeLevelPickerDialog) {
        owner = threeLevelPickerDialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (owner.noSelectionView != null) {
            owner.noSelectionView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.noSelectionView != null) {
            owner.noSelectionView.setBackgroundColor(Color.argb(85, 0, 0, 0));
        }
    }
}
