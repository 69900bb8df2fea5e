/*
 * Snaps the scroll view to the exact target on the UI thread once the eased frames finish.
 */
package com.dalneto.zhongkedai.utils;

class ScrollEnd implements Runnable {

	final ScrollAnimation animation;
	private final int targetX;

	ScrollEnd(ScrollAnimation animation, int targetX) {
		this.animation = animation;
		this.targetX = targetX;
	}

	@Override
	public void run() {
		animation.scroller.scrollView.scrollTo(targetX, 0);
	}
}
