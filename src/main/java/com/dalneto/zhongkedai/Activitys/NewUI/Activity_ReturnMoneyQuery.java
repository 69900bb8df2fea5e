/*
 * Shows repayment plans that the caller passes in the "list" intent extra, using PlansAdapter.
 * Nothing is requested from the network here, so the list shows only what was supplied.
 * Pull-to-refresh is switched on and load-more is switched off.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.PlansAdapter;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.beans.Plans;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class Activity_ReturnMoneyQuery extends BaseActivity_My implements XListView.XListViewListener {

    private XListView listView;

    private PlansAdapter planAdapter;
    private List<Plans> planList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_money_query);
        ((TextView)findViewById(R.id.titlebar_title)).setText("回款查询");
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
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        // The caller must put a serializable List of Plans under "list"; any other type fails this
        // cast.
        planList = (List<Plans>) getIntent().getSerializableExtra("list");
        // An absent extra gives an empty list so the adapter always gets a non-null list.
        if (planList == null) {
            planList = new ArrayList<Plans>();
        }
        planAdapter = new PlansAdapter(this, planList);
        listView.setAdapter(planAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Redraws the rows from planList and ends both the refresh and load-more indicators.
     */
    private void refreshList() {
        planAdapter.notifyDataSetChanged();
        listView.stopRefresh();
        listView.stopLoadMore();
    }


}
