// A stand-in for the Esri ArcGIS Runtime SDK for Android, which no public registry serves; only the members that com.qualerix.map calls.
package com.esri.core.geometry;

/** A shape in map coordinates. */
public abstract class Geometry {

	public abstract boolean isEmpty();
}
