/*
 * Shows an info page whose header image is scaled to the screen width and whose logo fades in as
 * the content is pulled down. Clicks on the page's entries, chosen by view id, open either a web
 * page inside Activity_Tuoguan or another activity.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.rest.ServerUrl;
import com.dalneto.zhongkedai.view.ReboundScrollView;

public class Activity_Understand extends BaseActivity_My {
    private ImageView understandImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backEnabled=false;
        setContentView(R.layout.activity_understand);
        TextView tv = (TextView) findViewById(R.id.titlebar_title);
        tv.setText("动态");


        understandImage = (ImageView) findViewById(R.id.btn_understand_zk);
        // Height keeps a 720:446 ratio: a 1080px-wide screen gives 1080 * 446 / 720 = 669px.
        understandImage.setLayoutParams(new LinearLayout.LayoutParams(layoutHelper.getScreenWidth(), layoutHelper.getScreenWidth() * 446 / 720));
        logoImage = (ImageView) findViewById(R.id.img_logo);
        logoImage.setAlpha(0);

        final ReboundScrollView reboundScrollView= (ReboundScrollView) findViewById(R.id.scrollView1);

        // fade the logo in as the view is pulled down
        reboundScrollView.setOnMove(new ReboundScrollView.OnMoveListener() {
            @Override
            public boolean onMove(int top, MotionEvent event) {
                // Only 30% of the pull distance counts. Past 40dp, alpha grows by 2 per pixel and
                // is capped at 255. With 40dp = 120px, top = 600 gives 180 - 120 = 60, so alpha is
                // 120.
                int trueTop= (int) (top*0.3f);
                if (trueTop>DialogHelper.dpToPx(40,context)){
                    int a=(trueTop-DialogHelper.dpToPx(40,context))*2;

                    if (a>=255)logoImage.setAlpha(255);
                    else logoImage.setAlpha(a);
                }else{
                    logoImage.setAlpha(0);
                }

                return true;
            }
        });
    }

    /**
     * Starts fully transparent; only the scroll listener changes its alpha afterward.
     */
    ImageView logoImage;


    /**
     * Web entries pass Activity_Tuoguan the page address under ServerUrl.siteHost as "url", a
     * "title" for its bar, and "backclick" set to true; the other two entries open their
     * activities directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_understand_zk:
                Intent intent = new Intent();
                intent.putExtra("url", ServerUrl.siteHost+"/knowledge/knowzkp2p");
                intent.putExtra("backclick", true);
                intent.putExtra("title", "了解星河   安心投资");
                intent.setClass(context, Activity_Tuoguan.class);
                startActivity(intent);
                break;
            case R.id.btn_newactivity:
                Intent intent1 = new Intent();
                intent1.putExtra("url", ServerUrl.siteHost+"/knowledge/huodongzone");
                intent1.putExtra("backclick", true);
                intent1.putExtra("title", "最新活动");
                intent1.setClass(context, Activity_Tuoguan.class);
                startActivity(intent1);
                break;
            case R.id.btn_dongtai:
                openActivity(Activity_OfficialState.class);
                break;
            case R.id.btn_startjiekuan:
                openActivity(Activity_JieKuan.class);
                break;
            case R.id.btn_meitibaodao:
                Intent intent2 = new Intent();
                intent2.putExtra("url", ServerUrl.siteHost+"/activity/about/xinwen.html");
                intent2.putExtra("backclick", true);
                intent2.putExtra("title", "媒体报道");
                intent2.setClass(context, Activity_Tuoguan.class);
                startActivity(intent2);

                break;
        }
    }
}
