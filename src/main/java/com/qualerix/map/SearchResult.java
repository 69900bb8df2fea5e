/*
 * Plain holder for a place found by a lookup, including its geometry.
 */
package com.qualerix.map;

import com.vividsolutions.jts.geom.Geometry;

public class SearchResult {
	public String name;
	public String type;
	public String address;
	public Geometry geometry;
}
