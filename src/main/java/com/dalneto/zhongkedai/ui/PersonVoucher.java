/*
 * Shows the signed-in user's coupons in a swipe-refresh list, reusing the person_transaction
 * layout and its view ids. onCreate reads the user id from the "userinfo" preferences after
 * initViews and starts VoucherLoader. The loader issues a GET to the coupon URL built from that id
 * and, on the UI thread, parses the reply into IEntity. It then fills VoucherAdapter or shows the
 * empty view. The progressDialog field is shared between the loader, loadVouchers and onDestroy.
 */
package com.dalneto.zhongkedai.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter.VoucherAdapter;
import com.dalneto.zhongkedai.base.BaseActivity;
import com.dalneto.zhongkedai.model.CouponBean;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.utils.ToastHelper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;
import com.dalneto.zhongkedai.utils.net.HttpRequester;
import com.dalneto.zhongkedai.utils.net.JsonUtils;

import java.util.List;

public class PersonVoucher extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    // 服务器返回的对象
    private List<CouponBean> coupons;
    // 进度条
    private ProgressDialog progressDialog;

    private ListView listView;

    /**
     * Package-private, so same-package classes can use the refresh layout.
     */
    SwipeRefreshLayout refreshLayout;
    // 终端用户标识
    private Long userId;

    private VoucherAdapter adapter;
    private TextView titleView23;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transaction screen's layout is reused, which is why the list is looked up as
        // lv_personTransaction.
        setContentView(R.layout.person_transaction);
        titleView23 = (TextView) findViewById(R.id.tv1_title);
        titleView23.setText("我的红包");
        initViews();
        // 获取终端用户标识
        SharedPreferences setting = getSharedPreferences("userinfo",
                Context.MODE_PRIVATE);
        // Missing "userid" gives 0, and the coupon request is still sent for that id.
        userId = setting.getLong("userid", 0);
        // Results arrive on the UI thread only after onCreate returns, so attaching the adapter on
        // the next line still comes first.
        loadVouchers();
        listView.setAdapter(adapter);
    }


    /**
     * Only synchronous failures of execute() reach this catch. Network trouble in doInBackground
     * instead yields a null or bad result.
     */
    private void loadVouchers() {
        try {
            new VoucherLoader().execute();
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "请检查网络连接！",
                    Toast.LENGTH_LONG).show();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the reference also stops onPostExecute from dismissing a dialog that belongs to
        // a destroyed activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Non-static inner task that reads userId and updates the outer activity's dialog, list and
     * empty view.
     */
    class VoucherLoader extends AsyncTask<Object, Object, Object> {

        @Override
        protected void onPreExecute() {

            progressDialog = ProgressDialog.show(PersonVoucher.this, null,
                    "正在获取中....");
        }

        @Override
        protected Object doInBackground(Object... params) {
            // A plain GET with the id embedded in the URL, unlike the form POST used for
            // transactions.
            String result = HttpRequester.get(
                    ApiUrls.getCouponCodeUrl(userId));
            Log.i("asd", "result:" + result);
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {

            // On a null response no parsing or toast happens; only the dialog is closed.
            if (result != null) {
                try {
                    // Parse errors and null fields met below fall into the catch and show the busy
                    // toast.
                    IEntity bean = JsonUtils.fromJson(result.toString().trim(),
                            IEntity.class);
                    String flag = bean.getFlag();
                    if ("success".equals(flag)) {
                        Log.i("asd", "红包===");
                        coupons = bean.getCoupon();
                        // Null and zero-length coupon lists both switch to the empty view.
                        if (null == coupons || coupons.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            adapter.setItems(coupons);
                            emptyView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }

                    } else if ("error".equals(flag)) {
                        // A null message object throws here and is turned into the busy toast by
                        // the catch.
                        ToastHelper.showToast(R.drawable.tips_warning,
                                bean.getMessage().getCont(), PersonVoucher.this);
                    }
                } catch (Exception e) {
                    ToastHelper.showToast(R.drawable.tips_error,
                            "系统繁忙,请稍后重试！！", PersonVoucher.this);
                }
            }
            // Runs whatever the result, so the dialog ends with the task.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Has to precede loadVouchers, since the loader's callback touches emptyView, listView and
     * adapter.
     */
    private void initViews() {
        emptyView = (TextView) findViewById(R.id.tv_no);
        adapter = new VoucherAdapter(getApplicationContext());
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) findViewById(R.id.lv_personTransaction);
        refreshLayout.setColorScheme(R.color.holo_red_light, R.color.holo_green_light,
                R.color.holo_blue_bright, R.color.holo_orange_light);
    }


    @Override
    public void onRefresh() {
        // Schedules a VoucherRefreshStopper for this activity 500 ms later and does not reload the
        // coupons.
        new Handler().postDelayed(new VoucherRefreshStopper(this), 500);
    }
}
