package com.dalneto.zhongkedai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Written from its callers (the original class is missing): a layout that watches vertical drags
 * over its content without taking them. Dragging down while the first child is at its top calls
 * onHeaderRefresh; dragging up while it is at its bottom calls onFooterRefresh (only after
 * setCanpulltore(true)). No further pull is reported until stopRefresh or completeRefresh.
 * There is no header view: the "last updated" text is only kept.
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private boolean canPull;
	private boolean refreshing;
	private float downY;
	String lastUpdated;

	public PullToRefreshView(Context context) {
		super(context);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	public void setCanpulltore(boolean canPull) {
		this.canPull = canPull;
	}

	public void setLastUpdated(String lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public void stopRefresh() {
		refreshing = false;
	}

	public void completeRefresh(String lastUpdated) {
		setLastUpdated(lastUpdated);
		stopRefresh();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !refreshing) {
			float dy = ev.getY() - downY;
			float min = 60 * getResources().getDisplayMetrics().density;
			boolean atTop = getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
			boolean atBottom = getChildCount() == 0 || !getChildAt(0).canScrollVertically(1);
			if (dy > min && atTop && headerListener != null) {
				refreshing = true;
				headerListener.onHeaderRefresh(this);
			} else if (dy < -min && atBottom && canPull && footerListener != null) {
				refreshing = true;
				footerListener.onFooterRefresh(this);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
