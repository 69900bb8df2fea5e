/*
 * Compares the root view's old and new bottom edges with JoinDialog's threshold, and logs when the
 * bottom grows by more than that threshold.
 */
package com.dalneto.zhongkedai.utils;

import android.util.Log;
import android.view.View;

class KeyboardLayoutListener implements View.OnLayoutChangeListener {
    final JoinDialog owner;

    KeyboardLayoutListener(JoinDialog joinDialog) {
        owner = joinDialog;
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b,
                               int oldL, int oldT, int oldR,
                               int oldB) {
        if (oldB == 0 || b == 0) {
            return;
        }
        if (oldB - b > owner.keyboardThreshold
                || oldB == 0 || b == 0) {
            return;
        }
        // With a 640 threshold, a bottom moving from 1000 to 1920 grows by 920 and logs. Zero
        // bottoms and large shrinks return earlier.
        if (b - oldB > owner.keyboardThreshold) {
            Log.e("err", "键盘关闭");
        }
    }
}
