/*
 * Mirrors WebView load progress, from 0 to 100, onto HelpWeb's progressBar and hides the bar once
 * loading reaches 100.
 */
package com.dalneto.zhongkedai.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HelpWebChromeClient extends WebChromeClient {
	final HelpWeb activity;
	
	HelpWebChromeClient(HelpWeb helpWeb) {
		activity = helpWeb;
		
	}

	@Override
	// 载入进度改变而触发
	public void onProgressChanged(WebView view, int progress) {
		activity.progressBar.setProgress(progress);
		// Only hiding happens here; nothing in this class shows the bar again for a later load.
		if (progress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
		super.onProgressChanged(view, progress);
	}
}
