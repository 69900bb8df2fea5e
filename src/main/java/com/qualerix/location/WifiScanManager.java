package com.qualerix.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.qualerix.filter.Logger;
import com.qualerix.location.core.WifiScanBuffer;

import java.util.List;

/**
 * Runs repeated Wi-Fi scans through {@link WifiManager} and reports scan
 * and cell data to a listener.
 * 
 */
class WifiScanManager {

	private Context context;

	private WifiManager wifiManager;
	private WifiManager.WifiLock wifiLock;
	private TelephonyManager telephonyManager;
	
	private WifiScanResultReceiver scanReceiver;
	private boolean receiverRegistered;
	private ScanListener listener;
	private WifiScanBuffer scanData;
	
	
	/**
	 * Initializes a new instance of the WifiScanManager class.
	 * 
	 * @param context
	 *            The application context to be passed to the system service to
	 *            gain access to the WIFI subsystem.
	 */
	public WifiScanManager(Context context) {
		this.context = context;
		initialize();
	}

	private void initialize() {

		this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		this.telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		 
		this.scanReceiver = new WifiScanResultReceiver();
		
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// Scan-only lock, created once. It is acquired in startScan only when Wi-Fi was off, or
		// through acquireWifiLock.
		this.wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_SCAN_ONLY, "WifiScanManager_WifiLock");
 
		scanData = new WifiScanBuffer();
		
		// The receiver is live from construction until stop().
		registerScanReceiver();
	}
	
	/** Acquires the wifi lock. */
	public void acquireWifiLock() {
		try {
			if(!wifiLock.isHeld())
				this.wifiLock.acquire();
		} catch(Exception ex) {
			Logger.error("Error getting lock: " + ex.getMessage());
		}
	}
	
	/** Releases the wifi lock. */
	public void releaseWifiLock() {
		// A held check guards the release. One release undoes one acquire.
		if(wifiLock.isHeld())
			this.wifiLock.release();
	}
	
	/** Stops wifi monitoring stuff. */
	public void stop() {
		releaseWifiLock();
		context.unregisterReceiver(this.scanReceiver);
		receiverRegistered = false;
	}

	/* register broadcast receiver to be able to listen to Wi-Fi scan results */
	public void registerScanReceiver() {
		if(receiverRegistered)
			return;
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		context.registerReceiver(scanReceiver, mIntentFilter);
		receiverRegistered = true;
	}

	public void setListener(ScanListener listener) {
		this.listener = listener;
	}
	
	/** Implementation of scan receiver class. */
	public class WifiScanResultReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context c, Intent intent) {
			// Each result read starts the next scan, so scanning repeats until stop() unregisters
			// the receiver.
			if(intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
				readScanResults();
				reportCellData();
				startScan();
			}
		}
	}

	/** Initiate a wifi network scan. */
	public void startScan() {
		if(!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
			acquireWifiLock();
			registerScanReceiver();
		}

		wifiManager.startScan();
		// setListener must be called before the first scan.
		this.listener.onScanStart(scanData);
	}

	/** Read and report current data about the phone's "cell".
	 *  Specifically, reports cell and Location Area Id values (obtained from a 
	 *  system api) to the listener.
	 */
	private  void reportCellData() {
		readCellLocation();
		this.listener.onCellInfo(scanData);
	}
	 
	private int readScanResults() {
		List<ScanResult> scanResults = wifiManager.getScanResults();
		scanData.enqueue(scanResults);
		this.listener.onScanResults(scanData);
		// Queue size after this batch was enqueued.
		return scanData.queueSize();
	}

	/** Stores the CDMA base station id, or the GSM cell id and
	 *  location area code, of the current cell into {@code scanData}.
	 */
	private void readCellLocation() {
		// Only CDMA/EVDO_A and GPRS/EDGE are read. On other network types, lastStatus and lastTag
		// keep their previous values.
		int cellType = telephonyManager.getNetworkType();
		
		if(cellType == TelephonyManager.NETWORK_TYPE_CDMA || cellType == TelephonyManager.NETWORK_TYPE_EVDO_A) {
			CdmaCellLocation cdmaCell = (CdmaCellLocation) telephonyManager.getCellLocation();			
			if(cdmaCell != null) {
				scanData.lastStatus = cdmaCell.getBaseStationId();
			}
		}

		if(cellType == TelephonyManager.NETWORK_TYPE_GPRS || cellType == TelephonyManager.NETWORK_TYPE_EDGE) {
			GsmCellLocation gsmCell = (GsmCellLocation) telephonyManager.getCellLocation();
			if(gsmCell != null && scanData != null) {
				scanData.lastStatus = gsmCell.getCid();
				scanData.lastTag = gsmCell.getLac();
			}
		}
	}
}
