/*
 * Starts setting up a payment password. The next button runs a background task that asks the
 * server for a setup URL, and on success it opens Activity_Tuoguan on that URL. The activity
 * registers on the app event bus in onCreate and unregisters in onDestroy. RegStats closes the
 * screen when an event arrives from the setup flow. The task shows a non-cancelable loading dialog
 * before the request and dismisses it first thing when the result is handled.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.EventBean;
import com.dalneto.zhongkedai.rest.ApiRequests;

import org.json.JSONObject;

/**
 * 设置支付密码
 */
public class Activity_Pay_PWD_Setting extends BaseActivity_My {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_setting);
        ((TextView) findViewById(R.id.titlebar_title)).setText("设置交易密码");
        ImageButton button = (ImageButton) findViewById(R.id.left_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitActivity();
            }
        });
        button.setVisibility(View.VISIBLE);

        // Paired with the unregister in onDestroy, so the activity stays registered only while it
        // exists.
        FunAplication.eventBus.register(this, "RegStats");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                // A click that isClickAllowed() rejects is dropped, so no second task starts.
                if (!isClickAllowed()) return;
                new setPayPassword().startTask();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FunAplication.eventBus.unregister(this);
    }

    /**
     * Finishes only for events whose source equals the same text passed below as the "title" extra
     * to Activity_Tuoguan. Events from other sources are ignored.
     */
    public void RegStats(EventBean bean) {
        if ("设置支付密码".equals(bean.getSouce())) {

            finish();
        }
    }

    class setPayPassword extends BaseAsyncTask {

        private LoadingDialog progressDialog;

        @Override
        protected Object doInBackground(Object... params) {
            return requestPayPassword(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((JSONObject) result);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new LoadingDialog(context);
            // Not cancelable, so the dialog stays up until handleResult dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        protected JSONObject requestPayPassword(Object... params) {
            return ApiRequests.setPayPassword();
        }

        /**
         * A null result and any JSON exception both end in the network-error toast. Flag "success"
         * opens the setup page. Any other flag either finishes the screen, when isSetPayPassword
         * is 1, or shows the server's message.
         */
        protected void handleResult(JSONObject result) {
            progressDialog.dismiss();
            if (result != null) {
                try {
                    String temp = result.toString().trim();
                    String flagString = result.getString("flag");
                    if ("success".equals(flagString)) {
                        String url = result.getString("url");
                        Intent intent = new Intent(context, Activity_Tuoguan.class);
                        intent.putExtra("title", "设置支付密码");
                        intent.putExtra("url", url);
                        // The page is opened with backclick set to false and the title that
                        // RegStats later matches on.
                        intent.putExtra("backclick", false);
                        context.startActivity(intent);
                    } else {
                        int flag = 0;
                        // A missing or non-integer isSetPayPassword is swallowed here, so control
                        // falls through to showing the "message" field.
                        try {
                            flag = result.getInt("isSetPayPassword");
                            if (flag == 1) {
                                showToast("您已设置过交易密码，无需重新设置");
                                finish();
                                return;
                            }
                        } catch (Exception e) {
                        }
                        showToast(result.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("网络错误");
                }
            } else {
                showToast("网络错误");
            }


        }

    }

}
