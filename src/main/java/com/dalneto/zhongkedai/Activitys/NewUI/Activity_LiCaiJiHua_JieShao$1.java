package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;

class Activity_LiCaiJiHua_JieShao$1 implements View.OnClickListener {
   final Activity_LiCaiJiHua_JieShao activity;
   
   Activity_LiCaiJiHua_JieShao$1(Activity_LiCaiJiHua_JieShao activity) {
      this.activity = activity;
   }
   
   /**
    * Back button in the title bar. It leaves through exitActivity.
    */
   @Override
   public void onClick(View v) {
      this.activity.exitActivity();
   }
   
}
