// A stand-in for the Esri ArcGIS Runtime SDK for Android, which no public registry serves; only the members that com.qualerix.map calls.
package com.esri.core.tasks.ags.na;

import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polyline;
import com.esri.core.map.Graphic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The network-analysis service at a URL can't be had: this stand-in solves a route as straight legs
 * from stop to stop, in the stops' order, one direction per leg (lengths in map units / 1000).
 */
public class RoutingTask {

	private final String url;

	public RoutingTask(String url, Object credentials) {
		this.url = url;
	}

	public RoutingResult solve(RoutingParameters parameters) throws Exception {
		List<Graphic> stops = parameters.stops == null ? new ArrayList<Graphic>() : parameters.stops.features;
		if (stops.size() < 2) {
			throw new Exception("a route needs two stops");
		}
		Polyline whole = new Polyline();
		List<RoutingDirection> directions = new ArrayList<RoutingDirection>();
		Point from = (Point) stops.get(0).getGeometry();
		whole.startPath(from);
		Polyline start = new Polyline();
		start.startPath(from);
		directions.add(new RoutingDirection(RoutingDirection.Maneuver.DEPART, "从 位置 1 出发", 0, start));
		for (int i = 1; i < stops.size(); i++) {
			Point to = (Point) stops.get(i).getGeometry();
			Polyline leg = new Polyline();
			leg.startPath(from);
			leg.lineTo(to);
			whole.lineTo(to);
			double length = Math.hypot(to.getX() - from.getX(), to.getY() - from.getY()) / 1000;
			boolean last = i == stops.size() - 1;
			directions.add(new RoutingDirection(last ? RoutingDirection.Maneuver.STOP : RoutingDirection.Maneuver.STRAIGHT,
					last ? "到达 位置 " + (i + 1) : "直行至 位置 " + (i + 1), length, leg));
			from = to;
		}
		Route route = new Route(new Graphic(whole, null), directions);
		return new RoutingResult(Collections.singletonList(route), new ArrayList<NAMessage>());
	}
}
