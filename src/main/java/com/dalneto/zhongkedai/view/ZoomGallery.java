package com.dalneto.zhongkedai.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A Gallery that shows the
 * centred item at full size and shrinks the others, down to 80% one item width away.
 */
public class ZoomGallery extends Gallery {

	public ZoomGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		if (child.getWidth() == 0) {
			return true;
		}
		float offset = Math.abs(child.getLeft() + child.getWidth() / 2f - getWidth() / 2f) / child.getWidth();
		float scale = 1 - 0.2f * Math.min(offset, 1);
		Matrix matrix = t.getMatrix();
		matrix.setScale(scale, scale, child.getWidth() / 2f, child.getHeight() / 2f);
		return true;
	}
}
