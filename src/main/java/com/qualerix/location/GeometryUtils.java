package com.qualerix.location;

import com.esri.core.geometry.Point;

/**
 * Planar geometry helpers for map points.
 *
 */
public class GeometryUtils {
	/**
	 * Map-unit origin for fromOffset.
	 */
	private static Point anchorPoint = new Point(1.1587E07, 3.5833E06);
	
	public static void setOrigin(Point point ){
		anchorPoint = point;
	}
	
	public static double distance(Point a, Point b) {
		// Returns -1 if either point is null or both are empty. A single empty point is measured.
		if(b == null || a == null || ( b.isEmpty() && a.isEmpty() ))
			return -1d;
		return Math.sqrt(Math.pow(b.getY() - a.getY(), 2d) + Math.pow(b.getX() - a.getX(), 2d));
	}
	
	// Foot of the perpendicular from c onto the line through a and b; c itself if the line is horizontal.
	public static Point projectOntoLine(Point a, Point b, Point c) {
		double x1 = a.getX();
		double y1 = a.getY();
		double x2 = b.getX();
		double y2 = b.getY();

		double k = (y2 - y1) / (x2 - x1);


		if (k == 0) {
			return c;
		} else if (Double.isInfinite(k)) {
			return new Point(x1, c.getY());
		} else {
			double x = (k * k * x1 + k * (c.getY() - y1) + c.getX()) / (k * k + 1);
			double y = (x - x1) * k + y1;
			return new Point(x, y);
		}

	}

	// Clockwise angle in degrees from the negative y direction to the direction a -> b; -1 if a equals b.
	public static double bearing(Point a, Point b) {
		double x = b.getX() - a.getX();
		// y is negated, so a = (0,0), b = (1,-1) gives x = 1, y = 1, and a bearing of 45°.
		double y = -(b.getY() - a.getY());
		double angle = -1;
		
		if (x == 0 && y == 0)
			return angle;

		if (x > 0 && y > 0) {
			angle = Math.toDegrees(Math.atan(x / y));
		}

		if (x < 0 && y > 0) {
			// Made positive for atan. x = -1, y = 1 gives 360 - 45 = 315.
			x = -x ;
			angle = 360 - Math.toDegrees(Math.atan(x / y));
		}

		if (x < 0 && y < 0) {
			angle = 180 + Math.toDegrees(Math.atan(x / y));
		}

		if (x > 0 && y < 0) {
			y = -y;
			angle = 180 - Math.toDegrees(Math.atan(x / y));
		}

		// Axis cases come last because the quadrant branches skip any zero component.
		if (x == 0) {
			if (y > 0)
				angle = 0d;
			else
				angle = 180d;
		}

		if (y == 0) {
			if (x > 0)
				angle = 90d;
			else 
				angle = 270d;
		}
		return angle;
	}
	
	public static Point fromOffset(float offSetX, float offSetY) {
		// Offsets are divided by 10000, so 5000 moves 0.5 map units from the anchor.
		return new Point(anchorPoint.getX() + offSetX/10000f, anchorPoint.getY() + offSetY/10000f);
	}
}
