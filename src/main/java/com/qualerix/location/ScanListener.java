/*
 * Callbacks that receive the shared scan buffer at scan start, on results and for cell data.
 */
package com.qualerix.location;

import com.qualerix.location.core.WifiScanBuffer;

interface ScanListener {
	void onScanStart(WifiScanBuffer scanRawData);
	void onScanResults(WifiScanBuffer scanRawData);
	void onCellInfo(WifiScanBuffer scanRawData);
}
