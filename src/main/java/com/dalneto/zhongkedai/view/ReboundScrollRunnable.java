/*
 * Posts 150 ReboundStepRunnable steps to the scroll view, each after a 2 ms sleep, with step
 * values 0, 2, 4 up to 298, so every onMove call runs through the view's post.
 */
package com.dalneto.zhongkedai.view;

class ReboundScrollRunnable implements Runnable {
    final ReboundAnimationListener animationListener;

    ReboundScrollRunnable(ReboundAnimationListener reboundAnimationListener) {
        this.animationListener = reboundAnimationListener;
    }

    @Override
    public void run() {
        for (int i = 0; i < 150; i++) {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.animationListener.scrollView.post(new ReboundStepRunnable(this, i * 2));
        }
    }
}
