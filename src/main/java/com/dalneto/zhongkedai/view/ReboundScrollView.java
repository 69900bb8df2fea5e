package com.dalneto.zhongkedai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * A ScrollView whose content
 * follows a pull past the top (or past the bottom, when a ScrollListener allows it) at 0.3 of the
 * finger distance and springs back on release. OnMoveListener (onReboundListener) gets the pull
 * distance (reboundDistance, negative past the bottom) as it moves; after release,
 * ReboundAnimationListener and its runnables report it shrinking while the content springs back.
 */
public class ReboundScrollView extends ScrollView {

	public interface OnMoveListener {
		boolean onMove(int distance, MotionEvent event);
	}

	public interface ScrollListener {
		boolean onPullTop(int distance, MotionEvent event);

		boolean onPullBottom(int distance, MotionEvent event);
	}

	OnMoveListener onReboundListener;
	private ScrollListener scrollListener;
	private float startY;
	int reboundDistance;

	public ReboundScrollView(Context context) {
		super(context);
	}

	public ReboundScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnMove(OnMoveListener listener) {
		onReboundListener = listener;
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
			if (top || bottom || child.getTranslationY() != 0) {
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
			if (child.getTranslationY() != 0) {
				Animation animation = new TranslateAnimation(0, 0, child.getTranslationY(), 0);
				animation.setDuration(300);
				if (onReboundListener != null) {
					animation.setAnimationListener(new ReboundAnimationListener(this));
				}
				child.setTranslationY(0);
				child.startAnimation(animation);
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void setPull(int distance, MotionEvent ev) {
		reboundDistance = distance;
		getChildAt(0).setTranslationY(distance * 0.3f);
		if (onReboundListener != null) {
			onReboundListener.onMove(distance, ev);
		}
	}
}
