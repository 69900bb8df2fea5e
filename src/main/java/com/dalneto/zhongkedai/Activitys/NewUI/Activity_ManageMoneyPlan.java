/*
 * Shows the financing plans as a swipeable zoom gallery with a row of position dots, and links to
 * a web page that explains the plans. onCreate sizes the gallery from the screen height and the
 * header image, then starts the first fetch. getPlanTask loads the plan list off the main thread
 * and fills planList, which the adapter reads directly. The event bus calls RegStats, which can
 * start a delayed re-fetch. Several short posted notifyDataSetChanged calls redraw the gallery
 * after the layout settles.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.PlanGalleryAdapter;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.EventBean;
import com.dalneto.zhongkedai.beans.HomePage_Sign_Bean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.rest.ServerUrl;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.DotBottonView;
import com.dalneto.zhongkedai.view.ZoomGallery;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Activity_ManageMoneyPlan extends BaseActivity_My {

    ZoomGallery zoomGallery;
    PlanGalleryAdapter adapter;

    LinearLayout zoomLayout;
    ImageView headImage;
    ScrollView scrollView;
    DotBottonView dotsView;
    /**
     * Counts down on every onResume; only while it is still 2 or more does a resume post a
     * refresh, so just the first four resumes do this.
     */
    private int count = 5;
    /**
     * Set once the gallery has been moved to its second item, so later re-fetches leave the user's
     * scroll position alone.
     */
    private boolean hasSetpos = false;
    private LinearLayout ly_jieshao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managemoneyplan);
        FunAplication.eventBus.register(this, "RegStats");

        dotsView = (DotBottonView) findViewById(R.id.dots);
        zoomLayout = (LinearLayout) findViewById(R.id.ly_zoom);

        headImage = (ImageView) findViewById(R.id.imageView1);

        scrollView = (ScrollView) findViewById(R.id.scrollView1);
        ly_jieshao = (LinearLayout) findViewById(R.id.ly_jieshao);
        ly_jieshao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, Activity_Tuoguan.class);
                intent.putExtra("url", ServerUrl.siteHost + "/resources/images/app_p2p/app_plan_detail.html");
                intent.putExtra("title", "理财计划");
                startActivity(intent);
            }
        });

        zoomGallery = (ZoomGallery) findViewById(R.id.zoomGallery);

        // The adapter gets the planList reference itself, so clearing and refilling that list in
        // getPlanTask changes what it shows once notifyDataSetChanged is called.
        adapter = new PlanGalleryAdapter(context, planList, zoomGallery);

        dotsView.measure(0, 0);
        layoutHelper.getScreenHeight();

        adapter.getView(0, null, null).measure(0, 0);
        scrollView.measure(0, 0);

        // measure(0, 0) uses an UNSPECIFIED spec, so getMeasuredHeight returns the image's natural
        // height before any layout pass has run.
        headImage.measure(0, 0);
        int headImageHeight = headImage.getMeasuredHeight();
        // The container height is the screen height minus the bottom margin dimension, the status
        // bar, 145dp and the header image.
        zoomLayout.setLayoutParams(new LinearLayout.LayoutParams((int) layoutHelper.getScreenWidth(), (int) (layoutHelper.getScreenHeight() - getResources().getDimension(R.dimen.licai_mugin_bottom) - layoutHelper.getStatusBarHeight() - DialogHelper.dpToPx(145.0F, context) - headImageHeight)));

        // Uses the same formula as the container but subtracts 175dp, so the gallery and each item
        // end up 30dp shorter than zoomLayout.
        int itemHight = (int) (layoutHelper.getScreenHeight() - getResources().getDimension(R.dimen.licai_mugin_bottom) - layoutHelper.getStatusBarHeight() - DialogHelper.dpToPx(175.0F, context) - headImage.getMeasuredHeight());
        adapter.setItemHeight(itemHight);
        zoomGallery.setLayoutParams(new LinearLayout.LayoutParams(

                (int) layoutHelper.getScreenWidth(),

                itemHight
        ));

        // Grow the gallery to fill the remaining space once the real heights are known
        adapter.setOnHeightMeasuredListener(new PlanGalleryAdapter.OnHeightMeasuredListener() {

            @Override
            public void onHeightMeasured(int height) {
                // Uses the real laid-out heights: scroll view minus header, 50dp and the bottom
                // margin. The check below only makes the views taller, never shorter.
                int targethight = (int) (scrollView.getHeight() - headImage.getHeight() - DialogHelper.dpToPx(50.0F, context) - getResources().getDimension(R.dimen.licai_mugin_bottom));
                if (zoomLayout.getHeight() < targethight) {
                    zoomLayout.setLayoutParams(new LinearLayout.LayoutParams((int) layoutHelper.getScreenWidth(), targethight));
                    zoomGallery.setLayoutParams(new LinearLayout.LayoutParams((int) layoutHelper.getScreenWidth(), targethight));
                    adapter.setItemHeight(targethight);
                }
            }
        });
        zoomGallery.setAdapter(adapter);
        zoomGallery.setAnimationDuration(100);
        // Negative spacing makes neighbouring items overlap; on a 1080px-wide screen that is 1080
        // / 30 = 36px.
        zoomGallery.setSpacing(-(int) (layoutHelper.getScreenWidth() / 30));
        zoomGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                dotsView.setPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        adapter.notifyDataSetChanged();
        // The first load runs with no delay.
        new getPlanTask(0).executeTask();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Since count starts at 5, the resumes that see 5, 4, 3 and 2 post a refresh 10ms later;
        // from the fifth resume on nothing is posted.
        if (count >= 2) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 10);
        }
        count--;
    }

    /**
     * Filled only in getPlanTask.onPostExecute on the main thread; the gallery adapter shares this
     * same list.
     */
    private List<HomePage_Sign_Bean> planList = new ArrayList<HomePage_Sign_Bean>();

    /**
     * Fetches the plan list in the background after an optional delay, then updates the list, the
     * dots and the selection on the main thread.
     */
    class getPlanTask extends BaseAsyncTask<Void, Void, JSONObject> {

        private long delayMillis;

        public getPlanTask(long delayMillis) {
            super();
            this.delayMillis = delayMillis;

        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            // Wait before requesting the plan list
            try {
                // An interrupted sleep is only logged, and the request still goes ahead.
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return ApiRequests.getBorrowingPlan();
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    // A missing "flag" or "list" key throws a JSONException, which the catch below
                    // logs, leaving the list unchanged.
                    if (result.getString("flag").equals("success")) {
                        ArrayList<HomePage_Sign_Bean> l = JsonMapper.fromJsonArray(
                                HomePage_Sign_Bean.class, result.getJSONArray("list"));

                        // A null parse result keeps the old items, but the adapter and dots are
                        // still refreshed.
                        if (l != null) {
                            planList.clear();
                            planList.addAll(l);
                        }
                        adapter.notifyDataSetChanged();
                        dotsView.setMax(planList.size());
                        // With three or more plans, the second one is centred so there is an item
                        // on each side; this happens once per activity.
                        if (planList.size() >= 3 && !hasSetpos) {
                            dotsView.setPosition(1);
                            zoomGallery.setSelection(1);
                            hasSetpos = true;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                showToast("网络错误");
            }
            // Posted whether the request worked or not, so the gallery is redrawn again after this
            // pass.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 5);
        }


    }

    /**
     * Called by the event bus under the name given at registration. Statuses 2 and 3 with the
     * source "确认" both reload the list after 4 seconds; every other event is ignored.
     */
    public void RegStats(EventBean event) {
        switch (event.getStatus()) {
            case 2:
                if ("确认".equals(event.getSouce())) {
                    new getPlanTask(4000).executeTask();
                }
                break;
            case 3:
                if ("确认".equals(event.getSouce())) {
                    new getPlanTask(4000).executeTask();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in onCreate so the bus stops delivering events to this
        // activity once it is gone.
        FunAplication.eventBus.unregister(this);
    }


}
