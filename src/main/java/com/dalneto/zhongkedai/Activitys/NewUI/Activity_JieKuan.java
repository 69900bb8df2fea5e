package com.dalneto.zhongkedai.Activitys.NewUI;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;

/**
 * Borrowing intro. Sizes scale from a 1080-pixel-wide design, and the image is width × 1736 / 1080
 * tall.
 */
public class Activity_JieKuan extends BaseActivity_My {

   String downloadUrl = "https://www.lender-app.example/down/borrow.apk";
   private Button applyButton;
   /**
    * This is static, so the 60-second download limit holds across instances of this screen. 0
    * means no download has started yet.
    */
   static long lastDownloadTime = 0l;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_jiekuan);
      ImageButton back = (ImageButton) findViewById(R.id.left_button);
      back.setOnClickListener(new Activity_JieKuan$1(this));
      back.setVisibility(View.VISIBLE);
      ((TextView) findViewById(R.id.titlebar_title)).setText("我要借款");

      ((ImageView) findViewById(R.id.img_jieshao)).setLayoutParams(new LinearLayout.LayoutParams(layoutHelper.getScreenWidth(), layoutHelper.getScreenWidth() * 1736 / 1080));

      applyButton = (Button) findViewById(R.id.btn_jiekuan);
      // Integer division truncates. On a 720-pixel screen the button is 270 × 296, at offset 226,
      // 206.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutHelper.getScreenWidth() * 405 / 1080, layoutHelper.getScreenWidth() * 445 / 1080);
      params.setMargins(layoutHelper.getScreenWidth() * 339 / 1080, layoutHelper.getScreenWidth() * 310 / 1080, 0, 0);
      applyButton.setLayoutParams(params);

      applyButton.setOnClickListener(new Activity_JieKuan$2(this));
   }

   @Override
   public void onClick(View v) {
      super.onClick(v);
   }
}
