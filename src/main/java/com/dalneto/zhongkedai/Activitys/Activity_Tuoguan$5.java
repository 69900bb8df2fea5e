package com.dalneto.zhongkedai.Activitys;

import android.view.KeyEvent;
import android.view.View;

class Activity_Tuoguan$5 implements View.OnKeyListener
{
  final Activity_Tuoguan activity;

  Activity_Tuoguan$5(Activity_Tuoguan activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    boolean handled = false;
    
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
