/*
 * Runs a two-page order screen: on the first page the user picks a funding source, an amount and
 * one of four terms, and the second page switches between three record lists shown as fragments.
 * onCreate inflates both pages into a DefinedScrollView, binds their views, wires the listeners
 * and starts getTianxibao, which fetches the overview and the rate table that selectTerm and the
 * invest button depend on. onClick handles the buttons, including simulated clicks through a
 * throwaway View whose id picks the funding source. investTask submits an order and, depending on
 * fundSource, either opens a confirmation page or refreshes the balances; RegStats refreshes the
 * balances after an event from that page.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalneto.zhongkedai.Activitys.Activity_Login;
import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.EventBean;
import com.dalneto.zhongkedai.beans.PrivateOrderBean;
import com.dalneto.zhongkedai.fragment.Fragment_PrivateOrderRecord;
import com.dalneto.zhongkedai.fragment.PropertyListFragment;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.utils.NumberFormats;
import com.dalneto.zhongkedai.utils.PrivateOrderDialog;
import com.dalneto.zhongkedai.view.SlowScrollView_New;
import com.dalneto.zhongkedai.view.pagefling.DefinedScrollView;

import java.util.List;

import org.json.JSONObject;

public class Activity_PrivateOrder extends BaseActivity_My {

    /**
     * Holds the first page's views; it is created and bound in onCreate before any handler uses
     * it.
     */
    PrivateOrder_PageOne pageOne;

    PrivateOrder_PageTwo pageTwo;
    @Bind(R.id.definedview)
    DefinedScrollView scrollView;

    /**
     * An inner class, so its methods read the activity's rateTable and context directly.
     * fundSource and selectedTerm are the page state that onClick reads when an order is placed.
     */
    public class PrivateOrder_PageOne {
        @Bind(R.id.tx_rote)
        Button tx_rote;
        @Bind(R.id.img_acc_remainBanacle)
        ImageView img_acc_remainBanacle;
        @Bind(R.id.ly_login)
        View ly_login;
        @Bind(R.id.tx_acc_remainBanacle)
        TextView tx_acc_remainBanacle;//本金余额
        @Bind(R.id.tx_acc_remainBanacle_title)
        TextView tx_acc_remainBanacle_title;

        @Bind(R.id.tx_txb_remainBanacle_title)
        TextView tx_txb_remainBanacle_title;
        @Bind(R.id.tx_txb_remainBanacle)
        TextView tx_txb_remainBanacle;

        @Bind(R.id.tx_public_limit)
        TextView tx_public_limit;
        @Bind(R.id.img_txb_remainBanacle)
        ImageView img_txb_remainBanacle;
        @Bind(R.id.ly_acc_remainBanacle)
        FrameLayout ly_acc_remainBanacle;//本金整个布局
        @Bind(R.id.ly_txb)
        FrameLayout ly_txb;//收益整个布局

        @Bind(R.id.et_amount)
        EditText et_amount;//输入金额

        @Bind(R.id.btn_time_1)
        Button btn_time_1;
        @Bind(R.id.ly_time_1)
        View ly_time_1;
        @Bind(R.id.tx_time_1)
        TextView tx_time_1;

        @Bind(R.id.btn_time_2)
        Button btn_time_2;
        @Bind(R.id.ly_time_2)
        View ly_time_2;
        @Bind(R.id.tx_time_2)
        TextView tx_time_2;

        @Bind(R.id.btn_time_3)
        Button btn_time_3;
        @Bind(R.id.ly_time_3)
        View ly_time_3;
        @Bind(R.id.tx_time_3)
        TextView tx_time_3;

        @Bind(R.id.btn_time_4)
        Button btn_time_4;
        @Bind(R.id.ly_time_4)
        View ly_time_4;
        @Bind(R.id.tx_time_4)
        TextView tx_time_4;

        @Bind(R.id.ly_ch)
        LinearLayout ly_ch;

        @Bind(R.id.ScrollView_content)
        SlowScrollView_New ScrollView_content;

        public int fundSource;// 0-本金，1-收益

        /**
         * -1 means no term is chosen yet. The invest click uses this value as an index into
         * rateTable, so it must be 0 to 3 before an order is sent.
         */
        public int selectedTerm = -1;

        /**
         * Redraws all four term slots from rateTable for the chosen index 0 to 3 and shows that
         * term's rate in tx_rote. Any other value, such as -1, matches no slot, so every tag is
         * hidden and every button is set selected.
         */
        public void selectTerm(int term) {
            selectedTerm = term;
            View[] timeviews = new View[]{ly_time_1, ly_time_2, ly_time_3, ly_time_4};
            Button[] timebuttons = new Button[]{btn_time_1, btn_time_2, btn_time_3, btn_time_4};
            TextView[] rateDesTexts = new TextView[]{tx_time_1, tx_time_2, tx_time_3, tx_time_4};
            // The three arrays line up by index, so slot i uses rateTable entry i. A button's
            // label becomes the month count plus the months suffix whenever that entry exists.
            for (int index = 0; index < timebuttons.length; index++) {
                if (rateTable != null
                        && rateTable.get(index) != null) {
                    timebuttons[index].setText(rateTable.get(index).month
                            + "个月");
                }
                if (term == index) {
                    new DialogHelper(context);
                    timeviews[index].setVisibility(View.VISIBLE);
                    // The chosen term's button gets setSelected(false) and every other button gets
                    // true, so here the selected state marks the terms that are not chosen.
                    timebuttons[index].setSelected(false);
                    // Placeholder text: it is replaced below when the rate entry exists, and
                    // otherwise hidden together with its slot.
                    rateDesTexts[index].setText("首月收益x2.5倍");
                    if (rateTable != null
                            && rateTable.get(index) != null) {
                        // Scales displayRate by 100 before formatting, so 0.085 becomes 8.5, and a
                        // percent sign is appended.
                        tx_rote.setText(NumberFormats
                                .formatMoney(rateTable
                                        .get(index).displayRate.doubleValue() * 100.0)
                                +"%");
                        rateDesTexts[index]
                                .setText(rateTable.get(index).displayRateDesc);
                        // An empty description hides the tag even for the chosen term.
                        if (TextUtils.isEmpty(rateTable.get(index).displayRateDesc)) {
                            timeviews[index].setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // With no rate data, as before the first fetch, the chosen slot's tag is
                        // hidden as well.
                        timeviews[index].setVisibility(View.INVISIBLE);
                    }
                } else {
                    timeviews[index].setVisibility(View.INVISIBLE);
                    timebuttons[index].setSelected(true);
                }
            }
        }
    }

    /**
     * Holds the second page's tabs. Each fragment is created the first time its tab is selected
     * and then kept, so returning to a tab reuses the same instance.
     */
    public class PrivateOrder_PageTwo {
        @Bind(R.id.radio0)
        RadioButton radio0;
        @Bind(R.id.radio1)
        RadioButton radio1;
        @Bind(R.id.radio2)
        RadioButton radio2;
        @Bind(R.id.tabgroup)
        RadioGroup tabgroup;


        Fragment_PrivateOrderRecord pageOneFragment;
        Fragment_PrivateOrderRecord pageTwoFragment;
        PropertyListFragment pageThreeFragment;
        @Bind(R.id.tx_enterRemainBanacle)
        TextView tx_enterRemainBanacle;

        /**
         * Enlarges the chosen tab's label to 14dip and shrinks the others to 10dip, then swaps the
         * matching fragment into ly_pages with a fade. An index outside 0 to 2 changes only the
         * text sizes and commits an empty transaction.
         */
        final void selectTab(int index) {
            RadioButton[] buttons = new RadioButton[]{radio0, radio1, radio2};
            for (int i = 0; i < buttons.length; i++) {
                if (index == i) {
                    buttons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                } else {
                    buttons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                }
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            switch (index) {
                case 0:
                    if (pageOneFragment == null) {
                        pageOneFragment = new Fragment_PrivateOrderRecord();
                    }
                    transaction.replace(R.id.ly_pages, pageOneFragment);
                    break;
                case 1:
                    // The second tab uses the same record fragment class, with setOrderType(1)
                    // applied once when it is created; the first tab's instance keeps the default.
                    if (pageTwoFragment == null) {
                        pageTwoFragment = new Fragment_PrivateOrderRecord();
                        pageTwoFragment.setOrderType(1);
                    }
                    transaction.replace(R.id.ly_pages, pageTwoFragment);
                    break;
                case 2:
                    if (pageThreeFragment == null) {
                        pageThreeFragment = new PropertyListFragment();
                    }
                    transaction.replace(R.id.ly_pages, pageThreeFragment);
                    break;
            }
            // commit schedules the transaction, so the new fragment appears after the current
            // message has finished.
            transaction.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_order);
        // Must follow setContentView, so that scrollView (definedview) is found in the activity's
        // layout.
        ButterKnife.bind(this);
        pageOne = new PrivateOrder_PageOne();
        pageTwo = new PrivateOrder_PageTwo();

        // Each page is inflated without a parent, bound to its own holder object and then added to
        // the scroll view, page one first; the order of the addView calls sets the order of the
        // pages.
        View view = getLayoutInflater().inflate(R.layout.view_private_order_page_one, null);
        ButterKnife.bind(pageOne, view);
        scrollView.addView(view);
        view = getLayoutInflater().inflate(R.layout.view_private_order_page_two, null);
        ButterKnife.bind(pageTwo, view);
        scrollView.addView(view);

        // Simulates a tap on the principal layout so the principal source starts selected,
        // fundSource is 0 and, when logged in, the amount field shows the balance. It must run
        // after pageOne is bound.
        View tempView = new View(Activity_PrivateOrder.this);
        tempView.setId(R.id.ly_acc_remainBanacle);
        this.onClick(tempView);
        // Maps the checked radio id to a tab index; any other id is ignored.
        pageTwo.tabgroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.radio0:
                                pageTwo.selectTab(0);
                                break;
                            case R.id.radio1:
                                pageTwo.selectTab(1);
                                break;
                            case R.id.radio2:
                                pageTwo.selectTab(2);
                                break;
                        }
                    }
                });

        // hands an upward drag over to the page view once the first page is scrolled to its end
        pageOne.ScrollView_content.setOnTouchEventListner(new SlowScrollView_New.TouchEventListener() {
            @Override
            public boolean onTouch(MotionEvent ev) {
                // On a press, records the start Y and sets scrollThreshold to the content height
                // minus the visible height, which is the scrollY at the end of page one; for
                // example, 1800 minus 1000 gives 800.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    touchStartY = (int) ev.getY();
                    int height1 = pageOne.ly_ch.getHeight();
                    int screenheight = pageOne.ScrollView_content.getHeight();
                    scrollThreshold = (height1 - screenheight);
                    scrollView.onTouchEvent(ev);
                } else {
                    final int tempy = pageOne.ScrollView_content.getScrollY();
                    final int dy = (int) ((float) ev.getY() - touchStartY);
                    // Only a move above the press point (dy below 0) while scrollY has reached the
                    // threshold is forwarded.
                    if (dy < 0 && (tempy >= scrollThreshold) && ev.getAction() == MotionEvent.ACTION_MOVE) {
                        AppLog.error("rest", String.format("init part2 tempy==>>%d||dy==>>%d", tempy, dy));
                        // Shifts the event by the amount of overscroll: with a threshold of 800
                        // and scrollY 820 the term is -20, so Y grows by 20 before the page view
                        // sees the event.
                        ev.setLocation(ev.getX(), ev.getY() - ((scrollThreshold - tempy)));
                        scrollView.onTouchEvent(ev);
                    } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                        scrollView.onTouchEvent(ev);
                    }
                }
                // Returns true for every event, including those that were not forwarded.
                return true;
            }
        });

        scrollView.setPageListener(new DefinedScrollView.PageListener() {
            @Override
            public void onPageChanged(int pageIndex) {
                AppLog.error("rest", "scrollView page==>>" + pageIndex);
                // Posts 10053 to Activity_ManageMoney's handler when page 0 is shown and 10052 for
                // any other page; the tx_btn and img_scorlltop clicks send the same codes.
                if (pageIndex == 0) {
                    Activity_ManageMoney.pageHandler.sendEmptyMessage(10053);
                } else {
                    Activity_ManageMoney.pageHandler.sendEmptyMessage(10052);
                }
            }

            @Override
            public boolean shouldInterceptTouch(int pageIndex, float offset, MotionEvent ev) {
                return false;
            }

            @Override
            public int computeSettleOffset(int currentPageIdx, int destPageIdx) {
                AppLog.error("rest", String.format("old=%d;new=%d", currentPageIdx, destPageIdx));
                // Only a move from page 0 to page 1 settles with a 45dp offset, the same offset
                // that tx_btn passes to smoothScrollToScreenWithOffset; every other move uses 0.
                return (currentPageIdx == 0 && destPageIdx == 1) ? DialogHelper.dpToPx(45.0F, context) : 0;
            }
        });
        // Calls selectTab directly rather than checking radio0, so the tab group's listener does
        // not run for this first selection.
        pageTwo.selectTab(0);
        // Starts the first overview fetch; rateTable stays null until a fetch succeeds, and the
        // invest click checks for that.
        new getTianxibao().start();

        pageOne.et_amount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int count,
                                      int after) {
                // Keeps at most two decimals: '12.345' splits into '12' and '345' and is rewritten
                // as '12.34' with the cursor at the end. That setText runs this watcher again,
                // which now finds two digits and stops. Text without a dot has no second part, and
                // the index exception this raises is swallowed, leaving the text unchanged.
                String money = pageOne.et_amount.getText().toString();
                try {
                    String[] moneyarr = money.split("\\.");
                    if (moneyarr[1].length() > 2) {
                        pageOne.et_amount.setText(moneyarr[0] + "."
                                + moneyarr[1].substring(0, 2));
                        pageOne.et_amount.setSelection(pageOne.et_amount.getText()
                                .toString().length());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Preselects the second term. Before the fetch returns rateTable is null, so only the
        // button states change, the chosen tag stays hidden and tx_rote is untouched.
        pageOne.selectTerm(1);
        // Registers this activity with the event bus under the method name RegStats; onDestroy
        // unregisters it.
        FunAplication.eventBus.register(this, "RegStats");
    }

    /**
     * Both values are set on each press by page one's touch listener and read on the moves that
     * follow.
     */
    int touchStartY;
    int scrollThreshold;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tx_xieyi://协议
                Intent intent0 = new Intent();
                intent0.putExtra("url",
                        "https://www.loans.example/special/agreement");
                intent0.putExtra("backclick", false);
                intent0.putExtra("title", "协议");
                intent0.setClass(context, Activity_Tuoguan.class);
                startActivity(intent0);
                break;
            case R.id.btn_invest:
                // Checks run in this order: login, then, for the principal source, the balance and
                // a minimum of 100, then whether rate data exists. The first check that fails
                // shows a dialog or toast and stops.
                if (isClickAllowed()) {

                    if (FunAplication.loginBean == null) {
                        dialogHelper.showDialog("", "请先登录账户后加入", "登录", "取消",
                                null, new DialogHelper.DialogCallback() {
                                    @Override
                                    public void onConfirm() {
                                        Intent intent1 = new Intent();
                                        intent1.setClass(Activity_PrivateOrder.this,
                                                Activity_Login.class);
                                        intent1.putExtra("login_close", true);
                                        startActivity(intent1);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                        return;
                    }
                    // The interest source (fundSource 1) skips the amount checks, because its
                    // field is disabled and filled from txbAmount.
                    if (pageOne.fundSource == 0) {
                        // An unparseable amount leaves money0 at 0, which passes the balance check
                        // but then fails the minimum of 100.
                        double money0 = 0;
                        try {
                            money0 = Double.parseDouble(pageOne.et_amount.getText()
                                    .toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (FunAplication.loginBean.getRemainBanacle().doubleValue() < money0) {
                            showToast("余额不足");
                            return;
                        }
                        if (money0 < 100) {
                            showToast("投资金额小于100");
                            return;
                        }
                    }
                    if (rateTable == null || rateTable.size() == 0) {
                        showToast("数据获取失败，请联网后重新进入页面");
                        return;
                    }
                    // Passes the amount text in the productId slot and fundSource as the invest
                    // type; selectedTerm is the index into rateTable.
                    new investTask(rateTable.get(pageOne.selectedTerm),
                            pageOne.et_amount.getText().toString(), pageOne.fundSource).start();

                }

                break;
            case R.id.tx_product_detail://项目详情
                PrivateOrderDialog.show(getParent());
                break;
            case R.id.ly_acc_remainBanacle://本金
                pageOne.ly_acc_remainBanacle.setSelected(true);
                pageOne.tx_acc_remainBanacle_title.setSelected(true);
                pageOne.tx_acc_remainBanacle.setSelected(true);
                pageOne.img_acc_remainBanacle.setVisibility(View.VISIBLE);

                pageOne.ly_txb.setSelected(false);
                pageOne.tx_txb_remainBanacle_title.setSelected(false);
                pageOne.tx_txb_remainBanacle.setSelected(false);
                pageOne.img_txb_remainBanacle.setVisibility(View.INVISIBLE);

                // Sets fundSource to 0 and first writes '0.0', so a logged-out user never keeps
                // the interest amount in the field. When logged in, the balance replaces it and
                // the cursor moves to the end.
                pageOne.fundSource = 0;
                pageOne.et_amount.setText("0.0");
                pageOne.et_amount.setEnabled(true);
                if (FunAplication.loginBean != null) {
                    pageOne.et_amount.setText(NumberFormats
                            .formatMoney(FunAplication.loginBean.getRemainBanacle().doubleValue()));
                    pageOne.et_amount.setSelection(pageOne.et_amount.getText().toString().length());
                }
                break;
            case R.id.ly_txb://利息
                pageOne.ly_acc_remainBanacle.setSelected(false);
                pageOne.tx_acc_remainBanacle_title.setSelected(false);
                pageOne.tx_acc_remainBanacle.setSelected(false);
                pageOne.img_acc_remainBanacle.setVisibility(View.INVISIBLE);

                pageOne.ly_txb.setSelected(true);
                pageOne.tx_txb_remainBanacle_title.setSelected(true);
                pageOne.tx_txb_remainBanacle.setSelected(true);
                pageOne.img_txb_remainBanacle.setVisibility(View.VISIBLE);

                // Fills the field with txbAmount from the last fetch, or '0' before any fetch, and
                // disables editing, so an interest order always uses that whole amount.
                pageOne.et_amount.setText(txbAmount);
                pageOne.et_amount.setSelection(txbAmount.length());
                pageOne.fundSource = 1;
                pageOne.et_amount.setEnabled(false);
                break;
            case R.id.btn_time_1:
                // canInvestOneMonth stays false until a fetch sets it to true, so the one-month
                // term is blocked by default.
                if (canInvestOneMonth) {
                    pageOne.selectTerm(0);
                } else {
                    showToast("抱歉，此项目属于新手专享。\n请您选择3、6、12个月私人订制投资。");
                }
                break;
            case R.id.btn_time_2:
                pageOne.selectTerm(1);
                break;
            case R.id.btn_time_3:
                pageOne.selectTerm(2);
                break;
            case R.id.btn_time_4:
                pageOne.selectTerm(3);
                break;
            case R.id.tx_btn:
                Activity_ManageMoney.pageHandler.sendEmptyMessage(10052);
                // Moves to page two with the same 45dp offset that computeSettleOffset uses for a
                // drag from page 0 to page 1.
                scrollView.smoothScrollToScreenWithOffset(1, DialogHelper.dpToPx(45.0F, context));
                break;
            case R.id.img_scorlltop:
                Activity_ManageMoney.pageHandler.sendEmptyMessage(10053);
                // Returns to page one with no offset, after posting the code that onPageChanged
                // also sends for page 0.
                scrollView.smoothScrollToScreenWithOffset(0, 0);
                break;
        }
    }

    /**
     * Values from getTianxibao: the amount strings start as '0' and rateTable stays null until a
     * response succeeds.
     */
    private boolean canInvestOneMonth;
    private String txbAmount = "0";// 利息总额度
    private String openAmount = "0";
    private String specAmount = "0";
    private List<PrivateOrderBean> rateTable;

    @Override
    protected void onResume() {
        super.onResume();
        // Pans the window for the soft keyboard instead of resizing it; this is set again on every
        // resume.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // When logged in, shows the grouped balance and hides the login prompt; when logged out,
        // both stay as they are. investTask calls this method after a new login to redraw the
        // balance.
        if (FunAplication.loginBean != null) {
            (pageOne.tx_acc_remainBanacle).setText("余额:"
                    + (NumberFormats.formatGroupedMoney(NumberFormats
                    .formatMoney(FunAplication.loginBean.getRemainBanacle().doubleValue()))));
            pageOne.ly_login.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the overview again whenever the activity comes back from being stopped, so
        // limits and rates are refreshed.
        new getTianxibao().start();
    }

    /**
     * Makes the funding-source choice in handleInfo happen once per activity instance, on the
     * first successful fetch while logged in.
     */
    private boolean defaultSelectionDone = false;

    class getTianxibao extends BaseAsyncTask {

        @Override
        protected Object doInBackground(Object... params) {
            return requestInfo();
        }

        @Override
        protected void onPostExecute(Object result) {
            handleInfo((JSONObject) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Requests the spec overview; handleInfo reports a null result as a network error.
         */
        protected JSONObject requestInfo(Void... params) {
            return ApiRequests.getSpecOverview();
        }

        protected void handleInfo(JSONObject json) {
            super.onPostExecute(json);
            if (json != null) {
                try {
                    // Only the flag 'success' updates any state; any other flag shows the server's
                    // message.
                    if ("success".equals(json.getString("flag"))) {
                        // optString gives an empty string for a missing key, and the isEmpty
                        // checks below then skip updating that label.
                        txbAmount = json.optString("txbAmount");
                        openAmount = json.optString("openAmount");
                        specAmount = json.optString("specAmount");
                        try {
                            // A missing or non-boolean value keeps the previous canInvestOneMonth.
                            canInvestOneMonth = json.getBoolean("canInvestOneMonth");
                        } catch (Exception e) {
                        }

                        // getJSONArray throws when rateTable is absent, and the outer catch then
                        // skips every step after this one.
                        rateTable = JsonMapper.fromJsonArray(PrivateOrderBean.class, json.getJSONArray("rateTable"));

                        // Picks a default term only when none is chosen: one month if it is
                        // allowed, otherwise the second term.
                        if (rateTable != null && pageOne.selectedTerm == -1) {
                            if (canInvestOneMonth) {
                                pageOne.selectTerm(0);
                            } else {
                                pageOne.selectTerm(1);
                            }
                        }
                        // Moves a one-month choice to the second term when the server no longer
                        // allows it.
                        if (!canInvestOneMonth && pageOne.selectedTerm == 0) {
                            pageOne.selectTerm(1);
                        }

                        if (!TextUtils.isEmpty(txbAmount))
                            pageOne.tx_txb_remainBanacle.setText("金额:"
                                    + NumberFormats.formatGroupedMoney(txbAmount));
                        if (!TextUtils.isEmpty(openAmount))
                            pageOne.tx_public_limit.setText(NumberFormats
                                    .formatGroupedMoney(openAmount));
                        if (!TextUtils.isEmpty(specAmount))
                            pageTwo.tx_enterRemainBanacle.setText(NumberFormats
                                    .formatGroupedMoney(specAmount));
                        if (FunAplication.loginBean != null) {
                            if (!defaultSelectionDone) {
                                double money1 = 0;
                                try {
                                    money1 = Double
                                            .parseDouble(txbAmount);
                                } catch (Exception e) {
                                }

                                View tempView = new View(Activity_PrivateOrder.this.context);
                                tempView.setId(R.id.ly_acc_remainBanacle);
                                // Defaults to the principal source, but switches to the interest
                                // source when the balance is exactly 0 and txbAmount is above 0.
                                // For example, a balance of 0 with txbAmount '12.50' selects
                                // ly_txb, while a balance of 5 keeps the principal source.
                                if (FunAplication.loginBean.getRemainBanacle().doubleValue() == 0 && money1 > 0) {
                                    tempView.setId(R.id.ly_txb);
                                }
                                Activity_PrivateOrder.this.onClick(tempView);
                                defaultSelectionDone = true;
                            }
                        }
                        // Redraws the current term with the fresh rateTable, so the labels, rate
                        // and tag match the response.
                        pageOne.selectTerm(pageOne.selectedTerm);

                    } else {
                        showToast(json.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                showToast("网络错误");
            }
        }
    }

    class investTask extends BaseAsyncTask {

        /**
         * rateInfo is the chosen term's entry, productId holds the amount text and investType is
         * the fundSource at the time of the click.
         */
        private PrivateOrderBean rateInfo;
        private String productId;
        private LoadingDialog progressDialog;
        private int investType;

        @Override
        protected Object doInBackground(Object... params) {
            return submitInvest();
        }

        @Override
        protected void onPostExecute(Object result) {
            handleInvestResult((JSONObject) result);
        }

        public investTask(PrivateOrderBean rateInfo, String productId, int investType) {
            this.productId = productId;
            this.rateInfo = rateInfo;
            this.investType = investType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows a loading dialog that cannot be cancelled; it stays until handleInvestResult
            // dismisses it, which is that method's first step after the base call.
            progressDialog = new LoadingDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        protected JSONObject submitInvest(Void... params) {
            // Sends every value as a string; month, rate and displayRate are turned into strings
            // by concatenating them with an empty string.
            return ApiRequests.investSpec(productId, rateInfo.month + "",
                    rateInfo.rate + "", rateInfo.displayRate + "",
                    rateInfo.displayRateDesc, investType + "");
        }

        protected void handleInvestResult(JSONObject json) {
            super.onPostExecute(json);
            progressDialog.dismiss();
            if (json != null) {
                try {
                    if ("success".equals(json.getString("flag"))) {
                        // A principal order (investType 0) continues on a page loaded from the
                        // returned url, titled with the same text that RegStats listens for; the
                        // amount field is then cleared.
                        if (investType == 0) {
                            Intent intent1 = new Intent();
                            intent1.putExtra("url", json.getString("url"));
                            intent1.putExtra("backclick", false);
                            intent1.putExtra("title", "确认投资");
                            intent1.setClass(context, Activity_Tuoguan.class);
                            startActivity(intent1);
                            pageOne.et_amount.setText("");
                        } else {
                            // An interest order completes here. The response's specAmount and
                            // openAmount update both labels and fields, then a new login reloads
                            // the account and calls onResume to redraw the balance, and the
                            // overview is fetched again.
                            String baseBalance1 = json.getString("specAmount");
                            String txbBalance1 = json.getString("openAmount");
                            pageOne.tx_public_limit.setText(NumberFormats
                                    .formatGroupedMoney(txbBalance1));
                            pageTwo.tx_enterRemainBanacle.setText(NumberFormats
                                    .formatGroupedMoney(baseBalance1));
                            specAmount = baseBalance1;
                            openAmount = txbBalance1;
                            showToast(json.getString("message"));
                            LoginManager.login(context, new LoginManager.LoginCallback() {

                                @Override
                                public void onResult(boolean isSuccess, String errorDesc) {
                                    Activity_PrivateOrder.this.onResume();
                                }
                            });
                            new getTianxibao().start();
                        }
                    } else {
                        showToast(json.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showToast("网络错误");
            }
        }
    }

    public void RegStats(EventBean bean) {
        bean.getStatus();
        // Reacts only to events whose source equals the confirmation page title set in
        // handleInvestResult. After one second it logs in again to reload the account, updates the
        // balance label, fetches the overview again and hides the login prompt.
        if (bean.getSouce().equals("确认投资")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoginManager.login(context, new LoginManager.LoginCallback() {

                        @Override
                        public void onResult(boolean isSuccess, String errorDesc) {

                            pageOne.tx_acc_remainBanacle.setText("余额:"
                                    + (NumberFormats.formatGroupedMoney(NumberFormats
                                    .formatMoney(FunAplication.loginBean
                                            .getRemainBanacle().doubleValue()))));
                            new getTianxibao().start();
                            pageOne.ly_login.setVisibility(View.GONE);
                        }
                    });
                }
            }, 1000);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus so that RegStats is no longer delivered to this destroyed
        // activity.
        FunAplication.eventBus.unregister(this);
    }
}
