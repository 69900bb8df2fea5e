/*
 * Handles a click on the bank picker's cancel view by dismissing the dialog it was given. No index
 * is reported, and the selection is not read.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

/**
 * Closes the picker without calling the OnBankSelectListener.
 */
class BankSelectCancelClickListener implements View.OnClickListener {
    /**
     * Only this dialog's dialog field is touched, on each click.
     */
    final BankSelectDialog bankDialog;

    BankSelectCancelClickListener(BankSelectDialog bankDialog)
    {
        this.bankDialog = bankDialog;
    }

    @Override
    public void onClick(View v)
    {
        bankDialog.dialog.dismiss();
    }
}
