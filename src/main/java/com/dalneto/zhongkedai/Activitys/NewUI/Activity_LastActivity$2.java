package com.dalneto.zhongkedai.Activitys.NewUI;

import android.view.View;
import android.widget.AdapterView;

class Activity_LastActivity$2 implements AdapterView.OnItemClickListener {
   final Activity_LastActivity activity;
   
   Activity_LastActivity$2(Activity_LastActivity activity) {
      this.activity = activity;
   }
   
   /**
    * Row taps are accepted, but no screen opens.
    */
   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
}
