package com.dalneto.zhongkedai.Activitys;

import android.view.View;

class Activity_Tuoguan$2 implements View.OnClickListener
{
  final Activity_Tuoguan activity;

  Activity_Tuoguan$2(Activity_Tuoguan activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.webView.reload();
    this.activity.clearCookies();
  }
}
