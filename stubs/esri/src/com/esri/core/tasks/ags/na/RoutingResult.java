// A stand-in for the Esri ArcGIS Runtime SDK for Android, which no public registry serves; only the members that com.qualerix.map calls.
package com.esri.core.tasks.ags.na;

import java.util.List;

/** The routes a routing task found, with its messages. */
public class RoutingResult {

	private final List<Route> routes;
	private final List<NAMessage> messages;

	RoutingResult(List<Route> routes, List<NAMessage> messages) {
		this.routes = routes;
		this.messages = messages;
	}

	public List<Route> getRoutes() {
		return routes;
	}

	public List<NAMessage> getMessages() {
		return messages;
	}
}
