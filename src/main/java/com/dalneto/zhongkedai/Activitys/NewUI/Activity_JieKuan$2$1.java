package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.widget.Toast;

import com.dalneto.zhongkedai.base.DialogHelper;

import java.util.Date;

/**
 * Answer to the download prompt. Cancel does nothing.
 */
class Activity_JieKuan$2$1 implements DialogHelper.DialogCallback {
   final Activity_JieKuan$2 outer;
   
   Activity_JieKuan$2$1(Activity_JieKuan$2 outer) {
      this.outer = outer;
   }
   
   @Override
   public void onConfirm() {
      long now = (new Date()).getTime();
      // 60秒内不重复启动下载
      if(now - Activity_JieKuan.lastDownloadTime < 60000L) {
         Toast.makeText(this.outer.activity.context, "距离上次更新间隔不足60秒", 2000).show();
      } else {
         Intent intent = new Intent();
         // Starts the download service by its action string within this app, passing the APK URL and a title.
         intent.setAction("com.dalneto.zhongkedai.servers.DownloadService");
         intent.setPackage(this.outer.activity.getPackageName());
         intent.putExtra("uri", this.outer.activity.downloadUrl);
         intent.putExtra("title", "示例贷借款");
         this.outer.activity.context.startService(intent);
         // Set only when a download starts, so rejected taps don't extend the wait.
         Activity_JieKuan.lastDownloadTime = now;
      }

   }

   @Override
   public void onCancel() {}
}
