/*
 * Runs on a worker thread for about 500 ms, posting a ScrollFrame to the UI thread every 10 ms and
 * a ScrollEnd when done. A newer animation on the same TabScroller stops it.
 */
package com.dalneto.zhongkedai.utils;

import java.util.Date;

class ScrollAnimation implements Runnable {
	final TabScroller scroller;

	ScrollAnimation(TabScroller scroller, int start, int delta, int targetX) {
		this.scroller = scroller;
		this.startX = start;
		this.deltaX = delta;
		this.targetX = targetX;
	}

	private final int startX;
	private final int deltaX;
	private final int targetX;

	@Override
	public void run() {
		long startTime = new Date().getTime();
		// The start time doubles as a token: a later animation overwrites lastScrollTime, and this
		// loop returns at its next check.
		scroller.lastScrollTime = startTime;
		long nextTime = new Date().getTime();
		while (startTime + 500 > nextTime) {
			if (scroller.lastScrollTime != startTime)
				return;
			nextTime = new Date().getTime();
			scroller.activity.runOnUiThread(new ScrollFrame(this, startX,
					deltaX, (int) (nextTime - startTime)));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (scroller.lastScrollTime == startTime)
			scroller.activity.runOnUiThread(new ScrollEnd(this, targetX));
	}
}
