/*
 * Holds a position and applies it through setSelPosition on the selector when run, letting the
 * selection happen later instead of at construction.
 */
package com.dalneto.zhongkedai.view;

class SelectPositionRunnable implements Runnable {
    final VerticalScrollAutoSelector selector;
    private final int position;

    SelectPositionRunnable(VerticalScrollAutoSelector verticalScrollAutoSelector, int i) {
        this.selector = verticalScrollAutoSelector;
        this.position = i;
    }

    @Override
    public void run() {
        this.selector.setSelPosition(this.position);
    }
}
