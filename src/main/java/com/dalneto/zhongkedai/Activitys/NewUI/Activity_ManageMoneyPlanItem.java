/*
 * Shows one investable item and lets a signed-in user invest in it; the kind of item comes from
 * the `type` extra (1, 2 or 3), which changes labels, agreement links, request calls and refresh
 * paths. onCreate builds a two-page DefinedScrollView: the upper page binds projectBean's figures
 * through bindDetail, and the lower page swaps fragments through showTab. The join button checks
 * the account step by step before sliding in the mask panel, whose text watcher keeps
 * investAmount, the deduction label and the usable red-package list in step. A confirmed bid runs
 * TouBiaoTask, which opens a web page and records orderSn. An event-bus "确认" event then starts
 * statusTask, which polls the result and reloads projectBean, and the reload rebinds both the
 * panel and the detail page.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.Activitys.Activity_Login;
import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.EventBean;
import com.dalneto.zhongkedai.beans.HomePage_Sign_Bean;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.beans.RedPackage;
import com.dalneto.zhongkedai.beans.ShareTouZhi;
import com.dalneto.zhongkedai.enums.SinaPayType;
import com.dalneto.zhongkedai.fragment.LoanDetailFragment;
import com.dalneto.zhongkedai.fragment.ProjectDetailFragment;
import com.dalneto.zhongkedai.fragment.SimpleListFragment;
import com.dalneto.zhongkedai.fragment.TouZhiListFragment;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.rest.ServerUrl;
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.utils.CustomToast;
import com.dalneto.zhongkedai.utils.ExperienceUtils;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.utils.NumberFormats;
import com.dalneto.zhongkedai.utils.TouZhiShareDialog;
import com.dalneto.zhongkedai.utils.TransferConfirmDialog;
import com.dalneto.zhongkedai.view.pagefling.DefinedScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One onClick switch serves the invest button, deduction label, agreement link and voucher row
 * registered in initInvestPanel, as well as the join button on the detail page.
 */
public class Activity_ManageMoneyPlanItem extends BaseActivity_My implements View.OnClickListener {
    /**
     * Index of the tab last passed to showTab (0 to 2); shouldInterceptTouch reads it to decide
     * how much of the lower page still drags the pager.
     */
    int currentTab = 0;
    /**
     * Last value parsed from investInput by the text watcher; onActivityResult multiplies it by a
     * red package's reuse ratio to size the deduction.
     */
    double inputAmount;
    /**
     * Amount that onClick validates and TouBiaoTask submits; initInvestPanel may preset it from
     * the remaining amount, and each keystroke that parses replaces it.
     */
    double investAmount;
    private View dialogStatusView;
    private int type;//1：理财计划  2：债权转让  3：借款标
    private int planType;
    /**
     * Trade number cut from the last path segment of the pay URL in handleInvest; RegStats hands
     * it to statusTask, which sets this field back to null when the query finishes.
     */
    private String orderSn;
    /**
     * Filled only by computeVouchers from allRedPackages; its size is shown in redCountText, and
     * while it is empty the voucher picker cannot be opened.
     */
    private List<RedPackage> usableRedPackages;//可用的红包列表
    /**
     * Replaced as a whole by RedListTask; computeVouchers reads it but never changes it.
     */
    private List<RedPackage> allRedPackages;//全部红包列表
    /**
     * When true, onCreate slides the invest panel in 200 ms after start, provided a user is logged
     * in at that moment.
     */
    private boolean flashSale;
    /**
     * Parsed from the bid response in handleInvest and shown in a share dialog only when
     * statusTask later reports success.
     */
    private ShareTouZhi shareBean;//投标成功返回的数据
    private String biaoId;
    private TextView titleText;
    private TextView totalText, rateText, periodText, progressText, minInvestText, interestMethodText,
            repayMethodText, guaranteeText, remainText, ratioText;
    private TextView periodUnitText;
    private TextView balanceText, expectedIncomeText, redCountText, agreementText;
    TextView deductionText;
    private CheckBox agreeCheckBox;
    private Button investButton, submitButton;
    LinearLayout voucherLayout;
    private LinearLayout zaizhuanLayout;
    private ProgressBar progressBar;
    /**
     * Overlay holding the invest panel; its visibility is what opens and closes the panel, and its
     * background is dimmed only after the slide-in animation ends.
     */
    View maskView;//遮罩层
    EditText investInput;
    /**
     * Created once, on the first showTab(0) for types other than 1, and reused afterwards;
     * statusTask calls refreshLoan on it when it exists.
     */
    LoanDetailFragment listFragment;
    HomePage_Sign_Bean projectBean;
    /**
     * Null means no package is chosen; onResume and the login callbacks rebuild the panel only
     * while it is null, so a chosen package keeps its deduction label.
     */
    RedPackage selectedRedPackage;//选中的红包
    /**
     * From the "qita" extra; together with projectBean.CanRed() it decides whether red packages
     * are loaded and whether the deduction row appears.
     */
    boolean otherSource;
    private DefinedScrollView scrollView;
    View detailView;
    /**
     * Built once on the first visit to tab 1 with the projectBean of that moment; later reloads of
     * projectBean are not passed to it.
     */
    TouZhiListFragment projectFragment;
    private RadioButton radio0Button;
    private RadioButton radio1Button;
    private RadioGroup tabGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so the SDK is initialised before the layout is inflated.
        SDKInitializer.initialize(getApplicationContext());

        setContentView(R.layout.activity_managemoneyplanitem_default);

        TextView title = (TextView) findViewById(R.id.titlebar_title);//顶部标题 项目详情
        dialogStatusView = findViewById(R.id.dailog_status);
        //注册事件总线
        FunAplication.eventBus.register(this, "RegStats");

        //红包列表
        usableRedPackages = new ArrayList<RedPackage>();
        allRedPackages = new ArrayList<RedPackage>();
        // A missing extra, or one of another type, leaves projectBean null; bindDetail and
        // initInvestPanel then do nothing, and for types other than 1 the loan fragment loads the
        // item by biaoId instead.
        try {
            projectBean = (HomePage_Sign_Bean) getIntent().getSerializableExtra("detail");//项目详情或理财计划详情
        } catch (Exception e) {
        }
        flashSale = getIntent().getBooleanExtra("qianggou", false);//抢购：延迟弹出加入面板
        otherSource = getIntent().getBooleanExtra("qita", false);//为true时加载红包
        title.setText("项目详情");
        // Defaults to 1 when the extra is absent, so a bare intent gets the plan layout, plan
        // agreement and plan tab title.
        type = getIntent().getIntExtra("type", 1);//根据不同type来显示不同页面
        biaoId = getIntent().getStringExtra("id");
        AppLog.error("rest", "id:" + biaoId);
        // Passed only to ProjectDetailFragment, which is the first tab for type 1.
        planType = getIntent().getIntExtra("plan", 0);

        //title back button
        ImageButton leftButton = (ImageButton) findViewById(R.id.left_button);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        leftButton.setVisibility(View.VISIBLE);//返回按钮
        //遮罩层
        maskView = findViewById(R.id.view_nosel);
        // Closing the panel hides the keyboard and the mask but leaves the typed amount and any
        // chosen package in place.
        maskView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                maskView.setVisibility(View.GONE);

            }
        });
        //*********************************活动加入基础view***********************************************
        balanceText = (TextView) findViewById(R.id.tx_yuer);
        investInput = (EditText) findViewById(R.id.input_jiaru);
        expectedIncomeText = (TextView) findViewById(R.id.tx_yuqishouyi);
        deductionText = (TextView) findViewById(R.id.tx_dikou);
        voucherLayout = (LinearLayout) findViewById(R.id.ly_youhuijuan);
        redCountText = (TextView) findViewById(R.id.tx_redcount);
        agreeCheckBox = (CheckBox) findViewById(R.id.CheckBox_tongyixieyi);
        investButton = (Button) findViewById(R.id.btn_jiaru);
        // Returns at once when projectBean or the logged-in user is missing; onResume and the
        // reload tasks call it again once those are available.
        initInvestPanel();
        //*********************************活动加入基础view***********************************************
        scrollView = (DefinedScrollView) findViewById(R.id.definedview);
        //*********************************二楼***********************************************
        detailView = getLayoutInflater().inflate(R.layout.activity_managemoneyplanitem, null);
        bindDetail(detailView);//绑定标的详情数据
        scrollView.addView(detailView);
        //*********************************二楼***********************************************
        //***********************************三楼*********************************************
        View planView = getLayoutInflater().inflate(R.layout.activity_managemoneyplanitem_two, null);
        radio1Button = (RadioButton) planView.findViewById(R.id.radio1);
        radio0Button = (RadioButton) planView.findViewById(R.id.radio0);
        // For type 2 the second tab lists transfer records; other types keep the layout's label.
        if (type == 2) {
            radio1Button.setText("转让记录");
        }
        scrollView.addView(planView);
        // Must follow the assignment of radio0Button, since setTabTitle writes to it directly.
        setTabTitle(type);
        tabGroup = (RadioGroup) planView.findViewById(R.id.tabgroup);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio0:
                        showTab(0);
                        break;
                    case R.id.radio1:
                        showTab(1);
                        break;
                    case R.id.radio2:
                        showTab(2);
                        break;
                    default:
                        break;
                }

            }
        });
        // Shows the first tab directly, because the checked-change listener fires only when the
        // selection changes.
        showTab(0);
        //***********************************三楼*********************************************
        scrollView.setPageListener(new DefinedScrollView.PageListener() {
            @Override
            public int computeSettleOffset(int pageIndex, int positionOffset) {
                return 0;
            }

            @Override
            public boolean shouldInterceptTouch(int pageIndex, float startX, MotionEvent event) {

                // The threshold is whatever dpToPx returns for 65 dp. On the lower page (index 1)
                // a touch starting to the right of it on tab 1, or to the right of twice it on tab
                // 0, is left to the child views, so only a strip at the left edge still drags the
                // pager. Tab 2 and the upper page are always intercepted.
                int dp2px = DialogHelper.dpToPx(65.0F, context);
                if (startX > dp2px && pageIndex == 1 && currentTab == 1) {
                    return false;
                }
                if (startX > dp2px * 2 && pageIndex == 1 && currentTab == 0) {
                    return false;
                }
                return true;
            }

            @Override
            public void onPageChanged(int pageIndex) {
            }

        });
        // Flash-sale entry opens the panel by itself after 200 ms, with the same slide-in and
        // dimming as the join button.
        if (flashSale) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Login is checked when the delayed task runs, not when it is posted, so a
                    // user who is not logged in simply sees no panel.
                    if (FunAplication.loginBean != null) {
                        maskView.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils
                                .loadAnimation(context, R.anim.dialog_share_in);

                        // The overlay starts transparent and gets a black background at alpha 85
                        // of 255 (about one third opacity) only when the animation ends, so the
                        // dim appears after the slide-in.
                        animation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                                Log.e("err", "onAnimationStart view_nosel:" + maskView);
                                if (maskView != null) {
                                    maskView.setBackgroundColor(Color.argb(0, 0, 0, 0));
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                Log.e("err", "onAnimationEnd");
                                if (maskView != null) {
                                    maskView.setBackgroundColor(Color.argb(85, 0, 0, 0));
                                }
                            }
                        });
                        maskView.startAnimation(animation);
                    }
                }

            }, 200L);
        }
        // If projectBean is null the call throws, the exception is swallowed, and the layout's own
        // hint stays. For a minimum of 100.0 the hint becomes "100元起投".
        try {
            int minInvest = projectBean.getInvestmentMinimum(type).intValue();
            investInput.setHint(minInvest + "元起投");//第一次输入框提示
        } catch (Exception e) {
        }
    }

    /**
     * Only type 1 gets the plan label; 2, 3 and any other value get the project label.
     */
    private void setTabTitle(int type) {
        switch (type) {
            case 1:
                radio0Button.setText("计划详情");
                break;
            default:
                radio0Button.setText("项目详情");
                break;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_jiaru://用户点击“立即投标”按钮
                // Checks run in order: agreement ticked, text present, positive amount, not above
                // the remaining amount, not above the user's balance, then the minimum rules. The
                // first failure shows a toast and stops.
                if (agreeCheckBox.isChecked()) {//判断是否同意相关协议
                    if (investInput.getText().toString().trim().length() == 0) {
                        showToast("请输入投标金额");
                    } else {
                        // Uses investAmount, not the text; text that fails to parse (for example a
                        // lone ".") leaves the previous amount in place.
                        if (investAmount <= 0) {//投标金额小于或等于0
                            showToast("请输入投标金额");
                            return;
                        }
                        double m = investAmount;//金额
                        if (investAmount > projectBean.getSurplusAmount().doubleValue()) {//目标金额
                            showToast("购买金额超出标的剩余额度");
                        } else if (FunAplication.loginBean.getRemainBanacle().doubleValue() < investAmount) {
                            showToast("用户余额不足");
                        } else {
                            double minInvest = projectBean.getInvestmentMinimum(type).doubleValue();
                            // A minimum of 0 turns off both the minimum-amount and the remainder
                            // checks.
                            if (minInvest != 0) {
                                if (investAmount < minInvest) {//小于最小投标金额
                                    showToast("投标金额不能小于" + minInvest + "元");
                                    return;
                                }
                                double surplus = projectBean.getSurplusAmount().doubleValue();
                                // A purchase must either take everything or leave at least the
                                // minimum. With 1000 left and a minimum of 100: 950 leaves 50 and
                                // is rejected, 900 leaves 100 and passes, 1000 leaves 0 and
                                // passes.
                                if (surplus - investAmount < minInvest && surplus - investAmount != 0) {//剩余金额
                                    showToast("购买后剩余金额不能小于" + minInvest + "元");
                                    return;
                                }
                            }
                            // isClickAllowed comes from the base activity; handleInvest sets
                            // pendingFlag back to false when the bid request returns.
                            if (isClickAllowed()) {
                                //投标
                                new TransferConfirmDialog(this, projectBean, new TransferConfirmDialog.ConfirmListener() {

                                    @Override
                                    public void onConfirm() {
                                        new TouBiaoTask().executeTask(new Void[0]);
                                        maskView.setVisibility(View.GONE);
                                    }
                                }, type == 2 ? false : true).show(selectedRedPackage, investAmount);
                            }
                            hideKeyboard();
                        }
                    }
                } else {
                    showToast("不同意协议");
                }
                break;
            // Same action as tapping the voucher row: with no usable packages nothing happens;
            // otherwise the picker opens in selection mode with request code 999.
            case R.id.tx_dikou://抵扣金额
                if (usableRedPackages.size() == 0)
                    return;
                // Request code 999 is the one onActivityResult checks before reading the "result"
                // extra.
                Intent intent = new Intent();
                intent.setClass(context, Activity_Voucher.class);
                intent.putExtra("check", true);
                intent.putExtra("list", (ArrayList<RedPackage>) usableRedPackages);
                startActivityForResult(intent, 999);
                break;
            case R.id.tx_xieyi://点击投标的协议
                // Each type opens its own agreement page: 2 uses the transfer id, 1 a fixed path,
                // and 3 the borrowing id. Any other type does nothing.
                switch (type) {
                    case 2://债权转让及受让协议
                        intent = new Intent();
                        intent.putExtra("url", ServerUrl.siteHost + "/transfer/agreement/"
                                + projectBean.getId());
                        intent.putExtra("backclick", true);
                        intent.putExtra("title", "协议内容");
                        intent.setClass(context, Activity_Tuoguan.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent();
                        intent.putExtra("url", ServerUrl.siteHost + "/investment/licaijihua");
                        intent.putExtra("backclick", true);
                        intent.putExtra("title", "协议内容");
                        intent.setClass(context, Activity_Tuoguan.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent();
                        intent.putExtra("url", ServerUrl.siteHost
                                + "/investment/agreement/" + projectBean.getBorrowingID());
                        intent.putExtra("backclick", true);
                        intent.putExtra("title", "协议内容");
                        intent.setClass(context, Activity_Tuoguan.class);
                        startActivity(intent);
                        break;

                    default:
                        break;
                }
                break;
            // The checks run in order (logged in, real name set, pay password set, bank card
            // bound), and the first one that fails shows a confirm dialog leading to that step.
            // Only the final branch opens the invest panel.
            case R.id.button_jiaru://立即加入
                if (FunAplication.loginBean == null) {
                    DialogHelper.DialogCallback callback = new DialogHelper.DialogCallback() {

                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(context, Activity_Login.class);
                            intent.putExtra("mustlogin", true);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {
                        }
                    };
                    layoutHelper.showDialog("", "请先登录账号再加入", "确定", "取消", null,
                            callback);
                } else if (!FunAplication.loginBean.getIsSetRealName()) {
                    DialogHelper.DialogCallback callback = new DialogHelper.DialogCallback() {

                        @Override
                        public void onConfirm() {
                            Intent intent2 = new Intent();
                            intent2.setClass(context, Activity_Reg3_New.class);
                            intent2.putExtra("isvf", true);
                            startActivity(intent2);
                        }

                        @Override
                        public void onCancel() {
                        }
                    };
                    layoutHelper.showDialog("", "请先实名认证", "确定", "取消", null,
                            callback);
                } else if (!FunAplication.loginBean.isSetPayPassword()) {
                    DialogHelper.DialogCallback callback = new DialogHelper.DialogCallback() {

                        @Override
                        public void onConfirm() {
                            // Fetches a pay-password setup URL and opens it in Activity_Tuoguan.
                            new setPayPassword().executeTask();
                        }

                        @Override
                        public void onCancel() {
                        }
                    };
                    layoutHelper.showDialog("", "请先设置交易密码", "确定", "取消", null,
                            callback);
                } else if (!FunAplication.loginBean.isBindingCard()) {
                    DialogHelper.DialogCallback callback = new DialogHelper.DialogCallback() {

                        @Override
                        public void onConfirm() {
                            Intent intent1 = new Intent();
                            intent1.setClass(context, Activity_Reg4_New.class);
                            intent1.putExtra("isbindcard", true);
                            startActivity(intent1);
                        }

                        @Override
                        public void onCancel() {

                        }
                    };
                    layoutHelper.showDialog("", "请先绑定银行卡", "确定", "取消", null,
                            callback);
                } else {
                    double chinapnrBalance = FunAplication.loginBean
                            .getChinapnrBalance().doubleValue();
                    maskView.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils
                            .loadAnimation(context, R.anim.dialog_share_in);

                    animation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                            Log.e("err", "onAnimationStart view_nosel:"
                                    + maskView);
                            if (maskView != null) {
                                maskView.setBackgroundColor(Color.argb(0, 0,
                                        0, 0));
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Log.e("err", "onAnimationEnd");
                            if (maskView != null) {
                                maskView.setBackgroundColor(Color.argb(85, 0, 0,
                                        0));
                            }
                        }
                    });

                    // Setting empty text fires the watcher; parsing "" throws and is swallowed, so
                    // inputAmount and investAmount keep their earlier values until the user types.
                    investInput.setText("");
                    maskView.startAnimation(animation);
                }
                break;
            // Opens the red-package picker; the result comes back through onActivityResult with
            // request code 999.
            case R.id.ly_youhuijuan://点击中间对话框，选择红包
                if (usableRedPackages.size() == 0)
                    return;
                Intent intent1 = new Intent();
                intent1.setClass(context, Activity_Voucher.class);
                intent1.putExtra("check", true);
                intent1.putExtra("list", (ArrayList<RedPackage>) usableRedPackages);
                startActivityForResult(intent1, 999);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On any OK result the deduction label is shown and the voucher row hidden, even when no
        // package came back.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {//红包列表返回，设置已选择的红包
            deductionText.setVisibility(View.VISIBLE);
            voucherLayout.setVisibility(View.GONE);
            RedPackage packageResult = (RedPackage) data.getSerializableExtra("result");//获取红包返回结果
            if (packageResult != null) {
                selectedRedPackage = packageResult;//选中的红包
                deductionText.setText("抵扣" + packageResult.getAmount().intValue() + "元");
            }
            // A ratio that is still 0 after multiplying by 1000 means a flat deduction of the
            // package amount. Otherwise the ratio times inputAmount is truncated and capped at the
            // package balance: ratio 0.01 on 5000 gives 50, and a balance of 30 caps it to
            // "抵扣30元". A null result throws here and is caught.
            try {
                if (packageResult.getReuseRatio().doubleValue() * 1000 == 0) {
                    deductionText.setText("抵扣" + packageResult.getAmount().intValue() + "元");
                } else {
                    int min = (int) (packageResult.getReuseRatio().doubleValue() * inputAmount);
                    if (min > packageResult.getBalance().intValue())
                        min = packageResult.getBalance().intValue();
                    deductionText.setText("抵扣" + min + "元");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 显示当前选择的tab
     *
     * @param index 对应tabgroup中的radio0、radio1、radio2
     */
    final void showTab(int index) {
        currentTab = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (index) {
            case 0:// 0:项目详情或计划详情
                ProjectDetailFragment detailFragment = new ProjectDetailFragment();
                // Type 1 shows a new plan-detail fragment built from planType and the current
                // projectBean; every other type reuses the loan fragment.
                if (type != 1) {
                    if (listFragment == null) {
                        listFragment = new LoanDetailFragment();
                        // When the loan fragment reports a newer item, it becomes projectBean and
                        // both the panel and the detail page are rebuilt from it.
                        listFragment.setCallback(new LoanDetailFragment.LoanUpdateListener() {

                            @Override
                            public void newbiao(HomePage_Sign_Bean loan) {
                                projectBean = loan;
                                initInvestPanel();// 重绑定加入面板
                                bindDetail(detailView);//重绑定项目详情
                            }
                        });
                        // The id is handed over only when no item arrived with the intent;
                        // otherwise the fragment gets no id here.
                        if (!TextUtils.isEmpty(biaoId) && projectBean == null) {
                            listFragment.setBid(biaoId);
                        }
                    }
                    transaction.replace(R.id.ly_pages, listFragment);
                } else {
                    detailFragment.setType(planType);
                    detailFragment.setSignBean(projectBean);
                    transaction.replace(R.id.ly_pages, detailFragment);
                }
                break;
            case 1:
                // Built with projectBean and type only on first use; later visits reuse it
                // unchanged.
                if (projectFragment == null) {
                    projectFragment = new TouZhiListFragment();
                    projectFragment.setSign(projectBean);
                    projectFragment.setType(type);//type:1：理财计划  2：债权转让  3：借款标
                }
                transaction.replace(R.id.ly_pages, projectFragment);
                break;
            case 2:
                // Tab 2 gets a fresh fragment on every visit, set only by type.
                SimpleListFragment fragment1 = new SimpleListFragment();
                fragment1.setListType(type);//type:1：理财计划  2：债权转让  3：借款标
                transaction.replace(R.id.ly_pages, fragment1);
                break;
            default:
                break;
        }
        // The transaction is committed only here, after the switch, so an index outside 0 to 2
        // commits an empty transaction.
        transaction.commit();
    }

    /**
     * Does nothing while projectBean is null. Otherwise it looks up every field in the given view
     * and fills it, so calling it again after projectBean changes refreshes the same page.
     */
    private void bindDetail(View view) {
        if (projectBean != null) {

            //投标按钮
            submitButton = (Button) view.findViewById(R.id.button_jiaru);
            totalText = (TextView) view.findViewById(R.id.tx_zonger);
            totalText.setText(NumberFormats.formatMoney(projectBean.getMoney().doubleValue()));//标总金额
            rateText = (TextView) view.findViewById(R.id.tx_lilv);
            rateText.setText(projectBean.getInterestRate().doubleValue() + "");//年化收益率
            periodText = (TextView) view.findViewById(R.id.tx_zhouqi);
            periodText.setText(projectBean.getPeriod() + "");//投标周期
            periodUnitText = (TextView) view.findViewById(R.id.tx_zhouqi_u);
            String periodUnitStr = "" + projectBean.getPeriodUnitForNum();
            periodUnitText.setText(periodUnitStr);
            progressText = (TextView) view.findViewById(R.id.tx_process);
            // The progress value is a fraction: 0.456 becomes 45 after multiplying by 100 and
            // truncating, for both the label and the progress bar.
            int p = (int) (projectBean.getProgressBigDecimal().doubleValue() * 100);
            progressText.setText(p + "%");//进度
            minInvestText = (TextView) view.findViewById(R.id.tx_qitou);
            int minInvestMent = projectBean.getInvestmentMinimum(type).intValue();

            minInvestText.setText(minInvestMent + "元起投");//起投

            interestMethodText = (TextView) view.findViewById(R.id.tx_jixifangshi);
            interestMethodText.setText(projectBean.getCalRateMethod() + "开始计息");//计息方式
            // Transfers show the calculation method without the "开始计息" suffix.
            if (type == 2) {
                interestMethodText.setText(projectBean.getCalRateMethod());//计息方式
            }
            repayMethodText = (TextView) view.findViewById(R.id.tx_huikuanfangshi);
            repayMethodText.setText(projectBean.getRepaymentMethods());//还款方式
            guaranteeText = (TextView) view.findViewById(R.id.tx_baozhangfangshi);
            guaranteeText.setText(projectBean.getSecuritymodes());//保障方式
            remainText = (TextView) view.findViewById(R.id.tx_shenyu);
            remainText.setText("剩余额度(元):"
                    + NumberFormats.formatMoney(projectBean.getSurplusAmount().doubleValue()));//剩余额度
            ratioText = (TextView) view.findViewById(R.id.tx_xishu);//系数
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);//标的进度条
            progressBar.setProgress((int) (projectBean.getProgressBigDecimal().doubleValue() * 100));
            zaizhuanLayout = (LinearLayout) view.findViewById(R.id.ly_zaizhuan);
            titleText = (TextView) view.findViewById(R.id.tx_title);//标题
            titleText.setText(projectBean.getTitle());

            if (type == 2) {
                // Only transfers show the transfer ratio row; the ratio is multiplied by 100
                // before formatting, so 0.98 is passed as 98.0.
                ratioText.setText(NumberFormats.formatMoney(projectBean.getTransferRatio().doubleValue() * 100) + "%");//转让系数
                zaizhuanLayout.setVisibility(View.VISIBLE);
            } else {
                zaizhuanLayout.setVisibility(View.GONE);
            }
            String btnStr = projectBean.getProgress();//标的进度
            // The button is enabled with "立即加入" when the progress text is "抢标中" or the item has a
            // non-empty id. Otherwise it is disabled and shows the progress text itself.
            if (projectBean.getProgress().equals("抢标中") || !TextUtils.isEmpty(projectBean.getId())) {
                btnStr = "立即加入";
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
            submitButton.setText(btnStr);//投标按钮
        }

    }

    /**
     * Requires both projectBean and a logged-in user; it is called from onCreate, onResume, login
     * callbacks and each reload of projectBean.
     */
    final void initInvestPanel() {
        if (projectBean == null || FunAplication.loginBean == null) {
            return;//参数验证
        }
        //*******************************************
        if (type == 2) {//债权转让
            // For transfers with less than 100 left, the amount is preset to the whole remainder
            // (its integer part).
            if (projectBean.getSurplusAmount().intValue() >= 100) {
                investInput.setHint("金额必须大于50");//最低金额
            } else {
                investAmount = projectBean.getSurplusAmount().intValue();//投标金额
            }
        } else {
            // When less than twice the minimum is left, any partial buy would leave under the
            // minimum and fail the remainder check in onClick, so the whole remainder is preset.
            // With a minimum of 100 and 150 left, the preset is 150.
            if (projectBean.getSurplusAmount().intValue() < (projectBean.getInvestmentMinimum(type).intValue() * 2)) {
                investAmount = projectBean.getSurplusAmount().intValue();
            }
        }
        //*******************************************
        // update UI
        //*******************************************
        balanceText.setText(""
                + NumberFormats.formatMoney(FunAplication.loginBean
                .getRemainBanacle().doubleValue()));
        // Runs on every change to investInput, including the empty text set when the panel opens.
        investInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    double d = FunAplication.loginBean.getRemainBanacle().doubleValue();
                    // Empty or non-numeric text throws here and the outer catch skips the rest, so
                    // nothing is updated for that keystroke.
                    inputAmount = Double.parseDouble(investInput.getText().toString());
                    // The deduction is shown only when red packages come from this source and the
                    // project allows them.
                    if (otherSource && projectBean.CanRed()) {
                        try {
                            // With no package chosen the voucher row is offered; with one chosen,
                            // the deduction is recomputed from the new amount the same way
                            // onActivityResult does it.
                            if (selectedRedPackage == null) {
                                deductionText.setVisibility(View.GONE);
                                voucherLayout.setVisibility(View.VISIBLE);
                            } else if (!(selectedRedPackage.getReuseRatio().doubleValue() * 1000 == 0)) {
                                //按比例抵扣，不超过红包余额
                                int min = (int) (selectedRedPackage.getReuseRatio().doubleValue() * inputAmount);
                                if (min > selectedRedPackage.getBalance().intValue()) {
                                    min = selectedRedPackage.getBalance().intValue();
                                }
                                deductionText.setText("抵扣" + min + "元");
                            } else {
                                deductionText.setText("抵扣"
                                        + selectedRedPackage.getAmount().intValue()
                                        + "元");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // When packages do not apply, a chosen package is kept only if the new
                        // amount is at least the previous investAmount; otherwise it is cleared
                        // and both rows hidden. Typing 500 and then 50 clears it.
                        if (investAmount <= inputAmount && selectedRedPackage != null) {
                        } else {
                            deductionText.setVisibility(View.GONE);
                            voucherLayout.setVisibility(View.GONE);
                            selectedRedPackage = null;
                        }
                    }
                    // Updated only after the comparison above, which therefore sees the amount
                    // from the previous keystroke.
                    investAmount = inputAmount;

                    // Re-filters the usable packages for the new amount, which changes the count
                    // shown.
                    computeVouchers();
                } catch (Exception ex) {
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Every call resets the panel: deduction hidden, voucher row shown, count 0. The rows are
        // then hidden again when packages do not apply.
        deductionText.setVisibility(View.GONE);
        deductionText.setOnClickListener(this);
        voucherLayout.setVisibility(View.VISIBLE);
        redCountText.setText("0");
        agreeCheckBox = (CheckBox) findViewById(R.id.CheckBox_tongyixieyi);

        agreementText = (TextView) findViewById(R.id.tx_xieyi);
        agreementText.setOnClickListener(this);
        investButton.setOnClickListener(this);
        voucherLayout.setOnClickListener(this);

        // Packages apply only when the entry came with "qita" set and the item allows red
        // packages.
        if (!otherSource || !projectBean.CanRed()) {
            deductionText.setVisibility(View.GONE);
            voucherLayout.setVisibility(View.GONE);
        }
        // The agreement title follows type; other values keep the layout text.
        switch (type) {
            case 1:
                agreementText
                        .setText("《示例平台理财计划协议》");
                break;
            case 2:
                agreementText
                        .setText("《示例平台债权转让及受让协议》");
                break;
            case 3:
                agreementText
                        .setText("《示例平台投资理财协议》");
                break;
            default:
                break;
        }

        // The coupon list is loaded asynchronously; its arrival replaces allRedPackages and
        // recomputes the count.
        if (otherSource && FunAplication.loginBean != null) {
            // 计算可用红包数量
            new RedListTask().executeTask(new Void[0]);
        }
    }

    /**
     * Rebuilds the panel right away and again after the login refresh returns, so the balance and
     * coupons reflect the refreshed account. Both rebuilds are skipped while a package is chosen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (otherSource && FunAplication.loginBean != null
                && selectedRedPackage == null) {
            initInvestPanel();
        }
        if (FunAplication.loginBean != null) {
            LoginManager.login(context, new LoginManager.LoginCallback() {

                @Override
                public void onResult(boolean success, String message) {
                    if (otherSource && FunAplication.loginBean != null
                            && selectedRedPackage == null) {
                        initInvestPanel();
                    }
                }
            });
        }

    }

    /**
     * Filters allRedPackages into usableRedPackages for the current amount and time, then shows
     * the count. It skips everything for a missing item, or when an experience user views an
     * experience item.
     */
    final void computeVouchers() {// 计算可用红包数量并显示
        AppLog.error("initview", "updatepackage init");
        if (projectBean == null) {
            AppLog.error("initview", "biao == null");
            return;
        }
        //体验用户投体验标时不计算红包
        if (ExperienceUtils.isExperience()
                && projectBean.isExperience()) {
            AppLog.error("initview", "ExperienceUtils.isExperience() && biao.isExperience()");
            return;
        }
        String etx = investInput.getText().toString();
        double amount_input = 0;
        if (!TextUtils.isEmpty(etx)) {
            // Non-numeric text throws here; both callers, the text watcher and handleRedList, run
            // this inside a try.
            amount_input = Double.parseDouble(etx);
        }
        // The amount used for matching is capped at the integer part of the balance: with a
        // balance of 300.75 and 500 typed, 300 is used. The cursor is moved to the end, and the
        // text itself is left unchanged.
        if (FunAplication.loginBean.getRemainBanacle().intValue() < amount_input) {
            amount_input = FunAplication.loginBean.getRemainBanacle().intValue();
            investInput.setSelection(investInput.getText().toString().length());
        }

        int days;
        try {
            days = Integer.parseInt(projectBean.getPeriod());//周期
        } catch (Exception ex) {
            days = 0;
        }
        days = days * projectBean.getPeriodUnitjishu();
        double amountexpect = (days * (projectBean.getInterestRate().intValue() * amount_input))
                / 365.0 / 100.0;
        DecimalFormat df = new DecimalFormat("######0.00");
        Date date = new Date();
        usableRedPackages.clear();
        // Amounts below the item minimum are raised to it before matching, so with a minimum of
        // 100 and 50 typed, packages are matched against 100.
        int min = projectBean.getInvestmentMinimum(type).intValue();
        amount_input = amount_input < min ? min : amount_input;

        AppLog.error("initview", "alllist.size==>>" + allRedPackages.size());
        for (RedPackage v : allRedPackages) {
            // A package is usable when its minimum is at or below the amount, it has started, and
            // its end date is null or still ahead.
            if (v.getMinimumAmount().intValue() <= amount_input
                    && v.getStartDate().getTime() <= date.getTime()) {
                if (v.getEndDate() == null
                        || v.getEndDate().getTime() >= date.getTime()) {
                    usableRedPackages.add(v);
                    continue;
                }
            }
            // For packages that did not match, these checks only write log lines and do not change
            // the list; the maximum amount is never used to filter.
            if (v.getMinimumAmount().intValue() <= amount_input) {
                AppLog.error("initview", "P1");
            }
            if (v.getMaximumAmount().intValue() >= amount_input) {
                AppLog.error("initview", "P2");
            }
            if (v.getStartDate().getTime() <= date.getTime()) {
                AppLog.error("initview", "P3");
            }
            if (v.getEndDate() != null && v.getEndDate().getTime() >= date.getTime()) {
                AppLog.error("initview", "P4");
            }

        }
        redCountText.setText("" + usableRedPackages.size());

    }

    /**
     * Called by the event bus under the name given at registration in onCreate. Source "确认"
     * matches the title handleInvest gives the pay page and starts a status query with the stored
     * orderSn. Source " 提现 ", spaces included, matches the withdraw page title: status 2 or 3
     * shows a toast, and any status refreshes the login.
     */
    public void RegStats(EventBean event) {
        int status = event.getStatus();
        if (event.getSouce().equals("确认")) {
            // 调用投资查询
            new statusTask(orderSn).executeTask();
        }
        if (event.getSouce().equals(" 提现 ")) {
            switch (status) {
                case 2:
                    CustomToast.makeText(context, "提现成功", 2000).setIcon(R.drawable.tips_smile).show();
                    break;
                case 3:
                    CustomToast.makeText(context, "提现失败", 2000).setIcon(R.drawable.tips_smile).show();
                    break;
            }
            LoginManager.login(context);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so no events reach a
        // destroyed activity.
        super.onDestroy();
        FunAplication.eventBus.unregister(this);//注销事件总线
    }

    // 红包Task
    class RedListTask extends BaseAsyncTask {

        /**
         * Each task here follows the same shape: doInBackground casts and delegates to a fetch
         * method, and onPostExecute casts and delegates to a handle method.
         */
        @Override
        protected Object doInBackground(Object... params) {
            return fetchRedList((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleRedList((JSONObject) result);
        }

        /**
         * Asks for the user's unused coupons by user id; this needs a logged-in user, which
         * initInvestPanel checks before starting the task.
         */
        protected JSONObject fetchRedList(Void... params) {
            return ApiRequests.getUnusedCoupons(FunAplication.loginBean
                    .getId() + "");
        }

        /**
         * On "success" the coupon array replaces allRedPackages and the usable list is recomputed.
         * Any other flag shows the server message. A missing key throws, and the exception message
         * is shown as a toast.
         */
        protected void handleRedList(JSONObject result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    String flag = result.getString("flag");
                    if (flag.equals("success")) {
                        JSONArray jsonArray = result.getJSONArray("coupon");
                        if (jsonArray != null) {
                            ArrayList<RedPackage> list = JsonMapper
                                    .fromJsonArray(RedPackage.class, jsonArray);
                            if (list != null) {
                                usableRedPackages.clear();
                                allRedPackages.clear();
                                allRedPackages.addAll(list);
                                computeVouchers();
                            }
                        } else {
                            JMessage jMessage = JsonMapper.fromJsonObject(
                                    JMessage.class,
                                    result.getJSONObject("message"));
                            showToast(jMessage.getCont());
                        }
                    } else {
                        JMessage jMessage = JsonMapper.fromJsonObject(
                                JMessage.class,
                                result.getJSONObject("message"));
                        showToast(jMessage.getCont());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(e.getMessage() + "");
                }

            } else {
                showToast("网络错误");
            }
        }
    }

    // 提现Task
    class TiXianTask extends BaseAsyncTask {

        /**
         * Created and shown in onPreExecute; the result handler dismisses it.
         */
        LoadingDialog dialog;

        @Override
        protected Object doInBackground(Object... params) {
            return fetchWithdrawUrl((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleWithdraw((JSONObject) result);
        }

        /**
         * Sends the user's balance, as a string, as the withdraw amount.
         */
        protected JSONObject fetchWithdrawUrl(Void... arg0) {
            return ApiRequests.chinapnrWithdraw(FunAplication.loginBean
                    .getChinapnrBalance().toString());
        }

        /**
         * On "success" it opens the returned withdraw URL under the title " 提现 ", which RegStats
         * listens for when the page reports back.
         */
        protected void handleWithdraw(JSONObject arg0) {
            super.onPostExecute(arg0);
            dialog.dismiss();

            if (arg0 != null) {
                dialog.dismiss();
                if (arg0 != null) {
                    try {
                        final String string = arg0.toString().trim();
                        if ("success".equals(arg0.getString("flag"))) {
                            String tixian_url = arg0.getString("tixian_url");
                            Intent intent = new Intent(context, Activity_Tuoguan.class);
                            intent.putExtra("title", " 提现 ");
                            intent.putExtra("url", tixian_url);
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

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new LoadingDialog(context);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    // 设置支付密码Task
    class setPayPassword extends BaseAsyncTask {

        /**
         * Created in onPreExecute and not cancelable, so the user waits for the request to return.
         */
        private LoadingDialog dialog;

        @Override
        protected Object doInBackground(Object... params) {
            return fetchPayPasswordUrl((Object[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handlePayPasswordResult((JSONObject) result);
        }

        @Override
        protected void onPreExecute() {
            dialog = new LoadingDialog(context);
            dialog.setCancelable(false);
            dialog.show();
        }

        protected JSONObject fetchPayPasswordUrl(Object... params) {
            return ApiRequests.setPayPassword();
        }

        /**
         * On "success" the returned URL opens in Activity_Tuoguan; other flags show nothing, and
         * only a null response gives a toast.
         */
        protected void handlePayPasswordResult(JSONObject arg0) {
            dialog.dismiss();
            if (arg0 != null) {
                try {
                    final String string = arg0.toString().trim();
                    if ("success".equals(arg0.getString("flag"))) {
                        String url = arg0.getString("url");
                        Intent intent = new Intent(context, Activity_Tuoguan.class);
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

    // 查询投资是否成功
    class statusTask extends BaseAsyncTask {

        /**
         * Shows "投标查询中" for the whole polling loop, which can last about 25 seconds.
         */
        private LoadingDialog dialog;
        /**
         * A copy taken at construction, so clearing the activity's orderSn in handleStatus does
         * not affect a running query.
         */
        private String orderSn;

        @Override
        protected Object doInBackground(Object... params) {
            return pollStatus((Object[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleStatus((JSONObject) result);
        }

        @Override
        protected void onPreExecute() {
            dialog = new LoadingDialog(context);
            dialog.setCancelable(false);
            dialog.showMessage("投标查询中");
            dialog.show();
        }


        public statusTask(String orderSn) {
            this.orderSn = orderSn;
        }

        // 最多查询5次，每次间隔5秒，直到得到最终状态
        protected JSONObject pollStatus(Object... params) {
            JSONObject json = null;
            int count = 5;
            while (count-- > 0) {

                json = ApiRequests.getSinaEscrowState(orderSn);
                try {
                    String string2 = json.getString("state");
                    SinaPayType status = SinaPayType.getStatus(string2);
                    if (status == SinaPayType.SUCESS
                            || status == SinaPayType.FAILURE
                            || status == SinaPayType.BACKED) {
                        break;
                    }
                    Thread.sleep(5000);
                } catch (Exception e) {
                }

            }
            return json;
        }


        /**
         * Clears the activity's trade number, then maps the state to a toast. It then refreshes
         * the login (rebuilding the panel if no package is chosen) and reloads the item so its
         * remaining amount is current.
         */
        protected void handleStatus(JSONObject json) {
            Activity_ManageMoneyPlanItem.this.orderSn = null;
            dialog.dismiss();
            if (json != null) {
                try {
                    String code = json.getString("state");
                    SinaPayType status = SinaPayType.getStatus(code);
                    if (status == SinaPayType.WAIT) {
                        CustomToast.makeText(context, "取消投标或延迟处理", 3000).setIcon(R.drawable.tips_warning).show();
                    }
                    if (status == SinaPayType.SUCESS) {
                        CustomToast.makeText(context, "投标成功", 3000).setIcon(R.drawable.tips_smile).show();
                        if (shareBean != null) {//投标后分享
                            new TouZhiShareDialog(Activity_ManageMoneyPlanItem.this, shareBean).show();
                        }
                    }
                    if (status == SinaPayType.FAILURE) {
                        CustomToast.makeText(context, "投标失败", 3000).setIcon(R.drawable.tips_warning).show();
                    }
                    if (status == SinaPayType.BACKED) {
                        CustomToast.makeText(context, "已退款", 3000).setIcon(R.drawable.tips_warning).show();
                    }
                    if (status == SinaPayType.PROCESSING) {
                        CustomToast.makeText(context, "延迟处理，请稍后查询投标状态", 3000).setIcon(R.drawable.tips_warning).show();
                    }

                    if (FunAplication.loginBean != null) {
                        LoginManager.login(context, new LoginManager.LoginCallback() {

                            @Override
                            public void onResult(boolean success, String message) {
                                if (otherSource && FunAplication.loginBean != null
                                        && selectedRedPackage == null) {
                                    initInvestPanel();
                                }
                            }
                        });
                    }
                    //刷新标的
                    if (type != 2) {
                        if (listFragment != null) {
                            listFragment.refreshLoan();
                        } else {
                            new GetBiaoTask(projectBean.getBorrowingID() + "").executeTask(new Void[0]);
                        }
                    } else {
                        new transfer_freshTask(projectBean.getId()).executeTask(new Void[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(e.getMessage() + "");
                    LoginManager.login(context);
                }
            } else {
                showToast("网络错误");
            }
        }
    }

    //投标Task
    class TouBiaoTask extends BaseAsyncTask {

        /**
         * Created in onPreExecute; handleInvest dismisses it before reading the response.
         */
        private LoadingDialog dialog;

        @Override
        protected Object doInBackground(Object... params) {
            return submitInvest((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleInvest((JSONObject) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new LoadingDialog(context);
            dialog.setCancelable(false);
            dialog.show();
        }

        /**
         * Transfers send the id and the formatted amount without a coupon. Other types send the
         * borrowing id, the user id, the raw amount string and the package id, or an empty string
         * when none is chosen.
         */
        protected JSONObject submitInvest(Void... params) {
            if (type == 2) {
                return ApiRequests.buyTransfer(projectBean.getId(), NumberFormats.formatMoney(investAmount));
            } else {
                return ApiRequests.investBid(
                        projectBean.getBorrowingID() + "", FunAplication.loginBean.getId() + "", investAmount + "",
                        selectedRedPackage != null ? selectedRedPackage.getId() + "" : "");
            }
        }

        /**
         * pendingFlag is reset whatever the response, so another bid can be started after a
         * failure.
         */
        protected void handleInvest(JSONObject arg0) {
            super.onPostExecute(arg0);
            dialog.dismiss();
            pendingFlag = false;
            if (arg0 != null) {
                try {
                    final String flag = arg0.getString("flag");
                    // The pay URL comes from "url" for transfers and from "invest_url" for other
                    // types.
                    if (flag.equals("success")) {
                        String string = null;
                        if (type == 2) {
                            //债转
                            string = arg0.getString("url");
                        } else {
                            //理财计划，标的
                            string = arg0.getString("invest_url");
                        }
                        // Share data is optional; a parse failure leaves shareBean as it was and
                        // the bid carries on.
                        try {
                            //投标后分享
                            shareBean = JsonMapper.fromJsonObject(ShareTouZhi.class, arg0);
                        } catch (Exception ex) {

                        }
                        // An empty URL after a success flag is treated as an error and the server
                        // message is shown instead.
                        if (!TextUtils.isEmpty(string)) {
                            Intent intent = new Intent();
                            intent.putExtra("url", string);
                            intent.putExtra("title", "确认");
                            intent.putExtra("backclick", false);
                            intent.putExtra("refresh", false);
                            intent.setClass(context, Activity_Tuoguan.class);
                            try {
                                //记录交易单号
                                String[] split = string.split("/");
                                orderSn = split[split.length - 1];
                                AppLog.error("err", "sn==>>" + orderSn);
                            } catch (Exception ex) {

                            }
                            startActivity(intent);
                        } else {
                            JMessage jMessage = JsonMapper.fromJsonObject(
                                    JMessage.class,
                                    arg0.getJSONObject("message"));
                            showToast(jMessage.getCont());
                        }
                    } else {
                        JMessage jMessage = JsonMapper.fromJsonObject(
                                JMessage.class,
                                arg0.getJSONObject("message"));
                        showToast(jMessage.getCont());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(e.getMessage() + "");
                }
            } else {
                showToast("网络错误");
            }
        }
    }

    /**
     * Reloads a borrowing by id after a bid and rebuilds the panel and detail page from it.
     */
    public class GetBiaoTask extends BaseAsyncTask {

        private String biaoId;

        public GetBiaoTask(String biaoId) {
            this.biaoId = biaoId;
        }

        @Override
        protected Object doInBackground(Object... params) {
            return fetchBiao((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleBiao((JSONObject) result);
        }

        protected JSONObject fetchBiao(Void... arg0) {
            return ApiRequests.getBidFresh(biaoId + "");
        }

        /**
         * Reads the "borrowing" object; a null response or a null parse leaves projectBean
         * unchanged without any message.
         */
        protected void handleBiao(JSONObject arg0) {
            super.onPostExecute(arg0);
            AppLog.error("rest", "onResume==>>biao_fresh == " + biaoId);
            if (arg0 != null) {
                try {
                    HomePage_Sign_Bean fromJsonObject = JsonMapper
                            .fromJsonObject(HomePage_Sign_Bean.class,
                                    arg0.getJSONObject("borrowing"));
                    if (fromJsonObject != null) {
                        projectBean = fromJsonObject;
                        initInvestPanel();// 重绑定加入面板
                        bindDetail(detailView);//重绑定项目详情
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    //债转
    public class transfer_freshTask extends BaseAsyncTask {

        /**
         * Id of the transfer to reload, taken from projectBean when statusTask finishes.
         */
        private String transferId;

        public transfer_freshTask(String transferId) {
            this.transferId = transferId;
        }

        @Override
        protected Object doInBackground(Object... params) {
            return fetchTransfer((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleTransfer((JSONObject) result);
        }

        protected JSONObject fetchTransfer(Void... arg0) {
            return ApiRequests.refreshTransferBid(transferId + "");
        }

        /**
         * Reads the "tranfer" object and, when it parses, replaces projectBean and rebuilds both
         * views. The raw JSON is also stored through appHelper under "DEFAULT_BEAN" whenever the
         * key exists, even if parsing gave null.
         */
        protected void handleTransfer(JSONObject arg0) {
            super.onPostExecute(arg0);
            AppLog.error("rest", "onResume==>>biao_fresh == " + transferId);
            if (arg0 != null) {
                try {
                    HomePage_Sign_Bean fromJsonObject = JsonMapper
                            .fromJsonObject(HomePage_Sign_Bean.class,
                                    arg0.getJSONObject("tranfer"));
                    if (fromJsonObject != null) {
                        AppLog.error("rest", "onResume==>>biao_fresh ==>>bean!=null ");
                        projectBean = fromJsonObject;
                        initInvestPanel();// 重绑定加入面板
                        bindDetail(detailView);
                    }
                    appHelper.putEncryptedString("DEFAULT_BEAN", arg0.getJSONObject("tranfer").toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

}
