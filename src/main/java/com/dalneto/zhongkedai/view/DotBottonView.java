/*
 * Draws a centred horizontal row of count indicators and shows the one at position in the active
 * color, with the rest in the inactive color and alpha. The constructor reads the colors, count,
 * alpha, size, style, spacing and start position from styled attributes. setMax and setPosition
 * change the count or the selected index and post a redraw. onDraw rebuilds its paints and
 * geometry from the fields on every pass, drawing circles for style 0 and thin bars for style 1.
 */
package com.dalneto.zhongkedai.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalneto.zhongkedai.ResourceIds;

/**
 * View for Display a prograss bar use strong color
 *
 */
public class DotBottonView extends View {

    /**
     * The Max number of progress
     */
    private int count ;

    /**
     * The current position
     */
    private int position;

    /**
     * The active dot color
     */
    private int activeColor;

    /**
     * The inactive color
     */
    private int inactiveColor;

    /**
     * The inactive color alpha
     */
    private int inactiveAlpha;

    /**
     * Diameter of a circle, or width of a bar, in pixels; neighbouring centres are dotSize *
     * spacingFactor apart.
     */
    private float dotSize;

    /**
     * The spacing factor between dots
     */
    private float spacingFactor = 1.3f;

    /**
     * Indicator style: 0 draws circles, 1 draws bars
     */
    private int style;

    private Paint activePaint = new Paint();
    /**
     * One-pixel outline in the inactive color at full alpha, drawn around each unselected circle.
     */
    private Paint strokePaint = new Paint();

    private Paint inactivePaint = new Paint();

    public DotBottonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotBottonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.StyleableRes.DotBottonView);
        activeColor = array.getColor(0, 0xffff0000);
        inactiveColor = array.getColor(1, 0xffffffff);
        count = array.getInteger(2, 3);
        inactiveAlpha = array.getInteger(4, 50);
        dotSize = array.getDimension(5, 15);
        style = array.getInteger(3, 0);
        // Read as a dimension, so a density-based value is converted to pixels; the 1.3 default
        // applies only when the attribute is absent.
        spacingFactor = array.getDimension(6, 1.3f);
        position = array.getInteger(7, 0);
        array.recycle();
    }

    public DotBottonView(Context context) {
        this(context, null);
    }

    public void setMax(int max) {
        this.count = max;
        // Resetting to the first indicator also posts the redraw for the new count.
        this.setPosition(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        activePaint.setColor(activeColor);
        activePaint.setAntiAlias(true);

        strokePaint.setAntiAlias(true);
        strokePaint.setColor(inactiveColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1);

        inactivePaint.setAntiAlias(true);
        inactivePaint.setColor(inactiveColor);
        inactivePaint.setAlpha(inactiveAlpha);

        int width = this.getWidth();
        // Left margin that centres the row, which spans count + 1 steps of dotSize *
        // spacingFactor. With width 200, dotSize 15, factor 1.3 and count 3, a step is 19.5, the
        // row is 78 and the margin is 61, so the centres fall at 80.5, 100 and 119.5.
        float spacing = (width - dotSize * spacingFactor * (count + 1)) / 2.0f;
        int hieght = this.getHeight();

        float verticalOffset = (hieght - dotSize) / 2.0f;

        // A zero count falls back to three, which keeps the modulo below from dividing by zero;
        // the fallback is written to the field and stays.
        if (count == 0) {
            count = 3;
        }
        // Nothing is drawn until the view has a height.
        if (hieght == 0) {
            return;
        }

        if (style == 0) {
            for (int i = 0; i < count; i++) {
                if (position % count == i) {// 是不是选中的点
                    canvas.drawCircle(dotSize * spacingFactor * (i + 1) + spacing, dotSize / 2f + verticalOffset, dotSize / 2f,
                            activePaint);
                } else {
                    // An unselected circle gets a full-color outline, and a translucent fill at
                    // inactiveAlpha is drawn over it.
                    canvas.drawCircle(dotSize * spacingFactor * (i + 1) + spacing, dotSize / 2f + verticalOffset, dotSize / 2f,
                            strokePaint);
                    canvas.drawCircle(dotSize * spacingFactor * (i + 1) + spacing, dotSize / 2f + verticalOffset, dotSize / 2f,
                            inactivePaint);
                }
            }
        } else if (style == 1) {
            // Bars share the circle centres; each bar is dotSize wide and dotSize / 4 tall,
            // centred on the row.
            float Spacing = (width - dotSize * spacingFactor * (count + 1)) / 2.0f;
            for (int i = 0; i < count; i++) {
                if (position % count == i) {// 是不是选中的点
                    canvas.drawRect(
                            dotSize * spacingFactor * (i + 1) + Spacing - dotSize / 2f,
                            dotSize / 2f + verticalOffset - dotSize / 8f,
                            dotSize * spacingFactor * (i + 1) + Spacing + dotSize / 2f,
                            dotSize / 2f + verticalOffset + dotSize / 8f, activePaint);
                } else {
                    canvas.drawRect(
                            dotSize * spacingFactor * (i + 1) + Spacing - dotSize / 2f,
                            dotSize / 2f + verticalOffset - dotSize / 8f,
                            dotSize * spacingFactor * (i + 1) + Spacing + dotSize / 2f,
                            dotSize / 2f + verticalOffset + dotSize / 8f, inactivePaint);
                }
            }
        }

    }

    /**
     * Wraps the index into the count, so 4 with a count of 3 becomes 1. A negative index keeps its
     * sign under Java's %, so no indicator matches it. postInvalidate lets this be called from any
     * thread.
     */
    public synchronized void setPosition(int position) {
        this.position = position % count;
        this.postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are set after super.onMeasure, so they raise the suggested minimum for later
        // measure passes, not the size just measured; dotSize is cast to int before it is doubled.
        this.setMinimumHeight((int) dotSize * 2);
        this.setMinimumWidth((int) (dotSize * spacingFactor * (count + 1)));
    }
}
