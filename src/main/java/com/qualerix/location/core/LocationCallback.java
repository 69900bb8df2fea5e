/*
 * Delivers either a decoded BuildingInfo or a failure that carries no details.
 */
package com.qualerix.location.core;

public interface LocationCallback {

	void onResult(BuildingInfo result);

	void onError();

}
