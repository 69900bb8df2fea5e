/*
 * Drives the Activity_Tuoguan web view. When a page finishes, it runs JavaScript that hands the
 * body HTML to window.JSmhandler.show. Each URL the view navigates to is checked for state markers
 * that call finishWithResult with true or false and for a login marker that calls markNeedLogin,
 * then loaded again with an Accept-Language header.
 */
package com.dalneto.zhongkedai.webclient;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.utils.AppLog;

import java.util.HashMap;
import java.util.Map;

public class TuoguanWebViewClient extends WebViewClient {

	Activity_Tuoguan activity;

	public TuoguanWebViewClient(Activity_Tuoguan activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String paramstr) {
		System.out.println("结束加载 paramstr:" + paramstr);
		activity.webView.loadUrl("javascript:window.JSmhandler.show(document.body.innerHTML);");
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String paramstr) {
		AppLog.error("rest", "重定向 paramstr:" + paramstr);

		if (paramstr.contains("/index/state/true")) {
			activity.finishWithResult(true);
		}
		if (paramstr.contains("/index/state/false")) {
			activity.finishWithResult(false);
		}
		
		if(paramstr.contains("zkdNeedLogin")){
			activity.markNeedLogin();
		}

		Map<String, String> extraHeaders = new HashMap<String, String>();
		extraHeaders.put("Accept-Language", "zh_CN");
		webview.loadUrl(paramstr, extraHeaders);

		// Returning true stops the WebView from loading the URL itself, since loadUrl above has
		// already done so.
		return true;
	}

}
