/*
 * Holds one step of route guidance: its raw text, stops, start, end and current points, a
 * distance, and the floors it spans. getDescription turns the stored text into the instruction
 * shown to the user. setFloors and checkFloorChanged decide whether the step crosses floors.
 * refreshLayers empties the route and stop graphics of the floors involved, looking each one up in
 * MapLayerManager.
 */
package com.qualerix.location.model;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.GroupLayer;
import com.esri.core.geometry.Point;
import com.esri.core.tasks.ags.na.StopGraphic;
import com.qualerix.filter.Logger;
import com.qualerix.map.MapLayerManager;

public class RouteGuide {
	public String title;
	public String direction;
	private String text;
	public StopGraphic []stops;
	public String fromFloor;
	public String toFloor;
	public Point startPoint;
	public Point endPoint;
	public Point currentPoint;
	public int distance;
	public String getDescription(){   
		// Arrival steps only get their direction phrases swapped and never receive a distance
		// suffix. setText must have been called before this method.
		if (text.contains("到达")) {
			return text.replace("从 左侧", "左转").replace("从 右侧", "右转")
					.replace("位置 2", "终点");
		}
		if (distance == 0) {
			return text.replace("行驶", "行走");
		}

		// For example, distance 25 returns the rewritten text followed by 约25米. A distance of 0 is
		// handled above and gets no suffix.
		return text.replace("行驶", "行走") + "约" + distance + "米";
	}
	
	public void setText(String text){
		this.text = text;
	}

	public void setFloors(String fromFloor, String toFloor) {
		this.fromFloor = fromFloor;
		// A null destination means the step stays on fromFloor, so checkFloorChanged later reports
		// no change for it.
		if (toFloor == null) {
			this.toFloor = fromFloor;
		}
		else {
			this.toFloor = toFloor;
		}
	}

	private boolean floorChanged;

	public boolean checkFloorChanged() {
		Logger.info(fromFloor + "==" + toFloor);
		
		// fromFloor must be set, normally through setFloors, before this is called.
		if (fromFloor.equals(toFloor)) {
			floorChanged = false;
		} else {
			floorChanged = true;
		}
		return floorChanged;
	}

	public void setFloorChanged(boolean floorChanged) {
		this.floorChanged = floorChanged;
	}
	
	public void refreshLayers() {
		if (fromFloor.equals(toFloor)) {
			clearLayers(MapLayerManager.getEntry(fromFloor));
		}
		else {
			// A step that crosses floors clears both floors, so no leftover route stays on either
			// one.
			for (String floorLabel : new String[] {fromFloor, toFloor}) {
				clearLayers(MapLayerManager.getEntry(floorLabel));
			}
		}	
	}
	private void clearLayers(MapLayerManager.LayerEntry entry) {
		// Floors that were never registered have no entry and are skipped.
		if (entry != null) {
			GroupLayer group = entry.group;
			// Indices 0 and 1 are the route and stops layers added first in
			// MapManager.addFloorLayer. The position layer at index 2 is left untouched.
			GraphicsLayer routeGraphicsLayer = (GraphicsLayer) group.getLayer(0);
			GraphicsLayer stopGraphicsLayer = (GraphicsLayer) group.getLayer(1);
			routeGraphicsLayer.removeAll();
			stopGraphicsLayer.removeAll();
		}
	}
}
