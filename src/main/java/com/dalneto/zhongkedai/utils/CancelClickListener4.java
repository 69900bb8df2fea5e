package com.dalneto.zhongkedai.utils;

import android.view.View;

/**
 * Closes the picker without calling the OnBankSelectListener.
 */
class CancelClickListener4 implements View.OnClickListener {
    final BankSelectDialog bankDialog;

    CancelClickListener4(BankSelectDialog bankDialog)
    {
        this.bankDialog = bankDialog;
    }

    @Override
    public void onClick(View v)
    {
        bankDialog.dialog.dismiss();
    }
}
