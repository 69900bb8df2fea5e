/*
 * Shows a paged list of investments loaded 20 rows at a time, with pull-to-refresh and
 * pull-to-load-more. The launching Intent's flags pick the title and the category code sent to
 * getInvestmentList, and the "hidetitle" extra hides the title bar and switches to
 * getTransferRecord. loadData and onRefresh fetch page 1, while onLoadMore fetches the next page.
 * investmentTask runs the request in the background and handleResult either replaces or extends
 * investments, then turns load-more on or off. page, investments, hideTitle and sourceFlag are
 * shared by the activity, the task and the row click listener.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.InvestAdapter;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.beans.InvestBean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Activity_Investment_Management extends BaseActivity_My implements XListView.XListViewListener {
    private XListView listView;
    private InvestAdapter adapter;
    List<InvestBean> investments;
    boolean hideTitle;
    private View emptyView;
    private int page = 1;
    private int sourceFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_management);

        emptyView = findViewById(R.id.ly_no_list);
        TextView tvTitle = (TextView) findViewById(R.id.titlebar_title);
        tvTitle.setText("其他理财");
        // The Intent flags act as a source selector here: 1 and 2 set their own titles and
        // category codes (5 and 6), and any other value keeps the default title and code 4.
        sourceFlag = getIntent().getFlags();
        if (sourceFlag == 1) {
            tvTitle.setText("自选专区");
        }
        if (sourceFlag == 2) {
            tvTitle.setText("活动专区");
        }
        AppLog.error("err", "flag==>>" + sourceFlag);
        // hideTitle does more than hide the bar: it also switches the request to transfer records
        // and changes which id a row click passes on.
        hideTitle = getIntent().getBooleanExtra("hidetitle", false);
        if (hideTitle) {
            findViewById(R.id.titlebar).setVisibility(View.GONE);
        }
        ImageButton back = (ImageButton) findViewById(R.id.left_button);
        back.setOnClickListener(new BackClickListener(this));
        back.setVisibility(View.VISIBLE);
        listView = (XListView) findViewById(R.id.listview);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);

        // The list is given to the adapter and after that is only changed in place with clear and
        // addAll, each change followed by notifyDataSetChanged.
        investments = new ArrayList<InvestBean>();
        adapter = new InvestAdapter(context, investments);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new InvestmentRowClickListener(this));
        // Load-more stays off until handleResult sees a full page of 20 rows.
        listView.setPullLoadEnable(false);
        loadData();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes handleResult clear the old rows before adding new ones.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request; a failed request (null result) steps it back.
        page++;
        new investmentTask().executeTask(new Void[0]);
    }

    private void refreshList() {
        // This runs after every result, whether success, failure or null, so the empty view always
        // matches the current list.
        if (investments.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    public void loadData() {
        // This does not reset page; onCreate relies on page starting at 1, and onRefresh sets it
        // first.
        listView.startRefresh();
        new investmentTask().executeTask(new Void[0]);
    }

    class investmentTask extends BaseAsyncTask {
        @Override
        protected Object doInBackground(Object... params) {
            // Runs off the main thread; the result is a JSONObject, or null when the request
            // failed.
            return requestInvestments((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((JSONObject) result);
        }

        protected JSONObject requestInvestments(Void... params) {
            // Every request asks for 20 rows, matching the size check in handleResult. Example:
            // hideTitle false, sourceFlag 2 and page 3 calls getInvestmentList(3, 20, 6).
            if (hideTitle) {
                return ApiRequests.getTransferRecord(page, 20, 4);
            } else {
                if (sourceFlag == 1) {
                    return ApiRequests.getInvestmentList(page, 20, 5);
                } else if (sourceFlag == 2) {
                    return ApiRequests.getInvestmentList(page, 20, 6);
                } else {
                    return ApiRequests.getInvestmentList(page, 20, 4);
                }
            }
        }

        protected void handleResult(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (jsonObject != null) {
                try {
                    // A response whose flag is not "success" leaves the list as it is, but
                    // refreshList still runs below.
                    if ("success".equals(jsonObject.getString("flag"))) {
                        List<InvestBean> list = null;
                        try {
                            // A parse failure is treated as the end of the data: load-more is
                            // turned off, and past page 1 the end-of-data toast is shown.
                            list = JsonMapper.fromJsonArray(InvestBean.class, jsonObject.getJSONArray("lists"));
                        } catch (Exception e) {
                            if (page > 1) {
                                showToast("没有更多数据");
                            }
                            listView.setPullLoadEnable(false);
                        }
                        if (list != null) {
                            // Page 1 replaces the contents and later pages append to them.
                            if (page == 1) {
                                investments.clear();
                            }
                            investments.addAll(list);
                            // Example: page 2 returning 13 rows appends them, shows the toast and
                            // disables load-more. Exactly 20 rows keeps load-more on, so the end
                            // is only found on a later page that returns fewer.
                            if (list.size() < 20) {
                                if (page > 1) {
                                    showToast("没有更多数据");
                                }
                                listView.setPullLoadEnable(false);
                            } else {
                                listView.setPullLoadEnable(true);
                            }
                        } else {
                            if (page > 1) {
                                showToast("没有更多数据");
                            }
                            listView.setPullLoadEnable(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A null result means the request failed; page is stepped back so the next
                // load-more asks for the same page again.
                showToast("网络错误");
                if (page > 1) {
                    page--;
                }
            }
            // Always reached, so the refresh and load-more indicators stop whatever the outcome.
            refreshList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    static class BackClickListener implements View.OnClickListener {
        final Activity_Investment_Management activity;
        
        BackClickListener(Activity_Investment_Management activity) {
            this.activity = activity;
        }
        
        @Override
        public void onClick(View view) {
            this.activity.exitActivity();
        }
        
    }

    static class InvestmentRowClickListener implements AdapterView.OnItemClickListener {
        final Activity_Investment_Management activity;
        
        InvestmentRowClickListener(Activity_Investment_Management activity) {
            this.activity = activity;
        }
        
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is ignored, and the bean is taken from investments by the id argument
            // cast to int.
            if(position != 0) {
                Intent intent = new Intent(this.activity.context, Activity_Inverst_Detail.class);
                // Transfer records pass getInvestmentId and other lists pass getId, both as the
                // string extra "id".
                if(this.activity.hideTitle) {
                    intent.putExtra("id", new StringBuilder(String.valueOf(((InvestBean)this.activity.investments.get((int)id)).getInvestmentId())).toString());
                } else {
                    intent.putExtra("id", new StringBuilder(String.valueOf(((InvestBean)this.activity.investments.get((int)id)).getId())).toString());
                }

                this.activity.startActivity(intent);
            }

        }
        
    }
}
