/*
 * Records the index picked in the bank wheel into the owner BankSelector, so the selection is read
 * later from selectedBank rather than passed along.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

import com.dalneto.zhongkedai.view.VerticalScrollAutoSelector;

class ScrollSelectionListener implements VerticalScrollAutoSelector.OnItemSelectedListener {
    final BankSelector owner;

    ScrollSelectionListener(BankSelector owner) {
        this.owner = owner;
    }

    @Override
    public void onNothingSelected(VerticalScrollAutoSelector parent) {
    }

    @Override
    public void onItemSelected(VerticalScrollAutoSelector parent, View view, int position, int id) {
        // Position is the wheel index; the id argument is ignored, and clearing the selection
        // leaves the previous value.
        owner.selectedBank = position;
    }
}
