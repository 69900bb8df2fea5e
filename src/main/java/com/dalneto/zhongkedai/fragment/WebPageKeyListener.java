/*
 * Sends the back key into the WebView's history. On key-down, if a previous page exists, it goes
 * back and consumes the event; otherwise it returns false so the back press carries on.
 */
package com.dalneto.zhongkedai.fragment;

import android.view.KeyEvent;
import android.view.View;

class WebPageKeyListener implements View.OnKeyListener {
	final WebPageFragment owner;
	WebPageKeyListener(WebPageFragment owner){
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && owner.webView.canGoBack()) {
			owner.webView.goBack(); // goBack()表示返回WebView的上一页面
			handled = true;
		}
		return handled;
	}
}
