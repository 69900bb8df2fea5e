/*
 * Manages the single map view and what is drawn on it: the current floor, per-floor layers, the
 * position marker, the callout, and helpers for room lookup, location and routing. init must run
 * after MapDataLoader has parsed the floors, because building the FloorSelector looks up the
 * starting floor and adds its layers. Floor switches go through FloorSelector, which adds or
 * reveals the floor's layers, repoints positionLayer and notifies the FloorListener. release tears
 * down the view and clears the layer registry so a later init can rebuild them.
 */
package com.qualerix.map;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;

import com.esri.android.map.Callout;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.GroupLayer;
import com.esri.android.map.MapView;
import com.esri.android.map.ags.ArcGISLocalTiledLayer;
import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.qualerix.filter.Logger;
import com.qualerix.location.GeometryUtils;
import com.qualerix.location.LocationEngine;
import com.qualerix.location.model.FloorInfo;
import com.vividsolutions.jts.io.ParseException;

/**
 * Singleton class to manage underlying map view.
 * 
 */
public class MapManager {

	/**
	 * Resolution bounds, in map units per pixel, applied in init; a larger value shows more of the
	 * map.
	 */
	public static final double MAX_RESOLUTION = 0.409167725002117;
	public static final double MIN_RESOLUTION = 0.0364583862501058;
	public static final double MID_RESOLUTION = 0.21178252516215407;

	public static MapView mapView;
	private static MapManager instance = new MapManager();

	/**
	 * The marker graphic and its id in positionLayer. placeMarker recreates both when the id no
	 * longer resolves in the current layer.
	 */
	private Graphic positionGraphic = null;
	int positionGraphicId = 0;
	
	ArcGISLocalTiledLayer baseLayer;
	/**
	 * Points at the position layer (index 2) of the floor most recently shown through
	 * addFloorLayer.
	 */
	private GraphicsLayer positionLayer;
	private Callout callout;
	private LocationEngine locationService;
	private RoomDatabase locator;
	private NavigationManager routeView;
	private PictureMarkerSymbol markerSymbol;
	private Handler handler = new Handler();
	private FloorSelector floorSelector;
	private Resources resources;

	private FloorListener floorListener;

	private MapManager() {
	}

	public static MapManager getInstance() {
		if (instance == null) {
			instance = new MapManager();
		}
		return instance;
	}

	public void setFloorListener(FloorListener listener) {
		this.floorListener = listener;
	}

	public MapView getMapView() {
		return mapView;
	}
	public LocationEngine getLocationService() {
		return locationService;
	}

	public RoomDatabase getLocator() {
		return locator;
	}

	public void selectFloor(String floocode, int mode) {
		if (floorSelector != null) {
			floorSelector.switchFloor(floocode, mode);
		}
	}

	/**
	 * markerResId must be a drawable resource, because it becomes the marker symbol used by every
	 * placement.
	 */
	public void init(MapView mapView, int markerResId, String startingFloor, Activity activity) {
		MapManager.mapView = mapView;
		this.resources=activity.getResources();
		this.locationService = new LocationEngine(activity);
		// release sets handler to null, so a re-init after release needs a new one here.
		if (handler == null) {
			handler = new Handler();
		}
		
		callout = MapManager.mapView.getCallout();
			
		// The starting resolution lies just inside the MAX_RESOLUTION bound set next, so the view
		// opens close to fully zoomed out.
		MapManager.mapView.setResolution(0.379167725002117);
		MapManager.mapView.setMaxResolution(MAX_RESOLUTION);
		MapManager.mapView.setMinResolution(MIN_RESOLUTION);
		MapManager.mapView.setMapBackground(0xffffffff, 0xffffffff, 0f, 0f);

		// The constructor adds the starting floor's layers and sets positionLayer, so it needs
		// mapView assigned above and MapDataLoader already loaded.
		floorSelector = new FloorSelector(startingFloor);
		
		markerSymbol = new PictureMarkerSymbol(resources.getDrawable(markerResId));
		locator = new RoomDatabase(activity);
	}

	public ArcGISLocalTiledLayer getBaseLayer() {
		return baseLayer;
	}
	
	private void addFloorLayer(String filePath, String floorLabel) {
		Logger.info(filePath + "   " + floorLabel);
		// Visibility is toggled before a new floor is registered, so earlier floors are hidden
		// while a floor added for the first time keeps its default visibility.
		MapLayerManager.showOnly(floorLabel);
		if (!MapLayerManager.isRegistered(floorLabel)) {
			Logger.verbose("add init");
			
			// baseLayer always holds the most recently created tile layer, which may not be the
			// floor on screen after revisiting another floor.
			baseLayer = new ArcGISLocalTiledLayer(filePath);
			mapView.addLayer(baseLayer);
			
			GroupLayer group = new GroupLayer();
			GraphicsLayer routeLayer = new GraphicsLayer();
			GraphicsLayer stopsLayer = new GraphicsLayer();
			positionLayer = new GraphicsLayer();
			
			// order matters: route [0], stops [1], position [2]
			group.addLayer(routeLayer);
			group.addLayer(stopsLayer);
			group.addLayer(positionLayer);
			mapView.addLayer(group);

			MapLayerManager.register(floorLabel,
					new MapLayerManager.LayerEntry(group, baseLayer,floorLabel));
		} else {
			// Revisiting a floor repoints positionLayer to that floor's own position layer, so
			// later marker calls act on the visible floor.
			positionLayer = (GraphicsLayer) MapLayerManager.getEntry(floorLabel).group.getLayer(2);
			Logger.info("postionLayer=" + positionLayer);
		}
	}
	
	public SearchResult identifyAt(float x, float y) {
		SearchResult result = null;
		// While a route is shown, lookup is skipped and null is returned. Database and geometry
		// parse errors also end in null.
		if (!NavigationManager.routeReady) {
			try {
				Point p = mapView.toMapPoint(x, y);
				result = locator.findRoomAt(floorSelector.getFloorLabel(), p);
			} catch (jsqlite.Exception e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
		
	public void resetResolution() {
		mapView.setResolution(0.379167725002117);
		
	}

	public void setMarkerAngle(float bearing) {
		markerSymbol.setAngle(bearing);
		// Needs a marker already placed on the current positionLayer, because only graphic
		// positionGraphicId is updated.
		positionLayer.updateGraphic(positionGraphicId, markerSymbol);
	}

	public Point placeMarkerAt(float x, float y) {
		Point position = GeometryUtils.fromOffset(x, y);
		placeMarker(position);

		return position;
	}

	public Point placeMarker(Point position) {
		if (positionGraphic == null) {
			positionGraphic = new Graphic(position, markerSymbol);
			positionGraphicId = positionLayer.addGraphic(positionGraphic);
		} else {
			// After a floor switch the stored id may not exist in the newly selected layer.
			// Clearing that layer and adding a fresh graphic keeps a single marker there.
			if ( positionLayer.getGraphic(positionGraphicId) == null) {
				positionLayer.removeAll();
				positionGraphic = new Graphic(position, markerSymbol);
				positionGraphicId = positionLayer.addGraphic(positionGraphic);
			} else {
				positionLayer.updateGraphic(positionGraphicId, position);
			}
		}
		return position;
	}

	public NavigationManager getRouteView(final Context ctx,
			int routeCurResId, int arriveResId, int errorResId) throws jsqlite.Exception {
		// Created once, using the floor that is current at that moment. Each call registers it
		// with the location engine again.
		if (routeView == null) {
			routeView = new NavigationManager(
					ctx, 
					this,
					routeCurResId, 
					arriveResId,
					errorResId,
					floorSelector.getFloorLabel());

		}
		routeView.register(this.locationService);
		return routeView;
	}

	public void showCalloutDelayed(final Point position, final View calloutView ) {
		centerMap(position);
		// The callout is shown 550 ms after the animated recentering starts.
		handler.postDelayed(new DelayedCallout(this, position, calloutView), 550);
	}

	public void centerMap(Point position) {
		mapView.centerAt(position, true);
	}
	
	public void showCallout(Point position, View item) {
		// Hiding first replaces any callout that is already open with the new view.
		callout.hide();
		callout.show(position, item);
	}
	
	public void release() {
		this.positionGraphic = null;
		// With the registry empty, the next addFloorLayer builds fresh layers for each floor in
		// the new view.
		MapLayerManager.clearRegistry();
		mapView.removeAllViews();
		mapView.removeAllViewsInLayout();
		mapView.removeAll(); 
		mapView.recycle();
		mapView = null;
		routeView = null;
		// Pending delayed callouts are dropped before the handler is discarded.
		handler.removeCallbacksAndMessages(null);
		handler = null;
		callout = null;
		
		locationService = null;
		locator = null;
		routeView = null;
		markerSymbol = null;
		resources = null;
		positionLayer = null;
	}
	
	public void hideCallout() {
		callout.hide();
	}

	public interface FloorListener {
		void onFloorChanged(String floorLabel);

	}

	/**
	 * Helper class to switch the displayed floor.
	 */
	public class FloorSelector {
		public static final int MODE_SINGLE = 1;
		public static final int MODE_MULTI = 2;

		private String floorLabel = "F1";
		private int mode = MODE_MULTI;

		public FloorSelector(String defaultFloorLabel) {
			this.floorLabel = defaultFloorLabel;
			FloorInfo floor = MapDataLoader.getFloorByLabel(defaultFloorLabel);
			MapManager.this.addFloorLayer("file://" + floor.getRealPath(),defaultFloorLabel);
		}

		private void switchFloor(String floorlabel, int mode) {
			FloorInfo floor = MapDataLoader.getFloorByLabel(floorlabel);
			// Selecting the floor already shown changes nothing, not even the mode. floorlabel
			// must be a loaded floor label.
			if (this.floorLabel == null || !this.floorLabel.equals(floor.getLabel())) {
				this.mode = mode;
				this.floorLabel = floorlabel;
				applyFloor(floor);
			}
		}

		private void applyFloor(FloorInfo floor) {
			// When mapView is null after release, a switch only records the label and mode.
			if (mapView != null) {
				MapManager.this.hideCallout();
				MapManager.this.addFloorLayer("file://" + floor.getRealPath(), floor.getLabel());

				// The listener hears about the change only after the new floor's layers are in
				// place.
				if (floorListener != null) {
					floorListener.onFloorChanged(floor.getLabel());
				}
			}
		}

		public String getFloorLabel() {
			return floorLabel;
		}

		public int getMode() {
			return mode;
		}

		public void setMode(int mode) {
			this.mode = mode;
		}
	}

}
