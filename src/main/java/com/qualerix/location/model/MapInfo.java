package com.qualerix.location.model;

import java.io.Serializable;
import java.util.List;

/**
 * Map configuration deserialized from JSON by MapDataLoader, which indexes each listed floor by
 * its label.
 */
public class MapInfo implements Serializable {
	private static final long serialVersionUID = 1102349224271092738L;

	private List<FloorInfo> floor;
	private int version;

	/**
	 * @return the floor
	 */
	public List<FloorInfo> getFloor() {
		return floor;
	}

	/**
	 * @param floor
	 *            the floor to set
	 */
	public void setFloor(List<FloorInfo> floor) {
		this.floor = floor;
	}

	/**
	 * @return the version
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(int version) {
		this.version = version;
	}
}
