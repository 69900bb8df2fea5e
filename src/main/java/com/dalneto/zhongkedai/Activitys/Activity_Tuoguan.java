/*
 * Hosts a WebView that loads the Intent's url after a 500 ms delay and lets the page talk to the
 * app through the JSmhandler bridge. PageClient watches each navigation. State URLs finish the
 * activity and post a success or failure EventBean on the event bus, and a login marker sets
 * needLogin. Each finished page records pageUrl and pushes the text of its first pre element into
 * MHandler.show. The bridge methods act only when pageUrl's host matches the site host, as checked
 * by ProgressChromeClient.isSitePage. When a load reaches 100% with needLogin set, the saved
 * account and password are passed to the page's ZKDLogin function.
 */
package com.dalneto.zhongkedai.Activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_MainTab;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Rechage_New;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.EventBean;
import com.dalneto.zhongkedai.rest.ServerUrl;
import com.dalneto.zhongkedai.utils.AppLog;
import com.talvelor.LockTool;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 托管页面：加载传入的 url，并通过 JSmhandler 与网页交互
 */
public class Activity_Tuoguan extends BaseActivity_My {

	private ImageButton rightButton;
	private ImageView headerImage;
	private String title;
	private TextView titleView;
	/**
	 * Public so that the static listener and client classes can reach it.
	 */
	public   WebView webView;
	String url;
	// 最近加载完成的页面地址；桥接方法只接受本站页面的调用
	volatile String pageUrl;
	 TextView progressText;
	ZoomButtonsController zoomController;
	
	/**
	 * Set by a navigation whose URL contains "zkdNeedLogin"; read and cleared when the next load
	 * reaches 100%.
	 */
	boolean needLogin = false;
	/**
	 * Taken from the "backclick" extra, which defaults to true; when false, the back key is not
	 * consumed for WebView history.
	 */
	boolean backEnabled2 = false;
	private boolean refreshEnabled = false;
	
	
	@SuppressLint({ "JavascriptInterface", "NewApi" })
	@SuppressWarnings({ "static-access", "rawtypes", "unused", "deprecation" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_tuoguan);

		ImageButton b = (ImageButton) this.findViewById(R.id.left_button);
		b.setOnClickListener(new BackClickListener(this));
		rightButton = (ImageButton) this.findViewById(R.id.right_button);
		rightButton.setOnClickListener(new RefreshClickListener(this));
		rightButton.setImageResource(R.drawable.ic_refresh);
		b.setVisibility(View.VISIBLE);
		// The refresh button is shown only when the "refresh" extra is true.
		refreshEnabled =this.getIntent().getBooleanExtra("refresh", false);
		if(refreshEnabled)
			rightButton.setVisibility(View.VISIBLE);

		this.titleView = (TextView) this.findViewById(R.id.titlebar_title);
		titleView.setText("托管注册");

		progressText = (TextView) this
				.findViewById(R.id.tx_pro);
		webView = (WebView) this.findViewById(R.id.webView);
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		// Exposes MHandler to page scripts as window.JSmhandler; onPageFinished calls its show
		// method after every page.
		webView.addJavascriptInterface(new MHandler(), "JSmhandler");
		webView.getContext();
		
		webView.setWebViewClient(new PageClient(this));
		
		webView.setWebChromeClient(new ProgressChromeClient(this));

		// webview可以点击返回上一页面
		webView.setOnKeyListener(new BackKeyListener(this));
		
		webView.getSettings().setUseWideViewPort(true); // 关键点
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportZoom(true); // 设置可以支持缩放
		webView.getSettings().setBuiltInZoomControls(true);// 设置出现缩放工具
		// From Honeycomb on, the built-in zoom buttons are hidden through the settings; older
		// versions fetch the zoom controller by reflection so that onTouchEvent can hide it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.getSettings().setDisplayZoomControls(false);
 		} else {
 			initZoomController();
		} 
		url = this.getIntent().getStringExtra("url");
		backEnabled2 =this.getIntent().getBooleanExtra("backclick", true);
		System.out.println("url:" + url);
		title = this.getIntent().getStringExtra("title");
		try {
			if (!TextUtils.isEmpty(title)){
			titleView.setText(title);
			}}catch(Exception e){
				
			}

		// Loading is deferred by 500 ms through the base class handler, and LoadUrlRunnable reads
		// url when it runs.
		this.handler.postDelayed(new LoadUrlRunnable(this), 500L);
	}
	@Override
	public void exitActivity() {
		super.exitActivity();
		finish();
	}
	public void markNeedLogin() {
		this.needLogin = true;
	}
	public void setBackEnabled(boolean backEnabled2) {
		 this.backEnabled2 = backEnabled2;
	}
	@SuppressWarnings("rawtypes")
	private void initZoomController() {
		try {
			// Any reflection failure leaves zoomController null, and onTouchEvent checks for that
			// before using it.
			Class c = Class.forName("android.webkit.WebView");
			Method m = c.getMethod("getZoomButtonsController");
			zoomController = (ZoomButtonsController) m.invoke(webView,
					new Object[] {});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		super.onTouchEvent(ev);
		// 隐藏缩放控制器
		if (zoomController != null) {
			zoomController.setVisible(false);
		}
		// Returns true, so the activity consumes every touch event that reaches it.
		return true;
	}
	/**
	 * 清除webview所有cookie
	 */
	@SuppressWarnings("deprecation")
	final void clearCookies() {
		// createInstance must run before CookieSyncManager.getInstance can be used.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		cookieManager.removeSessionCookie();
		CookieSyncManager.getInstance().sync();
		CookieSyncManager.getInstance().startSync();
	}
	/**
	 * EventBean 的状态值
	 */
	public static final int STATE_0 = 0;
	public static final int STATE_1 = 1;
	public static final int STATE_2 = 2;
	public static final int STATE_3 = 3;
	public static final int STATE_4 = 4;
	public void finishWithResult(boolean it) {
		// Status 2 means success and 3 means failure; the loaded url and title travel with the
		// event so that a subscriber can tell which page finished.
		EventBean data = new EventBean();
		data.setStatus(it?STATE_2:STATE_3);
		data.setData(url);
		data.setSouce(title);
		FunAplication.eventBus.post(data);
		this.finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		FunAplication.eventBus.unregister(this);
	}
	public class MHandler {
		@JavascriptInterface  
	    public void show(String strFromHtml) {
			AppLog.error("rest", strFromHtml);
			// Page text is ignored unless the last finished page is on the site host.
			if (!ProgressChromeClient.isSitePage(pageUrl))
				return;
			if(strFromHtml.contains("可能该服务已经过期，或者您输入的地址有误。")){
				
			}
			// Text containing the bank-card success message finishes with success. The text is
			// then parsed as JSON: a flag of "success" finishes with success, any other flag
			// finishes with failure, and text that is not JSON is ignored.
			if(strFromHtml.contains("银行卡新增成功")){
				finishWithResult(true);
			}
			try{
				JSONObject o = new JSONObject((strFromHtml));
				if("success".equals(o.getString("flag"))){
					finishWithResult(true);
				}else{
					finishWithResult(false);
				}
			}catch(Exception e){
			}
		}
		
		@JavascriptInterface
		public boolean getISLogin(){
			// Logged in means a nonzero memberId and a non-null login bean.
			return FunAplication.memberId != 0L && FunAplication.loginBean != null;
		}
		
		@JavascriptInterface
	    public void jumpto(String strFromHtml) {
			if (!ProgressChromeClient.isSitePage(pageUrl))
				return;
			Intent it = new Intent();
			// Maps page action names to screens. For actions that need login, a user who is not
			// logged in is sent to Activity_Login, with the action passed in "j2some".
			if(strFromHtml.equals("zkd_reg")){
				it.setClass(context,Activity_Reg.class);
			}else if(strFromHtml.equals("zkd_rechage")){
				if(!getISLogin()){
					it .putExtra("j2some", strFromHtml);
					it.setClass(context,Activity_Login.class);
				}else{
					it.setClass(context,Activity_Rechage_New.class);
				}
			}else if(strFromHtml.equals("zkd_login")){
				it.setClass(context,Activity_Login.class);
			}else if(strFromHtml.equals("zkd_invite")){
				if(!getISLogin()){
					it .putExtra("j2some", strFromHtml);
					it.setClass(context,Activity_Login.class);
				}else{
				it.setClass(context,Activity_Invite.class);
				}
			}else if(strFromHtml.equals("zkd_biaolist")){
				// Extra "enter" set to 1 is handed to the main tab screen.
				it.putExtra("enter", 1);
				it.setClass(context,Activity_MainTab.class);
			}else if(strFromHtml.equals("zkd_zijinrecord")){
				if(!getISLogin()){
					it .putExtra("j2some", strFromHtml);
					it.setClass(context,Activity_Login.class);
				}else{
					it.setClass(context, Activity_Exchange_Record.class);
				}
			}
			startActivity(it);
	    }
		@JavascriptInterface
	    public void clientpic(String url) {
			if (!ProgressChromeClient.isSitePage(pageUrl))
				return;
			System.out.println("-----------------url:"+url);
			Intent it = new Intent();
			// Opens the picture viewer on the url supplied by the page.
			it.setClass(context, Activity_PicView.class);
			it.putExtra("url", url);
			startActivity(it);
	    }
	}

	static class BackClickListener implements View.OnClickListener
	{
		final Activity_Tuoguan activity;

		BackClickListener(Activity_Tuoguan activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View paramView)
		{
			this.activity.finish();
		}
	}

	static class RefreshClickListener implements View.OnClickListener
	{
		final Activity_Tuoguan activity;

		RefreshClickListener(Activity_Tuoguan activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View paramView)
		{
			// Reload is requested first, then every WebView cookie is cleared.
			this.activity.webView.reload();
			this.activity.clearCookies();
		}
	}

	static class PageClient extends WebViewClient
	{
		final Activity_Tuoguan activity;

		PageClient(Activity_Tuoguan activity)
		{
			super();
			this.activity = activity;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
		{
			AppLog.error("rest", "重定向 paramstr==>>" + paramString);
			// The checks are independent, so a URL matching a state path finishes the activity but
			// is still loaded below; returning true means the WebView never loads a URL on its
			// own.
			if (paramString.contains("/index/state/true"))
				this.activity.finishWithResult(true);
			if (paramString.contains("/index/state/false"))
				this.activity.finishWithResult(false);
			if (paramString.contains("zkdNeedLogin"))
				this.activity.markNeedLogin();
			// Off-site URLs are loaded with an Accept-Language header of zh_CN, and site URLs are
			// loaded without extra headers.
			if (!paramString.contains(ServerUrl.siteHost))
			{
				Map<String, String> localHashMap = new HashMap<String, String>();
				localHashMap.put("Accept-Language", "zh_CN");
				paramWebView.loadUrl(paramString, localHashMap);
			}
			else
			{
				paramWebView.loadUrl(paramString);
			}
			return true;
		}

		@Override
		@SuppressLint({"NewApi"})
		public WebResourceResponse shouldInterceptRequest(WebView paramWebView, String paramString)
		{
			AppLog.error("rest", "Request paramstr:" + paramString);
			return super.shouldInterceptRequest(paramWebView, paramString);
		}

		@Override
		public void onPageFinished(WebView paramWebView, String paramString)
		{
			AppLog.error("rest", "结束加载 paramstr==>>" + paramString);
			this.activity.pageUrl = paramString;
			// After each page, the innerHTML of the first pre element is sent to show; pages that
			// return their result as JSON inside a pre block report it this way.
			this.activity.webView.loadUrl("javascript:window.JSmhandler.show(document.getElementsByTagName('pre')[0].innerHTML);");
		}
	}

	static class ProgressChromeClient extends WebChromeClient
	{
		final Activity_Tuoguan activity;

		ProgressChromeClient(Activity_Tuoguan activity)
		{
			super();
			this.activity = activity;
		}

		@Override
		public void onProgressChanged(WebView paramWebView, int paramInt)
		{
			super.onProgressChanged(paramWebView, paramInt);
			this.activity.progressText.setText(paramInt + "%");
			if (paramInt == 100)
			{
				// At 100%, the percentage text is cleared.
				this.activity.progressText.setText("");
				System.out.println("--needjs needlogin：" + this.activity.needLogin);
				// 页面加载完成后，如需登录则用保存的账号密码调用页面的登录函数
				if (this.activity.needLogin && FunAplication.loginBean != null && FunAplication.memberId != 0L
						&& isSitePage(paramWebView.getUrl()))
				{
					String account = this.activity.appHelper.getString("USER_ACC", "-");
					String password = LockTool.getLockReslt(this.activity.appHelper.getString("USER_PWD", "-"));
					String script = "javascript:ZKDLogin('" + escapeJs(account) + "','" + escapeJs(password) + "')";
					this.activity.webView.loadUrl(script);
				}
				// Cleared after every completed load, whether or not the login script ran.
				this.activity.needLogin = false;
			}
		}

		// 判断页面地址的主机是否为本站主机
		static boolean isSitePage(String pageUrl)
		{
			if (pageUrl == null)
				return false;
			// Example: a site value with no scheme, such as host:8080/app, yields no Uri host, so
			// the fallback keeps the text before the first slash or colon, giving host; a page
			// host of HOST then matches, because the comparison ignores case.
			String host = Uri.parse(pageUrl).getHost();
			if (host == null)
				return false;
			String site = String.valueOf(ServerUrl.siteHost);
			String siteName = Uri.parse(site).getHost();
			if (siteName == null)
			{
				siteName = site;
				int end = siteName.length();
				int slash = siteName.indexOf('/');
				if (slash >= 0)
					end = Math.min(end, slash);
				int colon = siteName.indexOf(':');
				if (colon >= 0)
					end = Math.min(end, colon);
				siteName = siteName.substring(0, end);
			}
			// An empty site name never matches, so every page is rejected in that case.
			return siteName.length() > 0 && host.equalsIgnoreCase(siteName);
		}

		// 转义反斜杠和单引号，使值可以安全放入 JS 单引号字符串
		private static String escapeJs(String value)
		{
			if (value == null)
				return "";
			// Backslashes are escaped first so that the ones added before quotes are not doubled
			// again; for example a'b becomes a\'b.
			return value.replace("\\", "\\\\").replace("'", "\\'");
		}
	}

	static class BackKeyListener implements View.OnKeyListener
	{
		final Activity_Tuoguan activity;

		BackKeyListener(Activity_Tuoguan activity)
		{
			this.activity = activity;
		}

		@Override
		public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
		{
			boolean handled = false;
			
			// Acts only on key down of the back key while the WebView has history; anything else
			// falls through to the activity.
			if ((paramKeyEvent.getAction() != KeyEvent.ACTION_DOWN) || (paramInt != KeyEvent.KEYCODE_BACK) || (!this.activity.webView.canGoBack()))
				return handled;
			
			if (this.activity.backEnabled2)
			{
				this.activity.webView.goBack();
				handled = true;
			}
			return handled;
		}
	}

	static class LoadUrlRunnable implements Runnable
	{
		final Activity_Tuoguan activity;

		LoadUrlRunnable(Activity_Tuoguan activity)
		{
			this.activity = activity;
		}

		@Override
		public void run()
		{
			// Loads the url from the Intent extra as given.
			this.activity.webView.loadUrl(this.activity.url);
		}
	}
}
