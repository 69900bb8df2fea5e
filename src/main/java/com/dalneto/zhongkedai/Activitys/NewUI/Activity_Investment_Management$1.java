package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;

class Activity_Investment_Management$1 implements View.OnClickListener {
   final Activity_Investment_Management activity;
   
   Activity_Investment_Management$1(Activity_Investment_Management activity) {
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
