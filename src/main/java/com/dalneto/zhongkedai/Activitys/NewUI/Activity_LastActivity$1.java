package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;

class Activity_LastActivity$1 implements View.OnClickListener {
   final Activity_LastActivity activity;
   
   Activity_LastActivity$1(Activity_LastActivity activity) {
      this.activity = activity;
   }
   
   /**
    * Back button in the title bar. It leaves through exitActivity.
    */
   @Override
   public void onClick(View view) {
      this.activity.exitActivity();
   }
   
}
