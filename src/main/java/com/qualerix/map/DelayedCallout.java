/*
 * Runnable that shows a view as a callout at a map point through MapManager.showCallout;
 * MapManager posts it with a delay.
 */
package com.qualerix.map;

import android.view.View;

import com.esri.core.geometry.Point;

/**
 * Process delayed callout callback.
 * 
 */
class DelayedCallout implements Runnable {
	private final View view;
	private final Point point;
	final MapManager manager;

	DelayedCallout(MapManager manager, Point point, View view) {
		this.manager = manager;
		this.point = point;
		this.view = view;
	}

	@Override
	public void run() {
		manager.showCallout(point, view);
	}
}
