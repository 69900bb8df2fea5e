package com.qualerix.location;

import com.qualerix.location.model.RouteGuide;

/**
 * Receives position and state notifications from the location subsystem.
 * 
 */
public interface LocationObserver {

	void onStart();
	
	void onPosition(RouteGuide guideInfo);
	
	void onStateChanged(boolean isWalking);

	/**
	 * Receives the route guide as it stood when the position was lost.
	 */
	void onPositionLost(RouteGuide LostRouteGuideInfo);
}
