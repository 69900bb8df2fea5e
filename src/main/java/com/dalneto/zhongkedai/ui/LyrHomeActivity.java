/*
 * Runs the app's main screen as a TabHost with three tabs, whose visible content is fragments
 * swapped inside R.id.realtabcontent rather than each tab's own blank content. On every tab
 * change, restoreFragments looks up the fragments by tag and opens a transaction that hides them
 * all. One of the show methods then adds or shows the chosen fragment on that shared
 * fragmentTransaction field, and the listener commits it. The personal center tab needs a user
 * model on the application; without one a login dialog appears and the listener switches back to
 * the tab recorded in pendingTab. Back opens an exit dialog whose confirm button clears the user
 * and broadcasts EXIT_ACTION to the receiver registered in onCreate.
 */
package com.dalneto.zhongkedai.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.utils.BlankTabContentFactory;
import com.dalneto.zhongkedai.utils.VersionChecker;

public class LyrHomeActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * 是否已登录
     */
    private boolean loggedIn = false;

    private Handler handler = new Handler();

    /**
     * One-based index of the tab whose fragment was last shown: 1 home, 2 personal center, 3 more.
     * The tab listener selects tab pendingTab - 1, so a refused personal center tab falls back to
     * the previous one. It starts at 0 before any tab has been handled.
     */
    int pendingTab = 0;
    /**
     * Opened by restoreFragments, filled by the show methods and committed only in
     * TabChangeListener.onTabChanged, so the show methods must run between those two steps.
     */
    android.support.v4.app.FragmentTransaction fragmentTransaction;

    private HomeFragment lyrHomeFragment;
    private PersonalCenterFragment personalCenterFragment;
    private MoreFragment moreFragment;

    private TabHost tabHost;
    private TabWidget tabWidget;
    private LinearLayout tabContent;

    private Dialog exitDialog; // 退出应用提示对话框
    private Dialog loginDialog;
    //退出监听广播
    public static final String EXIT_ACTION = "com.dalneto.zhongkedai.ui.LyrHomeActivity.EXIT";

    private RelativeLayout lyrHomeIndicator;
    private RelativeLayout personalCenterIndicator;
    private RelativeLayout moreIndicator;
    /**
     * Read from the launching intent's pwd_edited extra; when true, onCreate posts a
     * GestureSetSuccessRunnable 200 ms later.
     */
    private boolean pwdEdited; // 是否修改了交易密码

    // 跳转页面
    private String personalCenterExtra;
    /**
     * Tab index selected at the end of onCreate: 0 by default, 1 when the intent's personalCenter
     * extra equals "personalCenter".
     */
    int selectedTab = 0;
    /**
     * Static, so all instances of this activity share it; showHomeTab clears it the first time the
     * home tab is shown, and no code here sets it back to true.
     */
    public static boolean firstLaunch = true;

    private boolean homeShown;
    /**
     * Set to the newest instance in onCreate and not cleared anywhere in this class.
     */
    public static LyrHomeActivity instance = null;

    /**
     * Treats a null user model on the FunAplication as logged out and shows a login dialog;
     * callers then read loggedIn to decide whether to show the personal center. loggedIn is only
     * ever set to true here, so once a user model has been seen it stays true for this activity,
     * and each logged-out call builds a new dialog.
     */
    public void ensureLoggedIn() {
        FunAplication app = (FunAplication) getApplicationContext();
        if (app.getUserModel() == null) {
            this.showLoginDialog();
        } else {
            this.loggedIn = true;
        }
    }

    /**
     * Builds a non-cancelable dialog, so back cannot dismiss it and the user must press login or
     * cancel, both handled in onClick; the field lets onClick dismiss it.
     */
    public void showLoginDialog() {
        loginDialog = new Dialog(this, R.style.MyDialog);
        loginDialog.setCancelable(false);

        View view = View.inflate(this, R.layout.login_dialog, null);
        Button but_login_ok = (Button) view
                .findViewById(R.id.but_logindialog_login);
        Button but_login_no = (Button) view
                .findViewById(R.id.but_exitdialog_login);

        but_login_ok.setOnClickListener(this);
        but_login_no.setOnClickListener(this);

        loginDialog.setContentView(view);
        loginDialog.show();
    }

    public void showHomeTab() {
        // Clears the static firstLaunch flag the first time the home tab is shown; homeShown
        // records that this instance did so.
        if (firstLaunch == true && !homeShown) {
            homeShown = true;
            firstLaunch = false;
        }
        // A null fragment means restoreFragments found none tagged lyrhome, so a new one is added
        // under that tag; the tag must match that lookup or a second copy would be added on each
        // visit.
        if (this.lyrHomeFragment == null) {
            this.fragmentTransaction.add(R.id.realtabcontent, new HomeFragment(), "lyrhome");
        } else {
            this.fragmentTransaction.show(this.lyrHomeFragment);
        }
    }

    /**
     * Same add-or-show rule as showHomeTab, under the tag more.
     */
    public void showMoreTab() {
        if (this.moreFragment == null) {
            this.fragmentTransaction.add(R.id.realtabcontent, new MoreFragment(), "more");
        } else {
            this.fragmentTransaction.show(this.moreFragment);
        }
    }

    // 已登录时显示个人中心，未登录时切回之前的标签页
    public void restoreSelectedTab() {
        // Like the other show methods it only edits fragmentTransaction and never commits, so
        // restoreFragments must have opened the transaction. When logged out, pendingTab 1 or 3
        // moves the TabHost to tab 0 or 2 and adds a new fragment while pendingTab keeps its
        // value; pendingTab 0 or 2 adds nothing.
        this.ensureLoggedIn();
        if (this.loggedIn) {
            if (this.personalCenterFragment == null) {
                this.fragmentTransaction.add(R.id.realtabcontent, new PersonalCenterFragment(),
                        "personalCenter");
                this.pendingTab = 2;
            } else
                this.fragmentTransaction.show(this.personalCenterFragment);
        } else {
            if (this.pendingTab == 1) {
                this.tabHost.setCurrentTab(0);
                this.fragmentTransaction.add(R.id.realtabcontent, new HomeFragment(), "lyrhome");
                this.pendingTab = 1;
            } else if (this.pendingTab == 3) {
                this.tabHost.setCurrentTab(2);
                this.fragmentTransaction.add(R.id.realtabcontent, new MoreFragment(), "more");
                this.pendingTab = 3;
            }
        }
    }

    /**
     * Builds three indicator views from the one lyrhometab_indicator layout, changing only the
     * icon. Each assumes the inflated RelativeLayout's first child is a LinearLayout whose first
     * child is an ImageView.
     */
    @SuppressLint("ResourceAsColor")
    public void initTabIndicators() {
        this.tabHost = (TabHost) this.findViewById(android.R.id.tabhost);
        this.tabWidget = (TabWidget) this.findViewById(android.R.id.tabs);

        // The TabWidget found as child 1 of the TabHost's first LinearLayout serves only as the
        // inflation parent, with attach false, so the indicators get its layout params without
        // being added yet.
        LinearLayout layout = (LinearLayout) this.tabHost.getChildAt(0);
        TabWidget widget = (TabWidget) layout.getChildAt(1);

        this.lyrHomeIndicator = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.lyrhometab_indicator, widget, false);
        LinearLayout linearLayout = (LinearLayout) this.lyrHomeIndicator.getChildAt(0);
        linearLayout.setBackgroundResource(R.drawable.lyr_home_bg);
        ImageView imageView = (ImageView) linearLayout.getChildAt(0);
        imageView.setImageResource(R.drawable.zkt_home);

        this.personalCenterIndicator = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.lyrhometab_indicator, widget, false);
        linearLayout = (LinearLayout) this.personalCenterIndicator.getChildAt(0);
        linearLayout.setBackgroundResource(R.drawable.lyr_home_bg);
        imageView = (ImageView) linearLayout.getChildAt(0);
        imageView.setImageResource(R.drawable.zkt_person);

        this.moreIndicator = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.lyrhometab_indicator, widget, false);
        linearLayout = (LinearLayout) this.moreIndicator.getChildAt(0);
        linearLayout.setBackgroundResource(R.drawable.lyr_home_bg);
        imageView = (ImageView) linearLayout.getChildAt(0);
        imageView.setImageResource(R.drawable.zkt_more);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.lyractivity_home);

        // exitReceiver is created by a field initializer, so it already exists when it is
        // registered here.
        this.registerExitReceiver();

        instance = this;

        this.pwdEdited = this.getIntent().getBooleanExtra("pwd_edited", false);
        if (this.pwdEdited)
            this.handler.postDelayed(new GestureSetSuccessRunnable(this), 200);

        // initTabIndicators must run first because it looks up tabHost, and setup() must come
        // before addTab when the TabHost is taken from a layout rather than a TabActivity.
        this.initTabIndicators();
        this.tabHost.setup();
        LyrHomeActivity.TabChangeListener listener = new LyrHomeActivity.TabChangeListener(this);

        /**
         * 跳转页面
         */
        Intent intent2 = this.getIntent();
        personalCenterExtra = intent2.getStringExtra("personalCenter");
        Log.i("asdd", "跳转页面s========" + personalCenterExtra);

        if (personalCenterExtra != null) {
            if (personalCenterExtra.equals("personalCenter")) {
                selectedTab = 1;
            }
        }

        // Attached before setupTabs and setCurrentTab, so the initial selection below also builds
        // its fragment through onTabChanged.
        this.tabHost.setOnTabChangedListener(listener);
        this.setupTabs();

        this.tabHost.setCurrentTab(selectedTab);

    }

    /**
     * The tab tags here are the strings onTabChanged compares and the fragment tags
     * restoreFragments looks up, and their order fixes the indices 0, 1, 2 that pendingTab - 1
     * refers to. The version check runs after the tabs exist; any exception from it is printed and
     * does not stop setup.
     */
    public void setupTabs() {
        TabHost.TabSpec tab1Spec = this.tabHost.newTabSpec("lyrhome");
        tab1Spec.setIndicator(this.lyrHomeIndicator);
        tab1Spec.setContent(new BlankTabContentFactory(this.getBaseContext()));
        this.tabHost.addTab(tab1Spec);

        TabHost.TabSpec tab3Spec = this.tabHost.newTabSpec("personalCenter");
        tab3Spec.setIndicator(this.personalCenterIndicator);
        tab3Spec.setContent(new BlankTabContentFactory(this.getBaseContext()));
        this.tabHost.addTab(tab3Spec);

        TabHost.TabSpec tab5Spec = this.tabHost.newTabSpec("more");
        tab5Spec.setIndicator(this.moreIndicator);
        tab5Spec.setContent(new BlankTabContentFactory(this.getBaseContext()));
        this.tabHost.addTab(tab5Spec);

        try {
            VersionChecker.checkVersionQuietly(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按返回键框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu and back are consumed; other keys (volume, ...) go to the system. Back opens a new
        // exit dialog on each press instead of finishing.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // 菜单键不做处理
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 退出提示
            exitDialog = new Dialog(this, R.style.MyDialog);
            exitDialog.setCancelable(false);
            View view = View.inflate(this, R.layout.exit, null);
            Button but_exit = (Button) view.findViewById(R.id.but_exit_ok);
            Button but_exit_no = (Button) view.findViewById(R.id.but_exit_no);

            but_exit.setOnClickListener(this);
            but_exit_no.setOnClickListener(this);
            exitDialog.setContentView(view);
            exitDialog.show();

        }
        // Returning true for menu and back keeps the default back handling from finishing the
        // activity.
        return keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Each call begins a new transaction and overwrites fragmentTransaction, so an earlier
     * transaction that was not committed is dropped. Fragments not yet added come back null from
     * findFragmentByTag, and the show methods then add them.
     */
    final void restoreFragments() {
        // 获取Fragment管理器和Fragment处理器
        android.support.v4.app.FragmentManager fragmentManager = this.getSupportFragmentManager();
        this.lyrHomeFragment = (HomeFragment) fragmentManager.findFragmentByTag("lyrhome");
        this.personalCenterFragment = (PersonalCenterFragment) fragmentManager.findFragmentByTag("personalCenter");
        this.moreFragment = (MoreFragment) fragmentManager.findFragmentByTag("more");

        this.fragmentTransaction = fragmentManager.beginTransaction();

        // 隐藏已存在的Fragment
        if (this.lyrHomeFragment != null)
            this.fragmentTransaction.hide(this.lyrHomeFragment);
        if (this.personalCenterFragment != null)
            this.fragmentTransaction.hide(this.personalCenterFragment);
        if (this.moreFragment != null)
            this.fragmentTransaction.hide(this.moreFragment);
    }

    /**
     * 主界面跳转Tab实现效果
     */
    class TabChangeListener implements TabHost.OnTabChangeListener {

        /**
         * The activity whose tabHost, fragment fields and pendingTab this listener reads and
         * writes.
         */
        LyrHomeActivity tabActivity;

        public TabChangeListener(LyrHomeActivity tabActivity) {
            this.tabActivity = tabActivity;
        }

        /**
         * Commits once per call whatever branch runs. Example: logged out on home (pendingTab 1),
         * selecting personal center hides home, shows the login dialog and commits, then finds
         * current tab 1 != 0 and selects tab 0, which runs this listener again and shows home.
         */
        public void onTabChanged(String tabId) {
            // Fragment操作事务
            this.tabActivity.restoreFragments();

            // Compares the current tab's tag rather than tabId; any tag other than lyrhome and
            // more is handled as the personal center.
            final String tabHostTag = this.tabActivity.tabHost.getCurrentTabTag();
            if (tabHostTag.equals("lyrhome")) {
                this.tabActivity.showHomeTab();
                this.tabActivity.pendingTab = 1;
            } else if (tabHostTag.equals("more")) // 第三tab显示更多信息。
            {
                this.tabActivity.showMoreTab();
                this.tabActivity.pendingTab = 3;
            } else {// 第二个tab显示与用户管理相关内容
                this.tabActivity.ensureLoggedIn();
                // When not logged in, the transaction only hides fragments and pendingTab keeps
                // the previous tab, which is selected again below.
                if (this.tabActivity.loggedIn) {
                    if (this.tabActivity.personalCenterFragment == null)
                        this.tabActivity.fragmentTransaction.add(R.id.realtabcontent, new PersonalCenterFragment(), "personalCenter");
                    else
                        this.tabActivity.fragmentTransaction.show(this.tabActivity.personalCenterFragment);
                    this.tabActivity.pendingTab = 2;
                }
            }
            this.tabActivity.fragmentTransaction.commit();
            // Selecting it again runs this listener once more, after this commit.
            if (this.tabActivity.tabHost.getCurrentTab() != this.tabActivity.pendingTab - 1)
                this.tabActivity.tabHost.setCurrentTab(this.tabActivity.pendingTab - 1);
        }

    }

    // Dialog 退出登录提示监听器
    @Override
    public void onClick(View view) {
        // Serves the buttons of both the login dialog and the exit dialog; each dialog field is
        // set when its dialog is built, before its buttons can be clicked.
        switch (view.getId()) {
            case R.id.but_exitdialog_login://主页面登录提示退出
                loginDialog.dismiss();
                break;
            case R.id.but_logindialog_login:
                // The static flag and the decidedToEnter=person preference are set before
                // LoginActivity starts, and commit() writes synchronously, so both are stored by
                // then; this activity then finishes rather than staying under the login screen.
                LoginActivity.redirectEnabled = true;
                Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                //主页面登录
                SharedPreferences lKeyDecidedToEnter = getSharedPreferences("tiaozhuan", MODE_PRIVATE);
                SharedPreferences.Editor lKeyEditor = lKeyDecidedToEnter.edit();
                String decidedToEnter = "person";
                lKeyEditor.putString("decidedToEnter", decidedToEnter);
                lKeyEditor.commit();
                LyrHomeActivity.this.startActivity(loginIntent);
                LyrHomeActivity.this.finish();
                loginDialog.dismiss();
                break;
            case R.id.but_exit_no:
                exitDialog.dismiss();
                break;
            case R.id.but_exit_ok:
                //清空登录用户信息
                FunAplication app = (FunAplication) this.getApplicationContext();
                // Clears the application's user model before finishing, then broadcasts
                // EXIT_ACTION to every receiver registered for it, exitReceiver included.
                app.setUserModel(null);
                this.finish();
                Intent mIntent = new Intent(EXIT_ACTION);
                mIntent.putExtra("yaner", "发送广播，相当于在这里传送数据");
                sendBroadcast(mIntent);

                break;

            default:
                break;
        }

    }

    /**
     * Listens with exitReceiver for EXIT_ACTION, the same action the exit confirm button
     * broadcasts.
     */
    public void registerExitReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(LyrHomeActivity.EXIT_ACTION);
        this.registerReceiver(exitReceiver, mFilter);

    }

    Handler tabChangeHandler = new ResponseErrorHandler(this);

    // 退出登陆广播
    BroadcastReceiver exitReceiver = new ActivityFinishReceiver(this);

}
