/*
 * Commission detail screen: shows the total passed in the "commission" extra and a list of monthly
 * commission entries loaded by LoadList. Tapping an entry runs LoadData for that entry's month,
 * which fetches its daily figures and hands them to CommissionDetailHelper.showDetail. Each task
 * shows its own non-cancelable loading dialog from onPreExecute until the start of onPostExecute,
 * so the user can't interact while a request runs.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.ListAdapter_Invite_New_Detail;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.Commission_State;
import com.dalneto.zhongkedai.beans.Commission_State_Day;
import com.dalneto.zhongkedai.rest.ApiClient;
import com.dalneto.zhongkedai.utils.CommissionDetailHelper;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Activity_Invite_New_Detail extends BaseActivity_My implements XListView.XListViewListener {
    @Bind(R.id.listview)
    XListView listview;
    @Bind(R.id.tx_commission)
    TextView tx_commission;
    /**
     * The adapter shares the commissions list; LoadList appends to it and refreshList redraws.
     */
    ListAdapter_Invite_New_Detail adapter;
    private int page = 1;
    List<Commission_State> commissions = new ArrayList<Commission_State>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_new_detail);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.titlebar_title)).setText("邀请好友");
        ImageButton ib_back = (ImageButton) findViewById(R.id.left_button);
        ib_back.setVisibility(View.VISIBLE);
        ib_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                exitActivity();
            }
        });
        // The total from Activity_Invite_New is shown exactly as passed.
        String commission = getIntent().getStringExtra("commission");
        tx_commission.setText(commission);
        adapter = new ListAdapter_Invite_New_Detail(context, commissions);
        listview.setAdapter(adapter);
        // position indexes commissions directly, so the adapter's rows must follow that list's
        // order; isClickAllowed can block the tap.
        adapter.setListener(new ListAdapter_Invite_New_Detail.OnCommissionClickListener() {
            @Override
            public void onCommissionClick(int position) {
                if (isClickAllowed()) {
                    new LoadData(commissions.get(position).month).startTask(new Void[0]);
                }
            }
        });
        // Both pull gestures are off, so the list is loaded only by the call in onCreate.
        listview.setPullRefreshEnable(false);
        listview.setPullLoadEnable(false);
        listview.setXListViewListener(this);

        loadCommissions();

    }
    /**
     * Nothing is handled here beyond the base class.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onRefresh() {
        // Resets page to 1 and reloads the list.
        page = 1;
        loadCommissions();
    }

    @Override
    public void onLoadMore() {
        // Advances page and loads again; nothing here rolls it back on failure.
        page++;
        loadCommissions();
    }

    private void loadCommissions() {
        new LoadList().startTask(new Void[0]);
    }

    /**
     * Loads the monthly commission entries and appends them to commissions.
     */
    class LoadList extends BaseAsyncTask<Void, Void, JSONObject> {
        private LoadingDialog loadingDialog;

        @Override
        protected JSONObject doInBackground(Void... params) {
            return ApiClient.getCommissionList();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // Dismissed before any result check, so the dialog closes on every outcome.
            loadingDialog.dismiss();
            if (jsonObject != null) {
                try {
                    if ("success".equals(jsonObject.getString("flag"))) {
                        List<Commission_State> beans = JsonMapper.fromJsonArray(Commission_State.class, jsonObject.getJSONArray("body"));
                        if (beans != null) {
                            // Entries are appended, not replacing earlier ones.
                            commissions.addAll(beans);
                        }
                    } else {
                        showMessage(jsonObject.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("网络错误");
                }
            } else {
                showMessage("网络错误");
            }
			// Called on every outcome so the list redraws and its loading state ends.
			refreshList();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created per task and not cancelable, so it must be closed by onPostExecute.
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(false);
            loadingDialog.showMessage("正在加载细数据...");
            loadingDialog.show();
        }
    }

    /**
     * Loads the daily commission figures for one month and opens the detail view for them.
     */
    class LoadData extends BaseAsyncTask<Void, Void, JSONObject> {
        private LoadingDialog loadingDialog;
        /**
         * Set by the constructor; used in the request, the dialog text and the detail view.
         */
        private String month;

        @Override
        protected JSONObject doInBackground(Void... params) {
            return ApiClient.getCommissionDays(month);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // Closed first so it doesn't stay open on error paths.
            loadingDialog.dismiss();
            if (jsonObject != null) {
                try {
                    if ("success".equals(jsonObject.getString("flag"))) {
                        ArrayList<Commission_State_Day> days = JsonMapper.fromJsonArray(Commission_State_Day.class, jsonObject.getJSONArray("body"));
                        if (days != null) {
                            // The detail opens only when the days parse to a non-null list;
                            // otherwise nothing is shown.
                            CommissionDetailHelper.showDetail(Activity_Invite_New_Detail.this, month, days);
                        }
                    } else {
                        showMessage(jsonObject.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("网络错误");
                }
            } else {
                showMessage("网络错误");
            }
        }

        public LoadData(String month) {
            this.month = month;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(false);
            // The month string is inserted at %s as given, e.g. "5" gives "正在加载5月详细数据...".
            loadingDialog.showMessage(String.format("正在加载%s月详细数据...", month));
            loadingDialog.show();
        }
    }

    /**
     * Redraws the list from commissions and ends the XListView's loading state.
     */
    private void refreshList() {
        adapter.notifyDataSetChanged();
        listview.stopLoading();
    }
}
