/*
 * Dialog callback that opens the hosted top-up page in Activity_Tuoguan with the title "充值" and
 * the given URL, using the activity held by the QuickPayTask's BankSelector.
 */
package com.dalneto.zhongkedai.utils;

import android.content.Intent;

import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.base.DialogHelper;

class TopupNavigateListener implements DialogHelper.DialogCallback {
    final BankSelector.QuickPayTask owner;
    private final String url;

    TopupNavigateListener(BankSelector.QuickPayTask owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onConfirm() {
        owner.bankSelector.activity.isClickAllowed();
        Intent intent = new Intent(owner.bankSelector.activity, Activity_Tuoguan.class);
        intent.putExtra("title", "充值");
        intent.putExtra("url", url);
        // The intent carries only title and url; the page loaded depends entirely on the url given
        // to the constructor.
        owner.bankSelector.activity.startActivity(intent);
    }

    /**
     * Cancelling leaves the user where they are; no state is changed.
     */
    @Override
    public void onCancel() {
    }
}
