// A stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.map;

public class BaiduMap {
	public void setMapStatus(MapStatusUpdate update) {
	}

	public void clear() {
	}

	public void addOverlay(MarkerOptions options) {
	}
}
