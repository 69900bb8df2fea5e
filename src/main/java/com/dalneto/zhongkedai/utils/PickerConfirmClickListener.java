/*
 * Confirms a ThreeLevelPickerDialog selection. An optional PickerListener receives the stored
 * province, city and county positions, and the bottom dialog is dismissed whether or not a
 * listener exists.
 */
package com.dalneto.zhongkedai.utils;

import android.view.View;

class PickerConfirmClickListener implements
        View.OnClickListener {
    final ThreeLevelPickerDialog owner;

    private final ThreeLevelPickerDialog.PickerListener listener;

    PickerConfirmClickListener(ThreeLevelPickerDialog threeLevelPickerDialog,
                               ThreeLevelPickerDialog.PickerListener listener1) {
        owner = threeLevelPickerDialog;
        listener = listener1;
    }

    @Override
    public void onClick(View v) {
        if (null != listener) {
            listener.onConfirm(owner.provinceSelectPos, owner.citySelectPos,
                    owner.countySelectPos);
        }
        owner.bottomDialog.dismiss();
    }
}
