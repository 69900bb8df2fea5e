/*
 * Lists the usage records of one red package passed in the "pkg" extra. loadUsedRecords starts
 * UsedRedPackTask, which fetches records by the package id on a background thread. On the main
 * thread the task fills redPackList and redraws the list. Tapping a record opens
 * Activity_ManageMoneyPlanItem for that record's project. Pull-to-refresh and load-more are both
 * switched off, so the list is loaded in onCreate.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.RedPackageUsageAdapter;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.beans.RedPackage;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Activity_ShiYongXiangQing extends BaseActivity_My implements XListView.XListViewListener {

    private XListView listView;

    private RedPackageUsageAdapter redPackAdapter;
    List<RedPackage> redPackList;
    private RedPackage selectedPack;
    /**
     * Only ever set to 0 in this class, so each successful response replaces the list rather than
     * adding to it.
     */
    private int  pageIndex=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shiyongxiangqing);
        ((TextView) findViewById(R.id.titlebar_title)).setText("使用详情");
        // Must be non-null: the background request reads its id.
        selectedPack = (RedPackage) getIntent().getSerializableExtra("pkg");
        ImageButton back = (ImageButton) findViewById(R.id.left_button);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                exitActivity();
            }
        });
        back.setVisibility(View.VISIBLE);
        listView = (XListView) findViewById(R.id.listview);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);

        redPackList = new ArrayList<RedPackage>();
        redPackAdapter = new RedPackageUsageAdapter(context, redPackList);
        listView.setAdapter(redPackAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, Activity_ManageMoneyPlanItem.class);
                intent.putExtra("qita",true);
                intent.putExtra("type",3);
                // Indexes redPackList by the row id the adapter reports, cast to int, not by the
                // raw position, and passes that record's project id with type 3.
                intent.putExtra("id",redPackList.get((int) id).getProjectId());
                startActivity(intent);
            }
        });
        loadUsedRecords();
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        loadUsedRecords();
    }

    @Override
    public void onLoadMore() {
        updateList();
    }

    private void updateList() {
        redPackAdapter.notifyDataSetChanged();
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * The refresh indicator is started here and stopped by updateList once the response is
     * handled.
     */
    public void loadUsedRecords() {
        UsedRedPackTask task = new UsedRedPackTask();
        // doInBackground casts its parameters to Void[]
        task.startTask(new Void[0]);
        listView.startRefresh();
    }


    class UsedRedPackTask extends BaseAsyncTask {

        @Override
        protected Object doInBackground(Object... params) {
            return requestUsedRedPacks((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            JSONObject object = (JSONObject) result;
            handleUsedRedPacks(object);
        }

        protected JSONObject requestUsedRedPacks(Void... params) {
            return ApiRequests.getCouponDetail(selectedPack.getId() + "");
        }

        protected void handleUsedRedPacks(JSONObject object) {
            // The base post-execute step runs here because the onPostExecute override above does
            // not call super.
            super.onPostExecute(object);
            if (object != null) {
                try {
                    // Parse errors are dropped silently and only a null response shows the
                    // network-error toast; updateList runs in every case so the indicator always
                    // stops.
                    if ("success".equals(object.getString("flag"))) {
                        List<RedPackage> result= JsonMapper.fromJsonArray(RedPackage.class, object.getJSONArray("lists"));
                        // A null parse result leaves the current records on screen.
                        if(result!=null){
                            if(pageIndex==0){
                                redPackList.clear();
                            }
                            redPackList.addAll(result);
                        }
                    }
                } catch (Exception e) {

                }
            } else {
                showToast("网络错误");
            }
            updateList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows when the screen returns to the front.
        redPackAdapter.notifyDataSetChanged();
    }

}
