/*
 * Shows a smiling toast on LyrHomeActivity saying the gesture password was set successfully,
 * whenever it is run.
 */
package com.dalneto.zhongkedai.ui;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.utils.ToastHelper;

class GestureSetSuccessRunnable implements Runnable {
    final LyrHomeActivity activity;

    GestureSetSuccessRunnable(LyrHomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        ToastHelper.showToast(R.drawable.tips_smile, "设置手势密码成功！！",
                activity);
    }
}
