/*
 * Applies one eased frame of a TabScroller animation on the UI thread.
 */
package com.dalneto.zhongkedai.utils;

class ScrollFrame implements Runnable {
	final ScrollAnimation animation;

	private final int startX;
	private final int elapsed;
	private final int deltaX;

	ScrollFrame(ScrollAnimation animation, int start, int delta, int elapsed) {
		this.animation = animation;
		this.startX = start;
		this.deltaX = delta;
		this.elapsed = elapsed;
	}

	@Override
	public void run() {
		// x = start + delta·sin(elapsed/500·π/2). At 250 ms, a 400 px move is at start + 282.
		animation.scroller.scrollView.scrollTo(
				(int) (startX + deltaX
						* Math.sin((elapsed + 0.0f) / 500 * 3.141592653589793 / 2)), 0);
	}
}
