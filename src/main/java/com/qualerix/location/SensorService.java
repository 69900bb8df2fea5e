/*
 * A bound Android service that reads accelerometer, magnetometer and gyroscope events and reports
 * heading and walking state to a LocationEngine. A client binds, gets the instance through
 * LocalBinder and calls setCallback, which registers the sensors; onCreate must have run first to
 * create the SensorManager. Every event ends in updateOrientation, which reports azimuth turns of
 * more than 15 degrees. Accelerometer events are gathered in 20-sample windows, whose variance
 * chooses between onStep and pauseMoving. processEvent integrates bias-corrected readings into an
 * OrientationFilter and propagates the KalmanFilter covariance at most once per second.
 */
package com.qualerix.location;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import com.qualerix.filter.KalmanFilter;
import com.qualerix.filter.Logger;
import com.qualerix.filter.OrientationFilter;
import com.qualerix.location.core.ConfigInfo;

import java.util.Calendar;

public class SensorService extends Service implements SensorEventListener {
	private static final float UNIT_SCALE = 1f;
	private final float nanosScale = 1000000000f;
	/**
	 * The step threshold on magnitude variance is 0.4 * 0.5 = 0.2.
	 */
	private static final float STEP_VARIANCE_THRESHOLD = (float) (0.4 * 0.5);

	private OrientationFilter filterState;
	private KalmanFilter kalmanFilter;
	/**
	 * The running x-axis mean kept by recordRawAccel; it is static, so every instance shares it.
	 */
	private static float accelXMean = 0f;
	
	private LocationEngine callback;
	private static int accelCount = 0;
	private static int rawAccelCount = 0;
	
	/**
	 * Window size for both accelerometer buffers, so only the first 20 rows of those arrays are
	 * ever written.
	 */
	public static final int COORD_UPDATE_INTERVAL = 20;

	private static long nowMillis = 0;
	private static long windowStartMillis = 0;
	/**
	 * Wall-clock milliseconds between the last two window evaluations, passed to onStep together
	 * with the azimuth.
	 */
	private static long windowDurationMillis = 0;

	private float[][] accelSamples = new float[100][3];
	private float[][] gyroSamples = new float[100][3];
	private float[][] magSamples = new float[100][3];

	private float[][] rawAccelSamples = new float[100][3];
	private float[][] rawGyroSamples = new float[100][3];
 
	private float[] orientationAngles = new float[3];
	private float[] rotationMatrix = new float[16];
	private float[] inclinationMatrix = new float[16];
	private float[] accelValues = new float[3];
	private float[] magValues = new float[3];

	int azimuth;
	int lastAzimuth;
	float accelMean = 0, gyroMean = 0, accelScale = 1;

	private boolean isStationary = false;
	SensorManager sensorManager;

	private LocalBinder binder = new LocalBinder();
    public ConfigInfo configInfo;
    private float[] initialPos = {0, 0, 5};
    private float[] initialVel = {0, 0, 0};
    /**
     * A 3x3 identity in row-major order.
     */
    private float[] initialCov = {1, 0, 0, 0, 1, 0, 0, 0, 1};
	float[] linearAcc = new float[3];
	float[] angularVel = new float[3];
	float[] magneticField = new float[3];
	
	long timestamp = 0;
	long lastAccelTime = 0;
	long lastGyroTime = 0;
	long lastMagTime = 0;
	
	float[] accelBias = new float[3];
	float[] gyroBias = new float[3];
	
	private long lastFilterTime = 0;
	private long nextFilterTime = 0;
	private final long NANOS_PER_SECOND = 1000000000;
	
	float[] timestamps = new float[3];
	float[] timeDiff = new float[3];
	float[] matrixBuffer = new float[9];
	private long lastSampleTime = 0;
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	/**
	 * Registers the sensors on every call, so readings flow only once a callback has been set.
	 */
	public void setCallback(LocationEngine callback) {
		this.callback = callback;
		registerSensors();
	}
	
	@Override
	public void onCreate() {
		nowMillis = Calendar.getInstance().getTimeInMillis();
		windowStartMillis = nowMillis;

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		Logger.info("-------------------111111------------------");
		filterState = new OrientationFilter(initialPos, initialVel, initialCov);
		kalmanFilter = new KalmanFilter();
	}
	
	private void notifyStep(float deviation) {
		if (callback != null) {
			callback.onStep(azimuth, windowDurationMillis);
		}
	}

	private void notifyStationary() {
		if(callback != null) {
			callback.pauseMoving();
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
			case Sensor.TYPE_ACCELEROMETER:
				accelValues = event.values.clone();
				
				sampleAccel();
				break;

			case Sensor.TYPE_MAGNETIC_FIELD:
				magValues = event.values.clone();
				break;

			case Sensor.TYPE_GYROSCOPE:
				handleGyroEvent(event);
			break;
		}
		// Runs after every event, gyro events included, using the latest accelerometer and
		// magnetometer copies.
		updateOrientation();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	
	private void handleGyroEvent(SensorEvent event) {
	}
	
	private void updateOrientation() {
		SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, accelValues, magValues);
		SensorManager.getOrientation(rotationMatrix, orientationAngles);
		// The azimuth arrives in radians from -π to π, so this value lies within -180 to 180 after
		// truncation.
		azimuth = (int) Math.toDegrees(orientationAngles[0]);
		// With lastAzimuth 10, a reading of 26 is reported and becomes the new reference, while 25
		// is not reported.
		if (Math.abs(lastAzimuth - azimuth) > 15) {
			lastAzimuth = azimuth;
			if (callback != null) {
				callback.onOrientationChanged(azimuth);
			}
		}
	}

	private void recordRawAccel(SensorEvent event) {
		// The event that arrives when the count has reached 20 only resets the mean and is not
		// stored.
		if (rawAccelCount == COORD_UPDATE_INTERVAL) {
			rawAccelCount = 0;
			accelXMean = 0;
		} else {
			rawAccelSamples[rawAccelCount][0] = event.values[0];
			rawAccelSamples[rawAccelCount][1] = event.values[1];
			rawAccelSamples[rawAccelCount][2] = event.values[2];
			// Incremental mean: after one sample of 2, a new value of 4 gives (2·1 + 4)/2 = 3.
			accelXMean = (accelXMean * rawAccelCount + event.values[0]) / (rawAccelCount + 1);
			rawAccelCount++;
		}
	}

	private void sampleAccel() {
		nowMillis = Calendar.getInstance().getTimeInMillis();
		// The event after the 20th sample triggers evaluation and is not stored itself. Both
		// checks divide by accelCount, so they run before it is reset.
		if (accelCount == COORD_UPDATE_INTERVAL) {
			windowDurationMillis = nowMillis - windowStartMillis;
            windowStartMillis = nowMillis;

			updateStationary();
			detectStep();
			accelCount = 0;
		} else {
			accelSamples[accelCount][0] = accelValues[0];
			accelSamples[accelCount][1] = accelValues[1];
			accelSamples[accelCount][2] = accelValues[2];
			accelCount++;
		}
	}

	/**
	 * Takes the population variance of the squared x samples and sets isStationary when it exceeds
	 * 1. For example, x alternating 0 and 2 gives squares 0 and 4, a mean of 2 and a variance of
	 * 4, so the flag is set.
	 */
	private void updateStationary() {
		float sqrsum = 0;
		int i = 0;
		float sqrsums[] = new float[accelCount];
		// This local shadows the static field of the same name.
		float accelXMean = 0;
		
		for(i = 0; i < accelCount; i++) {
			sqrsums[i] = (float) Math.pow(accelSamples[i][0], 2);
			accelXMean += sqrsums[i];
		}
		accelXMean /= accelCount;
		
		for(i = 0; i < accelCount; i++) {
			sqrsum += Math.pow(sqrsums[i] - accelXMean, 2);
		}
		double accelVariX = sqrsum / accelCount;
		if (accelVariX > 1) {
			isStationary = true;
		} else {
			isStationary = false;
		}
	}

	// detect step and verify stationary state
	private void detectStep() {
		float sqrsum = 0.0f;
		float[] accelMags = new float[accelCount];
		float absAccelMean = 0.0f;
		int i = 0;
		for (i = 0; i < accelMags.length; i++) {
			accelMags[i] = (float) Math.sqrt(Math.pow(accelSamples[i][0], 2) + Math.pow(accelSamples[i][1], 2)
					+ Math.pow(accelSamples[i][2], 2));
			absAccelMean += accelMags[i];
		}
		absAccelMean /= accelMags.length;
		for (i = 0; i < accelMags.length; i++) {
			sqrsum += Math.pow(accelMags[i] - absAccelMean, 2);
		}
		// Magnitudes alternating 9.3 and 10.3 have mean 9.8 and variance 0.25, which is above 0.2,
		// so a step is reported unless isStationary is set.
		float deviation = sqrsum / accelMags.length;
		if (deviation > STEP_VARIANCE_THRESHOLD && isStationary == false) {
			notifyStep(deviation);
		} else {
			notifyStationary();
		}
	}
		private void processEvent(SensorEvent event) {
			int sensorType = event.sensor.getType();
			float diffTime = 0;
			timestamp = event.timestamp;
	
			// Sample the sensors
			switch (sensorType) {
				case Sensor.TYPE_ACCELEROMETER:
					linearAcc[0] = event.values[0] - accelBias[0];
					linearAcc[1] = event.values[1] - accelBias[1];
					linearAcc[2] = event.values[2] - accelBias[2];
					// diffTime stays 0 for the first event of each sensor type, because its last
					// timestamp is still 0; nanoseconds become seconds, so 20,000,000 gives 0.02.
					if (lastAccelTime != 0)
						diffTime = (timestamp - lastAccelTime) / nanosScale;
					lastAccelTime = timestamp;
					break;
	
				case Sensor.TYPE_MAGNETIC_FIELD:
					magneticField[0] = event.values[0];
					magneticField[1] = event.values[1];
					magneticField[2] = event.values[2];
					if (lastMagTime != 0)
						diffTime = (timestamp - lastMagTime) / nanosScale;
					lastMagTime = timestamp;
					break;
	
				case Sensor.TYPE_GYROSCOPE:
					angularVel[0] = event.values[0] - gyroBias[0];
					angularVel[1] = event.values[1] - gyroBias[1];
					angularVel[2] = event.values[2] - gyroBias[2];
					if (lastGyroTime != 0)
						diffTime = (timestamp - lastGyroTime) / nanosScale;
					lastGyroTime = timestamp;
					break;
			}

			if (sensorType == Sensor.TYPE_ACCELEROMETER) {
				filterState.updateVelocity(linearAcc, diffTime);
				filterState.integratePosition(diffTime);
				filterState.averager.addFirst(linearAcc);
			}
	
			if (sensorType == Sensor.TYPE_GYROSCOPE) {
				filterState.updateRotation(angularVel, diffTime);
	
				filterState.applyInputToVelocity(angularVel, diffTime);
				filterState.applyInputToPosition(angularVel, diffTime);
	
				filterState.averager.addSecond(angularVel);
			}
	
	
			// Propagate the covariance at most once per second
			if (timestamp > nextFilterTime) {
				// After the first propagation this exceeds one second, because nextFilterTime is
				// set one second past lastFilterTime.
				float diffTime2s = ((timestamp - lastFilterTime) / nanosScale);
				lastFilterTime = timestamp;
	
				kalmanFilter.propagate(filterState, diffTime2s);
	
				// propagate has read the averages through getSecondSkew, so they are cleared
				// only afterwards.
				filterState.averager.reset();
				nextFilterTime = timestamp + NANOS_PER_SECOND;
			}
		}
	public void registerSensors() {
		Sensor accelSensor, magSensor, gyroSensor;
		accelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		
		// Rotation is enabled only when both inputs that updateOrientation needs are present.
		if(accelSensor == null || magSensor == null){
			if(callback != null){
				callback.setRotationEnabled(false);
			}
		} else {
			if(callback != null)
				callback.setRotationEnabled(true);
		}

		// Accelerometer events arrive at the game rate and set the pace of the 20-sample windows.
		// The magnetometer and gyroscope use the normal rate and are registered only when present.
		sensorManager.registerListener(this, accelSensor, SensorManager.SENSOR_DELAY_GAME);

		if (magSensor != null) {
			sensorManager.registerListener(this, magSensor, SensorManager.SENSOR_DELAY_NORMAL);
		}

		if (gyroSensor != null) {
			sensorManager.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}
	
	private void unregisterSensors() {
		sensorManager.unregisterListener(this);
	}
	
	public class LocalBinder extends Binder {
		/**
		 * Lets a client bound in the same process call setCallback directly on the service.
		 */
		public SensorService getService() {
			return SensorService.this;
		}
	}
	
	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes this listener from every sensor it was registered for.
		unregisterSensors();
	}

}
