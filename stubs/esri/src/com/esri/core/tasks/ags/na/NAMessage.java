// A stand-in for the Esri ArcGIS Runtime SDK for Android, which no public registry serves; only the members that com.qualerix.map calls.
package com.esri.core.tasks.ags.na;

/** A note from the routing service. */
public class NAMessage {

	private final String description;

	NAMessage(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
