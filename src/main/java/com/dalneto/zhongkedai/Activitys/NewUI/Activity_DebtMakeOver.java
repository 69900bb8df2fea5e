/*
 * Shows a paged list of items fetched from the server, using the transfer-list or the
 * borrowing-list request depending on the boolean "zaizhuan" intent extra. loadData resets to page
 * 1 and starts a getPlanTask, and onLoadMore bumps pageIndex and starts another. The task picks
 * the request, then handleResult replaces planList on page 1 or appends to it on later pages.
 * updateListView then toggles the empty view and stops both list indicators. planList is the same
 * list the adapter draws, so edits show after notifyDataSetChanged; tapping a row opens
 * Activity_ManageMoneyPlanItem with that item.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.content.Intent;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.ListAdapter_DebtMackOver;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.beans.HomePage_Sign_Bean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/***
 * 新版下的债权转让标列表界面（公共列表界面）
 *
 */

public class Activity_DebtMakeOver extends BaseActivity_My implements XListView.XListViewListener {
    private XListView listView;
    private ListAdapter_DebtMackOver adapter;
    /**
     * Same instance is handed to the adapter, so it is only changed in place (clear/addAll) and
     * never reassigned.
     */
    List<HomePage_Sign_Bean> planList;
    private View emptyView;
    /**
     * Page number sent to the API, starting at 1; loadData resets it, onLoadMore raises it, and a
     * null response after paging lowers it back.
     */
    private int pageIndex = 1;
    private int startIndex =0;
    /**
     * From the "zaizhuan" extra: true selects getTransferList and detail type 2, and is also
     * passed to adapter.setFinished.
     */
    boolean zaiZhuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_debt_mackover);

        emptyView = findViewById(R.id.ly_no_list);

        zaiZhuan=getIntent().getBooleanExtra("zaizhuan", false);
        startIndex =getIntent().getIntExtra("index", 0);

        listView = (XListView) findViewById(R.id.listview);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        // Load-more starts off and handleResult turns it on only after a full page of 10 arrives.
        listView.setPullLoadEnable(false);

        planList = new ArrayList<>();

        adapter = new ListAdapter_DebtMackOver(Activity_DebtMakeOver.this, planList);
        adapter.setFinished(zaiZhuan);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // List positions are offset by one from planList: position 0 is not an item, and
                // tapping position 3 opens planList.get(2).
                if (position != 0) {
                        Intent intent = new Intent(context, Activity_ManageMoneyPlanItem.class);

                        // Non-transfer items open with type 3 plus a "qita" flag; transfer items
                        // open with type 2.
                        if (!zaiZhuan){
                            intent.putExtra("qita",true);
                            intent.putExtra("type", 3);
                        }else {
                            intent.putExtra("type", 2);
                        }
                        intent.putExtra("detail", planList.get(position - 1));

                        startActivity(intent);


            }
        }
    });
        loadData();
}

    @Override
    public void onRefresh() {
        loadData();
    }
    @Override
    public void onLoadMore() {
        // Raised before the task starts, because requestPlan reads the shared pageIndex when it
        // runs.
        pageIndex++;
        new getPlanTask().startTask();
    }

    private void updateListView() {
        if(planList.size()==0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        listView.stopRefresh();
        listView.stopLoadMore();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the activity reloads from page 1, so pages loaded earlier are replaced by
        // the first page.
        loadData();
    }
    public void loadData() {
        pageIndex = 1;
        new getPlanTask().startTask();
        listView.startRefresh();

    }

    /**
     * doInBackground fetches one page through requestPlan and onPostExecute hands the JSON to
     * handleResult; a new instance is created for each load.
     */
    class getPlanTask extends BaseAsyncTask {

        @Override
        protected Object doInBackground(Object... arg0) {
            return requestPlan((Void[]) arg0);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((JSONObject) result);
        }

        protected JSONObject requestPlan(Void... params) {
            if(zaiZhuan) {
                // Page size is fixed at 10, the same number handleResult uses to decide whether
                // more pages exist.
                return ApiRequests.getTransferList(pageIndex, 10);
            }else{
                return ApiRequests.getBorrowingOther(pageIndex, 10);
            }
        }

        protected void handleResult(JSONObject result) {
            super.onPostExecute(result);
            try {
                if (result != null) {

                    if (result.getString("flag").equals("success")) {
                        List<HomePage_Sign_Bean> list = null;
                        try {
                            // A missing or unparsable "lists" array leaves list null and turns
                            // load-more off.
                            list = JsonMapper.fromJsonArray(HomePage_Sign_Bean.class,result.getJSONArray("lists"));
                        } catch (Exception e) {
                            listView.setPullLoadEnable(false);
                            if (pageIndex > 1) {
                                showToast("没有更多数据");
                            }
                        }
                        adapter.notifyDataSetChanged();

                        if (list != null) {
                            // Page 1 replaces the contents (refresh); later pages append.
                            if (pageIndex == 1) {
                                planList.clear();
                            }
                            planList.addAll(list);
                        }

                        // Fewer than 10 items marks the end of the data; for example, page 2
                        // returning 4 items shows the no-more toast and disables load-more, while
                        // page 1 disables it silently.
                        if (list.size() < 10) {
                            if (pageIndex > 1) {
                                showToast("没有更多数据");
                            }
                            listView.setPullLoadEnable(false);
                        } else {
                            listView.setPullLoadEnable(true);
                        }

                    }
                } else {
                    showToast("网络错误");
                    if (pageIndex > 1) {
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again.
                        pageIndex--;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached on every path, including errors, so the refresh and load-more indicators
            // always stop.
            updateListView();
        }
    }
    }
