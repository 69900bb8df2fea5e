/*
 * Runnable that, when run, passes its stored position to the selector's setSelPosition, so a
 * selection can be deferred to a later run.
 */
package com.dalneto.zhongkedai.view;

class SelectPositionJob implements Runnable {
    final VerticalScrollAutoSelector selector;
    private final int position;

    SelectPositionJob(VerticalScrollAutoSelector verticalScrollAutoSelector, int i) {
        this.selector = verticalScrollAutoSelector;
        this.position = i;
    }

    @Override
    public void run() {
        this.selector.setSelPosition(this.position);
    }
}
