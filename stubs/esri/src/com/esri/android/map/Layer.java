// A stand-in for the Esri ArcGIS Runtime SDK for Android, which no public registry serves; only the members that com.qualerix.map calls.
package com.esri.android.map;

/** One layer of the map, shown or hidden. */
public class Layer {

	private boolean visible = true;

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}
}
