/*
 * Holds a name with a float bearing, both publicly mutable.
 */
package com.qualerix.location.model;

public class BearingInfo {
	public String name;
	public float bearing;

	public void setBearing(float bearing) {
		this.bearing = bearing;
	}
}
