package com.qualerix.location.core;

/**
 * The building that the location server named in its answer: the packet type, the server's tag
 * and the building name.
 */
public class BuildingInfo {

	public final int type;
	public final int tag;
	public final String name;

	public BuildingInfo(int type, int tag, String name) {
		this.type = type;
		this.tag = tag;
		this.name = name;
	}
}
