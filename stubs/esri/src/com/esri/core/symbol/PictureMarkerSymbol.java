// A stand-in for the Esri ArcGIS Runtime SDK for Android, which no public registry serves; only the members that com.qualerix.map calls.
package com.esri.core.symbol;

import android.graphics.drawable.Drawable;

/** A picture drawn at a point, turned by an angle in degrees. */
public class PictureMarkerSymbol implements Symbol {

	private final Drawable drawable;
	private float angle;

	public PictureMarkerSymbol(Drawable drawable) {
		this.drawable = drawable;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}
}
