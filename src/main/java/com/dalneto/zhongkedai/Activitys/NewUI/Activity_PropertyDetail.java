/*
 * Shows a breakdown of the user's funds. On create, zhijinTask fetches the capital detail, maps
 * the JSON into a ZhiJinBean and writes each amount into its text view. It then turns six amounts
 * into percentages of their sum and passes them to showChart. showChart appends one colored item
 * per share to chartItems and hands the list to the ring chart.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.beans.ZhiJinBean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.NumberFormats;
import com.dalneto.zhongkedai.view.RoundChartView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Activity_PropertyDetail extends BaseActivity_My {

    private RoundChartView chartView;
    /**
     * showChart appends to this list and never clears it, so each call adds six items. The only
     * caller here runs once per task.
     */
    private List<RoundChartView.ChartItem> chartItems;

    private ZhiJinBean zhijinBean;

    // 可用
    private TextView availableText;
    // 在途
    private TextView frozenText;
    // 待收回款
    private TextView daishouInvestText;
    // 待收收益
    private TextView daishouEarningsText;
    private TextView amountText;
    private TextView txbDaishouText;
    // 定制订单
    private TextView privateOrderText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_detail);
        ((TextView) findViewById(R.id.titlebar_title)).setText("资产详情");
        ImageButton button = (ImageButton) findViewById(R.id.left_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitActivity();
            }
        });
        button.setVisibility(View.VISIBLE);

        chartView = (RoundChartView) findViewById(R.id.roundChartView);
        chartItems = new ArrayList<>();

        availableText = (TextView) findViewById(R.id.tx_keyong);
        frozenText = (TextView) findViewById(R.id.tx_zaitu);
        daishouInvestText = (TextView) findViewById(R.id.tx_daishou_huikuan);
        daishouEarningsText = (TextView) findViewById(R.id.tx_daishou_shouyi);
        amountText = (TextView) findViewById(R.id.tx_amount);
        txbDaishouText = (TextView) findViewById(R.id.tx_daishou_benjin_huoqi);
        // 定制专享订单待收
        privateOrderText = (TextView) findViewById(R.id.tx_private_order);


        // A single load per activity creation, with no retry.
        new zhijinTask().startTask(new Void[0]);
    }

    public class zhijinTask extends BaseAsyncTask {

        @Override
        protected Object doInBackground(Object... params) {
            return requestZhijin((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((JSONObject) result);
        }

        protected JSONObject requestZhijin(Void... params) {
            return ApiRequests.getCapitalDetail();
        }

        /**
         * Any exception in mapping or parsing, such as a missing or non-numeric field, is caught
         * at the bottom and only printed. Views left unfilled keep their layout text, and no chart
         * is drawn.
         */
        protected void handleResult(JSONObject result) {
            super.onPostExecute(result);
            try {
                zhijinBean = JsonMapper.fromJsonObject(ZhiJinBean.class, result);
                AppLog.error("Json2Bean", zhijinBean.toString());
                // Available is balance minus frozen: balance "1000" and frozen "200" show 800.
                availableText.setText(NumberFormats.formatMoney(Double.parseDouble(zhijinBean.capitalDetail.balance) - Double.parseDouble(zhijinBean.capitalDetail.frozen)));
                frozenText.setText(NumberFormats.formatMoney(zhijinBean.capitalDetail.frozen));
                daishouInvestText.setText(NumberFormats.formatMoney(zhijinBean.capitalDetail.daishouInvest));
                daishouEarningsText.setText(NumberFormats.formatMoney(zhijinBean.capitalDetail.daishouEarnings));
                amountText.setText(NumberFormats.formatMoney(zhijinBean.capitalDetail.amount));
                // The only amount set as the raw string, without formatMoney.
                txbDaishouText.setText(zhijinBean.capitalDetail.txbDaishouAmount);
                // 定制专享订单
                privateOrderText.setText(NumberFormats.formatMoney(zhijinBean.capitalDetail.specAmount));

                // All six default to 0, and total is assigned only after every parse succeeds. If
                // one parse fails, later values stay 0 and total stays 0.
                float available = 0, frozen = 0, daishouInvest = 0, daishouEarnings = 0, txbDaishou = 0, specAmount = 0;
                float total = 0;
                try {
                    available = Float.parseFloat(zhijinBean.capitalDetail.balance) - Float.parseFloat(zhijinBean.capitalDetail.frozen);
                    frozen = Float.parseFloat(zhijinBean.capitalDetail.frozen);
                    daishouInvest = Float.parseFloat(zhijinBean.capitalDetail.daishouInvest);
                    daishouEarnings = Float.parseFloat(zhijinBean.capitalDetail.daishouEarnings);
                    txbDaishou = Float.parseFloat(zhijinBean.capitalDetail.txbDaishouAmount);
                    specAmount = Float.parseFloat(zhijinBean.capitalDetail.specAmount);
                    total = available + frozen + daishouInvest + daishouEarnings + txbDaishou + specAmount;
                } catch (Exception e) {

                }
                // Float division by a zero total throws nothing: 0 * 100 / 0 is NaN and a positive
                // value over 0 is Infinity, so the shares become NaN or Infinity.
                float tempAvailable = available * 100 / total;
                float tempFrozen = frozen * 100 / total;
                float tempDaishouInvest = daishouInvest * 100 / total;
                float tempDaishouEarnings = daishouEarnings * 100 / total;
                float tempTxbDaishou = txbDaishou * 100 / total;
                float privateOrder = specAmount * 100 / total;
                // Rounding remainder goes to the largest share
                float temp = 100 - tempAvailable - tempFrozen - tempDaishouInvest - tempDaishouEarnings
                        - tempTxbDaishou - privateOrder;

                // Only five shares compete, and privateOrder is never a candidate. Ties go to the
                // earlier branch. With available = frozen = daishouInvest = 1 and the rest 0, each
                // share is about 33.333332, and the tiny float remainder goes to available. NaN
                // shares match no branch.
                if (tempAvailable >= tempFrozen && tempAvailable >= tempDaishouInvest && tempAvailable >= tempDaishouEarnings
                        && tempAvailable >= tempTxbDaishou) {
                    tempAvailable += temp;
                } else if (tempFrozen >= tempAvailable && tempFrozen >= tempDaishouInvest && tempFrozen >= tempDaishouEarnings
                        && tempFrozen >= tempTxbDaishou) {
                    tempFrozen += temp;
                } else if (tempDaishouInvest >= tempAvailable && tempDaishouInvest >= tempFrozen && tempDaishouInvest >= tempDaishouEarnings
                        && tempDaishouInvest >= tempTxbDaishou) {
                    tempDaishouInvest += temp;
                } else if (tempDaishouEarnings >= tempAvailable && tempDaishouEarnings >= tempFrozen && tempDaishouEarnings >= tempDaishouInvest
                        && tempDaishouEarnings >= tempTxbDaishou) {
                    tempDaishouEarnings += temp;
                } else if (tempTxbDaishou >= tempAvailable && tempTxbDaishou >= tempFrozen && tempTxbDaishou >= tempDaishouInvest
                        && tempTxbDaishou >= tempDaishouEarnings) {
                    tempTxbDaishou += temp;
                }
                // The argument order here differs from the order in which showChart adds chart
                // items.
                showChart(tempAvailable, tempFrozen, tempDaishouInvest, tempDaishouEarnings, tempTxbDaishou, privateOrder);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Items are added as available, frozen, txbDaishou, specAmount, daishouInvest,
     * daishouEarnings, each with a fixed color. The start value of -90 is set before the items are
     * passed to the chart.
     */
    public void showChart(float available, float frozen, float daishouInvest, float daishouEarnings, float txbDaishou, float specAmount) {
        // Logs only the first four shares.
        AppLog.debug("initview", available + "," + frozen + "," + daishouInvest + "," + daishouEarnings);
        chartItems.add(new RoundChartView.ChartItem(available, Color.parseColor("#77CBFC")));
        chartItems.add(new RoundChartView.ChartItem(frozen, Color.parseColor("#FD9595")));
        chartItems.add(new RoundChartView.ChartItem(txbDaishou, Color.parseColor("#7790FC")));
        chartItems.add(new RoundChartView.ChartItem(specAmount, Color.parseColor("#840dcb")));
        chartItems.add(new RoundChartView.ChartItem(daishouInvest, Color.parseColor("#FFBA42")));
        chartItems.add(new RoundChartView.ChartItem(daishouEarnings, Color.parseColor("#B5E97E")));

        chartView.setStartDushu(-90);
        chartView.setItems(chartItems);
    }

}
