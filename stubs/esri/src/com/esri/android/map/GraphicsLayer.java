// A stand-in for the Esri ArcGIS Runtime SDK for Android, which no public registry serves; only the members that com.qualerix.map calls.
package com.esri.android.map;

import com.esri.core.geometry.Geometry;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.Symbol;

import java.util.LinkedHashMap;
import java.util.Map;

/** Graphics kept under the ids that addGraphic hands out. */
public class GraphicsLayer extends Layer {

	private final Map<Integer, Graphic> graphics = new LinkedHashMap<Integer, Graphic>();
	private int nextId = 1;

	public int addGraphic(Graphic graphic) {
		int id = nextId++;
		graphics.put(id, graphic);
		return id;
	}

	public Graphic getGraphic(int id) {
		return graphics.get(id);
	}

	public void updateGraphic(int id, Symbol symbol) {
		Graphic old = graphics.get(id);
		if (old != null) {
			graphics.put(id, new Graphic(old.getGeometry(), symbol));
		}
	}

	public void updateGraphic(int id, Geometry geometry) {
		Graphic old = graphics.get(id);
		if (old != null) {
			graphics.put(id, new Graphic(geometry, old.getSymbol()));
		}
	}

	public void removeAll() {
		graphics.clear();
	}
}
