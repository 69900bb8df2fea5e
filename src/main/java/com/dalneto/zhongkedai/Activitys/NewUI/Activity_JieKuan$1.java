package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;

class Activity_JieKuan$1 implements View.OnClickListener {
   final Activity_JieKuan activity;
   
   Activity_JieKuan$1(Activity_JieKuan activity) {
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
