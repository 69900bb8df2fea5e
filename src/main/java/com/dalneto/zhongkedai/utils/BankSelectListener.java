/*
 * Records the bank picker's current position in the dialog's selectedIndex, which the confirm
 * listener later reads.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

import com.dalneto.zhongkedai.view.VerticalScrollAutoSelector;

class BankSelectListener implements VerticalScrollAutoSelector.OnItemSelectedListener {
    final BankSelectDialog bankDialog;

    BankSelectListener(BankSelectDialog bankDialog)
    {
        this.bankDialog = bankDialog;
    }

    @Override
    public void onItemSelected(VerticalScrollAutoSelector selector, View view,
            int position, int itemId)
    {
        bankDialog.selectedIndex = position;
    }

    /**
     * Leaves selectedIndex unchanged, so confirm still reports the last chosen position.
     */
    @Override
    public void onNothingSelected(VerticalScrollAutoSelector selector)
    {

    }
}
