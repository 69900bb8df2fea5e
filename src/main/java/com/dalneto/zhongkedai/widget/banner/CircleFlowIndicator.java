/*
 * Draws a centred row of dots sized from the view's height, with the count and filled index pushed
 * in by ViewFlow through setCount and setCurrent.
 */
package com.dalneto.zhongkedai.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** One dot per banner page of a ViewFlow; the current page's dot is filled. */
public class CircleFlowIndicator extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int count;
	private int current;

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFFFFFFFF);
	}

	void setCount(int count) {
		this.count = count;
		invalidate();
	}

	void setCurrent(int current) {
		this.current = current;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = getHeight() / 4f;
		// Radius is a quarter of the height and centres are 4r apart, so the row spans (4·count −
		// 2)·r; x is the first centre. With height 20 (r 5), 3 dots in width 100, the centres are
		// 30, 50 and 70.
		float x = (getWidth() - (count * 4 - 2) * r) / 2 + r;
		for (int i = 0; i < count; i++) {
			paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(x + i * 4 * r, getHeight() / 2f, r, paint);
		}
	}
}
