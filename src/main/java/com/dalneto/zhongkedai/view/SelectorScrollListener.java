/*
 * On each scroll change, stores the centered item as selectedPosition. Only when it differs from
 * initialPosition does the adapter update both items.
 */
package com.dalneto.zhongkedai.view;

class SelectorScrollListener implements SlowScrollView.ScrollChangeListener {
    final VerticalScrollAutoSelector selector;

    SelectorScrollListener(VerticalScrollAutoSelector verticalScrollAutoSelector) {
        this.selector = verticalScrollAutoSelector;
    }

    @Override
    public void onScrollChanged2() {
        int findCenteredPosition = this.selector.findCenteredPosition();
        this.selector.selectedPosition = findCenteredPosition;
        // Example: initialPosition 2 with item 3 centered calls updateItem(3, 2) and sets
        // initialPosition to 3.
        if (this.selector.initialPosition != findCenteredPosition) {
            this.selector.adapter.updateItem(findCenteredPosition, this.selector.initialPosition);
            this.selector.initialPosition = findCenteredPosition;
        }
    }
}
