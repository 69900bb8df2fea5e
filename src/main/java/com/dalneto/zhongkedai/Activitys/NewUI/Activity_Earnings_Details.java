/*
 * Shows an earnings-detail screen whose list holds the fixed integers 1 to 10, built once in
 * onCreate and handed to EarningsAdapter. Pull-to-refresh and load-more both go through
 * refreshList, and row taps do nothing.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.EarningsAdapter;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

/***
 * 收益页面
 *
 */

public class Activity_Earnings_Details extends BaseActivity_My implements XListView.XListViewListener {
    private XListView listView;
    private EarningsAdapter adapter;
    /**
     * Holds Integer values 1 to 10 typed as Object, shared with the adapter and never changed
     * after onCreate.
     */
    private List<Object> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_earnings_detail);

        TextView title = (TextView) findViewById(R.id.titlebar_title);
        title.setText("收益详情");

        ImageButton backBtn = (ImageButton) findViewById(R.id.left_button);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        backBtn.setVisibility(View.VISIBLE);


        dataList = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
           dataList.add(i);
        }

        listView = (XListView) findViewById(R.id.listview);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        // Overridden by the later call in onCreate, so load-more ends up disabled.
        listView.setPullLoadEnable(true);
        adapter = new EarningsAdapter(context, dataList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });
        // Runs after the adapter is set and wins over the earlier true, leaving only
        // pull-to-refresh active.
        listView.setPullLoadEnable(false);
    }

    /**
     * Pull-to-refresh loads no data. It only redraws the list and stops the indicators.
     */
    @Override
    public void onRefresh() {
        refreshList();
    }
    @Override
    public void onLoadMore() {
        // Load-more takes the same path as refresh, so it adds no rows.
        refreshList();
    }

    /**
     * Stops both indicators whichever gesture started, so neither stays spinning.
     */
    private void refreshList() {
        adapter.notifyDataSetChanged();
        listView.stopRefresh();
        listView.stopLoadMore();
    }
}
