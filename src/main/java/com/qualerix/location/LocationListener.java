package com.qualerix.location;

import com.qualerix.location.core.MyLocation;
import com.qualerix.location.model.BearingInfo;

/**
 * Receives location updates, location results and errors from the
 * location subsystem.
 * 
 *
 */
public interface LocationListener {
	/**
	 * Success callbacks. Failures arrive through onError.
	 */
	void onLocation(MyLocation location);
	void onLocationResult(BearingInfo info);
 
	/** Called if one of the components of the Location subsystem raised an exception.
	 * 
	 * @param ex The exceptions raised within the location system.
	 */
	void onError(Exception ex);
}
