package com.dalneto.zhongkedai.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView whose content
 * follows a pull past the top (or past the bottom, when a ScrollListener allows it) at 0.3 of the
 * finger distance and springs back on release. OnMoveListener gets the raw pull distance, 0 once
 * back in place.
 */
public class ReboundScrollView extends ScrollView {

	public interface OnMoveListener {
		boolean onMove(int distance, MotionEvent event);
	}

	public interface ScrollListener {
		boolean onPullTop(int distance, MotionEvent event);

		boolean onPullBottom(int distance, MotionEvent event);
	}

	private OnMoveListener onMoveListener;
	private ScrollListener scrollListener;
	private float startY;
	private int pull;

	public ReboundScrollView(Context context) {
		super(context);
	}

	public ReboundScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnMove(OnMoveListener listener) {
		onMoveListener = listener;
	}

	public void setOnMove(ScrollListener listener) {
		scrollListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Seen for every press, also those that land on a clickable child.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			startY = ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View child = getChildAt(0);
		if (child == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			int distance = (int) (ev.getY() - startY);
			boolean top = distance > 0 && getScrollY() == 0
					&& (scrollListener == null || scrollListener.onPullTop(distance, ev));
			boolean bottom = distance < 0 && scrollListener != null && !canScrollVertically(1)
					&& scrollListener.onPullBottom(distance, ev);
			if (top || bottom || pull != 0) {
				if (!top && !bottom) {
					distance = 0;
				}
				setPull(distance, ev);
				return true;
			}
			// Not pulling: the next pull starts from here.
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pull != 0) {
				final MotionEvent event = MotionEvent.obtain(ev);
				ValueAnimator animator = ValueAnimator.ofInt(pull, 0);
				animator.setDuration(300);
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						setPull((Integer) animation.getAnimatedValue(), event);
					}
				});
				animator.start();
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void setPull(int distance, MotionEvent ev) {
		pull = distance;
		getChildAt(0).setTranslationY(distance * 0.3f);
		if (onMoveListener != null) {
			onMoveListener.onMove(Math.abs(distance), ev);
		}
	}
}
