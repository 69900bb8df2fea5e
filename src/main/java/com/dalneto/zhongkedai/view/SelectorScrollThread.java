/*
 * Thread whose run calls layoutItems on the selector, so that work happens off the thread that
 * starts it.
 */
package com.dalneto.zhongkedai.view;

class SelectorScrollThread extends Thread {
    final VerticalScrollAutoSelector selector;

    SelectorScrollThread(VerticalScrollAutoSelector verticalScrollAutoSelector) {
        this.selector = verticalScrollAutoSelector;
    }

    @Override
    public void run() {
        this.selector.layoutItems();
    }
}
