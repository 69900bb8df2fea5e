/*
 * Fades the bank picker's no-selection backdrop around the dialog's entry animation.
 */
package com.dalneto.zhongkedai.utils;

import android.graphics.Color;
import android.view.animation.Animation;

class DialogAnimListener implements Animation.AnimationListener {
    final BankSelectDialog bankDialog;

    DialogAnimListener(BankSelectDialog bankDialog)
    {
        this.bankDialog = bankDialog;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Null-checked because noSelectionView is only set by BankSelectDialog.show().
        if (null != bankDialog.noSelectionView)
        {
            // An alpha of 85 out of 255 gives a black tint about one third opaque once the entry
            // animation ends.
            bankDialog.noSelectionView.setBackgroundColor(Color.argb(85, 0, 0,
                    0));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        if (null != bankDialog.noSelectionView)
        {
            // Fully transparent while the animation runs, so the backdrop only darkens after it
            // ends.
            bankDialog.noSelectionView.setBackgroundColor(Color.argb(0, 0, 0,
                    0));
        }
    }
}
