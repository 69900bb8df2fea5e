/*
 * Shows one web page in a WebView; setUrl must be called before the view is created, because
 * onCreateView loads that address at once. JavaScript is enabled, pages are scaled to fit the
 * screen width and pinch zoom is allowed. The on-screen zoom buttons are hidden, by a setting on
 * API 11 and later or through reflection on older systems. Back key presses go to
 * WebPageKeyListener so they move through the page history.
 */
package com.dalneto.zhongkedai.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseFragment;

import java.lang.reflect.Method;

public class WebPageFragment extends BaseFragment {
	private String url;
	WebView webView;
	ZoomButtonsController zoomController;
	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		View view= inflater.inflate(R.layout.fragment_webpage, null);
		
		webView = (WebView) view.findViewById(R.id.webView);
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getContext();
		webView.setWebChromeClient(new WebPageChromeClient(this));

		webView.setOnKeyListener(new WebPageKeyListener(this));
		
		// A wide viewport together with overview mode lays the page out at its own width and zooms
		// out to fit the screen.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// setDisplayZoomControls exists only from API 11.
		if(Build.VERSION.SDK_INT>=11){
			webView.getSettings().setDisplayZoomControls(false);
		}else{
			hideZoomControls();
		}
		
		webView.loadUrl(url);
		
		return view;
	}
	
	// 旧版本系统上通过反射隐藏缩放按钮
	private void hideZoomControls(){
	  try {
	    // Looks up getZoomButtonsController on WebView by name. Any failure is printed and leaves
	    // zoomController null, so the buttons stay as they are.
	    Class webview = Class.forName("android.webkit.WebView");
	    Method method = webview.getMethod("getZoomButtonsController");
	    zoomController = (ZoomButtonsController) method.invoke(webView);
	  } catch (Exception e) {
	    e.printStackTrace();
	  }
	 
	  if (zoomController != null) {
	    zoomController.setVisible(false);
	  }
	}
}
