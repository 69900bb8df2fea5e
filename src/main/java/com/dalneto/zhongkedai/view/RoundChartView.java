package com.dalneto.zhongkedai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie chart. Each item gets
 * a slice of value / sum of all values (negative values count as 0), in list order, clockwise from the start angle.
 */
public class RoundChartView extends View {

	public static class ChartItem {
		public float value;
		public int color;

		public ChartItem(float value, int color) {
			this.value = value;
			this.color = color;
		}
	}

	private List<ChartItem> items = new ArrayList<ChartItem>();
	/** Start angle in degrees; 0 is three o'clock, -90 twelve o'clock. */
	private int startDushu;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public RoundChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStartDushu(int startDushu) {
		this.startDushu = startDushu;
		invalidate();
	}

	public void setItems(List<ChartItem> items) {
		this.items = items;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float sum = 0;
		for (ChartItem item : items) {
			sum += Math.max(item.value, 0);
		}
		// Also stops on NaN, e.g. shares computed from a zero total.
		if (!(sum > 0)) {
			return;
		}
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
		rect.set(left, top, left + size, top + size);
		float angle = startDushu;
		for (ChartItem item : items) {
			float sweep = Math.max(item.value, 0) * 360 / sum;
			paint.setColor(item.color);
			canvas.drawArc(rect, angle, sweep, true, paint);
			angle += sweep;
		}
	}
}
