package com.dalneto.zhongkedai.Activitys;

import android.view.View;

class Activity_Tuoguan$1 implements View.OnClickListener
{
  final Activity_Tuoguan activity;

  Activity_Tuoguan$1(Activity_Tuoguan activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
