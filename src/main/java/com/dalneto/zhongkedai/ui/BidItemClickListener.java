/*
 * Handles a tap on a dropdown row. It copies the matching entry into the target text view and
 * closes the bid's dropdown popup.
 */
package com.dalneto.zhongkedai.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;

class BidItemClickListener implements AdapterView.OnItemClickListener {
    final PersonAutomaticBid bid;
    private final TextView targetText;
    private final ArrayList items;

    BidItemClickListener(PersonAutomaticBid bid, TextView targetText, ArrayList items) {
        this.bid = bid;
        this.targetText = targetText;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the items list directly, so the list must match the adapter's rows.
        // Each element must be a CharSequence, or the cast throws.
        targetText.setText((CharSequence) items.get(position));
        bid.dropdownPopup.dismiss();
        // After the popup is dismissed, the bid's field is cleared so it no longer refers to the
        // closed popup.
        bid.dropdownPopup = null;
    }
}
