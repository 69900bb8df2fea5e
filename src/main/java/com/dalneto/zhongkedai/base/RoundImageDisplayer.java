package com.dalneto.zhongkedai.base;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Stand-in written from its caller (the original class is missing): shows each bitmap with
 * rounded corners, using the loader's own RoundedBitmapDisplayer.
 */
public final class RoundImageDisplayer extends RoundedBitmapDisplayer {

	/** Corner radius in pixels. */
	private static final int CORNER_RADIUS = 10;

	public RoundImageDisplayer() {
		super(CORNER_RADIUS);
	}
}
