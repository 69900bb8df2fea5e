package com.dalneto.zhongkedai.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * XListView whose rows carry their own delete control (slide-to-delete lists). In the default
 * slide mode the rows show it as laid out; refreshSlideItems redraws the rows after one is removed.
 */
public class XListView_Slide extends XListView {

	public static final int SLIDE_MODE_DEFAULT = 0;

	private int slideMode = SLIDE_MODE_DEFAULT;

	public XListView_Slide(Context context) {
		super(context);
	}

	public XListView_Slide(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSlideMode(int slideMode) {
		this.slideMode = slideMode;
	}

	public int getSlideMode() {
		return slideMode;
	}

	public void refreshSlideItems() {
		invalidateViews();
	}
}
