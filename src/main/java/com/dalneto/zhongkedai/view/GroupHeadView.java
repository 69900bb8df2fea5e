/*
 * Fills one of max equal-width horizontal slots with a single color, the slot at position, and
 * leaves the rest of the view empty. The color, slot count and start slot come from styled
 * attributes. setPosition moves the filled slot and posts a redraw, while a new max shows only at
 * the next draw.
 */
package com.dalneto.zhongkedai.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dalneto.zhongkedai.ResourceIds;

/**
 * View for Display a prograss bar use strong color
 *
 */
public class GroupHeadView extends View {

    /**
     * The number of sections
     */
    private int max;

    /**
     * The position
     */
    private int position;

    private int color;

    private Paint paint = new Paint();

    public GroupHeadView(Context context) {
        this(context, null);
    }

    public GroupHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.StyleableRes.GroupHeadView);
        color = array.getColor(0, 0xffff0000);
        max = array.getInteger(1, 0);
        position = array.getInteger(2, 0);
        array.recycle();
    }

    /**
     * No redraw is requested here, so the new slot width appears on the next onDraw.
     */
    public void setMax(int max) {
        this.max = max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(color);
        paint.setAntiAlias(true);

        int width = this.getWidth();
        int hieght = this.getHeight();

        // A zero slot count is stored back as 1, so the rectangle then spans the full width.
        if (max == 0) {
            max = 1;
        }

        if (hieght == 0) {
            return;
        }

        // Integer division: a width of 301 with 3 slots gives 100-pixel slots, so slot 2 covers
        // 200 to 300 and the last pixel column stays empty.
        int itemwidth = width / max;
        canvas.drawRect(new Rect(position * itemwidth, 0, position * itemwidth + itemwidth, hieght), paint);

    }

    public synchronized void setPosition(int position) {

        // An index at or above the current max is rejected; negative indices are not checked.
        if (position >= max) {
            throw new IllegalArgumentException("progress not less than 0");
        }

        this.position = position;

        if (position < max) {
            this.postInvalidate();
        }
        return;
    }
}
