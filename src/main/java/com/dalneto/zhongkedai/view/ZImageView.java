package com.dalneto.zhongkedai.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that fits its
 * image centred (initScale) and zooms step by step on double tap, as ZoomDoubleTapListener picks
 * the target scale.
 */
public class ZImageView extends ImageView {

	boolean isAutoScaling;
	float initScale = 1.0f;
	private final Matrix matrix = new Matrix();
	private final GestureDetector gestureDetector;

	public ZImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new ZoomDoubleTapListener(this));
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/** Scales the image to fit the view and centres it; this scale becomes initScale. */
	private void fitImage() {
		Drawable d = getDrawable();
		// The ImageView constructor may set a drawable before this class's fields exist.
		if (matrix == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		initScale = Math.min(getWidth() * 1.0f / d.getIntrinsicWidth(), getHeight() * 1.0f / d.getIntrinsicHeight());
		matrix.setScale(initScale, initScale);
		matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * initScale) / 2, (getHeight() - d.getIntrinsicHeight() * initScale) / 2);
		setImageMatrix(matrix);
	}

	public float getScale() {
		float[] values = new float[9];
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event is taken so the detector sees the first tap's UP as well.
		gestureDetector.onTouchEvent(event);
		return true;
	}

	/** Keeps the image centred while smaller than the view and without gaps at the edges when larger. */
	private void checkBorder() {
		Drawable d = getDrawable();
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);
		float dx = 0;
		float dy = 0;
		if (rect.width() <= getWidth()) {
			dx = getWidth() / 2f - rect.centerX();
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < getWidth()) {
			dx = getWidth() - rect.right;
		}
		if (rect.height() <= getHeight()) {
			dy = getHeight() / 2f - rect.centerY();
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < getHeight()) {
			dy = getHeight() - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
	}

	/** Scales by 7% per frame around (x, y) until targetScale is reached. */
	class AutoScaleRunnable implements Runnable {
		private final float targetScale;
		private final float x;
		private final float y;
		private final float step;

		AutoScaleRunnable(float targetScale, float x, float y) {
			this.targetScale = targetScale;
			this.x = x;
			this.y = y;
			step = getScale() < targetScale ? 1.07f : 0.93f;
		}

		@Override
		public void run() {
			if (getDrawable() == null) {
				isAutoScaling = false;
				return;
			}
			matrix.postScale(step, step, x, y);
			float scale = getScale();
			boolean done = step > 1 ? scale >= targetScale : scale <= targetScale;
			if (done) {
				matrix.postScale(targetScale / scale, targetScale / scale, x, y);
			}
			checkBorder();
			setImageMatrix(matrix);
			if (done) {
				isAutoScaling = false;
			} else {
				postDelayed(this, 16);
			}
		}
	}
}
