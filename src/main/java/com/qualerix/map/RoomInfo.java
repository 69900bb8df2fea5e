package com.qualerix.map;

/**
 * A room or parking space found in the map database: its name and outline (from SearchResult),
 * floor (sfno) and room number (sno).
 */
public class RoomInfo extends SearchResult {
	public String sfno;
	public String sno;
}
