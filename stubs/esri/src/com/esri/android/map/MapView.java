// A stand-in for the Esri ArcGIS Runtime SDK for Android, which no public registry serves; only the members that com.qualerix.map calls.
package com.esri.android.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.esri.core.geometry.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * An empty view standing in for the map: it keeps its layers, centre and resolution (map units per
 * pixel) and turns screen pixels into map points and back; it draws nothing.
 */
public class MapView extends FrameLayout {

	private final List<Layer> layers = new ArrayList<Layer>();
	private final Callout callout = new Callout();
	private Point center = new Point(0, 0);
	private double resolution = 1;
	private double minResolution;
	private double maxResolution = Double.MAX_VALUE;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addLayer(Layer layer) {
		layers.add(layer);
	}

	public void removeAll() {
		layers.clear();
	}

	public Callout getCallout() {
		return callout;
	}

	public void centerAt(Point point, boolean animated) {
		center = point;
	}

	public void setResolution(double resolution) {
		this.resolution = Math.max(minResolution, Math.min(maxResolution, resolution));
	}

	public double getResolution() {
		return resolution;
	}

	public void setMinResolution(double resolution) {
		minResolution = resolution;
	}

	public void setMaxResolution(double resolution) {
		maxResolution = resolution;
	}

	/** The map's own background; this stand-in has none to draw. */
	public void setMapBackground(int color, int gridColor, float gridSize, float gridLineSize) {
	}

	public Point toMapPoint(float x, float y) {
		return new Point(center.getX() + (x - getWidth() / 2f) * resolution,
				center.getY() - (y - getHeight() / 2f) * resolution);
	}

	public Point toScreenPoint(Point point) {
		return new Point(getWidth() / 2f + (point.getX() - center.getX()) / resolution,
				getHeight() / 2f - (point.getY() - center.getY()) / resolution);
	}

	public void recycle() {
		layers.clear();
	}
}
