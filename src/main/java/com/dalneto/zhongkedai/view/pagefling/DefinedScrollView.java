/*
 * Vertical pager that stacks its children top to bottom and settles on whole pages of its own
 * height using a Scroller. onInterceptTouchEvent decides when a vertical drag belongs to the
 * pager, after checks against ScreenState.interceptBlocked and the PageListener. onTouchEvent then
 * follows the finger and, on release, picks the previous, next or nearest page from the fling
 * velocity. smoothScrollToScreen, smoothScrollToScreenWithOffset and jumpToScreen clamp the page,
 * keep the static ScreenState.currentPage in step and notify the listener; computeScroll applies
 * the Scroller's position frame by frame.
 */
package com.dalneto.zhongkedai.view.pagefling;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.dalneto.zhongkedai.utils.AppLog;

public class DefinedScrollView extends ViewGroup {

    private static final int MIN_FLING_VELOCITY = 600;
    private static final int STATE_REST = 0;
    private static final int STATE_MOVING = 1;
    /**
     * Y of the last handled touch. Both touch methods share it, so move deltas continue from the
     * down point either one saw.
     */
    private float lastTouchY;
    /**
     * Minimum movement in pixels before a move counts as a drag, scaled for the device by
     * ViewConfiguration.
     */
    private int touchSlop;
    /**
     * Extra pixels added to the end point of smoothScrollToScreen. It is set from
     * PageListener.computeSettleOffset on ACTION_UP and kept until the next release, so snaps from
     * ACTION_CANCEL or direct calls reuse the last value.
     */
    private int extraScroll;
    private int initialScreen = 0;
    /**
     * Index of the page being settled on; it changes when a scroll starts, not when it finishes.
     */
    private int curScreen;
    /**
     * Holds STATE_REST or STATE_MOVING; any value other than STATE_REST means the pager owns the
     * current gesture.
     */
    private int isDragging = STATE_REST;
    /**
     * Created on the first touch event, then recycled and set to null on ACTION_UP or
     * ACTION_CANCEL.
     */
    private VelocityTracker velocityTracker;
    private Scroller scroller;
    private PageListener pageListener;


    public DefinedScrollView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        curScreen = initialScreen;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public DefinedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Places each visible child below the previous one at its measured size with x 0. A GONE child
     * takes no space but still counts in getChildCount for page indexes.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childTop = 0;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                final int childHeight = childView.getMeasuredHeight();
                childView.layout(0, childTop, childView.getMeasuredWidth(), childTop + childHeight);
                childTop += childHeight;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Every child gets the pager's own measure specs, so with an exact height each child
            // is as tall as the pager and page n starts at n * height.
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
        // Keeps the current page aligned after a size change, e.g. curScreen 2 with height 800
        // scrolls to y 1600.
        scrollTo(0, curScreen * height);
    }

    public void snapToNearest() {
        int screenHeight = getHeight();
        // Adding half a height rounds to the closest page: with height 1000, scrollY 1400 gives
        // 1900 / 1000 = 1 and scrollY 1600 gives 2. The view must be laid out first, because a
        // height of 0 makes this division throw ArithmeticException.
        int newPage = (getScrollY() + screenHeight / 2) / screenHeight;
        smoothScrollToScreen(newPage);
    }

    public void smoothScrollToScreen(int newPage) {

        // Clamps to the child range; with no children min gives -1 and max turns it into 0.
        int dstPage = Math.max(0, Math.min(newPage, getChildCount() - 1));
        // If the view is already exactly on the target, nothing happens: no scroll, no extraScroll
        // and no listener call.
        if (getScrollY() != (getHeight() * dstPage)) {
            final int delta = getHeight() * dstPage - getScrollY();
            // One millisecond per pixel, so a full 800-pixel page takes 800 ms.
            int duration = Math.abs(delta);
            // extraScroll moves the end point past or short of the page top. The Scroller only
            // computes positions, and computeScroll applies them on each frame.
            scroller.startScroll(0, getScrollY(), 0, delta + extraScroll, duration);
            curScreen = dstPage;
            // The listener fires only when the target differs from the shared
            // ScreenState.currentPage, so a page already recorded there is not reported again.
            if (curScreen > ScreenState.currentPage) {
                ScreenState.currentPage = dstPage;
                if (null != pageListener) {
                    pageListener.onPageChanged(ScreenState.currentPage);
                }
            } else if (curScreen < ScreenState.currentPage) {
                ScreenState.currentPage = dstPage;
                if (null != pageListener) {
                    pageListener.onPageChanged(ScreenState.currentPage);
                }
            }
            // The redraw calls computeScroll, which starts the animation loop.
            invalidate();
        }
    }

    /**
     * Works like smoothScrollToScreen, except that the caller's offset takes the place of
     * extraScroll and the field is left unchanged.
     */
    public void smoothScrollToScreenWithOffset(int newPage, int offset) {
        int dstPage = Math.max(0, Math.min(newPage, getChildCount() - 1));
        if (getScrollY() != (getHeight() * dstPage)) {
            final int delta = getHeight() * dstPage - getScrollY();
            int duration = Math.abs(delta);
            scroller.startScroll(0, getScrollY(), 0, delta + offset, duration);
            curScreen = dstPage;
            if (curScreen > ScreenState.currentPage) {
                ScreenState.currentPage = dstPage;
                if (null != pageListener) {
                    pageListener.onPageChanged(ScreenState.currentPage);
                }
            } else if (curScreen < ScreenState.currentPage) {
                ScreenState.currentPage = dstPage;
                if (null != pageListener) {
                    pageListener.onPageChanged(ScreenState.currentPage);
                }
            }
            invalidate();
        }
    }

    public void jumpToScreen(int newPage) {
        int dstPage = Math.max(0, Math.min(newPage, getChildCount() - 1));
        if (getScrollY() != (getHeight() * dstPage)) {
            final int delta = getHeight() * dstPage - getScrollY();
            // A zero duration makes the Scroller reach its end on the first computeScrollOffset,
            // so the jump lands on the next draw and the page change is still reported.
            scroller.startScroll(0, getScrollY(), 0, delta, 0);
            curScreen = dstPage;
            if (curScreen > ScreenState.currentPage) {
                ScreenState.currentPage = dstPage;
                if (null != pageListener) {
                    pageListener.onPageChanged(ScreenState.currentPage);
                }
            } else if (curScreen < ScreenState.currentPage) {
                ScreenState.currentPage = dstPage;
                if (null != pageListener) {
                    pageListener.onPageChanged(ScreenState.currentPage);
                }
            }
            invalidate();
        }
    }

    public int getCurScreen() {
        return curScreen;
    }

    /**
     * Reads the static ScreenState.currentPage, which all instances share, rather than this view's
     * curScreen.
     */
    public int getPage() {
        return ScreenState.currentPage;
    }

    /**
     * Jumps without animation, without updating ScreenState.currentPage and without notifying the
     * listener. Before layout getHeight() is 0, so the scroll lands at 0 and onMeasure realigns it
     * later.
     */
    public void setToScreen(int whichScreen) {
        curScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        scrollTo(0, curScreen * getHeight());
    }

    @Override
    public void computeScroll() {

        // While the Scroller is running, its position is applied and another frame is requested;
        // once it finishes, the loop stops.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // The tracker collects every event of the gesture so the fling speed can be read at
        // release.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        final int action = ev.getAction();
        final float y = ev.getY();
        AppLog.error("err", "y:" + y);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a settle stops it where it is, so the finger takes over from the
                // current offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive delta, which scrolls toward later pages.
                int deltaY = (int) (lastTouchY - y);
                lastTouchY = y;
                scrollBy(0, deltaY);
                break;
            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTrackerNew = velocityTracker;
                // A unit of 1000 gives the velocity in pixels per second.
                velocityTrackerNew.computeCurrentVelocity(1000);
                int velocityY = (int) velocityTrackerNew.getYVelocity();
                int minFlingVelocity = 600;

                // A positive velocity means the finger moved down, so a fast downward fling goes
                // to the previous page and a fast upward one to the next page. The first and last
                // pages block going further, and any other case snaps to the nearest page.
                if (velocityY > minFlingVelocity && getCurScreen() > 0) {
                    if (null != pageListener) {
                        // computeSettleOffset has to run before the scroll call, because
                        // smoothScrollToScreen reads extraScroll; with no listener the previous
                        // value stays.
                        extraScroll = pageListener.computeSettleOffset(getCurScreen(), getCurScreen() - 1);
                    }
                    smoothScrollToScreen(getCurScreen() - 1);
                } else if (velocityY < -minFlingVelocity && getCurScreen() < getChildCount() - 1) {
                    if (null != pageListener) {
                        extraScroll = pageListener.computeSettleOffset(getCurScreen(), getCurScreen() + 1);
                    }
                    smoothScrollToScreen(getCurScreen() + 1);
                } else {
                    if (null != pageListener) {
                        extraScroll = pageListener.computeSettleOffset(getCurScreen(), getCurScreen());
                    }
                    // snapToNearest uses the scroll position, not velocity, so a slow drag past
                    // half a page still changes the page.
                    snapToNearest();
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                isDragging = STATE_REST;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps without asking the listener for a new offset.
                snapToNearest();
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                isDragging = STATE_REST;
                break;
            default:
                break;
        }
        // Always true, so after ACTION_DOWN the view receives the rest of the gesture.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // A static flag in ScreenState can turn interception off for every pager at once.
        if (ScreenState.interceptBlocked) {
            return false;
        }

        // The listener can refuse the touch for a given page and position, leaving it to the
        // child.
        if (null != pageListener && !pageListener.shouldInterceptTouch(getCurScreen(), ev.getY(), ev)) {
            return false;
        }


        final int action = ev.getAction();
        // Once a drag is recognised, every further move is taken at once.
        if ((action == MotionEvent.ACTION_MOVE) && (isDragging != STATE_REST)) {
            return true;
        }
        final float y = ev.getY();

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // lastTouchY is not updated here, so the slop is measured from the down point, and
                // the first move delta in onTouchEvent covers the whole distance since then.
                final int yDiff = (int) Math.abs(lastTouchY - y);
                if (yDiff > touchSlop) {
                    isDragging = STATE_MOVING;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchY = y;
                // A down while a settle is still running is intercepted immediately, so the user
                // can catch the moving pages.
                isDragging = scroller.isFinished() ? STATE_REST : STATE_MOVING;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = STATE_REST;
                break;
            default:
        }
        return isDragging != STATE_REST;
    }

    /**
     * Lets the owner control the pager: whether to take a touch on a page, how many extra pixels
     * to add when settling from one page to another, and notice of each new page.
     */
    public interface PageListener {

        boolean shouldInterceptTouch(int page, float y, MotionEvent event);

        int computeSettleOffset(int currentPage, int targetPage);

        void onPageChanged(int page);
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

}
