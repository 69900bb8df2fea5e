/*
 * On a tap, restyles the BankCardUpdate spinner layout as a first list item, then opens its bank
 * dropdown anchored to that layout.
 */
package com.dalneto.zhongkedai.ui;

import android.view.View;

import com.dalneto.zhongkedai.R;

class BankCardBackgroundClick implements View.OnClickListener {

    final BankCardUpdate update;

    BankCardBackgroundClick(BankCardUpdate update) {
        this.update = update;
    }

    @Override
    public void onClick(View v) {
        // With an empty bankNames list the background stays as is, but the dropdown call still
        // runs.
        if (update.bankNames.size() > 0) {
            update.spinnerLayout.setBackgroundResource(R.drawable.preference_first_item);
        }
        update.showBankDropdown(update.spinnerLayout, update.bankNameView);
    }
}
