// A stand-in for the Esri ArcGIS Runtime SDK for Android, which no public registry serves; only the members that com.qualerix.map calls.
package com.esri.android.map;

import java.util.ArrayList;
import java.util.List;

/** Layers shown and hidden together. */
public class GroupLayer extends Layer {

	private final List<Layer> layers = new ArrayList<Layer>();

	public void addLayer(Layer layer) {
		layers.add(layer);
	}

	public Layer getLayer(int index) {
		return layers.get(index);
	}
}
