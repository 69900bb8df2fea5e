package com.dalneto.zhongkedai.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * XListView whose rows carry their own delete control (slide-to-delete lists);
 * refreshSlideItems redraws the rows after one is removed. Its footer loads through
 * SlideClickListener and its header's height is read by SlideHeightListener.
 */
public class XListView_Slide extends XListView {

	public static final int SLIDE_MODE_DEFAULT = 0;

	public XListView_Slide(Context context) {
		this(context, null);
	}

	public XListView_Slide(Context context, AttributeSet attrs) {
		super(context, attrs);
		footerView.setOnClickListener(new SlideClickListener(this));
	}

	@Override
	void listenForHeaderHeight() {
		getViewTreeObserver().addOnGlobalLayoutListener(new SlideHeightListener(this));
	}

	/** Only the default mode exists: the rows show their delete control as laid out. */
	public void setSlideMode(int slideMode) {
	}

	public void refreshSlideItems() {
		invalidateViews();
	}
}
