/*
 * Combines Wi-Fi scan batches and pedometer steps into one position estimate. The scan manager
 * reports batches through a WifiScanBuffer, and once more than three are queued, tryNavigate
 * merges three of them and hands them to a single-thread executor. There a NavigationTask asks the
 * server for a position and writes it into currentPoint. Between server answers, onStep advances
 * currentPoint by a heading-based vector. The flags navigating, scanning and sensorActive are
 * shared with NavigationTask and decide when a new request may begin, and start must get a
 * non-empty building name before scanning begins.
 */
package com.qualerix.location;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PointF;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.qualerix.filter.FileUtils;
import com.qualerix.filter.Logger;
import com.qualerix.location.core.MyLocation;
import com.qualerix.location.core.WifiScanBuffer;
import com.qualerix.location.model.BearingInfo;
import com.qualerix.map.MapManager;
import com.qualerix.map.NavigationManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocationEngine implements ScanListener {

	/**
	 * Shared with NavigationTask, and location.LocPointF is set to this same object; a point with
	 * x or y equal to 0 is treated as having no position yet.
	 */
	PointF currentPoint = new PointF();
	PointF stepVector = new PointF();
	private boolean rotationEnabled = false;
	private WifiScanManager wifiScanManager;
	private ExecutorService executor;
	private WifiScanBuffer scanBuffer;
	boolean navigating;
	boolean scanning;
	private boolean sensorActive;

	String buildingName;
	MyLocation location;
	LocationListener listener;
	NavigationManager mapView;
	/**
	 * Written by NavigationTask on each accepted server answer; the gap between answers sizes the
	 * allowed jump distance.
	 */
	static long lastNaviTime = 0;
	static long currentTime = 0;
	static long timeSpan = 0;
	float distanceThreshold = 0.0f;
	float routeLength = 0.0f;
	/**
	 * Together with scaleFactor, turns a step's duration in seconds into map units; NavigationTask
	 * repeats the product 1.5 * 11000 as literals, so both places must change together.
	 */
	private final float stepScale = 1.5f;
	private final int scaleFactor = 11000;
	SensorService sensorService = null;
	private ServiceConnection sensorConnection;
	Context appContext;
	float heading = 0;
	private BearingInfo orientationModel = new BearingInfo();
	private Display display;
	/**
	 * Lets the first batch after start send a request before any step has been reported.
	 */
	private boolean firstFix = true;

	String logPath = Environment.getExternalStorageDirectory() + "/timelog.txt";

	public LocationEngine(Context context) {
		sensorConnection = new SensorConnection(this);
		location = new MyLocation();
		appContext = context;
		// A single thread keeps location requests strictly one after another.
		executor = Executors.newSingleThreadExecutor();
		wifiScanManager = new WifiScanManager(appContext);
		wifiScanManager.setListener(this);
		display = ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

	}

	/**
	 * Binds only while no service is held; SensorConnection fills sensorService on connect, so the
	 * repeated calls from NavigationTask stop binding once connected.
	 */
	void bindSensorService(Context context) {
		if (sensorService == null) {
			context.bindService(new Intent(context, SensorService.class),
					sensorConnection, Context.BIND_AUTO_CREATE);
		}
	}

	public void stop() {
		if (sensorService != null)
			appContext.unbindService(sensorConnection);
		wifiScanManager.stop();
		// The executor is shut down here and recreated by start if needed.
		executor.shutdown();
	}

	public void setMapView(NavigationManager mapView) {
		this.mapView = mapView;
	}

	/**
	 * The listener is stored even when the building is null or empty, but scanning then never
	 * starts.
	 */
	public void start(String building, LocationListener listener) {
		this.listener = listener;
		if (building == null) {
			return;
		}
		buildingName = building;
		if (TextUtils.isEmpty(buildingName)) {
			return;
		}
		Logger.info(building);
		sensorActive = false;
		firstFix = true;
		// Drops batches left from a previous session so they don't count toward the request
		// threshold.
		if (scanBuffer != null)
			scanBuffer.scanQueue.clear();
		if (executor.isShutdown())
			executor = Executors.newSingleThreadExecutor();
		wifiScanManager.startScan();
	}

	private void scheduleNavigation(WifiScanBuffer scanBuffer) {
		executor.execute(new NavigationTask(this, scanBuffer));
	}

	void onOrientationChanged(int orientation) {
		// Display rotation in quarter turns plus the sensor angle; rotation 1 with orientation 30
		// gives a bearing of 120.
		orientationModel.setBearing(display.getRotation() * 90
				+ orientation);
		if (listener != null) {
			heading = (int) orientationModel.bearing;
			listener.onLocationResult(orientationModel);
		}
	}

	public void setRotationEnabled(boolean enabled) {
		rotationEnabled = enabled;
	}

	public void onStep(int degree, long stepTime) {
		// TODO: see if the pedometer with max frame rate will do
		sensorActive = true;
		// TODO: use pedometer to compute distance or update map
		if (scanning && rotationEnabled) {
			
			// Steps move the point only after a server position exists, and only while scanning
			// and rotation are both enabled.
			if (currentPoint.x != 0 && currentPoint.y != 0) {

				if (MapManager.mapView != null) {
					// java was not accurate with floating point, lets expand
					// the vector to one Meter with some factor
					stepVector.x = (float) Math.sin((degree + 0) * 3.14 / 180) * (stepTime / 1000.0f) * stepScale * scaleFactor;
					stepVector.y = (float) Math.cos((degree + 0) * 3.14 / 180) * (stepTime / 1000.0f) * stepScale * scaleFactor;
					currentPoint.x += stepVector.x;
					currentPoint.y += stepVector.y;
					location.LocPointF = currentPoint;
					Logger.info(currentPoint.x + "  " + currentPoint.y);
					// TODO: need to convert currentPoint into along navigation
					// route
					if (mapView != null && NavigationManager.routeReady) {
						mapView.onLocationChanged(location);
					}
					if (listener != null) {
						listener.onLocation(location);
					}
				}
			}
		}
	}

	public void pauseMoving() {
		sensorActive = false;
	}

	@Override
	public void onScanStart(WifiScanBuffer scanBuffer) {
		this.scanBuffer = scanBuffer;
		// Appends the scan start time to the timing log.
		FileUtils.appendTimedLineAsync(logPath, "开始扫描:", System.currentTimeMillis());
		scanning = true;
	}

	@Override
	public void onCellInfo(WifiScanBuffer scanBuffer) {
		FileUtils.appendTimedLineAsync(logPath, "扫描结束:", System.currentTimeMillis());
		// Once nine or more batches pile up, the four oldest are dropped to keep the queue
		// bounded.
		if (scanBuffer.queueSize() >= 9) {
			scanBuffer.discardScans();
		}
	}

	@Override
	public void onScanResults(WifiScanBuffer scanBuffer) {
		// More than three are required because mergeScans polls exactly three batches.
		if (scanBuffer.queueSize() > 3) {
			if (firstFix) {
				tryNavigate(firstFix);
				firstFix = false;
			} else {
				// After the first request, a new one goes out only if a step has been seen since
				// start or pauseMoving.
				tryNavigate(sensorActive);
			}
		}
	}

	private void tryNavigate(boolean onMove) {
		if (scanBuffer != null) {
			// navigating blocks overlapping requests; NavigationTask clears it in its finally
			// block.
			if (!navigating && onMove) {
				navigating = true;
				scanBuffer.mergeScans();
				Logger.warn("onMove=" + scanBuffer.queueSize());
				scheduleNavigation(scanBuffer);
			}
		}
	}


}
