package com.dalneto.zhongkedai.Activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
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
import com.dalneto.zhongkedai.utils.AppLog;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 托管页面：加载传入的 url，并通过 JSmhandler 与网页交互
 */
public class Activity_Tuoguan extends BaseActivity_My {

	private ImageButton rightButton;
	private ImageView headerImage;
	private String title;
	private TextView titleView;
	public   WebView webView;
	String url;
	 TextView progressText;
	ZoomButtonsController zoomController;
	
	boolean needLogin = false;
	boolean backEnabled2 = false;
	private boolean refreshEnabled = false;
	
	
	@SuppressLint({ "JavascriptInterface", "NewApi" })
	@SuppressWarnings({ "static-access", "rawtypes", "unused", "deprecation" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_tuoguan);

		ImageButton b = (ImageButton) this.findViewById(R.id.left_button);
		b.setOnClickListener(new Activity_Tuoguan$1(this));
		rightButton = (ImageButton) this.findViewById(R.id.right_button);
		rightButton.setOnClickListener(new Activity_Tuoguan$2(this));
		rightButton.setImageResource(R.drawable.ic_refresh);
		b.setVisibility(View.VISIBLE);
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
		webView.addJavascriptInterface(new MHandler(), "JSmhandler");
		webView.getContext();
		
		webView.setWebViewClient(new Activity_Tuoguan$3(this));
		
		webView.setWebChromeClient(new Activity_Tuoguan$4(this));

		// webview可以点击返回上一页面
		webView.setOnKeyListener(new Activity_Tuoguan$5(this));
		
		webView.getSettings().setUseWideViewPort(true); // 关键点
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportZoom(true); // 设置可以支持缩放
		webView.getSettings().setBuiltInZoomControls(true);// 设置出现缩放工具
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

		this.handler.postDelayed(new Activity_Tuoguan$6(this), 500L);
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
		return true;
	}
	/**
	 * 清除webview所有cookie
	 */
	@SuppressWarnings("deprecation")
	final void clearCookies() {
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
			if(strFromHtml.contains("可能该服务已经过期，或者您输入的地址有误。")){
				
			}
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
			return FunAplication.memberId != 0L && FunAplication.loginBean != null;
		}
		
		@JavascriptInterface
	    public void jumpto(String strFromHtml) {
			Intent it = new Intent();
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
			System.out.println("-----------------url:"+url);
			Intent it = new Intent();
			it.setClass(context, Activity_PicView.class);
			it.putExtra("url", url);
			startActivity(it);
	    }
	}
}
