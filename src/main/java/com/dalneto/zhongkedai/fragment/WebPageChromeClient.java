/*
 * Chrome client set by WebPageFragment. Progress updates go straight to the default
 * WebChromeClient handling.
 */
package com.dalneto.zhongkedai.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebPageChromeClient extends WebChromeClient {
	final WebPageFragment owner;

	WebPageChromeClient(WebPageFragment owner){
		this.owner = owner;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}
	
}
