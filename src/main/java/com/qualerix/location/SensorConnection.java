/*
 * Receives the result of binding SensorService, stores the service in the engine and registers the
 * engine as its callback. On disconnect it clears that reference, which lets bindSensorService
 * bind again.
 */
package com.qualerix.location;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class SensorConnection implements ServiceConnection {

	final LocationEngine engine;

	SensorConnection(LocationEngine engine) {
		this.engine = engine;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		engine.sensorService = ((SensorService.LocalBinder) service).getService();
		engine.sensorService.setCallback(engine);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		engine.sensorService = null;
	}

}
