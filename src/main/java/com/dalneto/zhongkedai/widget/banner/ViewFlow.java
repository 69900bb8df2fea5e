/*
 * Holds a single child built from the adapter at the current position. setSelection wraps the
 * position, updates the indicator, rebuilds that child and requests layout; the posted runnable
 * keeps advancing it until the view is detached.
 */
package com.dalneto.zhongkedai.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Banner carousel: shows one adapter view at a time, out of the first mSideBuffer positions, and
 * moves to the next one every time span once the auto flow is started.
 */
public class ViewFlow extends AdapterView<Adapter> {

	private Adapter adapter;
	private CircleFlowIndicator indicator;
	private int timeSpan = 3000;
	private int sideBuffer = 1;
	private int position;
	private boolean autoFlow;

	/**
	 * Each run selects the next page and reposts itself, so the chain continues until it is
	 * removed on detach.
	 */
	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			setSelection(position + 1);
			postDelayed(this, timeSpan);
		}
	};

	public ViewFlow(Context context) {
		super(context);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
	}

	public void setTimeSpan(int timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void setmSideBuffer(int sideBuffer) {
		// The minimum of 1 keeps the modulo in setSelection from dividing by zero; for example, 0
		// becomes 1.
		this.sideBuffer = Math.max(1, sideBuffer);
		if (indicator != null) {
			indicator.setCount(this.sideBuffer);
		}
		setSelection(position);
	}

	public void startAutoFlow() {
		// The flag prevents a second chain from being posted, which would make pages advance twice
		// as often.
		if (!autoFlow) {
			autoFlow = true;
			postDelayed(next, timeSpan);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(next);
		// Resetting the flag lets startAutoFlow start a new chain after the view is attached
		// again.
		autoFlow = false;
		super.onDetachedFromWindow();
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		setSelection(position);
	}

	@Override
	public View getSelectedView() {
		return getChildCount() > 0 ? getChildAt(0) : null;
	}

	@Override
	public void setSelection(int selection) {
		// Wraps within sideBuffer: with sideBuffer 3, moving on from position 2 selects 3, which
		// becomes 0.
		position = selection % sideBuffer;
		if (indicator != null) {
			indicator.setCurrent(position);
		}
		removeAllViewsInLayout();
		if (adapter != null && adapter.getCount() > 0) {
			// Wraps again by the adapter count, so sideBuffer 5 over 3 items shows 0, 1, 2, 0, 1;
			// no old view is handed back for reuse.
			View child = adapter.getView(position % adapter.getCount(), null, this);
			addViewInLayout(child, 0, generateDefaultLayoutParams(), true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getChildCount() > 0) {
			// The single child is measured to exactly the ViewFlow's own size.
			getChildAt(0).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (getChildCount() > 0) {
			// Fills the whole view, in coordinates relative to this parent.
			getChildAt(0).layout(0, 0, right - left, bottom - top);
		}
	}
}
