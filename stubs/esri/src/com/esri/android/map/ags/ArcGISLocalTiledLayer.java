// A stand-in for the Esri ArcGIS Runtime SDK for Android, which no public registry serves; only the members that com.qualerix.map calls.
package com.esri.android.map.ags;

import com.esri.android.map.Layer;

/** The map tiles of a local tile package; this stand-in draws none. */
public class ArcGISLocalTiledLayer extends Layer {

	private final String path;

	public ArcGISLocalTiledLayer(String path) {
		this.path = path;
	}
}
