// A stand-in for the Esri ArcGIS Runtime SDK for Android, which no public registry serves; only the members that com.qualerix.map calls.
package com.esri.core.tasks.ags.na;

/** What a routing task solves: its stops. */
public class RoutingParameters {

	NAFeaturesAsFeature stops;

	public void setStops(NAFeaturesAsFeature stops) {
		this.stops = stops;
	}
}
