/*
 * Holds a floor name and a point. origin keeps the constructor's point when both coordinates are
 * positive and otherwise stays (0,0). getX and getY replace a negative coordinate with origin's
 * value, writing it back into LocPointF.
 */
package com.qualerix.location.core;

import android.graphics.PointF;

import java.io.Serializable;

/**
 * Location information
 * 
 */
public class MyLocation implements Serializable {

	private static final long serialVersionUID = 7999902919317346140L;
	public String Floor = null;// 返回楼层
	public PointF LocPointF = null;// 当前位置坐标点
	public int orientation = -1;
	private PointF origin = new PointF();

	public MyLocation() {

	}

	public MyLocation(String floor, PointF locPointF) {
		Floor = floor;

		// origin then refers to the same PointF as LocPointF, so changes made through one are seen
		// through the other.
		if (locPointF.x > 0 && locPointF.y > 0)
			origin = locPointF;
		LocPointF = locPointF;
	}

	public PointF getOrginPoint() {
		return origin;
	}

	public float getX() {
		if(LocPointF != null && LocPointF.x < 0){
			LocPointF.x = origin.x;
		}
		// Returns 0 when no point is set.
		return LocPointF != null ? LocPointF.x : 0;
	}

	public float getY() {
		if(LocPointF != null && LocPointF.y < 0){
			LocPointF.y = origin.y;
		}
		return LocPointF != null ? LocPointF.y : 0;
	}
}
