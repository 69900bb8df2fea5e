/*
 * Draws the "more" page. It shows the version status, the masked phone number and avatar of the
 * logged-in user, and an unread-message marker. Its rows open other screens, and some of them send
 * the user to login first. onResume refreshes all of this state every time the page comes back,
 * reading the login data saved in preferences. The pull-down scroll view fades a logo in as the
 * drag grows.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerix.filter.MapHost;
import com.dalneto.zhongkedai.ui.AboutActivity;
import com.dalneto.zhongkedai.Activitys.Activity_Invite;
import com.dalneto.zhongkedai.Activitys.Activity_Login;
import com.dalneto.zhongkedai.Activitys.Activity_Message;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.JLoginBean;
import com.dalneto.zhongkedai.db.MessageDao;
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.utils.AppUpdater;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.PhoneMasker;
import com.dalneto.zhongkedai.view.ReboundScrollView;

import org.json.JSONObject;

public class Activity_Mor_New extends BaseActivity_My {

    private TextView tx_version;
    private TextView tx_username;
    private View view_msg;
    private ImageView img_headimg;
    private JLoginBean loginBean;
    ImageView img_logo;
    /**
     * Static, so a new MessageDao built in each onCreate replaces the one shared by all instances.
     */
    private static MessageDao msgStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgStore = new MessageDao(context);
        backEnabled = false;
        setContentView(R.layout.activity_mor_new);
        setupTitleBar();
        tx_version = (TextView) findViewById(R.id.tx_version);

        tx_username = (TextView) findViewById(R.id.tx_username);
        view_msg = findViewById(R.id.view_msg);

        img_headimg = (ImageView) findViewById(R.id.img_headimg);
        img_logo = (ImageView) findViewById(R.id.img_logo);


        ReboundScrollView scrollView = (ReboundScrollView) findViewById(R.id.scrollView1);
        img_logo.setAlpha(0);
        // Fade the logo in while the view is pulled down
        scrollView.setOnMove(new ReboundScrollView.OnMoveListener() {

            @Override
            public boolean onMove(int yscroll, MotionEvent event) {
                // The scroll offset is scaled to 30%, and the logo stays hidden until that passes
                // 40dp. Beyond that, alpha rises at twice the excess and is capped at 255. For
                // example, at 3x density 40dp is 120px, so yscroll 500 gives 150 and an alpha of 2
                // × (150 − 120) = 60.
                float dealta = yscroll * 0.3F;
                int alpha = (int) dealta;
                if (alpha > DialogHelper.dpToPx(40.0F, context)) {
                    alpha = 2 * (alpha - DialogHelper.dpToPx(40.0F, context));
                    if (alpha >= 255) {
                        img_logo.setAlpha(255);
                    } else
                        img_logo.setAlpha(alpha);
                } else {
                    img_logo.setAlpha(0);
                }
                // Always reports the move as handled.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (FunAplication.isLatestVersion) {
            tx_version.setText("已是最新版本");
        } else {
            tx_version.setText("当前版本:" + MapHost.getVersionName(context));
            tx_version.setText("发现新版本");
        }
        try {
            // With no one logged in, the method returns here, which also skips the unread-message
            // marker and the avatar below.
            if (FunAplication.loginBean == null) {
                tx_username.setText("登录/注册");
                return;
            }
            appHelper = new UserInfoPreferences(context);
            // The user is read again from the encrypted "LOGIN_BEAN" preference string, not taken
            // from FunAplication.loginBean. A parse failure is only logged, and the message and
            // avatar steps still run.
            loginBean = JsonMapper.fromJsonObject(JLoginBean.class,
                    new JSONObject(appHelper.getEncryptedString("LOGIN_BEAN", "")));
            tx_username.setText("" + PhoneMasker.maskPhone(loginBean.getMobile()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int msgcount = msgStore.countUnread();
        AppLog.error("initview", "msg size:" + msgcount);
        if (msgcount > 0) {
            // The selected state marks the message icon when there is at least one unread message.
            view_msg.setSelected(true);
        } else {
            view_msg.setSelected(false);
        }
        if (FunAplication.loginBean != null) {
            FunAplication.displayRoundImage(FunAplication.loginBean.getAvatar(), img_headimg,
                    R.drawable.ic_head_def);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_comment_us:
                openActivity(Activity_Comment_US_TWO.class);
                break;
            case R.id.ly_yaoqing:
                // Inviting needs a login. Without one, a dialog is shown, and confirming it opens
                // the login screen with the "tryface" extra.
                if (FunAplication.loginBean != null) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_Mor_New.this, Activity_Invite.class);
                    startActivity(intent);
                } else {
                    layoutHelper.showDialog("", "请先登录再邀请好友", "确定", "取消",
                            null, new DialogHelper.DialogCallback() {

                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_Mor_New.this, Activity_Login.class);
                                    intent.putExtra("tryface", true);
                                    startActivity(intent);

                                }

                                @Override
                                public void onCancel() {
                                }
                            });

                }

                break;
            case R.id.ly_account_setting:
                // Unlike inviting, this goes straight to the login screen with no dialog.
                if (FunAplication.loginBean == null) {
                    Intent intent = new Intent();
                    intent.setClass(this, Activity_Login.class);
                    intent.putExtra("tryface", true);
                    startActivity(intent);
                } else {
                    openActivity(Activity_Account_Setting.class);
                }

                break;
            case R.id.ly_call:
                openActivity(AboutActivity.class);
                break;
            case R.id.view_msg:
                openActivity(Activity_Message.class);
                break;
            case R.id.ly_checkversion:
                // The true flag is passed to the updater for this check, which the user started by
                // tapping.
                AppUpdater.checkVersion(Activity_Mor_New.this, true);
                break;
            case R.id.ly_priblems:
                openActivity(Activity_Problems.class);
                break;
            case R.id.ly_shibie:
                openActivity(Activity_Face_Setting.class);
                break;
            default:
                break;
        }
    }
}
