// A stand-in for the Esri ArcGIS Runtime SDK for Android, which no public registry serves; only the members that com.qualerix.map calls.
package com.esri.core.tasks.ags.na;

import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;

/** A stop that a route passes. */
public class StopGraphic extends Graphic {

	public StopGraphic(Point point) {
		super(point, null);
	}
}
