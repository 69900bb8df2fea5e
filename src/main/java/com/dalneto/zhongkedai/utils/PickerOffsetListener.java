/*
 * Records the position picked in a VerticalScrollAutoSelector as the owner's provinceSelectPos,
 * which PickerConfirmClickListener later reports; an empty selection changes nothing.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

import com.dalneto.zhongkedai.view.VerticalScrollAutoSelector;

class PickerOffsetListener implements VerticalScrollAutoSelector.OnItemSelectedListener {
    final ThreeLevelPickerDialog owner;

    PickerOffsetListener(ThreeLevelPickerDialog threeLevelPickerDialog) {
        owner = threeLevelPickerDialog;
    }

    @Override
    public void onItemSelected(VerticalScrollAutoSelector selector,
                               View view, int position, int resourceId) {
        // The view and resourceId arguments are ignored.
        owner.provinceSelectPos = position;
    }

    @Override
    public void onNothingSelected(VerticalScrollAutoSelector selector) {

    }
}
