package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

class Activity_JieKuan$2 implements View.OnClickListener {
   final Activity_JieKuan activity;

   Activity_JieKuan$2(Activity_JieKuan activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      try {
         PackageManager packageManager = this.activity.getPackageManager();
         Intent it = new Intent();
         // If the borrowing app is missing, the launch intent is null and starting it throws. The
         // catch then offers the download.
         it = packageManager.getLaunchIntentForPackage("com.zkp2p.borrow");
         this.activity.startActivity(it);
      } catch (Exception e) {
         e.printStackTrace();
         this.activity.layoutHelper.showDialog("", (CharSequence) "是否下载示例贷借款", "是", "否", (View) null, new Activity_JieKuan$2$1(this));
      }

   }

}
