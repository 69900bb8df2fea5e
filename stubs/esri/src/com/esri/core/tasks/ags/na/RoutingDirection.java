// A stand-in for the Esri ArcGIS Runtime SDK for Android, which no public registry serves; only the members that com.qualerix.map calls.
package com.esri.core.tasks.ags.na;

import com.esri.core.geometry.Geometry;

/** One step of a route: its manoeuvre, text, length and line. */
public class RoutingDirection {

	public enum Maneuver {
		DEPART, STRAIGHT, STOP
	}

	private final Maneuver maneuver;
	private final String text;
	private final double length;
	private final Geometry geometry;

	RoutingDirection(Maneuver maneuver, String text, double length, Geometry geometry) {
		this.maneuver = maneuver;
		this.text = text;
		this.length = length;
		this.geometry = geometry;
	}

	public Maneuver getManeuver() {
		return maneuver;
	}

	public String getText() {
		return text;
	}

	public double getLength() {
		return length;
	}

	public Geometry getGeometry() {
		return geometry;
	}
}
