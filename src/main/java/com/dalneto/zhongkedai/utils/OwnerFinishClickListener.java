/*
 * Click handler in the share dialog that finishes the owner's activity and then dismisses the
 * owner's dialog.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class OwnerFinishClickListener implements View.OnClickListener {
    final TouZhiShareDialog owner;

    OwnerFinishClickListener(TouZhiShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
        owner.dialog.dismiss();
    }
}
