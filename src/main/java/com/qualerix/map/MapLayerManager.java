/*
 * Static registry mapping each floor label to its layers: a local tiled base layer, plus a group
 * holding the route, stops and position graphics layers. MapManager registers a floor the first
 * time it is shown. showOnly leaves just one floor's tiles and graphics visible. clearGraphics
 * empties the route and stop graphics on every floor. clearRegistry only forgets the entries and
 * leaves the map view's layers as they are.
 */
package com.qualerix.map;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.GroupLayer;
import com.esri.android.map.ags.ArcGISLocalTiledLayer;
import com.qualerix.filter.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class MapLayerManager {
	static Map<String, LayerEntry> layers = new HashMap<String, LayerEntry>();

	public static class LayerEntry {
		public GroupLayer group;
		public ArcGISLocalTiledLayer tileLayer;
		public String floorLabel;

		public LayerEntry(GroupLayer group, ArcGISLocalTiledLayer tileLayer, String floorLabel) {
			this.group = group;
			this.tileLayer = tileLayer;
			this.floorLabel = floorLabel;
		}
	}

	public static void register(String floorLabel, LayerEntry entry) {
		// The first registration for a label wins; a later entry for the same label is ignored.
		if (!layers.containsKey(floorLabel)) {
			layers.put(floorLabel, entry);
		}
	}

	public static boolean isRegistered(String floorLabel) {
		return layers.containsKey(floorLabel);
	}

	public static LayerEntry getEntry(String floorLabel) {
		return layers.get(floorLabel);
	}

	public static void showOnly(String floorLabel) {
		Iterator<Map.Entry<String, LayerEntry>> it = layers.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, LayerEntry> pairs = (Map.Entry<String, LayerEntry>) it.next();
			LayerEntry layerEntry = (LayerEntry) pairs.getValue();
			// floorLabel must be non-null. A label that is not registered hides every floor,
			// because no key matches.
			if (floorLabel.equals(pairs.getKey())) {
				Logger.info("=======");
				layerEntry.tileLayer.setVisible(true);
				layerEntry.group.setVisible(true);
			}
			else {				
				layerEntry.tileLayer.setVisible(false);
				layerEntry.group.setVisible(false);
			}
		}

	}
	
	/**
	 * Route and stop graphics are cleared on all floors, whether or not they are visible.
	 */
	public static void clearGraphics() {
		Iterator<Map.Entry<String, LayerEntry>> it = layers.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, LayerEntry> pairs = (Map.Entry<String, LayerEntry>) it.next();
			GroupLayer group = pairs.getValue().group;
			// Indices follow the group order built in MapManager.addFloorLayer: route at 0, stops
			// at 1. Position graphics at 2 are kept.
			GraphicsLayer routeGraphicsLayer = (GraphicsLayer) group.getLayer(0);
			GraphicsLayer stopGraphicsLayer = (GraphicsLayer) group.getLayer(1);
			routeGraphicsLayer.removeAll();
			stopGraphicsLayer.removeAll();
		}
	}

	public static void clearRegistry() {
		layers.clear();
	}

}
