/*
 * Shows a web page in a WebView, using the static pageTitle and pageUrl that callers set before
 * starting it. It lets the page's script report back through JsResultHandler, registered as
 * "handler". checkPageResult searches the received text for the success phrase chosen by
 * FunAplication.actionType. It then records the outcome in FunAplication fields or sends a
 * broadcast.
 */
package com.dalneto.zhongkedai.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity;
import com.dalneto.zhongkedai.base.FunAplication;

public class HelpWeb extends BaseActivity {

	private WebView webView;
	private TextView titleText;

	/**
	 * Both static values are read once in onCreate, so they must be assigned before the activity
	 * starts.
	 */
	public static String pageTitle;
	public static String pageUrl;
	ProgressBar progressBar;

	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_activity);

		progressBar = (ProgressBar) findViewById(R.id.pb);
		progressBar.setMax(100);
		titleText = (TextView) findViewById(R.id.tv1_title);
		titleText.setText(pageTitle);
		webView = (WebView) findViewById(R.id.webView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);

		// Needs JavaScript enabled above so page script can call handler.checkPageResult.
		webView.addJavascriptInterface(new JsResultHandler(), "handler");

		webView.loadUrl(pageUrl);
		webView.getContext();

		webView.setWebChromeClient(new HelpWebChromeClient(this));
		webView.setWebViewClient(new HelpWebViewClient(this));

	}

	class JsResultHandler {

		@JavascriptInterface
		public void checkPageResult(String x) {

			// Starting at 1 sends an actionType outside 1 to 4 down the success branch, where no
			// case matches and only the log runs.
			int y = 1;
			switch (FunAplication.actionType) {
			case 1:
				y = x.indexOf("托管账户开户成功");
				System.out.println("托管账户开户成功");
				break;
			case 2:
				y = x.indexOf("投资成功");
				break;
			case 3:
				y = x.indexOf("添加银行卡成功");
				break;
			case 4:
				y = x.indexOf("提现成功");
				break;

			}

			// indexOf gives -1 only when the phrase is absent. For example, actionType 2 with the
			// invest-success phrase present broadcasts REFRESH_ACTION. Type 3 is searched but
			// triggers no action on either outcome.
			if (y != -1) {
				switch (FunAplication.actionType) {
				case 1:
					FunAplication.resultCode = "1";
					break;
				case 2:
					Intent investIntent = new Intent(
							FunAplication.REFRESH_ACTION);
					sendBroadcast(investIntent);
					break;
				case 4:
					FunAplication.withdrawSuccess = true;
					Intent returnIntent = new Intent(
							FunAplication.withdrawBroadcastAction);
					sendBroadcast(returnIntent);
					break;
				}

				Log.i("asd", "=====成功  x==" + y);

			} else {

				Log.i("asd", "=====失败  x==" + y);
				switch (FunAplication.actionType) {
				case 1:
					FunAplication.resultCode = null;
					break;
				case 4:
					FunAplication.withdrawSuccess = false;
					break;

				}
			}

		}
	}

}
