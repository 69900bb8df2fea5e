/*
 * Runs on the engine's executor. It builds a location request from the merged scan results, sends
 * it through LocationClient and blends the returned point into engine.currentPoint, limiting how
 * far one answer may move it. The result goes to the listener and the map view. Whatever the
 * outcome, the finally block clears scanning and navigating and binds the sensor service, so the
 * next request can start.
 */
package com.qualerix.location;

import com.qualerix.filter.FileUtils;
import com.qualerix.filter.Logger;
import com.qualerix.location.core.LocationClient;
import com.qualerix.location.core.LocationPacket;
import com.qualerix.location.core.MyLocation;
import com.qualerix.location.core.WifiScanBuffer;
import com.qualerix.map.NavigationManager;

import java.util.Calendar;

class NavigationTask implements Runnable {

	final LocationEngine engine;

	private final WifiScanBuffer buffer;

	NavigationTask(LocationEngine engine, WifiScanBuffer scanBuffer) {
		this.engine = engine;
		this.buffer = scanBuffer;
	}

	@Override
	public void run() {
		String
			logPath = android.os.Environment.getExternalStorageDirectory() + "/timelog.txt",
			message = "";
		try {
			message = "请求数据:";
			FileUtils.appendTimedLineAsync(logPath, message, System.currentTimeMillis());
			LocationPacket packet = LocationClient.request(LocationPacket
					.buildLocationPacket(buffer, engine.buildingName));
			// A reply of any type other than TYPE_LOCATION makes toMyLocation return null; the
			// dereference below then throws and the catch reports onError.
			MyLocation loc = packet.toMyLocation();
			message = "成功获取数据:";
			FileUtils.appendTimedLineAsync(engine.logPath, message, System.currentTimeMillis());
			// TODO: handle the unknown location with -100
			if ((loc.LocPointF.x != -100) || (loc.LocPointF.y != -100)) {
				LocationEngine.currentTime = Calendar.getInstance().getTimeInMillis();
				LocationEngine.timeSpan = LocationEngine.currentTime - LocationEngine.lastNaviTime;
				LocationEngine.lastNaviTime = LocationEngine.currentTime;
				Logger.debug("curTimeInSec=" + LocationEngine.currentTime);
				Logger.debug("naviedTimeWithWifiInSec=" + LocationEngine.lastNaviTime);
				Logger.debug("timeBetweenWifiNavigated=" + LocationEngine.timeSpan);
				// Allowed travel equals the elapsed seconds times the same 1.5 * 11000 used per
				// step; a 2000 ms gap gives 33000.
				engine.distanceThreshold = (LocationEngine.timeSpan / 1000.0f) * 1.5f * 11000.0f;
				// With no previous point, routeLength keeps its earlier value, which starts at 0.
				if (engine.currentPoint.x != 0 && engine.currentPoint.y != 0) {
					engine.routeLength = (float) Math.sqrt(Math.pow(loc.LocPointF.x - engine.currentPoint.x, 2) + Math.pow(
							loc.LocPointF.y - engine.currentPoint.y, 2));
				}
				Logger.debug("routeLenth=" + engine.routeLength);
				Logger.debug("distanceThresHold=" + engine.distanceThreshold);
				// A jump longer than the threshold moves the point only the threshold distance
				// toward the answer; from (10000,10000) toward (50000,40000), distance 50000,
				// threshold 33000 moves 0.66 of the way to (36400,29800).
				if (engine.routeLength > engine.distanceThreshold && !engine.scanning) {
					// current route is longer than the travel distance which
					// pedometer
					// tell us we walked, so it is an inaccurate sample
					engine.currentPoint.x += (((float)loc.LocPointF.x) - engine.currentPoint.x)
							* engine.distanceThreshold / engine.routeLength;
					engine.currentPoint.y += (((float)loc.LocPointF.y) - engine.currentPoint.y)
							* engine.distanceThreshold / engine.routeLength;
				} else {
					engine.currentPoint.x = loc.LocPointF.x;
					engine.currentPoint.y = loc.LocPointF.y;
				}
				engine.location.Floor = loc.Floor;
				engine.location.LocPointF = engine.currentPoint;
				// TODO: update info with location packet
				if (engine.listener != null) {
					engine.listener.onLocation(engine.location);
				}
				if (engine.mapView != null && NavigationManager.routeReady) {
					engine.mapView.onLocationChanged(engine.location);
				}
			} else {
				// Illegal loc.LocPointF.x ,return directly
				if (engine.listener != null) {
					engine.listener.onError(null);
				}
			}
		} catch (Exception e) {
			if (engine.listener != null) {
				engine.listener.onError(e);
			}
		} finally {
			// Runs on success, rejection and exception alike, so a failed request never leaves
			// navigating set.
			engine.scanning = false;
			engine.bindSensorService(engine.appContext);
			engine.navigating = false;
		}
	}

	
}
