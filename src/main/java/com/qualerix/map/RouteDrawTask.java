/*
 * Runnable posted to the manager's Handler, so drawRoute runs for one floor label on that
 * handler's thread.
 */
package com.qualerix.map;

class RouteDrawTask implements Runnable {
    final NavigationManager owner;
    private final String floor;

    RouteDrawTask(NavigationManager navigationManager, String floor) {
        this.owner = navigationManager;
        this.floor = floor;
    }

    public void run() {
        owner.drawRoute(floor);
    }
}
