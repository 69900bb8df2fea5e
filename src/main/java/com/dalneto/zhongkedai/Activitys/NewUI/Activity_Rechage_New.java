/*
 * Recharge screen: it shows the balance and the bound bank card from FunAplication.loginBean,
 * loads the card's bank limit, keeps the amount input within that limit, and starts a recharge
 * whose returned URL opens in Activity_Tuoguan. BankLimitTask fills bankLimit, which
 * limitAmountInput reads on every keystroke. RechageTask stores orderSn, taken from the last URL
 * segment. When an event-bus event with source "充值" arrives, RegStats hands orderSn to statusTask,
 * which polls the order state, shows the outcome and clears orderSn. The bus registration made in
 * onCreate is undone in onDestroy.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.BankLimitNew;
import com.dalneto.zhongkedai.beans.EventBean;
import com.dalneto.zhongkedai.enums.SinaPayType;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.utils.CustomToast;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.LoginManager;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * 充值
 */
public class Activity_Rechage_New extends BaseActivity_My {

    /**
     * Shows the balance with two decimals, or "0" when there is no loginBean.
     */
    TextView balanceText;

    private EditText amountInput;

    /**
     * Raw text of the last amount submitted with btn_next.
     */
    private String rechargeAmount;
    /**
     * Order number cut from the recharge URL by RechageTask, read by RegStats, and reset to null
     * by statusTask.showStatus.
     */
    private String orderSn;
    Button nextButton;

    private TextView titleText;
    private TextView noCardText;

    View bankLayout;
    View notSettingLayout;

    ImageView bankIcon;
    ImageView quickIcon;
    TextView bankNameText;
    TextView bankCardText;

    /**
     * Stays null until BankLimitTask succeeds; until then limitAmountInput applies no upper cap.
     */
    private BankLimitNew bankLimit;

    /**
     * Copied from loginBean; onResume uses it to choose between the card layout and the not-bound
     * layout.
     */
    boolean bindingCard = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechage_new);

        ((TextView) findViewById(R.id.titlebar_title)).setText("充值");
        ImageButton backButton = (ImageButton) findViewById(R.id.left_button);

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        backButton.setVisibility(View.VISIBLE);

        balanceText = (TextView) findViewById(R.id.tx_yue);

        amountInput = (EditText) findViewById(R.id.et_money);

        bankLayout = findViewById(R.id.ly_bank);
        notSettingLayout = findViewById(R.id.ly_not_setting);

        bankIcon = (ImageView) findViewById(R.id.iv_bank_icon);
        quickIcon = (ImageView) findViewById(R.id.img_qp);
        bankNameText = (TextView) findViewById(R.id.tv_bank_name);
        bankCardText = (TextView) findViewById(R.id.tv_bank_card);

        noCardText = (TextView) findViewById(R.id.view_nocard);

        // Without a loginBean the card views keep their layout defaults.
        if (FunAplication.loginBean != null) {
            bindingCard = FunAplication.loginBean.isBindingCard();

            bankNameText.setText(FunAplication.loginBean.getBankName());
            // The icon and the masked number share one try here, so a failed icon lookup also
            // leaves the number unset; onResume sets them in separate tries.
            try {
                bankIcon.setImageResource(FunAplication.bankIconMap.get(FunAplication.loginBean.getQuickPayBank()).intValue());
                String bankCard = FunAplication.loginBean.getBankCard();
                // Keeps only the last four digits, e.g. "6222020200112233" becomes "**** **** ****
                // 2233"; numbers shorter than four characters throw and are ignored.
                bankCardText.setText("**** **** **** " + bankCard.substring(bankCard.length() - 4, bankCard.length()));
            } catch (Exception e) {

            }
        }

        // Every edit re-runs limitAmountInput; its own setText calls trigger this listener again,
        // and that nested pass sees text that already fits the rules.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                limitAmountInput();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The Enter key handler below simulates a click on this button, so the field must be
        // assigned before it.
        nextButton = (Button) findViewById(R.id.btn_next);
        // Only the up event of Enter reaches onClick. Returning false leaves the key for the
        // EditText.
        amountInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 点击键盘完成，直接执行下一步
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_UP) {
                    onClick(nextButton);
                }
                return false;
            }
        });

        // The second argument names the handler method, RegStats; the onDestroy unregister pairs
        // with this call.
        FunAplication.eventBus.register(this, "RegStats");

    }


    /**
     * Reads the text once at the start and parses it, using 0 when it is empty or not a number. It
     * clamps the text to bankLimit.maxAmount, e.g. "60000" with maxAmount "50000" becomes "50000".
     * It then cuts the fraction to two digits, e.g. "12.345" becomes "12.34".
     */
    final void limitAmountInput() {
        String input = amountInput.getText().toString();

        double max = 0;

        if (!TextUtils.isEmpty(input)) {
            try {
                max = Double.parseDouble(input);
            } catch (Exception e) {

            }
        }

        // maxAmount is parsed as a whole number and compared only once a limit has loaded.
        if (bankLimit != null && !TextUtils.isEmpty(bankLimit.maxAmount) && Integer.parseInt(bankLimit.maxAmount) < max) {
            FunAplication.loginBean.getRemainBanacle().doubleValue();

            amountInput.setText(bankLimit.maxAmount + "");
            // Moves the cursor back to the end, since replacing the text would otherwise reset it.
            amountInput.setSelection(amountInput.getText().toString().length());
        }

        // 最多保留两位小数
        try {
            // Without a dot, vals has one element, so vals[1] throws, the exception is caught and
            // the text stays as it was.
            String[] vals = input.split("\\.");
            if (vals[1].length() > 2) {
                amountInput.setText(vals[0] + "." + vals[1].substring(0, 2));
                amountInput.setSelection(amountInput.getText().toString().length());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Also reached from the Enter key in amountInput, so the isClickAllowed throttle covers both
     * paths.
     */
    @Override
    public void onClick(View v) {
        if (!isClickAllowed()) {
            return;
        }
        super.onClick(v);
        switch (v.getId()) {
            // A tap on the not-bound layout opens Activity_Reg4_New in card-binding mode.
            case R.id.ly_not_setting: {
                Intent intent = new Intent();
                intent.setClass(Activity_Rechage_New.this, Activity_Reg4_New.class);
                intent.putExtra("isbindcard", true);

                startActivity(intent);
            }
            break;
            case R.id.btn_next:

                // The visible not-bound layout serves as the "no card" check.
                if (notSettingLayout.getVisibility() == View.VISIBLE) {
                    showToast("请先绑定银行卡");
                    break;
                }

                // The checks run in order: empty, not numeric, below 10. For example "9.99" is
                // rejected and "10" passes.
                rechargeAmount = amountInput.getText().toString();
                if (TextUtils.isEmpty(rechargeAmount)) {
                    showToast("请输入充值金额");
                    break;
                }

                double amount;
                try {
                    amount = Double.parseDouble(rechargeAmount);
                } catch (NumberFormatException e) {
                    showToast("请输入充值金额");
                    break;
                }
                if (amount < 10) {
                    showToast("充值金额不能小于10元");
                    break;
                }

                // The typed string is sent, not the parsed double, so "10.50" goes out as entered.
                RechageTask rechageTask = new RechageTask(rechargeAmount);
                rechageTask.executeTask();
            default:
                break;
        }
    }

    /**
     * Refreshes the UI from the cached loginBean, then logs in again and repeats the same refresh
     * with the returned data. When a card is bound, the bank limit can therefore be requested
     * twice.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (FunAplication.loginBean != null) {
            bindingCard = FunAplication.loginBean.isBindingCard();

            bankNameText.setText(FunAplication.loginBean.getBankName());
            try {
                bankIcon.setImageResource(FunAplication.bankIconMap.get(FunAplication.loginBean.getQuickPayBank()).intValue());
            } catch (Exception e) {

            }
            try {
                quickIcon.setVisibility(FunAplication.loginBean.isQuick() ? View.VISIBLE : View.INVISIBLE);
                String bankCard = FunAplication.loginBean.getBankCard();
                bankCardText.setText("**** **** **** " + bankCard.substring(bankCard.length() - 4, bankCard.length()));
            } catch (Exception e) {

            }
        }

        if (bindingCard) {
            BankLimitTask task = new BankLimitTask(FunAplication.loginBean.getQuickPayBank());
            task.executeTask();

            notSettingLayout.setVisibility(View.GONE);
            bankLayout.setVisibility(View.VISIBLE);
        } else {
            notSettingLayout.setVisibility(View.VISIBLE);
            bankLayout.setVisibility(View.GONE);
        }

        if (FunAplication.loginBean != null) {
            double balance = FunAplication.loginBean.getRemainBanacle().doubleValue();
            // The pattern always gives two decimals, e.g. 1234.5 becomes "1234.50" and 0 becomes
            // "0.00".
            DecimalFormat format = new DecimalFormat("######0.00");

            balanceText.setText(format.format(balance) + "");
        } else {
            balanceText.setText("0");
        }

        // The callback runs the same card, balance and layout updates as above, but only when the
        // login succeeds.
        LoginManager.login(context, new LoginManager.LoginCallback() {
            @Override
            public void onResult(boolean success, String msg) {
                if (success) {
                    if (FunAplication.loginBean != null) {
                        double balance = FunAplication.loginBean.getRemainBanacle().doubleValue();
                        DecimalFormat format = new DecimalFormat("######0.00");

                        balanceText.setText(format.format(balance) + "");

                        bindingCard = FunAplication.loginBean.isBindingCard();

                        bankNameText.setText(FunAplication.loginBean.getBankName());
                        try {
                            bankIcon.setImageResource(FunAplication.bankIconMap.get(FunAplication.loginBean.getQuickPayBank()).intValue());
                        } catch (Exception e) {

                        }
                        try {
                            quickIcon.setVisibility(FunAplication.loginBean.isQuick() ? View.VISIBLE : View.INVISIBLE);
                            String bankCard = FunAplication.loginBean.getBankCard();
                            bankCardText.setText("**** **** **** " + bankCard.substring(bankCard.length() - 4, bankCard.length()));
                        } catch (Exception e) {

                        }
                    } else {
                        balanceText.setText("0");
                    }

                    bindingCard = FunAplication.loginBean.isBindingCard();
                    if (bindingCard) {
                        BankLimitTask task = new BankLimitTask(FunAplication.loginBean.getQuickPayBank());
                        task.executeTask();

                        notSettingLayout.setVisibility(View.GONE);
                        bankLayout.setVisibility(View.VISIBLE);
                    } else {
                        notSettingLayout.setVisibility(View.VISIBLE);
                        bankLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Event-bus handler registered by name in onCreate. Only events whose source is "充值" start
     * polling, and they use whatever orderSn is current.
     */
    public void RegStats(EventBean event) {
        if (event.getSouce().equals("充值")) {
            statusTask task = new statusTask(orderSn);
            task.executeTask();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        FunAplication.eventBus.unregister(this);
    }


    /**
     * Shows a non-cancelable dialog, polls the order state in the background, then shows a toast
     * for the state it ends on.
     */
    class statusTask extends BaseAsyncTask {

        private String orderSn;

        private LoadingDialog progressDialog;

        public statusTask(String sn) {
            this.orderSn = sn;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new LoadingDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.showMessage("充值查询中");
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object... params) {
            return pollStatus(params);
        }

        // 最多查询5次，每次间隔5秒，直到得到最终状态
        protected JSONObject pollStatus(Object... params) {
            JSONObject responseJSON = null;
            int count = 5;

            while (count > 0) {
                responseJSON = ApiRequests.getSinaEscrowState(orderSn);

                try {
                    String status = responseJSON.getString("state");
                    SinaPayType changeStatus = SinaPayType.getStatus(status);
                    if (changeStatus == SinaPayType.SUCESS || changeStatus == SinaPayType.FAILURE
                            || changeStatus == SinaPayType.BACKED) {
                        break;
                    } else {
                        Thread.sleep(5000);
                    }
                } catch (Exception e) {
                }

                count--;
            }

            return responseJSON;
        }

        @Override
        protected void onPostExecute(Object result) {
            JSONObject responseJSON = (JSONObject) result;
            showStatus(responseJSON);
        }

        protected void showStatus(JSONObject responseJSON) {

            // Cleared before any result is shown, so a later event polls with a null order number.
            Activity_Rechage_New.this.orderSn = null;

            progressDialog.dismiss();
            if (responseJSON != null) {
                try {
                    String vertify = responseJSON.getString("state");
                    SinaPayType changeStatus = SinaPayType.getStatus(vertify);
                    // Each known state gets its own toast, and any other state shows none. A parse
                    // error falls to the catch, which shows the delayed-processing toast.
                    if (changeStatus == SinaPayType.WAIT) {
                        CustomToast.makeText(context,
                                "取消充值或延迟处理", 4000).setIcon(R.drawable.tips_warning).show();

                    }
                    if (changeStatus == SinaPayType.SUCESS) {
                        CustomToast.makeText(context,
                                "充值成功", 4000).setIcon(R.drawable.tips_smile).show();
                    }
                    if (changeStatus == SinaPayType.FAILURE) {
                        CustomToast.makeText(context,
                                "充值失败", 4000).setIcon(R.drawable.tips_warning).show();
                    }
                    if (changeStatus == SinaPayType.BACKED) {
                        CustomToast.makeText(context,
                                "已退款", 4000).setIcon(R.drawable.tips_warning).show();
                    }
                    if (changeStatus == SinaPayType.PROCESSING) {
                        CustomToast.makeText(context,
                                "延迟处理，请稍后查询余额状况，如未到账，请联系客服", 4000).setIcon(R.drawable.tips_warning).show();
                    }
                } catch (Exception e) {
                    CustomToast.makeText(context,
                            "延迟处理，请稍后查询余额状况，如未到账，请联系客服", 4000).setIcon(R.drawable.tips_warning).show();
                }
            } else {
                showToast("网络错误");
            }
        }

    }


    /**
     * Posts the amount; on a "success" flag it opens the returned URL in Activity_Tuoguan and
     * records orderSn from it.
     */
    class RechageTask extends BaseAsyncTask {

        private String amount;

        private LoadingDialog progressDialog;

        public RechageTask(String amount) {
            this.amount = amount;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new LoadingDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object... params) {
            return requestRecharge(params);
        }

        /**
         * Runs on the background thread; a null result means the network call failed.
         */
        protected JSONObject requestRecharge(Object... params) {
            JSONObject responseJSON = ApiRequests.sinaRecharge(this.amount);
            return responseJSON;
        }

        @Override
        protected void onPostExecute(Object result) {
            JSONObject responseJSON = (JSONObject) result;
            handleRechargeResult(responseJSON);
        }

        protected void handleRechargeResult(JSONObject responseJSON) {
            progressDialog.dismiss();
            if (responseJSON != null) {
                try {
                    String vertify = responseJSON.toString().trim();
                    String status = responseJSON.getString("flag");

                    if ("success".equals(status)) {
                        String url = responseJSON.getString("url");

                        Intent intent = new Intent(context, Activity_Tuoguan.class);
                        intent.putExtra("title", "充值");
                        intent.putExtra("backclick", false);
                        intent.putExtra("url", url);

                        // 订单号为url的最后一段
                        try {
                            // For example "…/pay/ABC123" gives "ABC123". String.split drops
                            // trailing empty strings, so a URL ending in "/" yields the segment
                            // before the slash.
                            String[] vals = url.split("/");
                            orderSn = vals[vals.length - 1];
                            AppLog.error("err", "sn==>>" + orderSn);
                        } catch (Exception e) {

                        }

                        // Starts even when the order number could not be extracted.
                        context.startActivity(intent);
                    } else {
                        // Any other flag shows the server's "message" text.
                        String message = responseJSON.getString("message");
                        showToast(message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showToast("网络错误");
            }
        }

    }

    /**
     * Fetches the limit data for the bound bank code, stores it in bankLimit and shows its
     * comments text in noCardText.
     */
    class BankLimitTask extends BaseAsyncTask {

        private String bankCode;

        public BankLimitTask(String bankCode) {
            this.bankCode = bankCode;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Object... params) {
            return requestBankLimit(params);
        }

        // 失败时等待1秒后重试一次
        protected JSONObject requestBankLimit(Object... params) {
            JSONObject responseJSON = ApiRequests.bindBank(this.bankCode);

            if (responseJSON == null) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                responseJSON = ApiRequests.bindBank(this.bankCode);
            }

            return responseJSON;
        }

        @Override
        protected void onPostExecute(Object result) {
            JSONObject responseJSON = (JSONObject) result;
            showBankLimit(responseJSON);
        }

        protected void showBankLimit(JSONObject responseJSON) {

            if (responseJSON != null) {
                try {
                    String vertify = responseJSON.toString().trim();

                    // If mapping the "bank" object fails, bankLimit keeps its previous value.
                    bankLimit = JsonMapper.fromJsonObject(BankLimitNew.class, responseJSON.getJSONObject("bank"));

                    noCardText.setText(bankLimit.comments+"");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showToast("网络错误");
            }
        }

    }
}
