package com.dalneto.zhongkedai.Activitys;

import android.annotation.SuppressLint;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalneto.zhongkedai.rest.ServerUrl;
import com.dalneto.zhongkedai.utils.AppLog;

import java.util.HashMap;
import java.util.Map;

class Activity_Tuoguan$3 extends WebViewClient
{
  final Activity_Tuoguan activity;

  Activity_Tuoguan$3(Activity_Tuoguan activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    AppLog.error("rest", "重定向 paramstr==>>" + paramString);
    if (paramString.contains("/index/state/true"))
      this.activity.finishWithResult(true);
    if (paramString.contains("/index/state/false"))
      this.activity.finishWithResult(false);
    if (paramString.contains("zkdNeedLogin"))
      this.activity.markNeedLogin();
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
    this.activity.webView.loadUrl("javascript:window.JSmhandler.show(document.getElementsByTagName('pre')[0].innerHTML);");
  }
}
