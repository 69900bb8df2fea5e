/*
 * Builds the account screen: a header with day income, cumulative earnings and balance, a
 * nine-cell grid of shortcuts, and a logo that fades in as the page scrolls. On each resume the
 * figures are first filled from the cached login record, then filled again once LoginManager.login
 * reports back. Grid taps are routed by label text; recharge and withdraw first check
 * FunAplication.loginBean and its pay-password flag, and withdraw runs isFeeFreeTask, which
 * fetches a count and opens Activity_Withdraw. The activity registers on FunAplication.eventBus in
 * onCreate and unregisters in onDestroy. Events whose source matches the withdraw page title
 * trigger a delayed re-login, a refresh and a result toast.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_Login;
import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.EventBean;
import com.dalneto.zhongkedai.beans.JLoginBean;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.CustomToast;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.utils.NumberFormats;
import com.dalneto.zhongkedai.view.ReboundScrollView;

import org.json.JSONObject;

public class Activity_Account_New extends BaseActivity_My {
    /**
     * itemLabels and itemIcons are parallel arrays: index i of each describes grid cell i, so both
     * must keep the same order and itemIcons must be at least as long, because GridAdapter reads
     * both by position and takes its count from itemLabels.
     */
    String[] itemLabels = {"充值", "提现", "交易记录", "天息宝", "其他理财", "理财计划", "债权转让", "回款查询", "红包"};
    Integer[] itemIcons = {R.drawable.acc_chongzhi, R.drawable.acc_tixian, R.drawable.acc_jiaoyijilu, R
            .drawable.zhanghu_tianxibao, R.drawable.acc_qitalicai,
            R
                    .drawable.acc_licaijihua, R.drawable.zhanghu_zhaizhuan, R.drawable.acc_huikuanjihua, R
            .drawable.acc_daijinquan};
    private TextView dayInText;
    private TextView huifuAmountText;
    private TextView totalProfitText;
    private TextView balanceText;
    ImageView logoImage;
    private View headLayout;
    private View huifuLayout;
    private GridView gridView;
    /**
     * Built during field initialisation, before onCreate runs; the adapter only keeps this
     * reference and touches no views until getView is called.
     */
    BaseAdapter gridAdapter = new GridAdapter(this);
    boolean isFirstVisit;
    /**
     * Holds the record last parsed from preferences by refreshBalance; the click handlers and the
     * second half of refreshBalance read FunAplication.loginBean instead.
     */
    private JLoginBean loginBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirstVisit = true;
        backEnabled = false;
        // The method name "RegStats" is passed with the registration, so matching events are
        // delivered to RegStats below; onDestroy removes the registration.
        FunAplication.eventBus.register(this, "RegStats");
        setContentView(R.layout.activity_account_new);
        logoImage = (ImageView) findViewById(R.id.img_logo);
        // The logo starts fully transparent and only the scroll listener below raises its alpha.
        logoImage.setAlpha(0);
        ((ReboundScrollView) findViewById(R.id.scrollView1)).setOnMove(new ReboundScrollView.OnMoveListener() {
            @Override
            public boolean onMove(int t, MotionEvent ev) {
                // Fade the logo in once the scroll offset passes 40dp
                if ((int) (t * 0.3f) > DialogHelper.dpToPx(40, context)) {
                    int p = ((int) (t * 0.3f) - DialogHelper.dpToPx(40, context)) * 2;
                    // Clamped because setAlpha(int) takes values from 0 to 255.
                    if (p >= 255) {
                        logoImage.setAlpha(255);
                    } else {
                        logoImage.setAlpha(p);
                    }
                } else {
                    logoImage.setAlpha(0);
                }
                return true;
            }
        });
        huifuAmountText = (TextView) findViewById(R.id.tx_huifu_amount);
        dayInText = (TextView) findViewById(R.id.tx_inday);
        totalProfitText = (TextView) findViewById(R.id.tx_zonge);
        balanceText = (TextView) findViewById(R.id.tx_yue);
        headLayout = findViewById(R.id.ly_head);
        huifuLayout = findViewById(R.id.ly_huifu_ly);
        // The header height is fixed at 756/1080 of the screen width, so a 1080 px wide screen
        // gives 756 px and a 720 px screen gives 504 px.
        headLayout.setLayoutParams(new LinearLayout.LayoutParams(layoutHelper.getScreenWidth(), layoutHelper
                .getScreenWidth() * 756 / 1080));
        gridView = (GridView) findViewById(R.id.gridView);
        // One cell is inflated outside the grid only to measure it; measure(0, 0) passes
        // UNSPECIFIED specs, so the cell reports its natural height, and the grid is then sized to
        // three such heights.
        View item = gridAdapter.getView(0, null, null);
        item.measure(0, 0);
        gridView.setLayoutParams(new LinearLayout.LayoutParams(layoutHelper
                .getScreenWidth(), item.getMeasuredHeight() * 3));
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The action is chosen by label text, not by position. Each if is tested on its
                // own, so a label containing two of these keys would run both branches.
                if (itemLabels[position].contains("充值")) {
                    // Logged out opens login, logged in without a pay password opens the
                    // pay-password setting screen, and only a fully set-up user reaches recharge.
                    if (FunAplication.loginBean == null) {
                        openLoginTryingFace();
                    } else if (!FunAplication.loginBean.isSetPayPassword()) {
                        openActivity(Activity_Pay_PWD_Setting.class);
                    } else {
                        Intent localIntent = new Intent();
                        localIntent.setClass(context, Activity_Rechage_New.class);
                        startActivity(localIntent);
                    }
                }
                if (itemLabels[position].contains("提现")) {
                    if (FunAplication.loginBean == null) {
                        openLoginTryingFace();
                    } else if (!FunAplication.loginBean.isSetPayPassword()) {
                        openActivity(Activity_Pay_PWD_Setting.class);
                    } else {
                        // The tracker is cleared and given only this task before it starts;
                        // start(new Void[0]) supplies the Void[] that doInBackground casts to.
                        isFeeFreeTask localIsFeeFreeTask = new isFeeFreeTask();
                        stateTracker.clear();
                        stateTracker.add(localIsFeeFreeTask);
                        localIsFeeFreeTask.start(new Void[0]);
                    }
                }
                if (itemLabels[position].contains("交易记录")) {
                    openActivity(Activity_TransactionRecord.class);
                }
                if (itemLabels[position].contains("天息宝")) {
                    openActivity(Activity_InterestTreasure_TWO.class);
                }
                if (itemLabels[position].contains("理财计划")) {
                    openActivity(Activity_ManageMoneyPlan_TWO.class);
                }
                if (itemLabels[position].contains("自选专区")) {
                    Intent localIntent = new Intent();
                    localIntent.setClass(context, Activity_Investment_Management.class);
                    localIntent.setFlags(1);
                    startActivity(localIntent);
                }
                if (itemLabels[position].contains("活动专区")) {
                    Intent localIntent = new Intent();
                    localIntent.setFlags(2);
                    localIntent.setClass(context, Activity_Investment_Management.class);
                    startActivity(localIntent);
                }
                if (itemLabels[position].contains("其他理财")) {
                    openActivity(Activity_Investment_Management.class);
                }
                if (itemLabels[position].contains("回款查询")) {
                    openActivity(Activity_HuiKuan_Query.class);
                }
                if (itemLabels[position].contains("红包")) {
                    openActivity(Activity_Voucher.class);
                }
                if (itemLabels[position].contains("债权转让")) {
                    openActivity(Activity_ZhaiQuanZhuanRang.class);
                }
            }
        });
        // Both detail rows require a logged-in user and otherwise go to login with "tryface" set.
        findViewById(R.id.ly_interest_detail).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (FunAplication.loginBean == null) {
                    openLoginTryingFace();
                } else {
                    openActivity(Activity_InterestTreasure_TWO.class);
                }
            }
        });
        findViewById(R.id.ly_property_detail).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (FunAplication.loginBean == null) {
                    openLoginTryingFace();
                } else {
                    openActivity(Activity_PropertyDetail.class);
                }
            }
        });
    }

    /** Sends a logged-out user to login, with "tryface" set. */
    private void openLoginTryingFace() {
        Intent intent = new Intent();
        intent.setClass(context, Activity_Login.class);
        intent.putExtra("tryface", true);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tx_tixian:
                layoutHelper.showDialog("", "是否拨打客服电话", "确定", "取消", null, new DialogHelper.DialogCallback() {
                                     @Override
                                     public void onConfirm() {
                                         Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                                         startActivity(callIntent);
                                     }

                                     @Override
                                     public void onCancel() {
                                     }
                                 }
                );
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cached values are shown at once, then shown again with isFromNetwork true after the
        // login callback; the callback ignores success and msg, so the second refresh runs whether
        // or not login succeeded.
        refreshBalance(false);
        LoginManager.login(context, new LoginManager.LoginCallback() {
            @Override
            public void onResult(boolean success, String msg) {
                refreshBalance(true);
            }
        });
    }

    /**
     * 刷新余额等
     */
    final void refreshBalance(boolean isFromNetwork) {
        headLayout.setFocusable(true);
        headLayout.setFocusableInTouchMode(true);
        headLayout.requestFocus();
        try {
            // When logged out, the three figures are zeroed and the method returns before the
            // second block, so the huifu row keeps whatever visibility it last had.
            if (FunAplication.loginBean == null) {
                dayInText.setText("0.0");
                totalProfitText.setText("0.0");
                balanceText.setText("0.0");
                return;
            }
            // The figures come from the encrypted "LOGIN_BEAN" preference, not from
            // FunAplication.loginBean. If the stored text is not valid JSON, or any getter returns
            // null, the exception is caught and the remaining texts keep their old values, while
            // the second block still runs.
            appHelper = new UserInfoPreferences(context);
            loginBean = JsonMapper.fromJsonObject(JLoginBean.class,
                    new JSONObject(appHelper.getEncryptedString("LOGIN_BEAN", "")));
            dayInText.setText("" + loginBean.getDayIn());
            totalProfitText.setText("" + loginBean.getLjsy());
            balanceText.setText("" + NumberFormats.formatMoney(loginBean.getRemainBanacle().doubleValue()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // This block reads the in-memory FunAplication.loginBean. The huifu row appears only
            // for a balance above zero; zero or less hides it.
            if (FunAplication.loginBean == null || FunAplication.loginBean.getChinapnrBalance() == null) {
                return;
            }

            if (FunAplication.loginBean.getChinapnrBalance().doubleValue() > 0.0) {
                huifuLayout.setVisibility(View.VISIBLE);
                huifuAmountText.setText(NumberFormats.formatMoney(FunAplication.loginBean.getChinapnrBalance().doubleValue()) + "元,请联系客服处理");
                // isFirstVisit is cleared the first time a network-sourced refresh finds a
                // positive huifu balance.
                if (isFirstVisit && isFromNetwork) {
                    isFirstVisit = false;
                }
            } else {
                huifuLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reacts only to events whose source equals the padded title that TiXianTask gives
     * Activity_Tuoguan, spaces included. A login and refresh are scheduled 3000 ms later, and
     * statuses 2 and 3 show a toast; any other status shows none.
     */
    public void RegStats(EventBean eventBean) {
        if (eventBean.getSouce().equals("    提现    ")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoginManager.login(context, new LoginManager.LoginCallback() {
                        @Override
                        public void onResult(boolean success, String msg) {
                            refreshBalance(true);
                        }
                    });
                }
            }, 3000);
            eventBean.getStatus();
            switch (eventBean.getStatus()) {
                case 2:
                    CustomToast.makeText(context, "提现成功", 2000).setIcon(R.drawable.tips_smile)
                            .show();
                    break;
                case 3:
                    CustomToast.makeText(context, "提现失败", 2000).setIcon(R.drawable.tips_smile)
                            .show();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FunAplication.eventBus.unregister(this);
    }

    /**
     * Requests withdrawal of the huifu balance and, on a "success" flag, opens Activity_Tuoguan
     * with the returned "tixian_url" and the padded title that RegStats matches.
     */
    class TiXianTask extends BaseAsyncTask {
        LoadingDialog progressDialog;

        @Override
        protected Object doInBackground(Object... params) {
            // The cast holds only when the caller passes a Void[]; any other array type throws
            // ClassCastException here.
            return requestWithdraw((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onWithdrawResponse((JSONObject) o);
        }

        protected JSONObject requestWithdraw(Void... par) {
            // Requests withdrawal of the whole huifu balance. loginBean and its balance must be
            // non-null here.
            return ApiRequests.chinapnrWithdraw(FunAplication.loginBean.getChinapnrBalance().toString());
        }

        protected void onWithdrawResponse(JSONObject result) {
            // The base class's onPostExecute runs before the dialog created in onPreExecute is
            // dismissed, so that dialog must already exist.
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null) {
                progressDialog.dismiss();
                if (result != null) {
                    try {
                        String jsonstring = result.toString().trim();
                        // Only a "success" flag acts; any other flag does nothing, and a missing
                        // key throws JSONException, which is only printed.
                        if ("success".equals(result.getString("flag"))) {
                            String url = result.getString("tixian_url");
                            Intent intent = new Intent(context, Activity_Tuoguan.class);
                            intent.putExtra("title", "    提现    ");
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast("网络错误");
                }
            } else {
                showToast("网络错误");
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // progressDialog is assigned only here, and it cannot be dismissed by the user, so it
            // stays up until the response handler dismisses it.
            progressDialog = new LoadingDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Caches the views of one grid cell in the cell's tag; GridAdapter fills only iconImage and
     * titleText.
     */
    static class ViewHolder {
        public ImageView iconImage;
        public TextView titleText;
        public TextView statusText;
        public TextView amountText;
        public TextView subtitleText;
        public LinearLayout rootLayout;
        public TextView hintText;
    }

    /**
     * Checks the fee-free status before withdrawal. On "success" it opens Activity_Withdraw with
     * the server's "counts"; otherwise it shows the content of the returned "message" object.
     */
    class isFeeFreeTask extends BaseAsyncTask {
        private LoadingDialog progressDialog;

        @Override
        protected Object doInBackground(Object... params) {
            return requestFeeFreeStatus((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleFeeFreeResponse((JSONObject) o);
        }

        protected JSONObject requestFeeFreeStatus(Void... pars) {
            return ApiRequests.checkFeeFree();
        }

        protected void onPreExecute() {
            this.progressDialog = new LoadingDialog(context);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        protected void handleFeeFreeResponse(JSONObject result) {
            progressDialog.dismiss();
            // Here the dialog is dismissed before the base class's onPostExecute, the reverse of
            // the order in TiXianTask.
            super.onPostExecute(result);
            if (result != null) {
                try {
                    if (result.getString("flag").equals("success")) {
                        // getInt throws if "counts" is missing or not numeric; the catch below
                        // then shows the exception message as a toast.
                        int counts = result.getInt("counts");
                        Intent intent = new Intent();
                        intent.setClass(context,
                                Activity_Withdraw.class);
                        intent.putExtra("counts", counts);
                        startActivity(intent);
                    } else {
                        JMessage weizhu = JsonMapper.fromJsonObject(JMessage.class,
                                result.getJSONObject("message"));
                        showToast(weizhu.getCont());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("" + e.getMessage());
                }
            } else {
                showToast("网络错误");
            }
        }
    }


    /**
     * 设置支付密码
     */
    class setPayPassword extends BaseAsyncTask {
        private LoadingDialog progressDialog;

        @Override
        protected Object doInBackground(Object... params) {
            // Casting to Object[] succeeds for any reference array passed in.
            return requestPayPasswordSetup((Object[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            handlePayPasswordResponse((JSONObject) o);
        }

        protected void onPreExecute() {
            this.progressDialog = new LoadingDialog(context);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }


        protected JSONObject requestPayPasswordSetup(Object... pars) {
            return ApiRequests.setPayPassword();
        }

        /**
         * On a "success" flag, opens Activity_Tuoguan with the returned "url"; other flags do
         * nothing, and a null result shows a network-error toast.
         */
        protected void handlePayPasswordResponse(JSONObject result) {
            this.progressDialog.dismiss();
            if (result != null) {
                try {
                    String jsonstring = result.toString().trim();
                    if ("success".equals(result.getString("flag"))) {
                        String url = result.getString("url");
                        Intent intent = new Intent(context,
                                Activity_Tuoguan.class);
                        intent.putExtra("title", "设置支付密码");
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showToast("网络错误");
            }

        }
    }
}
