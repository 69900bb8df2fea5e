/*
 * Shows the signed-in user's transaction records in a swipe-refresh list. onCreate finds the views
 * through initViews and reads the user id from the "userinfo" preferences. It then starts
 * TransactionLoader, which posts a form to the trade-record URL built from that id on a background
 * thread. Back on the UI thread, the loader parses the reply into IEntity and either fills the
 * adapter or shows the empty view. The loader, loadTransactions and onDestroy share the
 * progressDialog field, so each of them null-checks it before dismissing.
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
import com.dalneto.zhongkedai.adapter.TransactionAdapter;
import com.dalneto.zhongkedai.base.BaseActivity;
import com.dalneto.zhongkedai.model.CapitalBean;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.utils.ToastHelper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;
import com.dalneto.zhongkedai.utils.net.HttpRequester;
import com.dalneto.zhongkedai.utils.net.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PersonTransaction extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    // 服务器返回的对象
    private List<CapitalBean> capitalBeans;
    // 进度条
    private ProgressDialog progressDialog;

    private ListView listView;

    /**
     * Package-private rather than private, so other classes in this package can reach the layout.
     */
    SwipeRefreshLayout refreshLayout;
    // 终端用户标识
    private Long userId;

    private TransactionAdapter adapter;
    private TextView titleView22;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_transaction);
        titleView22 = (TextView) findViewById(R.id.tv1_title);
        titleView22.setText("交易记录");
        initViews();
        // 获取终端用户标识
        SharedPreferences setting = getSharedPreferences("userinfo",
                Context.MODE_PRIVATE);
        // With no "userid" entry the default 0 is used and the request still goes out for id 0.
        userId = setting.getLong("userid", 0);
        // The loader is started before the adapter is attached, but its result is delivered on the
        // UI thread after onCreate returns, so by then the list already has the adapter.
        loadTransactions();
        listView.setAdapter(adapter);
    }


    /**
     * The catch only sees exceptions thrown synchronously by execute(). Work in doInBackground
     * runs later on another thread, and its failures show up as a null or unparsable result in
     * onPostExecute.
     */
    private void loadTransactions() {
        try {
            new TransactionLoader().execute();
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
        // Dismissing here keeps the dialog's window from outliving the activity. Setting the field
        // to null makes a later onPostExecute skip its own dismiss.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    /**
     * A non-static inner class, so it reads userId and writes progressDialog and the view fields
     * of the enclosing activity.
     */
    class TransactionLoader extends AsyncTask<Object, Object, Object> {

        @Override
        protected void onPreExecute() {

            // Runs on the UI thread before doInBackground and replaces any earlier dialog
            // reference.
            progressDialog = ProgressDialog.show(PersonTransaction.this, null,
                    "正在获取中....");
        }

        @Override
        protected Object doInBackground(Object... params) {
            // The form carries no parameters; the user id travels only inside the URL.
            List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
            String result = HttpRequester.postForm(
                    ApiUrls.getTradeRecordUrl(userId), nameValuePairs);
            Log.i("asd", "result:" + result);
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {

            // A null response skips parsing and any toast, and only the dialog is dismissed below.
            if (result != null) {
                try {
                    // Surrounding whitespace is trimmed before parsing. A parse failure, or a null
                    // field used further down, lands in the catch and shows the generic busy
                    // toast.
                    IEntity bean = JsonUtils.fromJson(result.toString().trim(),
                            IEntity.class);
                    String flag = bean.getFlag();
                    // The constant comes first, so a null flag matches neither branch and nothing
                    // is shown.
                    if ("success".equals(flag)) {
                        Log.i("asd", "交易记录===");
                        capitalBeans = bean.getCapitalBeans();
                        // A missing list and an empty list are treated the same, and the empty
                        // view takes the list's place.
                        if (null == capitalBeans || capitalBeans.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            adapter.setItems(capitalBeans);
                            emptyView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }
                    } else if ("error".equals(flag)) {
                        // If getMessage() returns null, the resulting exception is caught and the
                        // busy toast replaces this one.
                        ToastHelper.showToast(R.drawable.tips_warning,
                                bean.getMessage().getCont(), PersonTransaction.this);
                    }
                } catch (Exception e) {
                    ToastHelper.showToast(R.drawable.tips_error,
                            "系统繁忙,请稍后重试！！", PersonTransaction.this);
                }
            }
            // Reached on every path, including a null result, so the dialog never stays up after
            // the task ends.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

        }

    }

    /**
     * Must run before loadTransactions, because onPostExecute writes to emptyView, listView and
     * adapter. It also registers this activity as the refresh listener.
     */
    private void initViews() {
        emptyView = (TextView) findViewById(R.id.tv_no);
        adapter = new TransactionAdapter(getApplicationContext());
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) findViewById(R.id.lv_personTransaction);
        refreshLayout.setColorScheme(R.color.holo_red_light, R.color.holo_green_light,
                R.color.holo_blue_bright, R.color.holo_orange_light);
    }


    @Override
    public void onRefresh() {
        // Does not start a new loader. It only posts a TransactionRefreshStopper for this
        // activity, to run 500 ms later.
        new Handler().postDelayed(new TransactionRefreshStopper(this), 500);
    }
}
