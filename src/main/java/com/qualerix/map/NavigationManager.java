/*
 * Solves indoor routes through ArcGIS routing services, draws them on the current floor's graphics
 * layers and tracks the user's position against them. startRoute builds one or two RouteGuide
 * legs, each holding two stops and a service URL. A RouteSolveTask solves them on a single
 * background thread and caches each RoutingResult under its floor label. scheduleDraw then posts a
 * RouteDrawTask to the Handler, and drawRoute renders the cached result for that floor, turns its
 * directions into steps and notifies the listener. Floor changes redraw from the cache without
 * solving again, and location readings redraw a straight guide segment from the user to the route
 * end.
 */
package com.qualerix.map;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.GroupLayer;
import com.esri.android.map.MapView;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polyline;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.esri.core.symbol.SimpleMarkerSymbol;
import com.esri.core.tasks.ags.na.NAFeaturesAsFeature;
import com.esri.core.tasks.ags.na.NAMessage;
import com.esri.core.tasks.ags.na.Route;
import com.esri.core.tasks.ags.na.RoutingDirection;
import com.esri.core.tasks.ags.na.RoutingParameters;
import com.esri.core.tasks.ags.na.RoutingResult;
import com.esri.core.tasks.ags.na.StopGraphic;
import com.qualerix.filter.Logger;
import com.qualerix.location.GeometryUtils;
import com.qualerix.location.LocationEngine;
import com.qualerix.location.LocationObserver;
import com.qualerix.location.core.MyLocation;
import com.qualerix.location.model.FloorInfo;
import com.qualerix.location.model.RouteGuide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NavigationManager implements MapManager.FloorListener {

    /**
     * Static, so every instance shares it. It is cleared when a route starts or is marked off
     * route, and set only in drawRoute once a listener is there to notify.
     */
    public static boolean routeReady = false;
    LocationObserver listener;
    /**
     * Solved results keyed by each leg's fromFloor label. RouteSolveTask writes them on the
     * executor thread and drawRoute reads them on the Handler thread, hence the concurrent map.
     */
    ConcurrentMap<String,RoutingResult> routeResults;
    /**
     * stops and routingParams are reused by RouteSolveTask for every leg it solves, and are
     * refilled for each leg.
     */
    NAFeaturesAsFeature stops;
    RoutingParameters routingParams;
    /**
     * Last vertex of the drawn route, set in drawStopMarkers and used as the far end of the guide
     * segment in onLocationChanged.
     */
    Point endPoint;
    private RouteGuide request, primaryRoute, secondaryRoute;
    private MapManager controller;
    private MapView mapView;
    private int stepCount;
    /**
     * The two-element stop arrays and the RouteGuide legs are reused across startRoute calls
     * rather than rebuilt.
     */
    private StopGraphic[] primaryStops = new StopGraphic[2];
    private StopGraphic[] secondaryStops = new StopGraphic[2];
    private boolean offRoute = false;
    private GraphicsLayer lineLayer, markerLayer;
    private FloorInfo floorInfo;
    /**
     * One thread, so solve tasks run one after another.
     */
    private ExecutorService executor = Executors.newScheduledThreadPool(1);
    /**
     * Handler() binds to the looper of the thread that constructs the manager, so posted drawing
     * runs on that thread.
     */
    private Handler handler = new Handler();
    private SimpleLineSymbol routeLineSymbol, pathSymbol;
    private SimpleMarkerSymbol stopSymbol;
    private Polyline pathLine;
    private PictureMarkerSymbol startMarker, endMarker, midMarker;
    private ArrayList<Point> points;
    private List<RouteGuide> routes;
    /**
     * steps holds only maneuvers other than DEPART and U_TURN. stepCount mirrors its size after
     * collectDirections and is zeroed by scheduleDraw.
     */
    private List<RouteGuide> steps;



    NavigationManager(Context context, MapManager host, int startCode, int endCode, int midCode, String name) {
        controller = host;
        // Registers for floor changes, so that onFloorChanged can later rebind the layers to
        // another floor's group.
        controller.setFloorListener(this);
        this.mapView = controller.getMapView();

        initLayers(name);

        //navigation things
        stops = new NAFeaturesAsFeature();
        routingParams = new RoutingParameters();
        routeResults = new ConcurrentHashMap<String, RoutingResult>();
        routeLineSymbol = new SimpleLineSymbol(0xFF4D90F0, 7.0f, SimpleLineSymbol.STYLE.SOLID);

        stopSymbol = new SimpleMarkerSymbol(Color.RED, 15, SimpleMarkerSymbol.STYLE.CIRCLE);
        pathSymbol = new SimpleLineSymbol(Color.RED, 1);
        pathLine = new Polyline();
        startMarker = new PictureMarkerSymbol(context.getResources().getDrawable(startCode));
        endMarker = new PictureMarkerSymbol(context.getResources().getDrawable(endCode));
        // A midCode of 0 means no mid marker, and drawStopMarkers then skips it.
        if (midCode != 0)
            midMarker = new PictureMarkerSymbol(context.getResources().getDrawable(midCode));

        points = new ArrayList<Point>();
        routes = new ArrayList<RouteGuide>();
        steps = new ArrayList<RouteGuide>();
    }

    public RouteGuide getStep(int pos) {
        // Bounded by stepCount, not steps.size(), so between scheduleDraw and the end of drawRoute
        // every position returns null.
        if (pos >= 0 && pos < stepCount)
            return steps.get(pos);
        return null;
    }

    public boolean hasSteps() {
        return stepCount >= 1;
    }

    private void initLayers(String name) {
        // Assumes the floor group holds graphics layers at index 0 (route line, arrows and
        // markers) and index 1 (the guide segment). Any other layer type fails the casts.
        GroupLayer floor = MapLayerManager.getEntry(name).group;

        //get graphic layers from the floor group
        markerLayer = (GraphicsLayer) floor.getLayer(0);
        lineLayer = (GraphicsLayer) floor.getLayer(1);
    }

    /**
     * Hands this manager to the engine through setMapView.
     */
    void register(LocationEngine engine) {

        engine.setMapView(this);
    }

    public void startRoute(RouteGuide input) {
        // Clears the previous route's segment, cached results and graphics before any new solve,
        // so stale results cannot be drawn.
        pathLine.closeAllPaths();
        pathLine.setEmpty();
        routeResults.clear();
        lineLayer.removeAll();
        MapLayerManager.clearGraphics();

        routeReady = false;
        request = input;
        routes.clear();

        Logger.info("" + request.checkFloorChanged());
        // When the floor changes, two legs are queued. Otherwise a single leg runs from startPoint
        // to currentPoint on fromFloor.
        if (request.checkFloorChanged()) {
            addPrimaryRoute(request.startPoint, request.endPoint, request.currentPoint, input.toFloor, input.fromFloor);
        } else {
            addSecondaryRoute(request.startPoint, request.currentPoint, request.fromFloor);
        }

        // The task receives the live routes list, not a copy, so the list should stay untouched
        // until that solve has run.
        solveRoutes(routes);
    }

    private void addPrimaryRoute(Point start, Point end, Point endExactly, String toFloor, String fromFloor) {
        floorInfo = MapDataLoader.getFloorByLabel(toFloor);

        // The start-floor leg (start to end) is added first, so it is routes[0] and RouteSolveTask
        // draws that floor first. The second leg runs from end to endExactly and is solved by the
        // toFloor service.
        addSecondaryRoute(start, end, fromFloor);

        primaryStops[0] = new StopGraphic(end);
        primaryStops[1] = new StopGraphic(endExactly);

        if (primaryRoute == null)
            primaryRoute = new RouteGuide();
        primaryRoute.stops = primaryStops;
        // title carries the target floor's routing service URL. fromFloor is the cache key, here
        // the target floor's label, so this leg is drawn once onFloorChanged reports that floor.
        primaryRoute.title = floorInfo.getRwurl();
        primaryRoute.fromFloor = floorInfo.getLabel();

        routes.add(primaryRoute);
    }

    private void addSecondaryRoute(Point start, Point end, String floor) {
        // The label is looked up to get this leg's service URL and cache key.
        FloorInfo info = MapDataLoader.getFloorByLabel(floor);

        secondaryStops[0] = new StopGraphic(start);
        secondaryStops[1] = new StopGraphic(end);

        if (secondaryRoute == null)
            secondaryRoute = new RouteGuide();
        secondaryRoute.stops = secondaryStops;
        secondaryRoute.title = info.getRwurl();
        secondaryRoute.fromFloor = info.getLabel();

        routes.add(secondaryRoute);
    }

    private void solveRoutes(List routeList) {
        routeResults.clear();

        executor.execute(new RouteSolveTask(this, routeList));
    }

    void scheduleDraw(String floor) {
        // Clearing here keeps getStep and hasSteps empty until the posted draw rebuilds them.
        steps.clear();
        stepCount = 0;

        handler.post(new RouteDrawTask(this, floor));
    }

    final void drawRoute(String fromFloor) {
        int count = routeResults.size();
        Logger.info("route size=" + count);
        // Nothing is drawn when no leg has been solved or the label is empty, nor below when the
        // cache holds no result for that label.
        if (count <= 0 || TextUtils.isEmpty(fromFloor))
            return;

        RoutingResult entry = routeResults.get(fromFloor);
        if (entry == null)
            return;

        // Solver messages are only logged.
        for (NAMessage nm : (List<NAMessage>) (List) entry.getMessages()) {
            Logger.info(nm.getDescription());
        }

        List<Route> routes = entry.getRoutes();
        if (routes.size() > 0) {
            // Only the first route of the result is drawn. Its line goes on markerLayer with the
            // arrows and markers, while the guide segment uses lineLayer.
            Route route = routes.get(0);
            Geometry geom = route.getRoute().getGeometry();
            Graphic g = new Graphic(geom, routeLineSymbol);
            markerLayer.addGraphic(g);

            List<RoutingDirection> directions = route.getRoutingDirections();

            points.clear();
            // points is refilled from every direction geometry in order, so it traces the whole
            // route.
            collectDirections(directions);

            int pc = points.size();

            //draw direction arrows along the route
            drawArrows(pc);

            //draw end markers and path line
            drawStopMarkers(pc);

            //set the map resolution
            mapView.setResolution(0.21178252516215407);


            //notify the observer
            if (listener != null) {
                // routeReady is set only when a listener exists, and the first remaining step is
                // passed as the initial position.
                routeReady = true;
                listener.onPosition(steps.get(0));
            }

        }
    }

    private void collectDirections(List<RoutingDirection> directions) {
        for (RoutingDirection rd : directions) {
            // Every direction's vertices go into points, even those of DEPART and U_TURN, so the
            // arrows and end markers span the whole route.
            String direction = rd.getManeuver().name();
            Polyline line = (Polyline) rd.getGeometry();

            int count = line.getPointCount();
            for (int i = 0; i < count; i++) {
                points.add(line.getPoint(i));
            }

            //skip U-turn and departure directions
            if ("U_TURN".equals(direction) || "DEPART".equals(direction))
                continue;

            RouteGuide step = new RouteGuide();
            step.setText(rd.getText());
            // Length times 1000, truncated: a direction of length 0.25 gives a distance of 250.
            step.distance = (int) (rd.getLength() * 1000);
            step.direction = direction;
            // The step's anchor is the last vertex of its direction geometry. onLocationChanged
            // matches readings against these anchors.
            step.currentPoint = line.getPoint(count - 1);
            steps.add(step);

            Logger.info("" + step.getDescription());
            Logger.info(step.distance + "");
            Logger.info(step.direction + "");
            Logger.info(count + "");
            Logger.info(step.currentPoint.getX() + "  " + step.currentPoint.getY());
        }

        stepCount = steps.size();
    }

    private void drawSegment(Point start, Point end) {
        // The guide is a single straight two-point line that replaces whatever lineLayer showed
        // before.
        pathLine.setEmpty();
        lineLayer.removeAll();

        pathLine.startPath(start);
        pathLine.lineTo(end);

        Graphic g = new Graphic(pathLine, pathSymbol);
        lineLayer.addGraphic(g);
    }

    private void drawStopMarkers(int pc) {
        // Reads the first and last collected points. The first gets the endMarker picture, and the
        // last gets a red circle plus the mid marker if one exists.
        Point start = points.get(0);

        endPoint = points.get(pc - 1);

        Graphic end = new Graphic(endPoint, stopSymbol);
        markerLayer.addGraphic(end);

        Graphic startG = new Graphic(start, endMarker);
        markerLayer.addGraphic(startG);

        if (midMarker != null) {
            Graphic midG = new Graphic(endPoint, midMarker);
            markerLayer.addGraphic(midG);
        }

        // The guide segment starts at the route's first vertex; onLocationChanged later moves its
        // start to the user's position.
        drawSegment(start, endPoint);
    }

    private double drawArrows(int pt_count) {
        double angle = 0;
        boolean validAngle = false;

        // Each consecutive pair is projected to screen coordinates, so bearings follow the current
        // map view. Each pair whose bearing is not -1 gets a startMarker arrow at its first point,
        // rotated to that bearing. The method returns the first bearing that is neither -1 nor 0,
        // or 0 if there is none: bearings 0, 90, 180 return 90.
        for (int i = 0; i < pt_count - 1; i++) {
            Point ptStart = points.get(i);
            Point ptEnd = points.get(i + 1);
            Point ptStart2 = mapView.toScreenPoint(ptStart);
            Point ptEnd2 = mapView.toScreenPoint(ptEnd);
            double bearing = GeometryUtils.bearing(ptStart2, ptEnd2);
            if (bearing != -1) {
                if (bearing != 0 && !validAngle) {
                    angle = bearing;
                    validAngle = true;
                }
                startMarker.setAngle((float) bearing);
                Graphic start = new Graphic(points.get(i), startMarker);
                markerLayer.addGraphic(start);
            }
        }

        return angle;
    }


    @Override
    public void onFloorChanged(String label) {
        Logger.info("change=" + label);
        // Only the guide segment is cleared here. The new floor's layers are bound, and its cached
        // result is redrawn with no new solve.
        pathLine.closeAllPaths();
        lineLayer.removeAll();
        if (request != null)
            request.refreshLayers();
        initLayers(label);
        scheduleDraw(label);
    }

    public void setListener(LocationObserver l) {
        listener = l;
    }

    public void onLocationChanged(MyLocation reading) {
        // Every reading updates the user marker and the map centre, whether or not a route is
        // active.
        Point p = GeometryUtils.fromOffset(reading.getX(), reading.getY());
        controller.placeMarker(p);
        controller.centerMap(p);
        if (request != null && request.currentPoint != null) {
            double dis = GeometryUtils.distance(p, request.currentPoint);
            Logger.info("==========db=========" + (int) dis);
            // Distance is truncated before the comparison, so 10.9 counts as 10 and takes the else
            // branch, while 11.2 takes this one. The first step anchor within 5 units is reported
            // through onPositionLost, then the guide is redrawn from the reading to endPoint.
            if ((int) dis > 10) {
                for (RouteGuide route : steps) {
                    if (GeometryUtils.distance(p, route.currentPoint) <= 5) {
                        listener.onPositionLost(route);
                        break;
                    }
                }

                drawSegment(p, endPoint);

            } else {
                // Within 10 units of the request's currentPoint, the drawn route is cleared
                // through setOffRoute(true) and the request's floor-change flag is reset.
                setOffRoute(true);
                request.setFloorChanged(false);
            }
        }
    }

    public boolean isOffRoute() {
        return offRoute;
    }

    public void setOffRoute(boolean tag) {
        // Notifies the listener with the new flag, then clears the same state as reset, refreshes
        // the request's layers and clears routeReady. request must already be set.
        offRoute = tag;
        if (listener != null)
            listener.onStateChanged(tag);

        pathLine.closeAllPaths();
        pathLine.setEmpty();
        routeResults.clear();
        lineLayer.removeAll();
        request.refreshLayers();
        routeReady = false;
    }

    /**
     * Clears the segment, cached results and guide layer, without notifying the listener or
     * changing routeReady.
     */
    private void reset() {
        pathLine.closeAllPaths();
        pathLine.setEmpty();
        routeResults.clear();
        lineLayer.removeAll();
    }


}
