/*
 * Click handler for one row's toggle area. Tapping the expanded row resets the selection to -1,
 * and tapping any other row makes it the only expanded one; the adapter then redraws.
 */
package com.dalneto.zhongkedai.adapter_my;

import android.view.View;

class ProblemToggleListener implements View.OnClickListener {
    final ProblemListAdapter adapter;
    private final int position;

    ProblemToggleListener(ProblemListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectedPosition == position) {
            adapter.selectedPosition = -1;
        } else {
            adapter.selectedPosition = position;
        }
        adapter.notifyDataSetChanged();
    }
}
