/*
 * Scroller whose scrolls always run for one configurable duration, 500 ms by default, whatever
 * length the caller asks for.
 */
package com.dalneto.zhongkedai.base;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
    private int duration = 500;

    public DurationScroller(Context context) {
        super(context);
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    // The requested time is ignored; every scroll uses the configured duration.
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int time) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    /**
     * The four-argument form would otherwise use Scroller's default length, so it is forced to the
     * same duration.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    /**
     * Only scrolls started after this call use the new value; one already running keeps its
     * length.
     */
    public void setScrollDuration(int duration) {
        this.duration = duration;
    }

    public int getScrollDuration() {
        return duration;
    }
}
