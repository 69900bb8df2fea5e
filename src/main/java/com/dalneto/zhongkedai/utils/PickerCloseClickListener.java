/*
 * Dismisses the picker's bottom dialog without calling the PickerListener, so no selection is
 * reported.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class PickerCloseClickListener implements View.OnClickListener {
    final ThreeLevelPickerDialog owner;

    PickerCloseClickListener(ThreeLevelPickerDialog threeLevelPickerDialog) {
        owner = threeLevelPickerDialog;
    }

    @Override
    public void onClick(View v) {
        owner.bottomDialog.dismiss();
    }
}
