/*
 * Gesture-lock screen whose behaviour follows a status stored in LockPrefs: logging in with the
 * pattern (0), setting a new pattern in two steps (1, then 2), and checking the old pattern before
 * a change (3). Each finished pattern first passes the listener set in onCreate, which enforces
 * the lockout window, and then goes to handleGestureInput, which moves the status on. The try
 * counter and the lockout start time are kept in LockPrefs, so a lockout still applies after a
 * restart. While the lock lasts, the handler's message 0 ticks a one-second countdown.
 * refreshState sets the first texts and the login-only controls, and goToMain either opens the
 * main tab or returns to the caller.
 */
package com.dalneto.zhongkedai.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.NewUI.Activity_MainTab;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.app.LockPrefs;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.view.NinePointLineView2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 手势密码
 */

public class Activity_Lock extends BaseActivity_My {
    //显示文字，提示文字
    TextView infoText;
    //提示输入几次
    int remainingTries = 5;
    //锁定的一段时间，默认3分钟
    private final long lockDurationMs = 3 * 60 * 1000;
    /**
     * mobileText shows the masked mobile number and leftText/rightText hold the forgot-pattern and
     * switch-account actions; refreshState sets these up only in login status 0.
     */
    private TextView mobileText;
    private TextView leftText;
    private TextView rightText;
    private TextView hintText;
    //启动模式
    private final int startMode = 0;
    //是否需要返回
    private boolean needBack = false;
    /**
     * 输入密码的密码视图
     */
    private NinePointLineView2 pwdInputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);

        //倒计时状态，恢复显示和时间计算
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Each tick recomputes the time left from the stored lockout start, e.g.
                        // 100 s after locking it shows 01:20 (180000 − 100000 ms) and posts itself
                        // again one second later; once 3 minutes have passed it stops and asks for
                        // input.
                        long nowDate = new Date().getTime();
                        long over_time = LockPrefs.getOverTime(context);
                        long remain = nowDate - over_time;
                        if (remain < lockDurationMs) {
                            long remainS = (lockDurationMs - remain) / 1000;
                            infoText.setText("手势密码锁定时间：" + new SimpleDateFormat("mm:ss").format(new Date(lockDurationMs - remain)));
                            handler.sendEmptyMessageDelayed(0, 1000);
                        } else {
                            infoText.setText("请输入手势密码！");
                        }
                        break;
                }
            }
        };

        hintText = (TextView) findViewById(R.id.show_set_info2);

        infoText = (TextView) findViewById(R.id.show_set_info);
        mobileText = (TextView) findViewById(R.id.show_mobile);
        leftText = (TextView) findViewById(R.id.show_left);
        rightText = (TextView) findViewById(R.id.show_right);
        pwdInputView = (NinePointLineView2) findViewById(R.id.pwd_input);
        pwdInputView.setOnPWDSaveLisenter(new NinePointLineView2.OnPwdSaveListener() {
            //密码保存回调
            @Override
            public void onPasswordComplete(String completePWD) {
                // When no tries are left but the 3-minute lock has run out, the counter goes back
                // to 5 and is saved before the check below.
                if (remainingTries == 0) {
                    long nowDate = new Date().getTime();
                    long over_time = LockPrefs.getOverTime(context);
                    long remain = nowDate - over_time;
                    if (remain > lockDurationMs) {
                        remainingTries = 5;
                        LockPrefs.setTimes(context, remainingTries);
                    }
                }
                System.out.println("pwd input");
                // Input is refused while tries are still 0 or the lockout start lies within the
                // last 3 minutes; the user is offered recovery through Activity_Login with
                // resetpwd, which finishes this screen.
                if (remainingTries == 0 || new Date().getTime() - LockPrefs.getOverTime(context) <= lockDurationMs) {
                    layoutHelper.showDialog("", "是否找回手势密码", "是", "否", null, new DialogHelper.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent();
                            intent.putExtra("resetpwd", true);
                            intent.setClass(Activity_Lock.this, Activity_Login.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    // The raw pattern is saved as a temp value in LockPrefs before
                    // handleGestureInput processes it.
                    LockPrefs.setTemp(context, completePWD);
                    handleGestureInput(completePWD);
                }
            }
        });

        // With no saved pattern, first-launch is flagged in LockPrefs.
        if (TextUtils.isEmpty(LockPrefs.getPassword(context))) {
            LockPrefs.setFirstLaunch(context, true);
        }
        // The saved try count is loaded before refreshState, so an earlier lockout carries over.
        remainingTries = LockPrefs.getTimes(context);
        // needBack comes from the "needback" extra and decides later in goToMain whether to open
        // the main tab or return.
        needBack = getIntent().getBooleanExtra("needback", false);
        refreshState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen always clears the editing flag that case 3 of handleGestureInput
        // sets.
        LockPrefs.setEditing(context, false);
    }

    @Override
    protected void onDestroy() {
        // Removing pending messages stops the countdown from posting to a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        LockPrefs.setEditing(context, false);
        super.onDestroy();
    }

    public void refreshState() {
        // Inside the lockout window only the locked text and the countdown are shown; the status
        // texts and login controls below are skipped.
        if (new Date().getTime() - LockPrefs.getOverTime(context) < lockDurationMs) {
            infoText.setText("手势密码已经锁定");
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            // Outside the window, a spent counter is reset to 5 and saved.
            if (remainingTries <= 0) {
                remainingTries = 5;
                LockPrefs.setTimes(context, remainingTries);
            }
            if (LockPrefs.getStatus(context) == 1)
                infoText.setText("设置手势密码");
            if (LockPrefs.getStatus(context) == 2)
                infoText.setText("确认手势密码");
            if (LockPrefs.getStatus(context) == 0)
                infoText.setText("手势密码登录");
            if (LockPrefs.getStatus(context) == 3)
                infoText.setText("输入手势密码");

            // 手势密码登录状态但手势锁未开启时，直接进入主页
            if (LockPrefs.getStatus(context) == 0 && !LockPrefs.isLockOpen(context)) {
                // In login status with the lock turned off, the screen is skipped straight to
                // goToMain, which finishes this activity.
                goToMain();
            }

            // 有手势密码，且是启动状态
            if (LockPrefs.getStatus(context) == 0) {
                try {
                    //显示手机号
                    String gesturePwdUserMobile = FunAplication.loginBean.getMobile();
                    // Masks the middle four digits, e.g. 13812345678 becomes 138****5678; a null
                    // or short number throws and is ignored, leaving the text unset.
                    String gesturePwdUserMobileStart = gesturePwdUserMobile.substring(0, 3);
                    String gesturePwdUserMobileEntd = gesturePwdUserMobile.substring(7, 11);
                    mobileText.setText(gesturePwdUserMobileStart + "****" + gesturePwdUserMobileEntd);
                } catch (Exception e) {
                }
                leftText.setVisibility(View.VISIBLE);
                rightText.setVisibility(View.VISIBLE);

                leftText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Forgot pattern: after confirmation Activity_Login opens with resetpwd
                        // true and this screen closes.
                        layoutHelper.showDialog("", "忘记手势密码，需重新登录", "确定", "取消", null, new DialogHelper.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent();
                                intent.putExtra("resetpwd", true);
                                intent.setClass(Activity_Lock.this, Activity_Login.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                    }
                });

                rightText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switch account opens Activity_Login without resetpwd after confirmation
                        // and closes this screen.
                        layoutHelper.showDialog("", "切换账号会注销已登录账号\n是否继续", "确定", "取消", null, new DialogHelper.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent();
                                intent.setClass(Activity_Lock.this, Activity_Login.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });


                // Clicking this hint only finishes the activity; goToMain is not called.
                hintText.setText("\n \u4F7F\u7528\u4EBA\u8138\u8BC6\u522B\u767B\u5F55");
                hintText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });


            } else
                hintText.setVisibility(View.GONE);

        }
    }

     // 处理手势密码
    public void handleGestureInput(String pwd) {


        // Empty patterns are ignored and ones with fewer than 4 points are rejected before the
        // status is read.
        if (TextUtils.isEmpty(pwd)) {
            return;
        }
        if (pwd.length() < 4) {
            showToast("至少连接四个点");
            return;
        }

        switch (LockPrefs.getStatus(context)) {
            // 登录
            case 0:
                infoText.setText("手势密码登录");
                // A match resets the counter to 5 and enters the app through goToMain.
                if (LockPrefs.getPassword(context).equals(pwd)) {
                    showToast("登录成功");
                    LockPrefs.setTimes(context, 5);
                    goToMain();
                } else {
                    // Each miss lowers and saves the counter; the miss that reaches 0 (the fifth,
                    // starting from 5) stores now as the lockout start and starts the countdown.
                    // Unlike the other recovery dialogs, this one does not finish the screen.
                    if (remainingTries == 0) {
                        layoutHelper.showDialog("", "是否找回手势密码", "是", "否", null, new DialogHelper.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent();
                                intent.putExtra("resetpwd", true);
                                intent.setClass(Activity_Lock.this, Activity_Login.class);
                                startActivity(intent);

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        remainingTries--;
                        LockPrefs.setTimes(context, remainingTries);
                        infoText.setText("手势密码错误,还有" + remainingTries + "次机会");

                        if (remainingTries == 0) {
                            handler.sendEmptyMessageDelayed(0, 1000);
                            infoText.setText("手势密码已经锁定");
                            LockPrefs.setOverTime(context, new Date().getTime());
                        }
                    }
                }
                break;
            case 1:
                // First step of setting a pattern: it is saved and status moves to 2, so the next
                // pattern is compared with it.
                infoText.setText("确认手势密码");
                LockPrefs.setFirstPassword(context, pwd);
                LockPrefs.setStatus(context, 2);
                break;


            case 2:
                // A match saves the pattern as the password, clears first-launch and sets status
                // back to 0; a mismatch returns status to 1 to start over.
                if (LockPrefs.getFirstPassword(context).equals(pwd)) {
                    LockPrefs.setSecondPassword(context, pwd);
                    LockPrefs.setPassword(context, pwd);
                    LockPrefs.setFirstLaunch(context, false);
                    LockPrefs.setStatus(context, 0);
                    showToast("设置成功");
                    // When reached from change mode (editing set in case 3) the screen only
                    // finishes; otherwise it opens the main tab.
                    if (!LockPrefs.isEditing(context)) {
                        goToMain();
                    } else
                        finish();
                } else {
                    infoText.setText("两次密码不一致,重新设置手势密码");
                    LockPrefs.setStatus(context, 1);
                }

                break;
            case 3:
                // Change mode: the old pattern must match before status moves to 1 for a new one;
                // editing stays set, so case 2 finishes instead of opening the main tab.
                LockPrefs.setEditing(context, true);
                if (LockPrefs.getPassword(context).equals(pwd)) {
                    LockPrefs.setStatus(context, 1);
                    infoText.setText("设置手势密码");
                } else
                    infoText.setText("手势密码错误");
                break;
        }
    }

    // 登录成功后，进入主页
    public void goToMain() {
        // Without needBack, the editing flag is cleared and Activity_MainTab is started; with
        // needBack, the lock is marked open and finishing returns to the caller.
        if (!needBack) {
            LockPrefs.setEditing(context, false);
            Intent intent = new Intent();
            intent.setClass(context, Activity_MainTab.class);
            startActivity(intent);
        } else {
            LockPrefs.setLockOpen(context, true);
        }
        finish();
    }
}
