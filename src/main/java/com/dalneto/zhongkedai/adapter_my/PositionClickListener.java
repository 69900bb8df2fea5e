/*
 * Click handler tied to one row position that forwards the click to onExit on the adapter's
 * listener; it does nothing when no listener is set or the position is negative.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final ListAdapter_PrivateOrder_Enter adapter;
    private final int position;

    PositionClickListener(ListAdapter_PrivateOrder_Enter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null && position >= 0) {
            adapter.listener.onExit(position);
        }
    }
}
