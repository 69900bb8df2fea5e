/*
 * Reports one rebound frame: onMove gets reboundDistance minus reboundDistance * step / 300 in
 * integer math, so with reboundDistance 300 and step 150 it gets 300 - 150 = 150.
 */
package com.dalneto.zhongkedai.view;

class ReboundStepRunnable implements Runnable {
    final ReboundScrollRunnable scrollRunnable;
    private final int step;

    ReboundStepRunnable(ReboundScrollRunnable reboundScrollRunnable, int i) {
        this.scrollRunnable = reboundScrollRunnable;
        this.step = i;
    }

    @Override
    public void run() {
        this.scrollRunnable.animationListener.scrollView.onReboundListener.onMove(this.scrollRunnable.animationListener.scrollView.reboundDistance - ((this.scrollRunnable.animationListener.scrollView.reboundDistance * this.step) / 300), null);
    }
}
