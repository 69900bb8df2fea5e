/*
 * Runs a savings product screen: at creation it loads the member's product info and fills the
 * summary labels, then lets the user slide up a panel to transfer money in (mode 1) or withdraw it
 * (mode 2). onClick sets mode, the text watcher turns the typed text into inputAmount under a cap
 * that depends on mode, and the confirm button sends inputAmount through the invest or withdraw
 * task. The panel and both requests depend on productRate and canWithdrawAmount, which only the
 * info task sets. A successful invest opens the returned url in Activity_Tuoguan, and RegStats
 * turns status events from the event bus into a success or failure dialog whose close finishes the
 * activity.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.EventBean;
import com.dalneto.zhongkedai.beans.FiProductRateBean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.utils.NumberFormats;
import com.dalneto.zhongkedai.utils.StatusDialogView;

import java.math.BigDecimal;

import org.json.JSONObject;

public class Activity_InterestTreasure_TWO extends BaseActivity_My {
    @Bind(R.id.ly_jiaruzonge)
    View ly_jiaruzonge;
    @Bind(R.id.ly_right_jiaxi)
    View ly_right_jiaxi;
    @Bind(R.id.tx_lilv_jiaxi)
    TextView tx_lilv_jiaxi;

    private TextView yesterdayIncomeView;
    private TextView totalInvestedView;
    private TextView rateView;
    private TextView totalIncomeView;

    /**
     * Null until the info task parses it from the response data; in mode 2 it is the watcher's
     * cap, and together with productRate it gates both the panel and the confirm button.
     */
    BigDecimal canWithdrawAmount;
    private String yesterdayAmount;
    private String restAmount;
    private LoadingDialog loadingDialog;

    /**
     * Null until the info task maps the fiProductRate object; it supplies the base and extra
     * rates, and while it is null the confirm button reports that no product is available.
     */
    FiProductRateBean productRate;

    /**
     * Container handed to each StatusDialogView that RegStats shows.
     */
    private View statusView;
    /**
     * Sliding panel holding the amount input; showOperationPanel shows it, and its close icon or a
     * confirmed request hides it.
     */
    View overlayView;

    private TextView moneyTypeView;
    private TextView amountView;
    private TextView operationView;
    private Button confirmButton;

    EditText amountInput;
    /**
     * 1 means transfer in and 2 means withdraw; onClick resets it to 1 on every click before
     * choosing, and both the watcher and the confirm button branch on it.
     */
    int mode = 1;

    /**
     * maxAmount is the cap the watcher last applied; inputAmount is the parsed amount that the
     * invest or withdraw request sends, and it is 0 when the text is empty or not a number.
     */
    double maxAmount = 0;
    double inputAmount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_treasure_two);
        ButterKnife.bind(this);

        statusView = (View) findViewById(R.id.dailog_status);
        // Registers with the application's event bus, passing the name of the RegStats handler;
        // onDestroy unregisters it.
        FunAplication.eventBus.register(this,"RegStats");

        TextView title = (TextView) findViewById(R.id.titlebar_title);
        title.setText("天息宝");

        ImageButton btn = (ImageButton) findViewById(R.id.left_button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        btn.setVisibility(View.VISIBLE);
            Button btn2 = (Button) findViewById(R.id.right_normol_button);
            btn2.setVisibility(View.VISIBLE);
            btn2 .setText("投资明细");
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openActivity(Activity_InvestmentDetail.class);
                }
            });

        // Activity-wide dialog used only by the withdraw task; the other two tasks each create
        // their own.
        loadingDialog = new LoadingDialog(context);
        yesterdayIncomeView = (TextView) findViewById(R.id.tx_shouyi);
        totalInvestedView = (TextView) findViewById(R.id.tx_jiaruzonger);
        rateView = (TextView) findViewById(R.id.tx_lilv);
        totalIncomeView = (TextView) findViewById(R.id.tx_leijishouyi);

        moneyTypeView = (TextView) findViewById(R.id.tx_money_type);
        amountView = (TextView) findViewById(R.id.tx_jiner);
        operationView = (TextView) findViewById(R.id.tx_caozuo);

        confirmButton = (Button) findViewById(R.id.btn_jiaru);
        amountInput = (EditText) findViewById(R.id.input_jiner);

        overlayView = findViewById(R.id.view_nosel);
        // Closing through the icon hides the panel at once, with no slide-out animation and no
        // request.
        overlayView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                overlayView.setVisibility(View.GONE);
            }
        });

        ly_jiaruzonge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(Activity_TXB_Record.class);
            }
        });

        // Keeps inputAmount in step with the text, capping it at the available amount and trimming
        // it to two decimals; the setText calls inside re-enter this watcher.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the info task has loaded data the watcher does nothing, so inputAmount
                // keeps its previous value.
                if (canWithdrawAmount != null && productRate != null) {
                    // Mode 1 caps at the login account's remaining balance, mode 2 at
                    // canWithdrawAmount.
                    String totalAmount = mode == 1 ? FunAplication.loginBean.getRemainBanacle().toString() : canWithdrawAmount.toString();
                    maxAmount = Double.parseDouble(totalAmount);
                    try {
                        // Empty or unparseable text throws here and sets inputAmount to 0.
                        inputAmount = Double.parseDouble(amountInput.getText()
                                .toString());
                        // Example: in mode 1 with a balance of 500, typing 800 sets inputAmount to
                        // 500 and the text to "500.0"; that setText re-enters the watcher, which
                        // parses 500.0, finds no excess and leaves it.
                        if (inputAmount > maxAmount) {
                            inputAmount = maxAmount;
                            amountInput.setText(maxAmount + "");
                        }
                        // Puts the cursor after the last character, including after the clamp has
                        // rewritten the text.
                        amountInput.setSelection(amountInput.getText()
                                .toString().length());
                    } catch (Exception e) {
                        inputAmount = 0;
                    }
                    // Example: "12.345" splits into "12" and "345" and is rewritten as "12.34",
                    // which re-enters the watcher and sets inputAmount to 12.34.
                    try {
                        // keep at most two decimal places
                        String[] s1 = amountInput.getText().toString()
                                .split("\\.");
                        // Text with no dot, or ending in one such as "12.", splits into a single
                        // part, so s1[1] throws and the empty catch leaves the text as typed.
                        if (s1[1].length() > 2) {
                            amountInput.setText(s1[0] + "." + s1[1].substring(0,2));
                            amountInput.setSelection(amountInput.getText()
                                    .toString().length());
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Sends the request for the current mode with inputAmount as the watcher last set it; the
        // cap is not checked again here because the watcher has already applied it.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productRate == null) {
                    showToast("暂无可投天息宝");
                } else if (canWithdrawAmount != null) {
                    if (mode == 1) {
                        // Transfers in need an inputAmount of at least 100, so 99.99 is refused
                        // with a toast.
                        if (inputAmount < 100) {
                            showToast("加入金额必须大于100元");
                        } else if (productRate != null) {
                            hideKeyboard();
                            // Slides the panel out while the invest task starts at once, so the
                            // request does not wait for the animation.
                            Animation hidAnim = AnimationUtils.loadAnimation(
                                    context, R.anim.dialog_share_out);
                            hidAnim.setAnimationListener(new Animation.AnimationListener() {

                                @Override
                                public void onAnimationStart(
                                        Animation animation) {
                                    Log.e("err",
                                            "onAnimationStart view_nosel:"
                                                    + overlayView);
                                    // Drops the panel's dim background as the slide-out begins, so
                                    // only the content animates away.
                                    if (overlayView != null) {
                                        overlayView
                                                .setBackgroundColor(Color.argb(
                                                        (int) (0), 0, 0, 0));
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(
                                        Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    Log.e("err", "onAnimationEnd");
                                    // Hides the panel once the slide-out finishes; setFillAfter
                                    // keeps the end frame on screen until then, and clearing the
                                    // animation detaches it from the view.
                                    overlayView.setVisibility(View.GONE);
                                    overlayView.clearAnimation();
                                }
                            });
                            hidAnim.setFillAfter(true);
                            overlayView.startAnimation(hidAnim);
                            new getTianxibao_Tou().startTask(new Void[0]);
                        } else {
                            showToast("数据加载失败,请重试");
                        }
                    } else {
                        // Withdrawals have no minimum: any nonzero amount, already capped by the
                        // watcher, is sent.
                        if (inputAmount == 0) {
                            showToast("请先输入转出金额");
                        } else {
                            // Same slide-out as the transfer-in branch, followed at once by the
                            // withdraw task.
                            hideKeyboard();
                            Animation hidAnim = AnimationUtils.loadAnimation(
                                    context, R.anim.dialog_share_out);
                            hidAnim.setAnimationListener(new Animation.AnimationListener() {

                                @Override
                                public void onAnimationStart(
                                        Animation animation) {
                                    Log.e("err",
                                            "onAnimationStart view_nosel:"
                                                    + overlayView);
                                    if (overlayView != null) {
                                        overlayView
                                                .setBackgroundColor(Color.argb(
                                                        (int) (0), 0, 0, 0));
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(
                                        Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    Log.e("err", "onAnimationEnd");
                                    overlayView.setVisibility(View.GONE);
                                    overlayView.clearAnimation();
                                }
                            });
                            hidAnim.setFillAfter(true);
                            overlayView.startAnimation(hidAnim);
                            new withdraw().startTask(new Void[0]);
                        }
                    }
                }
            }

        });
        // Loads the member info once, at creation; until it succeeds the panel stays closed and
        // the confirm button sends nothing.
        new getTianxibao().startTask(new Void[0]);

    }

    @Override
    public void onClick(View view) {
        // Every click starts in mode 1, so only the withdraw label leaves mode 2 set; ids other
        // than the two labels change nothing else in this switch.
        mode = 1;
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tx_tixian:
                mode = 2;
                // falls through: withdraw mode also opens the panel
            case R.id.tx_jiaru:
                showOperationPanel();
                break;
        }
    }

    /**
     * Fills the panel's labels for the current mode and slides it in, dimming the background once
     * the slide-in ends.
     */
    private void showOperationPanel() {
        // Clearing the text fires the watcher; parsing "" fails, so inputAmount becomes 0.
        amountInput.setText("");
        // Without loaded data only the input is cleared and the panel stays hidden.
        if (productRate != null && canWithdrawAmount != null) {
            if (mode == 2) {
                moneyTypeView.setText("可转金额");
                // Shown as a double, so an amount of 1200.50 displays as 1200.5.
                amountView.setText(canWithdrawAmount.doubleValue() + "");
                operationView.setText("转出金额");
                amountInput.setHint("请输入金额");
                confirmButton.setText("立即转出");
            } else {
                moneyTypeView.setText("可用余额");
                amountView.setText(FunAplication.loginBean.getRemainBanacle().doubleValue()
                        + "");
                operationView.setText("转入金额");
                amountInput.setHint("加入金额");
                confirmButton.setText("立即加入");
            }

            // Made visible before the animation starts so that the slide-in is drawn.
            overlayView.setVisibility(View.VISIBLE);
            Animation showAnim = AnimationUtils.loadAnimation(
                    context, R.anim.dialog_share_in);
            showAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(
                        Animation animation) {
                    Log.e("err",
                            "onAnimationStart view_nosel:"
                                    + overlayView);
                    // Starts transparent so the dim does not appear before the panel has slid in.
                    if (overlayView != null) {
                        overlayView
                                .setBackgroundColor(Color.argb(
                                        (int) (0), 0, 0, 0));
                    }
                }

                @Override
                public void onAnimationRepeat(
                        Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Log.e("err", "onAnimationEnd");
                    // An alpha of 85 out of 255 dims the screen behind the panel with black at one
                    // third opacity.
                    if (overlayView != null){
                        overlayView
                                .setBackgroundColor(Color.argb(
                                        85, 0, 0, 0));
                    }
                }
            });
            overlayView.startAnimation(showAnim);
        }
    }

    /**
     * Fetches the member's product info in the background, then stores the amounts and the rate
     * and fills the summary labels.
     */
    class getTianxibao extends BaseAsyncTask {
        /**
         * Own dialog, separate from the activity's loadingDialog, shown non-cancellable while the
         * request runs.
         */
        private LoadingDialog loadingDialog;

        @Override
        protected Object doInBackground(Object... params) {
            // Every task here is started with an empty Void array, which this cast relies on.
            return fetchInfo((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            applyInfo((JSONObject) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        protected JSONObject fetchInfo(Void... params) {
            return ApiRequests.getTxbMemberInfo();
        }

        protected void applyInfo(JSONObject result) {
            super.onPostExecute(result);
            // Dismissed first, so the dialog closes whatever the outcome.
            loadingDialog.dismiss();
            if (result != null) {
                try {
                    // Any other flag changes nothing and shows no message; after this single load
                    // productRate stays null, and the confirm button reports that no product is
                    // available.
                    if ("success".equals(result.getString("flag"))) {
                        restAmount = result.getJSONObject("data").getString("restAmount");
                        yesterdayAmount = result.getJSONObject("data").getString("yestDayAmount");
                        // A value that is not a decimal number throws here and skips every step
                        // after it.
                        canWithdrawAmount = new BigDecimal(result.getJSONObject("data").getString("canWithdrawAmount"));
                        productRate = JsonMapper.fromJson(FiProductRateBean.class, result.getJSONObject("data").getJSONObject("fiProductRate"));
                        yesterdayIncomeView.setText(NumberFormats
                                .formatMoney(yesterdayAmount));
                        totalIncomeView.setText(NumberFormats
                                .formatMoney(restAmount));
                        // Multiplying by 100 turns a rate of 0.1 into 10.0, which is passed to
                        // formatMoney as "10.0"; the extra rate below is converted the same way.
                        rateView.setText(NumberFormats
                                .formatMoney((productRate.getDisplayRate().doubleValue()*100)+""));


                        tx_lilv_jiaxi.setText(NumberFormats
                                .formatMoney((productRate.getDisplayRateExtra().doubleValue()*100)+""));
                        // The extra-rate row is shown only for a nonzero extra rate and is never
                        // hidden again here.
                        if(productRate.getDisplayRateExtra().doubleValue() != 0){
                            ly_right_jiaxi.setVisibility(View.VISIBLE);
                        }

                        BigDecimal profitsTotalAmount = new BigDecimal(result.getJSONObject("data").getString("profitsTotalAmount")) ;
                        totalInvestedView.setText(NumberFormats
                                .formatMoney(profitsTotalAmount.doubleValue()));
                    }
                } catch (Exception e) {
                    // Missing keys or bad numbers are only logged; fields assigned before the
                    // failing step, such as canWithdrawAmount, keep their new values.
                    e.printStackTrace();
                }
            } else {
                // A null result gets only a toast, and the fields stay as they were.
                showToast("网络错误");
            }
        }
    }

    /**
     * Sends the transfer-in amount and, on success, opens the returned url in Activity_Tuoguan
     * under the title "确认".
     */
    class getTianxibao_Tou extends BaseAsyncTask {
        private LoadingDialog loadingDialog;

        @Override
        protected Object doInBackground(Object... params) {
            return requestTransferUrl((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleInvestResult((JSONObject) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        protected JSONObject requestTransferUrl(Void... params) {
            // inputAmount is sent in its double string form, so an amount of 150 goes out as
            // "150.0".
            return ApiRequests.fiProductInvest(inputAmount+"");
        }

        /**
         * The dialog is dismissed directly on success or on an exception, and through
         * dismissAfterDelay(2000) on a failure flag or a null result.
         */
        protected void handleInvestResult(JSONObject result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    // Clears the input before checking the flag, so it is emptied on success and
                    // failure alike; the watcher then sets inputAmount to 0.
                    amountInput.setText("");
                    if ("success".equals(result.getString("flag"))) {
                        loadingDialog.dismiss();
                        final String url = result.getString("url");
                        // A success without a url closes the dialog and opens nothing.
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent();
                            intent.putExtra("url", url);
                            // "确认" is the same string that RegStats requires as an event's source.
                            intent.putExtra("title", "确认");
                            intent.putExtra("backclick", false);
                            intent.setClass(context,
                                    Activity_Tuoguan.class);
                            startActivity(intent);
                        }
                    } else {
                        loadingDialog.showMessage(result.getString("message"));
                        loadingDialog.dismissAfterDelay(2000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("网络错误");
                    loadingDialog.dismiss();
                }
            } else {
                loadingDialog.showMessage("网络异常");
                loadingDialog.dismissAfterDelay(2000);
            }
        }

    }


    /**
     * Sends the withdraw amount; unlike the other tasks it reuses the activity's loadingDialog and
     * shows a progress message on it.
     */
    class withdraw extends BaseAsyncTask {

        @Override
        protected Object doInBackground(Object... params) {
            return requestWithdraw((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleWithdrawResult((JSONObject) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
            loadingDialog.showMessage("正在提交请求...");
        }

        protected JSONObject requestWithdraw(Void... params) {
            return ApiRequests.fiProductWithdraw(inputAmount+"");
        }

        protected void handleWithdrawResult(JSONObject result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    amountInput.setText("");
                    // On success the response message stays for 6 seconds, after which the
                    // callback finishes the activity.
                    if ("success".equals(result.getString("flag"))) {
                        loadingDialog.showMessage(result.getString("message"));
                        loadingDialog.dismissAfterDelayThen(6000,
                                new LoadingDialog.Callback() {
                                    @Override
                                    public void onDelayFinished() {
                                        finish();
                                    }
                                });
                    } else {
                        // A failure flag shows the response message for 3 seconds and keeps the
                        // activity open.
                        loadingDialog.showMessage(result.getString("message"));
                        loadingDialog.dismissAfterDelay(3000);
                    }
                } catch (Exception e) {
                    // A malformed response shows an error and closes the dialog.
                    e.printStackTrace();
                    showToast("网络错误");
                    loadingDialog.dismiss();
                }
            } else {
                // A null result shows a network error for 1 second.
                loadingDialog.showMessage("网络异常");
                loadingDialog.dismissAfterDelay(1000);
            }
        }

    }



    /**
     * Handles status events from the event bus; only events whose source is "确认" act, and statuses
     * other than 2 and 3 are ignored.
     */
    public void RegStats(EventBean event){
        switch (event.getStatus()){
            // Status 2 shows a success dialog and calls LoginManager.login after a one-second
            // delay; closing the dialog finishes the activity.
            case 2:
                if(event.getSouce().equals("确认")){
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoginManager.login(context);
                        }
                    }, 1000);
                    new StatusDialogView(statusView, Activity_InterestTreasure_TWO.this)
                            .setListener(new StatusDialogView.Callback() {
                                @Override
                                public void onGoPublish() {

                                }

                                @Override
                                public void onClose() {
                                    finish();
                                }
                            }).setSuccess(true).setMessage("加入成功","").show();
                }
                break;
            // Status 3 calls LoginManager.login at once and shows a failure dialog, which also
            // finishes the activity when closed.
            case 3:
                if(event.getSouce().equals("确认")){
                    LoginManager.login(context);
                    new StatusDialogView(statusView, Activity_InterestTreasure_TWO.this)
                            .setListener(new StatusDialogView.Callback() {
                                @Override
                                public void onGoPublish() {

                                }

                                @Override
                                public void onClose() {
                                    finish();
                                }
                            }).setSuccess(false).setMessage("加入失败","").show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        FunAplication.eventBus.unregister(this);
    }
}
