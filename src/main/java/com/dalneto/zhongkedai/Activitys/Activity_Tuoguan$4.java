package com.dalneto.zhongkedai.Activitys;

import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.talvelor.LockTool;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.rest.ServerUrl;

class Activity_Tuoguan$4 extends WebChromeClient
{
  final Activity_Tuoguan activity;

  Activity_Tuoguan$4(Activity_Tuoguan activity)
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
      this.activity.needLogin = false;
    }
  }

  // 判断页面地址的主机是否为本站主机
  private static boolean isSitePage(String pageUrl)
  {
    if (pageUrl == null)
      return false;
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
    return siteName.length() > 0 && host.equalsIgnoreCase(siteName);
  }

  // 转义反斜杠和单引号，使值可以安全放入 JS 单引号字符串
  private static String escapeJs(String value)
  {
    if (value == null)
      return "";
    return value.replace("\\", "\\\\").replace("'", "\\'");
  }
}
