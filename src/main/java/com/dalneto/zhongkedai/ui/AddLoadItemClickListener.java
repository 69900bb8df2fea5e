/*
 * Handles a pick in the AddLoad repayment dropdown by showing the chosen repayOptions entry in the
 * given TextView, then closing and releasing the popup.
 */
package com.dalneto.zhongkedai.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class AddLoadItemClickListener implements AdapterView.OnItemClickListener {

    final AddLoad activity;
    private final TextView textView;

    AddLoadItemClickListener(AddLoad activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The position indexes repayOptions directly, so the dropdown's rows must match that list
        // in order.
        textView.setText(activity.repayOptions.get(position));

        activity.dropdownWindow.dismiss();
        // Nulling the field after dismiss drops the activity's reference to the closed popup.
        activity.dropdownWindow = null;
    }
}
