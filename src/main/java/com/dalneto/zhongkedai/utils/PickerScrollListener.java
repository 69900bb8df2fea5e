/*
 * Reports a VerticalScrollAutoSelector selection to the PickerListener, then stores it as the
 * owner's countySelectPos.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

import com.dalneto.zhongkedai.view.VerticalScrollAutoSelector;

class PickerScrollListener implements VerticalScrollAutoSelector.OnItemSelectedListener {
    final ThreeLevelPickerDialog owner;

    private final ThreeLevelPickerDialog.PickerListener listener;

    PickerScrollListener(ThreeLevelPickerDialog threeLevelPickerDialog, ThreeLevelPickerDialog.PickerListener listener1) {
        owner = threeLevelPickerDialog;
        listener = listener1;
    }

    @Override
    public void onItemSelected(VerticalScrollAutoSelector selector,
                               View view, int position, int resourceId) {
        // Runs before the store and passes the owner's three index fields, not this position. The
        // listener has no null check, so it must be non-null.
        listener.onColumnSelected(owner.provinceIndex, owner.cityIndex, owner.countyIndex);
        owner.countySelectPos = position;
    }

    @Override
    public void onNothingSelected(VerticalScrollAutoSelector selector) {

    }
}
