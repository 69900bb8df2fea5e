// A stand-in for the Esri ArcGIS Runtime SDK for Android, which no public registry serves; only the members that com.qualerix.map calls.
package com.esri.core.tasks.ags.na;

import com.esri.core.map.Graphic;

import java.util.List;

/** A solved route: its whole line and its steps. */
public class Route {

	private final Graphic route;
	private final List<RoutingDirection> directions;

	Route(Graphic route, List<RoutingDirection> directions) {
		this.route = route;
		this.directions = directions;
	}

	public Graphic getRoute() {
		return route;
	}

	public List<RoutingDirection> getRoutingDirections() {
		return directions;
	}
}
