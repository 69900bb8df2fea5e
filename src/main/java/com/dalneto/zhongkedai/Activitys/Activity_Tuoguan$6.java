package com.dalneto.zhongkedai.Activitys;

class Activity_Tuoguan$6 implements Runnable
{
  final Activity_Tuoguan activity;

  Activity_Tuoguan$6(Activity_Tuoguan activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.webView.loadUrl(this.activity.url);
  }
}
