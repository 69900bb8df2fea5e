/*
 * Shows the signed-in user's account settings: the masked phone number, the escrow binding label,
 * the avatar, the gesture-lock switch and the payment-password rows, and sends each tap to the
 * matching screen or background task. onResume paints from cached data, then calls
 * LoginManager.login and paints again when it answers, so refreshUserInfo reads the payPwdSet flag
 * that onCreate and that callback copy from FunAplication.loginBean. The escrow task and the three
 * payment-password tasks follow one pattern: they make a request in the background, then open
 * Activity_Tuoguan with the returned url on flag "success" or show a toast otherwise. Status
 * events whose source matches one of those pages' titles reach RegStats, which opens a
 * registration step and closes this screen. Logout clears stored preferences except the ad entry
 * and nulls the shared FunAplication globals before opening the login screen.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.Activitys.Activity_EditPWD;
import com.dalneto.zhongkedai.Activitys.Activity_Lock;
import com.dalneto.zhongkedai.Activitys.Activity_Login;
import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.app.LockPrefs;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.EventBean;
import com.dalneto.zhongkedai.beans.JLoginBean;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.utils.PasswordDialog;
import com.dalneto.zhongkedai.utils.PhoneMasker;
import com.dalneto.zhongkedai.utils.ToastHelper;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

import org.json.JSONObject;

/**
 * 账户设置
 */
public class Activity_Account_Setting extends BaseActivity_My {
    /**
     * Read from the "gotuoguan" intent extra, defaulting to false; when true and no escrow account
     * is bound yet, onCreate starts the Hosting task at once.
     */
    private boolean hostingRequested = false;
    /**
     * Login bean parsed from the encrypted "LOGIN_BEAN" preference by refreshUserInfo; it supplies
     * the masked phone number and, at logout, the id in the push alias. It is assigned nowhere
     * else, so it stays null until a parse succeeds.
     */
    JLoginBean loginInfo;

    // 手势密码
    CheckBox gestureSwitch;
    /**
     * pwdMsgText labels the gesture row, and editPwdLayout and line1 are shown only while the
     * gesture lock is on; updateGestureView sets all three.
     */
    private TextView pwdMsgText;
    private LinearLayout editPwdLayout;
    private View line1;

    private TextView nameText;
    private TextView hostingText;
    ImageView headImg;
    /**
     * These four rows are toggled as a group by refreshUserInfo: the setting row alone when there
     * is no payment password, and the other three otherwise.
     */
    private View payPwdSettingLayout;
    private View payPwdResetLayout;
    private View payPwdFollowLayout;
    private View payPwdSettedLineLayout;
    /**
     * Mirrors loginBean.isSetPayPassword(), copied in onCreate and in each login callback from
     * onResume; with no login bean it stays false, so only the set-password row shows.
     */
    boolean payPwdSet = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_setting);
        // The event bus is told to deliver events to the method named RegStats; onDestroy must
        // unregister to balance this call.
        FunAplication.eventBus.register(this, "RegStats");
        TextView title = (TextView) findViewById(R.id.titlebar_title);
        title.setText("账户设置");
        ImageButton backBtn = (ImageButton) findViewById(R.id.left_button);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });

        backBtn.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        hostingRequested = intent.getBooleanExtra("gotuoguan", false);

        gestureSwitch = (CheckBox) findViewById(R.id.checkBox);
        gestureSwitch.setChecked(LockPrefs.isLockOpen(this));
        pwdMsgText = (TextView) findViewById(R.id.tx_pwdmsg);
        editPwdLayout = (LinearLayout) findViewById(R.id.ly_editpwd);
        line1 = findViewById(R.id.line_1);
        nameText = (TextView) findViewById(R.id.tx_name);
        hostingText = (TextView) findViewById(R.id.tx_tuoguan);
        headImg = (ImageView) findViewById(R.id.img_headimg);
        payPwdSettingLayout = findViewById(R.id.ly_pay_pwd_setting);
        payPwdResetLayout = findViewById(R.id.ly_pay_pwd_reset);
        payPwdFollowLayout = findViewById(R.id.ly_pay_pwd_follow);
        payPwdSettedLineLayout = findViewById(R.id.ly_pay_pwd_setted_line);
        // Escrow registration starts automatically only when it was requested and the escrow
        // account is empty, meaning it is not yet bound.
        if (hostingRequested) {
            if (TextUtils.isEmpty(FunAplication.loginBean.getEscrowAccount())) {
                new Hosting().start();
            }
        }

        // Guarded because the user may not be signed in, in which case payPwdSet keeps its false
        // default.
        if (FunAplication.loginBean != null) {
            payPwdSet = FunAplication.loginBean.isSetPayPassword();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Paints from cached data first, so the screen is filled while the login round trip runs.
        refreshUserInfo();
        if (FunAplication.loginBean != null) {
            FunAplication.displayRoundImage(FunAplication.loginBean.getAvatar(), headImg, R.drawable.ic_head_def);
        }
        // The callback ignores success and message and repaints from whatever
        // FunAplication.loginBean holds afterwards, keeping payPwdSet in step with it.
        LoginManager.login(context, new LoginManager.LoginCallback() {
            @Override
            public void onResult(boolean success, String message) {
                if (FunAplication.loginBean != null)
                    payPwdSet = FunAplication.loginBean.isSetPayPassword(); // 同步支付密码状态
                // A failure while drawing the avatar is swallowed so that refreshUserInfo below
                // still runs.
                try {
                    if (FunAplication.loginBean != null) {
                        FunAplication.displayRoundImage(FunAplication.loginBean.getAvatar(), headImg, R.drawable.ic_head_def);
                    }
                } catch (Exception e) {

                }
                refreshUserInfo();

            }
        });
    }

    /**
     * Updates the gesture rows first, whatever the login state. The try block returns early when
     * there is no login bean, which also skips the payment rows at the end of the method. Any
     * preference or parse error is printed, the labels keep their earlier text, and the payment
     * rows are still set from payPwdSet.
     */
    final void refreshUserInfo() {
        updateGestureView();// 手势密码更新
        try {
            if (FunAplication.loginBean == null) return;
            appHelper = new UserInfoPreferences(Activity_Account_Setting.this.context);
            // An empty stored string makes the JSONObject constructor throw, so a user with no
            // saved login reaches the catch below.
            loginInfo = JsonMapper.fromJsonObject(JLoginBean.class,
                    new JSONObject(appHelper.getEncryptedString("LOGIN_BEAN", "")));
            nameText.setText(PhoneMasker.maskPhone(loginInfo.getMobile()));
            // A null or empty escrow account gives the unbound label, and any other value gives
            // the bound one.
            if (TextUtils.isEmpty(FunAplication.loginBean.getEscrowAccount())) {
                hostingText.setText("未绑定");
            } else {
                hostingText.setText("已绑定");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: with payPwdSet false, only the set row is visible; with true, the reset row,
        // the find-back row and their divider appear and the set row is hidden.
        if (!payPwdSet) {
            payPwdSettingLayout.setVisibility(View.VISIBLE);
            payPwdResetLayout.setVisibility(View.GONE);
            payPwdFollowLayout.setVisibility(View.GONE);
            payPwdSettedLineLayout.setVisibility(View.GONE);
        } else {
            payPwdSettingLayout.setVisibility(View.GONE);
            payPwdResetLayout.setVisibility(View.VISIBLE);
            payPwdFollowLayout.setVisibility(View.VISIBLE);
            payPwdSettedLineLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests escrow registration for FunAplication.memberId and, on success, opens the returned
     * url in Activity_Tuoguan; it has no loading dialog.
     */
    class Hosting extends BaseAsyncTask {
        @Override
        protected Object doInBackground(Object... params) {
            return requestHosting(params);
        }

        @Override
        protected void onPostExecute(final Object result) {
            handleHostingResult((JSONObject) result);
        }

        @Override
        protected void onPreExecute() {
        }

        protected JSONObject requestHosting(Object... params) {
            // pendingFlag comes from the base class; it is raised on the worker thread and lowered
            // in handleHostingResult once the result is back on the UI thread.
            pendingFlag = true;
            return ApiRequests.escrowRegist(FunAplication.memberId + "");
        }

        /**
         * A null response shows a short network toast; a missing "flag", "url" or "message" key
         * throws JSONException, and the catch shows the error toast.
         */
        protected void handleHostingResult(JSONObject jsonObject) {
            pendingFlag = false;
            if (jsonObject != null) {
                try {
                    jsonObject.toString().trim();


                    String flag = jsonObject.getString("flag");
                    if ("success".equals(flag)) {
                        // hostingState is marked 1 before the hosting page opens. Flags other than
                        // "success" and "error" are ignored without a toast.
                        FunAplication.hostingState = 1;
                        Intent i = new Intent(Activity_Account_Setting.this.context,
                                Activity_Tuoguan.class);
                        i.putExtra("url", jsonObject.getString("url"));
                        i.putExtra("backclick", false);
                        startActivity(i);
                    } else if ("error".equals(flag)) {
                        // On "error", the text shown comes from the nested "message" object mapped
                        // to JMessage.
                        JMessage msg = JsonMapper.fromJsonObject(JMessage.class,
                                jsonObject.getJSONObject("message"));
                        ToastHelper.showToast(R.drawable.tips_warning,
                                msg.getCont(), Activity_Account_Setting.this.context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showToast(R.drawable.tips_error, "网络错误,请稍后重试！！",
                            context);
                }

            } else {
                showToast("网络错误");
            }

        }

    }

    @Override
    public void onClick(View v) {
        // Taps that the base class's isClickAllowed check rejects are dropped before any case
        // runs.
        if (!isClickAllowed()) return;
        switch (v.getId()) {

            case R.id.ly_tuoguan:// 去托管
                // Tapping the hosting row when an escrow account is already bound does nothing.
                if (TextUtils.isEmpty(FunAplication.loginBean.getEscrowAccount())) {
                    new Hosting().start();
                }
                break;
            case R.id.ly_touxiang_setting:// 头像设置
                openActivity(Activity_TouXiangSetting.class);
                break;
            case R.id.ly_bindcard:// 支付方式
                // The card screen opens only with a login bean present; otherwise a dialog offers
                // to log in and opens Activity_Login with "tryface" set to true.
                if (FunAplication.loginBean != null) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Account_Setting.this, Activity_BindCard_New.class);
                    startActivity(intent);
                } else {

                    layoutHelper.showDialog("", "请先登录账户", "确定",
                            "取消", null, new DialogHelper.DialogCallback() {

                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent();
                                    intent.setClass(context,
                                            Activity_Login.class);
                                    intent.putExtra("tryface", true);
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
                break;
            case R.id.ly_edit_pwd:// 修改登录密码
                openActivity(Activity_EditPWD.class);
                break;
            // 设置支付密码
            case R.id.ly_pay_pwd_setting:
                // Each tap starts a new task; only this one makes its loading dialog
                // non-cancelable.
                new setPayPassword().start();
                break;
            // 重置支付密码
            case R.id.ly_pay_pwd_reset:
                new updatePayPasswordTask().start();
                break;
            // 找回支付密码
            case R.id.ly_pay_pwd_follow:
                new findBackPayPasswordTask().start();
                break;
            case R.id.checkBox:// 手势密码密码
                // A CheckBox toggles itself before its click listener runs, so this line restores
                // the stored state and the password dialog below decides the change; with no
                // break, control falls into the next case.
                gestureSwitch.setChecked(LockPrefs.isLockOpen(this));
                updateGestureView();
                // 切换开关同样需要先验证登录密码
            case R.id.ly_password_open:
                // An empty stored "LOGIN_BEAN" is treated as not signed in.
                appHelper = new UserInfoPreferences(context);
                new EditText(context);
                appHelper.getEncryptedString("USER_PWD", "");

                if (TextUtils.isEmpty(appHelper.getEncryptedString("LOGIN_BEAN", ""))) {
                    showToast("请先登录账号");
                } else {

                    // The prompt follows the current state: a checked switch asks for the password
                    // to turn gestures off, and an unchecked one asks for it to turn them on.
                    PasswordDialog.showPasswordDialog(this,
                            gestureSwitch.isChecked() ? "请输入登录密码关闭手势" : "请输入登录密码开启 手势",
                            new PasswordDialog.PasswordCallback() {

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm(String password) {
                                    // Rejects an empty password, any of 3 characters or fewer, or
                                    // one that differs from the stored "USER_PWD"; for example
                                    // "abc" is refused even if it matches the stored value.
                                    if (TextUtils.isEmpty(password) || password.length() <= 3
                                            || !password.equals(appHelper.getEncryptedString("USER_PWD", ""))) {
                                        Toast toast = Toast.makeText(context,"密码错误，请输入正确的登录密码",2000);
                                        toast.show();
                                    } else {
                                        // Flips the switch and saves the new state. When turning
                                        // it on with no saved gesture, it opens Activity_Lock with
                                        // "needback" so one can be drawn.
                                        gestureSwitch.setChecked(gestureSwitch
                                                .isChecked() ? false : true);
                                        LockPrefs.setLockOpen(context,
                                                gestureSwitch.isChecked());
                                        if (gestureSwitch.isChecked()) {
                                            if (TextUtils.isEmpty(LockPrefs
                                                    .getPassword(context))) {

                                                Intent intent = new Intent();
                                                intent.setClass(context,
                                                        Activity_Lock.class);
                                                intent.putExtra("needback", true);
                                                startActivity(intent);

                                            } else {
                                                updateGestureView();
                                            }
                                        }
                                    }
                                    // 刷新页面
                                    updateGestureView();
                                }
                            });
                }
                break;
            case R.id.ly_editpwd:// 修改手势密码
                Intent intent = new Intent();
                LockPrefs.setStatus(this, 3);
                intent.setClass(context, Activity_Lock.class);
                startActivity(intent);
                break;
            // 退出登录
            case R.id.btn_loginout:

                layoutHelper.showDialog("", "是否要退出登录", "确定",
                        "取消", null, new DialogHelper.DialogCallback() {

                            @Override
                            public void onConfirm() {

                                // Replaces the push alias with "close_" plus the user id, ignoring
                                // the result; loginInfo must already have been loaded by
                                // refreshUserInfo.
                                JPushInterface.setAlias(context, "close_" + loginInfo.getId(),
                                        new TagAliasCallback() {
                                            @Override
                                            public void gotResult(int code, String alias, Set<String> tags) {
                                            }
                                        });
                                appHelper = new UserInfoPreferences(context);
                                // The ad entry is read before clear2 and written back afterwards,
                                // so it is the only preference restored after logout.
                                String adBean = appHelper.getEncryptedString("AD_BEAN", "");
                                appHelper.clear2();
                                appHelper.putEncryptedString("AD_BEAN", adBean);
                                /*所有全局变量在退出登录时都必须清除*/
                                FunAplication.loginBean = null;
                                FunAplication.agreements = null;
                                FunAplication.withdrawCard = null;
                                FunAplication.currentOrder = null;
                                FunAplication.memberId = 0L;
                                FunAplication.userPhone = null;
                                FunAplication.userName = null;
                                Intent intent1 = new Intent();
                                intent1.setClass(Activity_Account_Setting.this.context,
                                        Activity_Login.class);
                                startActivity(intent1);
                                // Finishing stops Back from returning to a settings screen that
                                // belongs to the user who logged out.
                                finish();

                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Pairs with the register call in onCreate.
        FunAplication.eventBus.unregister(this);
    }

    /**
     * Syncs the switch and gesture rows with LockPrefs and keeps the lock off when no gesture is
     * stored. Trace: lock open with an empty password sets the label, writes the lock closed and
     * calls itself once; that second pass sees the lock off and hides both rows. The outer call
     * then returns, so the recursion never goes deeper than one level.
     */
    public void updateGestureView() {

        gestureSwitch.setChecked(LockPrefs.isLockOpen(this));
        if (LockPrefs.isLockOpen(this)) {
            line1.setVisibility(View.VISIBLE);
            editPwdLayout.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(LockPrefs.getPassword(this))) {
                pwdMsgText.setText("设置手势密码");
                LockPrefs.setLockOpen(this, false);
                updateGestureView();
            } else {
                // Writes back the same open state when a gesture password exists, leaving the lock
                // on with the edit label.
                LockPrefs.setLockOpen(this, true);
                pwdMsgText.setText("修改手势密码");
            }
        } else {
            line1.setVisibility(View.GONE);
            editPwdLayout.setVisibility(View.GONE);
        }
        appHelper = new UserInfoPreferences(context);


    }

    /**
     * Acts only on events whose source equals one of the three page titles, surrounding spaces
     * included, that the payment-password tasks pass to Activity_Tuoguan. Status 3 opens
     * Activity_Reg3_New and status 2 opens Activity_Reg4_New; both then finish this screen, and
     * any other status is ignored.
     */
    public void RegStats(EventBean bean) {

        if (" 设置支付密码 ".equals(bean.getSouce()) || " 找回支付密码 ".equals(bean.getSouce()) || " 修改支付密码 ".equals(bean.getSouce())) {
            switch (bean.getStatus()) {
                case 3:
                    // The Runnable is posted before finish() below and runs about 1000 ms later to
                    // re-login and repaint; this screen repaints right away as well.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            LoginManager.login(context, new LoginManager.LoginCallback() {
                                @Override
                                public void onResult(boolean success, String message) {
                                    refreshUserInfo();
                                }
                            });
                        }
                    }, 1000);

                    refreshUserInfo();
                    Intent intent = new Intent();
                    intent.setClass(context, Activity_Reg3_New.class);
                    // Both registration screens are opened with the "status" extra set to false.
                    intent.putExtra("status", false);
                    startActivity(intent);
                    finish();

                    break;
                case 2:
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            LoginManager.login(context, new LoginManager.LoginCallback() {
                                @Override
                                public void onResult(boolean success, String message) {
                                    refreshUserInfo();
                                }
                            });
                        }
                    }, 1000);

                    refreshUserInfo();
                    Intent intent1 = new Intent();
                    intent1.setClass(context, Activity_Reg4_New.class);
                    intent1.putExtra("status", false);
                    startActivity(intent1);
                    finish();
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Asks the server to start payment-password setup and opens the returned url, titled to match
     * a RegStats source.
     */
    class setPayPassword extends BaseAsyncTask {

        private LoadingDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new LoadingDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object... params) {
            return requestSetPayPassword(params);
        }

        @Override
        protected void onPostExecute(final Object result) {
            handleSetPayPasswordResult((JSONObject) result);
        }

        protected JSONObject requestSetPayPassword(Object... params) {
            return ApiRequests.setPayPassword();
        }

        protected void handleSetPayPasswordResult(JSONObject jsonObject) {
            // The dialog is dismissed before parsing, so it closes on every path, including a null
            // response.
            progressDialog.dismiss();

            if (jsonObject != null) {
                try {
                    jsonObject.toString().trim();

                    String flag = jsonObject.getString("flag");
                    if ("success".equals(flag)) {
                        String url = jsonObject.getString("url");
                        Intent intent = new Intent(context, Activity_Tuoguan.class);
                        intent.putExtra("title", " 设置支付密码 ");
                        intent.putExtra("url", url);
                        intent.putExtra("backclick", false);
                        context.startActivity(intent);
                    } else {
                        try {
                            // On a non-success flag, an "isSetPayPassword" value of 1 means a
                            // password already exists: it shows a toast, calls onResume to
                            // re-login and swap the rows, and returns. A missing or non-integer
                            // key throws, is swallowed, and control falls through to the message
                            // toast.
                            if (jsonObject.getInt("isSetPayPassword") == 1) {
                                showToast("您已设置过交易密码，无需重新设置");
                                onResume();
                                return;
                            }
                        } catch (Exception e) {

                        }
                        // A missing "message" key throws here, and the outer catch turns it into
                        // the network-error toast.
                        showToast(jsonObject.getString("message"));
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

    // 找回支付密码
    class findBackPayPasswordTask extends BaseAsyncTask {

        /**
         * Created in onPreExecute and dismissed first thing in handleFindBackResult; unlike the
         * set-password task, this dialog keeps its default cancelable setting.
         */
        private LoadingDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new LoadingDialog(context);

            progressDialog.show();

        }

        @Override
        protected Object doInBackground(Object... params) {
            return requestFindBackPayPassword(params);
        }

        @Override
        protected void onPostExecute(final Object result) {
            handleFindBackResult((JSONObject) result);
        }

        protected JSONObject requestFindBackPayPassword(Object... params) {
            return ApiRequests.findBackPayPassword();
        }

        /**
         * On "success" it opens the returned url titled " 找回支付密码 ", which RegStats matches. Any
         * other flag shows the server's "message", and a null response or a missing key shows a
         * network-error toast.
         */
        protected void handleFindBackResult(JSONObject jsonObject) {
            progressDialog.dismiss();

            if (jsonObject != null) {
                try {
                    jsonObject.toString().trim();

                    String flag = jsonObject.getString("flag");
                    if ("success".equals(flag)) {
                        String url = jsonObject.getString("url");
                        Intent intent = new Intent(context, Activity_Tuoguan.class);
                        intent.putExtra("title", " 找回支付密码 ");
                        intent.putExtra("backclick", false);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    } else {

                        showToast(jsonObject.getString("message"));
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

    // 重置支付密码
    class updatePayPasswordTask extends BaseAsyncTask {

        /**
         * Same dialog lifecycle as the find-back task: shown in onPreExecute and dismissed before
         * the response is examined.
         */
        private LoadingDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new LoadingDialog(context);
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object... params) {
            return requestUpdatePayPassword(params);
        }

        @Override
        protected void onPostExecute(final Object result) {
            handleUpdatePayPasswordResult((JSONObject) result);
        }

        protected JSONObject requestUpdatePayPassword(Object... params) {
            return ApiRequests.updatePayPassword();
        }

        /**
         * On "success" it opens the returned url titled " 修改支付密码 ", which RegStats matches; other
         * flags show "message", and null or malformed responses show a network-error toast.
         */
        protected void handleUpdatePayPasswordResult(JSONObject jsonObject) {
            progressDialog.dismiss();

            if (jsonObject != null) {
                try {
                    jsonObject.toString().trim();


                    String flag = jsonObject.getString("flag");
                    if ("success".equals(flag)) {
                        String url = jsonObject.getString("url");
                        Intent intent = new Intent(context, Activity_Tuoguan.class);
                        intent.putExtra("title", " 修改支付密码 ");
                        intent.putExtra("backclick", false);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    } else {
                        showToast(jsonObject.getString("message"));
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
