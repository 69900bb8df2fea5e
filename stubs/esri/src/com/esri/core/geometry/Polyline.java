// A stand-in for the Esri ArcGIS Runtime SDK for Android, which no public registry serves; only the members that com.qualerix.map calls.
package com.esri.core.geometry;

import java.util.ArrayList;
import java.util.List;

/** Points joined by straight lines; a new path starts at startPath. */
public class Polyline extends Geometry {

	private final List<Point> points = new ArrayList<Point>();

	public void startPath(Point point) {
		points.add(point);
	}

	public void lineTo(Point point) {
		points.add(point);
	}

	public Point getPoint(int index) {
		return points.get(index);
	}

	public int getPointCount() {
		return points.size();
	}

	public void setEmpty() {
		points.clear();
	}

	/** Paths are left open in this stand-in: nothing to close. */
	public void closeAllPaths() {
	}

	@Override
	public boolean isEmpty() {
		return points.isEmpty();
	}
}
