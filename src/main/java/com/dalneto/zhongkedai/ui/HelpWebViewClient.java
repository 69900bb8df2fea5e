package com.dalneto.zhongkedai.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps HelpWeb's pages in its own WebView and, when one has loaded, hands its body text to the
 * page's JsResultHandler ("handler"), which looks for the escrow result.
 */
class HelpWebViewClient extends WebViewClient {
	final HelpWeb activity;

	HelpWebViewClient(HelpWeb activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.loadUrl("javascript:window.handler.checkPageResult(document.body.innerHTML);");
	}
}
