/*
 * Shows the logged-in member's account screen: greeting, balance and getLjsy figures, verification
 * icons, an escrow-binding prompt, an unread-message marker and entry points to withdraw, recharge
 * and record screens. The profile it shows is parsed from the encrypted "LOGIN_BEAN" preference
 * into a JLoginBean, while button gating reads the static FunAplication.loginBean. refreshState
 * re-applies both sources on every onResume and whenever a LoginManager.login callback returns
 * (after onRestart, a footer pull, the escrow task or a RegStats event). The event-bus
 * registration made in onCreate, naming RegStats as the handler, is undone in onDestroy.
 */
package com.dalneto.zhongkedai.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Rechage_New;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Withdraw;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.EventBean;
import com.dalneto.zhongkedai.beans.JLoginBean;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.db.MessageDao;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.ExperienceDialog;
import com.dalneto.zhongkedai.utils.ExperienceUtils;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.utils.ToastHelper;
import com.dalneto.zhongkedai.view.PullToRefreshView;

import java.text.DecimalFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Serves as both pull listeners: a header pull only stops the spinner, while a footer pull logs in
 * again and reloads the screen.
 */
public class Activity_Account extends BaseActivity_My implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{
    private TextView nameText,greetingText,balanceText,profitText;
    private ImageView emailIcon,escrowIcon,identifyIcon,phoneIcon,experienceIcon;
    private Button rightButton,leftButton;
    private LinearLayout hostingLayout;
    private JLoginBean loginBean ;
    private View accountLayout,scrollLayout,unreadView;
    /**
     * Read only in RegStats status 3, where the failure toast appears only while this is below 1.
     */
    private int retryCount = 5;
    /**
     * Static, so every instance shares it, and each onCreate replaces it with one bound to the
     * newest activity.
     */
    private static MessageDao unreadCounter;
    private int registerStatus;
    PullToRefreshView refreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onResume, because refreshState calls countUnread on it.
        unreadCounter = new MessageDao(this);
        backEnabled = false;
        setContentView(R.layout.activity_account);

        /**下拉刷新**/
        refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setCanpulltore(true);//启动拉动加载更多
        accountLayout = findViewById(R.id.ly_acc);
        scrollLayout = findViewById(R.id.ly_scly);
        // A measure with spec 0 (UNSPECIFIED) gives the content's natural height, which is
        // compared just below.
        accountLayout.measure(0, 0);
        unreadView = findViewById(R.id.view_unreader);
        // 内容不足一屏时撑满标题栏和状态栏以外的区域
        if(accountLayout.getMeasuredHeight() < layoutHelper.getScreenHeight()-DialogHelper.dpToPx(96.0F,context) - getStatusBarHeight(this)){
            // Example: screen height 1920 px, with 96 dp becoming 288 px and a 72 px status bar,
            // leaves 1560; content measuring 1200 is stretched to full screen width by 1560.
            accountLayout.setLayoutParams(new LinearLayout.LayoutParams(layoutHelper.getScreenWidth(),layoutHelper.getScreenHeight()-DialogHelper.dpToPx(96.0F,context) - getStatusBarHeight(this)));
        }
        TextView titleBar = (TextView)findViewById(R.id.titlebar_title);
        titleBar.setText("我的账户");
        leftButton = (Button) findViewById(R.id.left_normol_button);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText("提现");
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Withdrawal needs either isBankFlag or isQuickPay. Otherwise a dialog offers
                // Activity_BindCard with the "gobind" extra. refreshState hides this button when
                // FunAplication.loginBean is null.
                if(FunAplication.loginBean.isBankFlag() || FunAplication.loginBean.isQuickPay()){
                    Intent intent = new Intent();
                    intent.setClass(context, Activity_Withdraw.class);
                    startActivity(intent);
                }else{
                    // Empty title; cancelling closes the dialog and does nothing else.
                    layoutHelper.showDialog("" ,"请先绑定银行卡","立即绑定","取消绑定", null,new DialogHelper.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent();
                            intent.setClass(context, Activity_BindCard.class);
                            intent.putExtra("gobind", true);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }
        });
        rightButton = (Button) findViewById(R.id.right_normol_button);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("充值");
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recharge needs a non-empty escrow account. Without one only a message is shown.
                if(TextUtils.isEmpty(FunAplication.loginBean.getEscrowAccount())){
                    layoutHelper.showMessage("请先绑定汇付托管");
                }else{
                    Intent intent = new Intent();
                    intent.setClass(context, Activity_Rechage_New.class);
                    startActivity(intent);
                }
            }
        });

        hostingLayout = (LinearLayout)findViewById(R.id.ly_tuoguan);
        nameText = (TextView) findViewById(R.id.tx_name);
        greetingText = (TextView) findViewById(R.id.tx_hellow);
        balanceText = (TextView) findViewById(R.id.tx_yue);
        profitText = (TextView) findViewById(R.id.tx_ljsy);
        emailIcon = (ImageView) findViewById(R.id.img_id_email);
        escrowIcon = (ImageView) findViewById(R.id.img_id_lock);
        identifyIcon = (ImageView) findViewById(R.id.img_id_p);
        phoneIcon = (ImageView) findViewById(R.id.img_id_phone);
        experienceIcon = (ImageView) findViewById(R.id.img_tiyan);
        // If the stored string is not valid JSON, the JSONObject constructor throws and every view
        // keeps its layout default. Any null getter result ends up in this same catch.
        try {
            appHelper = new UserInfoPreferences(this.context);
            loginBean = JsonMapper.fromJsonObject(JLoginBean.class, new JSONObject(appHelper.getEncryptedString("LOGIN_BEAN", "")));

            nameText.setText("Hi， "+loginBean.getUsername()+"！");
            // getHours uses local time, giving four bands: 0–10 morning, 11–12 noon, 13–17
            // afternoon, 18–23 evening. For example 12:40 gives hour 12, which shows 中午好.
            int hour = (new Date()).getHours();
            if (hour<11) {
                greetingText.setText("早上好");
            } else if(hour<13){
                greetingText.setText("中午好");
            } else if(hour<18){
                greetingText.setText("下午好");
            }else {
                greetingText.setText("晚上好");
            }
            emailIcon.setVisibility(loginBean.isMail()?View.VISIBLE:View.GONE);
            escrowIcon.setVisibility(TextUtils.isEmpty(loginBean.getEscrowAccount())?View.GONE:View.VISIBLE);
            identifyIcon.setVisibility(loginBean.isIdentify()?View.VISIBLE:View.GONE);
            phoneIcon.setVisibility(loginBean.isBdsj()?View.VISIBLE:View.GONE);
            // Always two decimals with at least one integer digit, using the default HALF_EVEN
            // rounding: 0.5 shows as "0.50" and 1234.567 as "1234.57".
            DecimalFormat df = new DecimalFormat("######0.00");
            balanceText.setText(df.format(loginBean.getRemainBanacle().doubleValue())+"");
            profitText.setText(df.format(loginBean.getLjsy().doubleValue())+"");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // RegStats is found by name, so renaming that method means changing this string too.
        FunAplication.eventBus.register(this, "RegStats");
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, so changes made on other screens, such as binding or
        // recharging, show up here.
        refreshState();
    }

    /**
     * The escrow check decides only whether hostingLayout shows, since both buttons become visible
     * in either branch. When FunAplication.loginBean is null both buttons are hidden and the
     * profile is not reloaded, but the unread and experience markers are still updated.
     */
    final void refreshState(){
        if(FunAplication.loginBean!=null){
            if(TextUtils.isEmpty(FunAplication.loginBean.getEscrowAccount())){//未绑定托管账户
                hostingLayout.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.VISIBLE);
            } else{
                hostingLayout.setVisibility(View.GONE);
                rightButton.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.VISIBLE);
            }

            try {
                // The displayed fields come from the stored preference, while the checks above
                // read FunAplication.loginBean, so the two can differ until the preference is
                // rewritten.
                appHelper = new UserInfoPreferences(this.context);
                loginBean = JsonMapper.fromJsonObject(JLoginBean.class, new JSONObject(appHelper.getEncryptedString("LOGIN_BEAN", "")));

                nameText.setText("Hi， "+loginBean.getUsername()+"！");
                int hour = (new Date()).getHours();
                if (hour<11) {
                    greetingText.setText("早上好");
                } else if(hour<13){
                    greetingText.setText("中午好");
                } else if(hour<18){
                    greetingText.setText("下午好");
                }else {
                    greetingText.setText("晚上好");
                }
                emailIcon.setVisibility(loginBean.isMail()?View.VISIBLE:View.GONE);
                escrowIcon.setVisibility(TextUtils.isEmpty(loginBean.getEscrowAccount())?View.GONE:View.VISIBLE);
                identifyIcon.setVisibility(loginBean.isIdentify()?View.VISIBLE:View.GONE);
                phoneIcon.setVisibility(loginBean.isBdsj()?View.VISIBLE:View.GONE);
                DecimalFormat df = new DecimalFormat("######0.00");
                balanceText.setText(df.format(loginBean.getRemainBanacle().doubleValue())+"");
                profitText.setText(df.format(loginBean.getLjsy().doubleValue())+"");

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else{
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }
        int unreadCount = unreadCounter.countUnread();
        // The red marker shows for any non-zero unread count and is hidden at exactly 0.
        unreadView.setVisibility(unreadCount == 0 ? View.GONE : View.VISIBLE);
        if(ExperienceUtils.isExperience()){
            experienceIcon.setVisibility(View.VISIBLE);
        } else{
            experienceIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches by view id. The investment-record screen gets touzi_type "zaiquan", btn_tuoguan
     * starts an escrow registration, and any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_touzhi:
                Intent intent = new Intent();
                intent.setClass(this, Activity_TouZhiRecord.class);
                intent.putExtra("touzi_type", "zaiquan");
                startActivity(intent);
                break;
            case R.id.ly_zican:
                intent = new Intent();
                intent.setClass(context, Activity_ZiChan.class);
                startActivity(intent);
                break;
            case R.id.ly_record:
                intent = new Intent();
                intent.setClass(context, Activity_Exchange_Record.class);
                startActivity(intent);
                break;
            case R.id.ly_message:
                intent = new Intent();
                intent.setClass(context, Activity_Message.class);
                startActivity(intent);
                break;
            case R.id.btn_tuoguan:
                // A fresh task object is made for each click.
                Hosting hostingTask = new Hosting();
                hostingTask.startTask();
                break;
            default:
                break;
        }
    }

    /**
     * doInBackground runs the network call off the main thread, and onPostExecute casts the result
     * to JSONObject on the main thread.
     */
    class Hosting extends BaseAsyncTask{
        @Override
        protected Object doInBackground(Object... params) {
            return doRequest(params);
        }
        @Override
        protected void onPostExecute(Object result) {
            handleResult((JSONObject)result);
        }
        @Override
        protected void onPreExecute() {

        }
        protected JSONObject doRequest(Object... params){
            // Appending "" turns memberId into the string the request expects.
            return ApiRequests.escrowRegist(FunAplication.memberId + "");
        }
        /**
         * A null result does nothing. "success" sets hostingState to 1 and opens Activity_Tuoguan
         * with the returned "url". "error" shows message.cont, and any other flag shows nothing. A
         * missing key throws JSONException, which is reported as a network-error toast.
         */
        protected void handleResult(JSONObject result){
            try {
                if(result != null){
                    result.toString().trim();
                    String flag = result.getString("flag");
                    if("success".equals(flag)){//成功
                        FunAplication.hostingState = 1;
                        Intent intent = new Intent(Activity_Account.this, Activity_Tuoguan.class);
                        intent.putExtra("url", result.getString("url"));
                        startActivity(intent);
                    } else if("error".equals(flag)){//失败
                        ToastHelper.showToast(R.drawable.tips_warning, JsonMapper.fromJsonObject(JMessage.class, result.getJSONObject("message")).getCont(), Activity_Account.this);
                    }
                    // Runs for every non-null result, whatever the flag, so the screen reloads
                    // with the account state after the attempt.
                    LoginManager.login(context, new LoginManager.LoginCallback() {
                        @Override
                        public void onResult(boolean success, String message) {
                            refreshState();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.showToast(R.drawable.tips_error, "网络错误,请稍后重试！！", Activity_Account.this);
            }
        }
    }

    /**
     * The status is stored first, then handled. Status 2 with an empty souce logs in again and
     * refreshes. Status 3 with an empty souce may show a failure toast. Any other status is only
     * stored.
     */
    public void RegStats(EventBean event) {
        registerStatus = event.getStatus();
        switch (event.getStatus()) {
            case 2:
                if (TextUtils.isEmpty(event.getSouce())) {
                    LoginManager.login(this, new LoginManager.LoginCallback() {
                        @Override
                        public void onResult(boolean success, String message) {
                            refreshState();
                        }
                    });
                    // This check runs right after login is started, so it sees whatever
                    // FunAplication.loginBean holds when login returns, not necessarily the
                    // refreshed one.
                    if(FunAplication.loginBean!=null){
                        new ExperienceDialog(this).show();
                        Toast.makeText(context, "开通成功", 200).show();
                    }
                }
                break;
            case 3:
                if (TextUtils.isEmpty(event.getSouce())) {
                    // With the starting value of 5 this toast stays hidden unless retryCount is
                    // lowered elsewhere.
                    if(retryCount <1){
                        Toast.makeText(context,"开通失败", 200).show();
                    }
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // onResume follows onRestart, so refreshState runs once immediately with the current data
        // and again when this login reports back.
        LoginManager.login(context, new LoginManager.LoginCallback() {
            @Override
            public void onResult(boolean success, String message) {
                refreshState();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the bus stops calling RegStats on a destroyed
        // activity.
        FunAplication.eventBus.unregister(this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The update time is stamped only inside the callback, after the data has been reloaded,
        // whether login succeeded or not.
        LoginManager.login(context, new LoginManager.LoginCallback() {
            @Override
            public void onResult(boolean success, String message) {
                refreshState();
                refreshUpdateTime();
            }
        });
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A header pull just ends the gesture and loads nothing.
        refreshView.stopRefresh();
    }

    final void refreshUpdateTime(){
        // toLocaleString follows the device's locale and time zone, so the label text varies by
        // device.
        refreshView.completeRefresh("更新于:" + new Date().toLocaleString());
    }


}
