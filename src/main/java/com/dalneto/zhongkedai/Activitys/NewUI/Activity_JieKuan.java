/*
 * Borrowing page that scales an intro image and places an apply button in proportion to the screen
 * width. Tapping the button tries to open a separate installed app by its package name. If that
 * throws, a dialog offers to download that app's APK through this app's download service. The
 * static lastDownloadTime limits downloads to one every 60 seconds across all instances.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.DialogHelper;

import java.util.Date;

public class Activity_JieKuan extends BaseActivity_My {

   /**
    * Passed to the download service as the "uri" extra.
    */
   String downloadUrl = "https://www.lender-app.example/down/borrow.apk";
   private Button applyButton;
   /**
    * Static, so the 60-second limit holds across instances in the process; 0 means no download has
    * started yet.
    */
   static long lastDownloadTime = 0l;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_jiekuan);
      ImageButton back = (ImageButton) findViewById(R.id.left_button);
      back.setOnClickListener(new BackClickListener(this));
      back.setVisibility(View.VISIBLE);
      ((TextView) findViewById(R.id.titlebar_title)).setText("我要借款");

      ((ImageView) findViewById(R.id.img_jieshao)).setLayoutParams(new LinearLayout.LayoutParams(layoutHelper.getScreenWidth(), layoutHelper.getScreenWidth() * 1736 / 1080));

      applyButton = (Button) findViewById(R.id.btn_jiekuan);
      // Sizes come from a 1080-wide design, scaled by screen width with integer division. Example:
      // on a 720 px screen the width is 270, the height is 296 (720*445/1080 = 296.67, truncated),
      // and the margins below are 226 left and 206 top.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutHelper.getScreenWidth() * 405 / 1080, layoutHelper.getScreenWidth() * 445 / 1080);
      params.setMargins(layoutHelper.getScreenWidth() * 339 / 1080, layoutHelper.getScreenWidth() * 310 / 1080, 0, 0);
      applyButton.setLayoutParams(params);

      applyButton.setOnClickListener(new BorrowAppClickListener(this));
   }

   @Override
   public void onClick(View v) {
      super.onClick(v);
   }

   static class BackClickListener implements View.OnClickListener {
      final Activity_JieKuan activity;
      
      BackClickListener(Activity_JieKuan activity) {
         this.activity = activity;
      }
      
      @Override
      public void onClick(View view) {
         this.activity.exitActivity();
      }
      
   }

   static class BorrowAppClickListener implements View.OnClickListener {
      final Activity_JieKuan activity;

      BorrowAppClickListener(Activity_JieKuan activity) {
         this.activity = activity;
      }

      @Override
      public void onClick(View v) {
         try {
            PackageManager packageManager = this.activity.getPackageManager();
            Intent it = new Intent();
            // getLaunchIntentForPackage returns null when the package has no launch intent. Any
            // exception from here or from startActivity falls through to the download prompt.
            it = packageManager.getLaunchIntentForPackage("com.zkp2p.borrow");
            this.activity.startActivity(it);
         } catch (Exception e) {
            e.printStackTrace();
            // Only confirming the dialog leads to a download; onCancel does nothing.
            this.activity.layoutHelper.showDialog("", "是否下载示例贷借款", "是", "否", null, new DownloadPromptCallback(this));
         }

      }

      static class DownloadPromptCallback implements DialogHelper.DialogCallback {
         final BorrowAppClickListener outer;
         
         DownloadPromptCallback(BorrowAppClickListener outer) {
            this.outer = outer;
         }
         
         @Override
         public void onConfirm() {
            // Example: a download started at time t; confirming at t+45s only shows the toast and
            // leaves the timestamp alone, while confirming at t+60s starts a new download.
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
               // The timestamp is updated only after the service has been started.
               Activity_JieKuan.lastDownloadTime = now;
            }

         }

         @Override
         public void onCancel() {}
      }
   }
}
