package com.dalneto.zhongkedai.base;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Shows each bitmap with
 * rounded corners, using the loader's own RoundedBitmapDisplayer.
 */
public final class RoundImageDisplayer extends RoundedBitmapDisplayer {

	/** Corner radius in pixels. */
	private static final int CORNER_RADIUS = 10;

	public RoundImageDisplayer() {
		super(CORNER_RADIUS);
	}
}
