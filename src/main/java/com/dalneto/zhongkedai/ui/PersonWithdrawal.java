/*
 * Lets the user request a withdrawal and reset the trade password. onCreate reads the id, phone,
 * name, balance, fee and fee type from the "userinfo" preferences, shows the balance and attaches
 * the amount watcher. The withdraw button checks the amount against the stored balance;
 * WithdrawalSubmitter then posts memberId and amount and, on success, opens HelpWeb with the
 * returned page. Once FunAplication.withdrawSuccess is set, onResume subtracts withdrawAmount from
 * the balance. The reset flow sends a before-update request through AccountRequester, whose
 * replies go to handler5, then encrypts the dialog's new password with rsaKey and sends the reset
 * request; step is 2 for the first request and 1 for the second.
 */
package com.dalneto.zhongkedai.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter.WithdrawalAdapter;
import com.dalneto.zhongkedai.base.BaseActivity;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.model.Message;
import com.dalneto.zhongkedai.model.RSABean;
import com.dalneto.zhongkedai.network.AccountRequester;
import com.dalneto.zhongkedai.utils.RsaCipher;
import com.dalneto.zhongkedai.utils.ToastHelper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;
import com.dalneto.zhongkedai.utils.net.HttpRequester;
import com.dalneto.zhongkedai.utils.net.JsonUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PersonWithdrawal extends BaseActivity implements View.OnClickListener {
    private TextView titleView24;// 标题
    private Button getCodeButton;// 获取验证码 按钮
    private Button withdrawButton;// 立即提现
    private Button bankCardButton;// 银行卡管理
    private TextView extractText;// 提现 剩余金额
    /**
     * Starts empty and is overwritten from preferences in onCreate; it is shown in the reset
     * dialog.
     */
    private String phone = "";// 手机号
    private String name = "";
    /**
     * Package-private and 0 when no id was saved.
     */
    long userId;
    private long requestTime;
    String pendingAmount;
    private String code;// 短信验证码
    private String newPassword;// 新密码
    private String confirmPassword;// 确定密码
    /**
     * Kept as a string; onResume parses it with BigDecimal and onClick parses it with Double.
     */
    private String remainBalance;// 当前剩余金额
    String fee;// 线上提现手续费
    String paymentFeeType;// 提现手续费收取方式
    private String amount;
    private String password;
    TextView availableText;// 提现费用说明
    TextView availableAmountText;
    EditText amountInput;// 提现金额
    private EditText passwordInput;// 交易密码
    private EditText codeInput;// 验证码
    private EditText newPasswordInput;// 新密码输入框
    private EditText confirmPasswordInput;// 确定密码输入框

    Button confirmButton;// 短信dialog确定
    private Button cancelButton;// 短信dialog取消
    Button sendCodeButton;// 短信dialog获取验证码

    Dialog dialog;// 短信dialog
    private TextView dialogTitle;// 对话框标题
    TextView phoneText;// 展示手机号

    /**
     * Rebuilt from rsaKey on every confirm, so it always matches the latest key.
     */
    private PublicKey publicKey;

    private ListView listView;
    private WithdrawalAdapter adapter;
    private static final int REQUEST_CODE = 1;

    /**
     * Used for the password-reset request, separate from loadingDialog, which covers the
     * withdrawal submit.
     */
    ProgressDialog progressDialog;

    private ProgressDialog loadingDialog;

    /**
     * TimeThread keeps posting while this is not -1, and the loop itself never changes it.
     */
    int countdown = 60;// 验证码倒计时

    /**
     * Set to 2 by initPasswordReset and to 1 when the reset is confirmed.
     */
    int step = 1;
    // RSA算法
    RSABean rsaKey;
    Message message;
    String withdrawAmount;
    /**
     * Created during field initialisation and attached to amountInput in onCreate.
     */
    private TextWatcher amountWatcher = new WithdrawalAmountWatcher(this);

    private Handler timerHandler = new WithdrawalCountdownHandler(this);

    /**
     * Given to AccountRequester, so the replies to both password requests arrive here.
     */
    Handler handler5 = new WithdrawalMessageHandler(this);

    AccountRequester passwordResetRequest;

    @Override
    protected void onResume() {
        // 提现成功后返回
        if (FunAplication.withdrawSuccess) {
            FunAplication.withdrawSuccess = false;
            // Rereads the field, which still holds the amount from before the withdrawal page
            // opened.
            amount = amountInput.getText().toString();

            // Both strings must be non-empty, or the balance is left as it was while the labels
            // below are still reset.
            if (remainBalance != null && !"".equals(remainBalance)) {
                if (withdrawAmount != null && !"".equals(withdrawAmount)) {
                    // BigDecimal keeps the decimal digits exact. For example, "100.50" minus "30"
                    // gives 70.50, which is stored and displayed as "￥70.50".
                    BigDecimal bigDecimal = new BigDecimal(remainBalance)
                            .subtract(new BigDecimal(withdrawAmount));
                    SharedPreferences setting = getSharedPreferences("userinfo",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = setting.edit();
                    // Uses the same key that onCreate reads, so reopening the screen shows the
                    // reduced balance.
                    editor.putString("remainBanacle", bigDecimal + "");
                    // commit() writes synchronously, so the new value is on disk before the screen
                    // continues.
                    editor.commit();
                    remainBalance = bigDecimal + "";
                    extractText.setText("￥" + bigDecimal);
                    amountInput.setText("");
                    passwordInput.setText("");
                }
            }
            availableText.setText("0元  (提现费用将从您的账户余额中扣除)");
            availableAmountText.setText("0元");
        }
        // Called after the balance update rather than before it.
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_withdrawals);
        titleView24 = (TextView) findViewById(R.id.tv1_title);
        titleView24.setText("提现");
        // 获取终端用户标识
        SharedPreferences setting = getSharedPreferences("userinfo",
                Context.MODE_PRIVATE);
        userId = setting.getLong("userid", 0);
        phone = setting.getString("phone", "");
        name = setting.getString("name", "");
        // Defaults to "0", so a fresh install compares amounts against zero.
        remainBalance = setting.getString("remainBanacle", "0");
        fee = setting.getString("fee", "0");
        paymentFeeType = setting.getString("PaymentFeeType", "0");

        // Must come before extractText and amountInput are used on the following lines.
        initViews();
        extractText.setText("￥" + remainBalance);
        adapter = new WithdrawalAdapter(getApplicationContext());

        amountInput.addTextChangedListener(amountWatcher);

        listView.setAdapter(adapter);

    }

    /**
     * 重置 交易密码初始化
     */
    private void initPasswordReset() {
        // Marks the first of the two password requests.
        step = 2;
        // Replaced on every dialog opening, and the later confirm uses this newest requester.
        passwordResetRequest = new AccountRequester(handler5);
        passwordResetRequest
                .postWithoutParams("http://www.loans.example/app/account/before_update");
    }

    /**
     * 初始化界面控件
     */
    public void initViews() {
        listView = (ListView) findViewById(R.id.lv_withdrawals);
        getCodeButton = (Button) findViewById(R.id.btn_getyzm);
        withdrawButton = (Button) findViewById(R.id.tixian);
        bankCardButton = (Button) findViewById(R.id.tv_car);
        amountInput = (EditText) findViewById(R.id.et_register_username);
        passwordInput = (EditText) findViewById(R.id.pwd);
        extractText = (TextView) findViewById(R.id.et_extract);
        availableText = (TextView) findViewById(R.id.et_available);
        availableAmountText = (TextView) findViewById(R.id.et_avai);
        getCodeButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        bankCardButton.setOnClickListener(this);

    }

    /**
     * 重置密码dialog
     *
     * @param view 对话框布局资源ID
     */
    public void showPasswordDialog(int view) {
        // A new Dialog is built on each call, and the dialog fields are rebound to its views.
        dialog = new Dialog(this,
                R.style.MyDialog);
        // With back-press cancel off, only the cancel button (qx) closes it.
        dialog.setCancelable(false);

        // The argument is a layout resource id, inflated with no parent.
        View dlogView = View.inflate(this, view, null);

        dialogTitle = (TextView) dlogView.findViewById(R.id.tv_title);
        dialogTitle.setText("忘记交易密码？");

        confirmButton = (Button) dlogView.findViewById(R.id.tj);
        cancelButton = (Button) dlogView.findViewById(R.id.qx);
        sendCodeButton = (Button) dlogView.findViewById(R.id.btn_hqyzm);
        phoneText = (TextView) dlogView.findViewById(R.id.tv_phones);

        phoneText.setText(phone);
        codeInput = (EditText) dlogView.findViewById(R.id.et_yzm);
        newPasswordInput = (EditText) dlogView.findViewById(R.id.et_newpwd);
        confirmPasswordInput = (EditText) dlogView
                .findViewById(R.id.et_congfu_pwd);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // The send-code button has its own listener, while confirm and cancel go through onClick.
        sendCodeButton.setOnClickListener(new WithdrawalSendCodeClick(this));

        dialog.setContentView(dlogView);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // One handler serves both the main screen's buttons and the reset dialog's buttons, told
        // apart by view id.
        switch (v.getId()) {
            case R.id.tj:
                step = 1;
                code = codeInput.getText().toString();
                newPassword = newPasswordInput.getText().toString();
                confirmPassword = confirmPasswordInput.getText().toString();
                // Checks run in order: code, then new password, then a match with the
                // confirmation. Only the first failure is reported.
                if (TextUtils.isEmpty(code)) {
                    ToastHelper.showToast(R.drawable.tips_warning, "请输入验证码",
                            PersonWithdrawal.this);
                } else if (TextUtils.isEmpty(newPassword)) {
                    ToastHelper.showToast(R.drawable.tips_warning, "请输入交易密码",
                            PersonWithdrawal.this);
                } else if (!newPassword.equals(confirmPassword)) {
                    ToastHelper.showToast(R.drawable.tips_warning, "两次输入的密码不一致",
                            PersonWithdrawal.this);

                } else {
                    try {
                        // The key comes from rsaKey's modulus and exponent; any failure here,
                        // including a null rsaKey, is caught below.
                        publicKey = RsaCipher.buildPublicKey(
                                rsaKey.getModulus(), rsaKey.getExponent());
                        newPassword = RsaCipher.encryptString(
                                newPassword.trim(), publicKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！",
                                PersonWithdrawal.this);
                        // Leaves the switch with the dialog still open, so the user can retry.
                        break;
                    }
                    progressDialog = ProgressDialog.show(this, null,
                            "申请中！请稍等！", false);
                    // 重置交易密码
                    passwordResetRequest
                            .resetPassword(
                                    "http://www.loans.example/app/pay_password/reset",
                                    userId, code, newPassword);
                }

                break;
            case R.id.qx:
                dialog.dismiss();
                break;
            case R.id.tv_car:
                Intent intent2 = new Intent(this, BankCardManagement.class);
                // finish() only schedules the teardown, so startActivity on the next line still
                // runs from this activity.
                finish();
                startActivity(intent2);
                break;
            case R.id.btn_getyzm:
                // The before-update request is sent first, so its reply can arrive while the user
                // fills in the dialog.
                initPasswordReset();
                showPasswordDialog(R.layout.dlog_withdrawal);
                break;
            case R.id.tixian:
                amount = amountInput.getText().toString();

                password = passwordInput.getText().toString();

                if (TextUtils.isEmpty(amount)) {
                    ToastHelper.showToast(R.drawable.tips_warning, "请输入提前金额",
                            PersonWithdrawal.this);
                } else if (!"".equals(remainBalance) && !"".equals(amount)) {
                    double value;
                    try {
                        // Non-numeric text, such as "12a", shows a toast and stops without a
                        // request.
                        value = Double.parseDouble(amount);
                    } catch (NumberFormatException e) {
                        ToastHelper.showToast(R.drawable.tips_warning, "请输入有效的数字",
                                PersonWithdrawal.this);
                        break;
                    }
                    // Strict greater-than, so a balance of "100" rejects "150.5" but accepts
                    // exactly "100".
                    if (value > Double.parseDouble(remainBalance)) {
                        ToastHelper.showToast(R.drawable.tips_warning, "可用资金不足",
                                PersonWithdrawal.this);
                    } else {
                        submitWithdrawal();
                    }
                } else {
                    ToastHelper.showToast(R.drawable.tips_warning, "数据不足",
                            PersonWithdrawal.this);
                    submitWithdrawal();
                }

                break;
            default:
                break;
        }

    }

    private void submitWithdrawal() {
        try {
            // Only a synchronous failure of execute() is caught; request errors surface in
            // onPostExecute.
            new WithdrawalSubmitter().execute();
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "请检查网络连接！",
                    Toast.LENGTH_LONG).show();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    class WithdrawalSubmitter extends AsyncTask<Object, Object, Object> {

        @Override
        protected void onPreExecute() {

            loadingDialog = ProgressDialog.show(PersonWithdrawal.this, null,
                    "正在获取中....");
        }

        @Override
        protected Object doInBackground(Object... params) {
            List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
            // userId is sent as its decimal string; amount is the text read when the button was
            // clicked.
            nameValuePairs.add(new BasicNameValuePair("memberId", userId + ""));
            nameValuePairs.add(new BasicNameValuePair("amount", amount));
            String result = HttpRequester.postForm(
                    ApiUrls.getWithdrawalUrl(), nameValuePairs);
            Log.i("asd", "result:" + result);
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {

            if (result != null) {
                try {
                    IEntity bean = JsonUtils.fromJson(result.toString().trim(),
                            IEntity.class);
                    String flag = bean.getFlag();
                    if ("success".equals(flag)) {
                        // Both values are set before the page opens. HelpWeb is given its URL and
                        // title through static fields rather than intent extras, so they must be
                        // assigned before startActivity.
                        FunAplication.actionType = 4;

                        HelpWeb.pageUrl = bean.getTixian_url();
                        HelpWeb.pageTitle = "提现";
                        startActivity(new Intent(PersonWithdrawal.this, HelpWeb.class));
                    } else if (null != flag) {
                        if ("error".equals(flag)) {
                            ToastHelper.showToast(R.drawable.tips_warning, bean
                                    .getMessage().getCont(), PersonWithdrawal.this);
                        }
                    }
                } catch (Exception e) {
                    // Covers parse failures and a null message object in the error branch.
                    ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！",
                            PersonWithdrawal.this);
                }
            }
            // Closes the dialog after every outcome, including a null response.
            if (loadingDialog != null) {
                loadingDialog.dismiss();

            }
        }

    }

    /**
     * Runs off the UI thread and sends a what=1 message to timerHandler every 1.5 seconds until
     * countdown becomes -1.
     */
    public class TimeThread extends Thread implements Serializable {
        private static final long serialVersionUID = -1286330780717916300L;

        @Override
        public void run() {

            sendCodeButton.setClickable(false);

            while (countdown != -1) {
                try {
                    Thread.sleep(1500);
                    // A fresh Message is made on each pass, because a Message that has been sent
                    // cannot be sent again.
                    android.os.Message msg = new android.os.Message();
                    msg.what = 1;
                    // Checked again after the sleep, since countdown may have reached -1 while the
                    // thread was waiting.
                    if (countdown != -1) {
                        timerHandler.sendMessage(msg);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
