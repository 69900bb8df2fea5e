/*
 * Animates a horizontal scroll view so a chosen fixed-width item sits near the screen centre,
 * clamped to the scroll range. Each scrollToItem call starts a ScrollAnimation thread that
 * supersedes any running one.
 */
package com.dalneto.zhongkedai.utils;

import android.app.Activity;
import android.widget.HorizontalScrollView;

import com.dalneto.zhongkedai.base.DialogHelper;

public class TabScroller {
	Activity activity;
	HorizontalScrollView scrollView;
	private DialogHelper screenMetrics;
	private int itemWidth;
	private int itemCount;
	private int centerOffset;

	public TabScroller(Activity activity, HorizontalScrollView scrollView,
			int itemWidth, int itemCount) {
		this.activity = activity;
		this.itemWidth = itemWidth;
		this.scrollView = scrollView;
		this.itemCount = itemCount;
		screenMetrics = new DialogHelper(activity);
		// The scroll offset that centres an item, e.g. a 1080 screen and 200-wide items give 440.
		centerOffset = (screenMetrics.getScreenWidth() - itemWidth) / 2;
	}

	/** 最后执行滑动动画的时间 */
	long lastScrollTime;

	/** 滑动到指定项并尽量使其居中 */
	public void scrollToItem(int newIndex) {
		// Example with 10 items of width 200 on a 1080 screen: item 1 gives 200−440 < 0, clamped
		// to 0; item 8 gives 1160, clamped to 2000−1080 = 920.
		int toX = scrollView.getScrollX();
		int end = itemWidth * newIndex - centerOffset;
		if (end < 0)
			end = 0;
		if (end >= itemWidth * itemCount - screenMetrics.getScreenWidth())
			end = itemWidth * itemCount - screenMetrics.getScreenWidth();

		ScrollAnimation animation = new ScrollAnimation(this, toX, end - toX,
				end);
		new Thread(animation).start();
	}

}
