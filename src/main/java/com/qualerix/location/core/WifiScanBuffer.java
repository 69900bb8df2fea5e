/*
 * Queues Wi-Fi scan batches in arrival order and flattens three of them into scanResults, which
 * the packet builders read. The engine calls mergeScans only when more than three batches are
 * queued, and calls discardScans to drop four when the queue grows large. Nothing here is
 * synchronized.
 */
package com.qualerix.location.core;

import android.net.wifi.ScanResult;

import com.qualerix.filter.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class WifiScanBuffer {
	public int lastStatus = -1;// 上一次传输的状态
	public int lastTag = -1;// 上一次传输的标记
	/**
	 * RSSI 信号接收强度
	 */
	public int minRssi = -100;// 	最小接收强度
	public Queue<List<ScanResult>> scanQueue = new LinkedList<List<ScanResult>>();
	public List<ScanResult> scanResults = new ArrayList<ScanResult>();

	public void enqueue(List<ScanResult> scans) {
		scanQueue.offer(scans);
	}

	public int queueSize() {
		return scanQueue.size();
	}

	/**
	 * Polls exactly three batches; pollScan returns null on an empty queue, so callers must ensure
	 * at least three are queued. Repeated access points are kept, so a BSSID can appear up to
	 * three times.
	 */
	public void mergeScans() {
		// first, clear the results polled last time
		if (getResultCount() != 0) {
			scanResults.clear();
			Logger.warn("clear=" + getResultCount());
		}
		// poll and merge scanResults
		for (int i = 0; i < 3; i++) {
			List<ScanResult> scan = pollScan();
			for (ScanResult r : scan) {
				scanResults.add(r);
			}
		}
	}

	public List<ScanResult> getScanResults() {
		return scanResults;
	}

	public int getResultCount() {
		int ret = scanResults.size();
		Logger.debug("size=" + ret);
		return ret;
	}

	public List<ScanResult> pollScan() {
		return scanQueue.poll();
	}

	/**
	 * Drops the four oldest batches; polling an empty queue just returns null, which is ignored.
	 */
	public void discardScans() {
		for (int i = 0; i < 4; i++)
			pollScan();
	}
}
