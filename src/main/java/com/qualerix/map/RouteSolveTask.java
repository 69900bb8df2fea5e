/*
 * Solves each queued route leg on the manager's background thread and caches the result under the
 * leg's fromFloor label, then schedules drawing of the first leg's floor.
 */
package com.qualerix.map;

import com.esri.core.tasks.ags.na.RoutingResult;
import com.esri.core.tasks.ags.na.RoutingTask;
import com.qualerix.filter.Logger;
import com.qualerix.location.model.RouteGuide;

import java.util.List;

class RouteSolveTask implements Runnable {
    final NavigationManager owner;
    private final List routes;

    RouteSolveTask(NavigationManager navigationManager, List routeList) {
        this.owner = navigationManager;
        this.routes = routeList;
    }

    public void run() {
        Logger.info(""+this.routes.size());

        for (RouteGuide route:(List<RouteGuide>)this.routes) {

            // The manager's shared stops and routingParams are refilled for each leg, so legs must
            // be solved one at a time, as the single-thread executor ensures.
            owner.stops.clearFeatures();
            owner.stops.addFeatures(route.stops);

            owner.routingParams.setStops(owner.stops);

            Logger.info("navigation url=" + route.title);

            // title holds the routing service URL for this leg's floor.
            RoutingTask routeTask = new RoutingTask(route.title, null);

            try {
                //solve the route
                RoutingResult result = routeTask.solve(owner.routingParams);
                //cache the response with the from floor label associated
                owner.routeResults.put(route.fromFloor,result);
            } catch (Exception e) {
                // A failed leg only triggers onStart and is not cached, and later legs still run.
                if (owner.listener!=null)
                    owner.listener.onStart(); //report the routing failure
            }
        }

        // Drawing is scheduled even if every leg failed; drawRoute then finds no result and
        // returns.
        owner.scheduleDraw(((RouteGuide)this.routes.get(0)).fromFloor);
    }
}
