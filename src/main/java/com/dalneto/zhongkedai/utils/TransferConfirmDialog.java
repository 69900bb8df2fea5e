/*
 * Builds and shows the investment confirmation dialog for either a normal bid or a debt-transfer
 * purchase. The show method fills the title, amount, rate, term and repayment fields from the sign
 * bean, computes the red-package deduction and pay amount, and starts one background task.
 * IncomeInfoTask fetches expected income for a normal bid; TransferInfoTask fetches discount,
 * compensation interest, income and the pay amount for a transfer. Show must run before the click
 * listeners or tasks, since it creates the dialog and looks up every view they write to. The
 * confirm and close buttons use ConfirmClickListener and DialogCloseClickListener, which read the
 * package-visible dialog and confirmListener fields.
 */
package com.dalneto.zhongkedai.utils;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.NewUI.Activity_MainTab;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.beans.HomePage_Sign_Bean;
import com.dalneto.zhongkedai.beans.InvestBean;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.beans.RedPackage;
import com.dalneto.zhongkedai.rest.ApiRequests;

import java.math.BigDecimal;

import org.json.JSONObject;

public class TransferConfirmDialog {
    private BaseActivity_My activity;
    private TextView titleView;
    private TextView amountView;
    private TextView rateView;
    private TextView termView;
    private TextView repaymentView;
    private TextView investAmountView;
    private TextView deductView;
    private TextView payAmountView;
    /**
     * Package-visible so the button listeners can dismiss it; null until show runs.
     */
    BaseDialog dialog;
    private View rootView;
    private ImageView leftButton;
    private Button sureButton;
    private HomePage_Sign_Bean signBean;
    /**
     * Set by show and read by both tasks, both to send the amount to the server and to compute the
     * pay amount.
     */
    private double investAmount;
    /**
     * May be null; ConfirmClickListener checks it before calling.
     */
    ConfirmListener confirmListener;
    private TextView titleTypeView;
    private TextView amountTypeView;
    private TextView discountView;
    private TextView compensateView;
    private TextView interestView;
    private LinearLayout deductLayout;
    private LinearLayout debtInfoLayout;
    /**
     * Chooses both the visible layout section and which background task runs.
     */
    private boolean isNormalInvest;

    public TransferConfirmDialog(BaseActivity_My activity, HomePage_Sign_Bean signBean, ConfirmListener listener, boolean isNormalInvest) {
        this.activity = activity;
        this.confirmListener = listener;
        this.signBean = signBean;
        this.isNormalInvest = isNormalInvest;
    }

    /**
     * Each call inflates a new layout and replaces the dialog reference, so listeners from an
     * earlier call dismiss only the newest dialog.
     */
    public void show(RedPackage redPackage, double investAmount) {
        this.investAmount = investAmount;
        dialog = new BaseDialog(activity);
        dialog.setCancelOnTouchOutside(false);
        dialog.setCancelOnBack(true);
        rootView = activity.getLayoutInflater().inflate(
                R.layout.dialog_touzhitixing, null);

        leftButton = (ImageView) rootView.findViewById(R.id.left_button);
        leftButton.setOnClickListener(new DialogCloseClickListener(this));
        leftButton.setVisibility(View.VISIBLE);
        // This local view is the title bar, not the titleView field, which is assigned further
        // down from a different view.
        TextView titleView = (TextView) rootView.findViewById(R.id.titlebar_title);
        titleView.setText("确认投资");
        sureButton = (Button) rootView.findViewById(R.id.btn_sure);
        sureButton.setOnClickListener(new ConfirmClickListener(this));
        titleTypeView = (TextView) rootView.findViewById(R.id.tx_title_type);
        amountTypeView = (TextView) rootView.findViewById(R.id.tx_jine_type);
        discountView = (TextView) rootView.findViewById(R.id.tx_zherangjin);
        compensateView = (TextView) rootView.findViewById(R.id.tx_buchanglici);
        deductLayout = (LinearLayout) rootView.findViewById(R.id.ly_dikou);
        interestView = (TextView) rootView.findViewById(R.id.tx_yuqishouyi);
        debtInfoLayout = (LinearLayout) rootView.findViewById(R.id.ly_zhaizhuaninfo);
        // Normal bids show the red-package deduction row and hide the transfer details; transfers
        // do the reverse and rename the title and amount labels.
        if (isNormalInvest) {
            deductLayout.setVisibility(View.VISIBLE);
            debtInfoLayout.setVisibility(View.GONE);
            IncomeInfoTask task = new IncomeInfoTask();
            task.executeTask(new Void[0]);
        } else {
            titleTypeView.setText("债转标题");
            amountTypeView.setText("转让金额");
            deductLayout.setVisibility(View.GONE);
            debtInfoLayout.setVisibility(View.VISIBLE);
            TransferInfoTask task = new TransferInfoTask();
            task.executeTask(new Void[0]);
        }
        this.titleView = (TextView) rootView.findViewById(R.id.tx_title);
        this.titleView.setText(signBean.getTitle());
        this.amountView = (TextView) rootView.findViewById(R.id.tx_jine);
        // The amount comes from the sign bean's money value, not from the invest amount passed to
        // show.
        this.amountView.setText("￥" + signBean.getMoney().doubleValue());
        this.rateView = (TextView) rootView.findViewById(R.id.tx_lilv);
        this.rateView.setText(signBean.getInterestRate() + "%");
        this.termView = (TextView) rootView.findViewById(R.id.tx_qixian);
        this.termView.setText(signBean.getPeriod() + signBean.getPeriodUnit());
        this.repaymentView = (TextView) rootView.findViewById(R.id.tx_huankuan);
        this.repaymentView.setText(signBean.getRepaymentMethods());
        this.investAmountView = (TextView) rootView.findViewById(R.id.tx_touzhijine);
        this.investAmountView.setText(NumberFormats.formatMoney(investAmount) + "元");
        this.deductView = (TextView) rootView.findViewById(R.id.tx_hongbaodikou);
        this.payAmountView = (TextView) rootView.findViewById(R.id.tx_zhifujine);
        try {
            // With no red package, or one flagged as not chosen, nothing is deducted and the pay
            // amount equals the invest amount.
            if (redPackage == null
                    || redPackage.isIsnochoies()) {
                this.deductView.setText("-0元");
                this.payAmountView
                        .setText(NumberFormats.formatMoney(investAmount) + "元");
            } else {

                /**
                 * (投标金额 - 红包金额)
                 */
                if (redPackage.getReuseRatio().doubleValue() * 1000 == 0) {

                    // A zero reuse ratio means a fixed-amount package: for example amount 50 and
                    // invest 1000 show "-50.0元" and pay 950.
                    this.deductView.setText("-" + redPackage.getAmount().doubleValue() + "元");
                    this.payAmountView
                            .setText(NumberFormats.formatMoney(investAmount - redPackage.getAmount().doubleValue())
                                    + "元");
                }

                /**
                 * （投标金额 * 红包使用比例）
                 */
                else {
                    // A non-zero ratio deducts ratio times invest, truncated to an int and capped
                    // at the package balance; ratio 0.01 on 5000 gives 50, and a balance of 30
                    // cuts it to 30.
                    int amount = (int) (redPackage.getReuseRatio().doubleValue() * investAmount);

                    if (amount > redPackage.getBalance().doubleValue()) {
                        amount = redPackage.getBalance().intValue();
                    }
                    this.deductView.setText("-" + amount + "元");
                    // In transfer mode the pay amount is left for TransferInfoTask to fill in.
                    if (isNormalInvest) {
                        this.payAmountView.setText(NumberFormats.formatMoney(investAmount - amount) + "元");
                    }
                }
            }
        } catch (Exception e) {
            // A failure here, such as a null amount or ratio, is only printed; the dialog still
            // opens with the fields set so far.
            e.printStackTrace();
        }

        dialog.showWithAnimation(true, null, 0);
        dialog.setContent(rootView);
    }

    private void goToMainTab() {
        Intent intent = new Intent();
        intent.setClass(activity, Activity_MainTab.class);
        activity.startActivity(intent);
    }

    /**
     * Called by ConfirmClickListener before the dialog is dismissed.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Fetches expected income for a normal bid and writes it, or an error text, into interestView.
     */
    class IncomeInfoTask extends BaseAsyncTask {

        @Override
        protected Object doInBackground(Object... objects) {
            return fetchIncome((Void[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            applyIncome((JSONObject) o);
        }

        protected JSONObject fetchIncome(Void... params) {
            // The borrowing ID is sent as a string together with the formatted invest amount.
            return ApiRequests.getBidIncome(signBean.getBorrowingID() + "",
                    NumberFormats.formatMoney(investAmount) + "");
        }

        /**
         * A "success" flag shows the income string, any other flag shows the server message; a
         * null response or missing key throws and ends in the failure text.
         */
        protected void applyIncome(JSONObject response) {
            super.onPostExecute(response);
            try {
                if ("success".equals(response.getString("flag"))) {
                    interestView.setText(response.getString("income"));
                } else {
                    JMessage msg = JsonMapper.fromJsonObject(JMessage.class, response.getJSONObject("message"));
                    interestView.setText(msg.getCont());
                }
            } catch (Exception e) {
                interestView.setText("载入失败,请返回重试");
            }
        }
    }

    /**
     * Fetches transfer figures for a debt-transfer purchase and writes them into the discount,
     * compensation, income and pay views.
     */
    class TransferInfoTask extends BaseAsyncTask {

        @Override
        protected Object doInBackground(Object... objects) {
            return fetchTransferInfo((Void[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            applyTransferInfo((JSONObject) o);
        }

        protected JSONObject fetchTransferInfo(Void... params) {
            return ApiRequests.getTransferData(signBean.getId(),
                    NumberFormats.formatMoney(investAmount) + "");
        }

        /**
         * Pay amount is invest plus compensation interest minus the transfer discount; for example
         * 1000 + 5 - 20 shows 985. A non-success flag updates only interestView, and an exception
         * leaves payAmountView as set by show.
         */
        protected void applyTransferInfo(JSONObject response) {
            super.onPostExecute(response);
            try {
                if ("success".equals(response.getString("flag"))) {
                    InvestBean invest = JsonMapper.fromJsonObject(InvestBean.class, response.getJSONObject("transferData"));
                    if (invest != null) {
                        discountView.setText("-" + invest.getTransferRatioCaptial() + "元");
                        compensateView.setText("+" + invest.getCompensateInterest().doubleValue() + "元");
                        interestView.setText(invest.getYuqishouyi());
                        payAmountView.setText(NumberFormats.formatMoney(TransferConfirmDialog.this.investAmount + invest.getCompensateInterest().doubleValue() - new BigDecimal(invest.getTransferRatioCaptial()).doubleValue()) + "元");
                    } else {
                        // Success without transferData data marks all four views as failed.
                        payAmountView.setText("载入失败,请返回重试");
                        interestView.setText("载入失败,请返回重试");
                        discountView.setText("载入失败,请返回重试");
                        compensateView.setText("载入失败,请返回重试");
                    }
                } else {
                    JMessage msg = JsonMapper.fromJsonObject(JMessage.class, response.getJSONObject("message"));
                    interestView.setText(msg.getCont());
                }
            } catch (Exception e) {
                e.printStackTrace();
                interestView.setText("载入失败,请返回重试");
                discountView.setText("载入失败,请返回重试");
                compensateView.setText("载入失败,请返回重试");
            }
        }
    }
}
