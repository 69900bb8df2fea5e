/*
 * Handles the bank picker's confirm button. It reports the index last recorded by the picker's
 * selection listener, then closes the dialog.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class BankSelectConfirmClickListener implements View.OnClickListener {
    final BankSelectDialog bankDialog;
    private final BankSelectDialog.OnBankSelectListener listener;

    BankSelectConfirmClickListener(BankSelectDialog bankDialog, BankSelectDialog.OnBankSelectListener listener)
    {
        this.bankDialog = bankDialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v)
    {
        if (null != listener)
        {
            listener.onBankSelected(bankDialog.selectedIndex);
        }
        // This runs even when no listener was given, so confirming always closes the dialog.
        bankDialog.dialog.dismiss();
    }
}
