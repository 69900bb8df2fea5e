// A stand-in for the Esri ArcGIS Runtime SDK for Android, which no public registry serves; only the members that com.qualerix.map calls.
package com.esri.android.map;

import android.view.View;

import com.esri.core.geometry.Point;

/** A bubble with a view in it, pointing at a map point. */
public class Callout {

	private Point anchor;
	private View content;

	public void show(Point anchor, View content) {
		this.anchor = anchor;
		this.content = content;
	}

	public void hide() {
		anchor = null;
		content = null;
	}

	public boolean isShowing() {
		return anchor != null;
	}
}
