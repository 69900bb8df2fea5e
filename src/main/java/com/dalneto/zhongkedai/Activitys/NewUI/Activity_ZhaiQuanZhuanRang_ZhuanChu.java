/*
 * Lets the user transfer out one investment. The bean arrives as the "biao" extra and is refreshed
 * from the server; its transfer amount, fee and compensating interest are shown with the net
 * amount due at the chosen coefficient. The coefficient field rate is a percentage (default 100)
 * shared by the picker, updateAmounts and the submit task. DetailTask runs on creation, while
 * ZhuanRangTask runs from the transfer button only after the agreement box is checked. Both tasks
 * share one LoadingDialog for progress and result messages.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.InvestBean;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.rest.ServerUrl;
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.NumberFormats;
import com.dalneto.zhongkedai.utils.ThreeLevelPickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Activity_ZhaiQuanZhuanRang_ZhuanChu extends BaseActivity_My {
	private InvestBean invest;
	private TextView amountText;
	private TextView feeText;
	private TextView compensateText;
	private TextView dueText;
	private CheckBox agreeCheckBox;
	private LoadingDialog loadingDialog;
	/**
	 * Coefficient as a percentage, chosen from 90 to 100 in steps of 0.5, and sent to the server
	 * divided by 100.
	 */
	double rate = 100;
	TextView rateText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhaiquanzhuanrangzhuangchu);
		((TextView) findViewById(R.id.titlebar_title)).setText("债权转让");
		ImageButton backBtn = (ImageButton) findViewById(R.id.left_button);

		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		backBtn.setVisibility(View.VISIBLE);
		loadingDialog = new LoadingDialog(context);
		invest = (InvestBean) getIntent().getSerializableExtra("biao");

		rateText = (TextView) findViewById(R.id.tx_xishu);
		amountText = (TextView) findViewById(R.id.tx_jiner);
		compensateText = (TextView) findViewById(R.id.tx_buchanglixi);
		feeText = (TextView) findViewById(R.id.tx_zhuanrangfeiyong);
		dueText = (TextView) findViewById(R.id.tx_daozhang);
		agreeCheckBox = (CheckBox) findViewById(R.id.CheckBox_tongyixieyi);

		DetailTask task = new DetailTask();
		task.executeTask();

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Opens the agreement page for this investment in Activity_Tuoguan, with the URL built
		// from ServerUrl.siteHost and the bean's id.
		case R.id.tx_xieyi:
			Intent intent = new Intent();
			intent.putExtra("url", ServerUrl.siteHost + "/transfer/agreement/"
					+ invest.getId());
			intent.putExtra("backclick", true);
			intent.putExtra("title", "协议内容");
			intent.setClass(context, Activity_Tuoguan.class);
			startActivity(intent);
			break;
		case R.id.ly_xishu:
			ThreeLevelPickerDialog picker = new ThreeLevelPickerDialog(context,
					"选择系数");
			List<String> data = new ArrayList<String>();

			// coefficients from 100% down to 90% in 0.5% steps
			for (int i = 200; i >= 180; i--) {
				// i / 2f yields 100.0, 99.5 … 90.0, so list index 0 is 100% and index 20 is 90%.
				data.add(((float) (i / 2f)) + "%");
			}
			picker.setCenterText(true);

			picker.showDialog(data, new ThreeLevelPickerDialog.PickerListener() {

				@Override
				public void onProvinceChanged(int index, int text, int resouce) {

				}

				@Override
				public void onConfirm(int index, int text, int resouce) {
					// Inverts the list built above: index 3 gives (200 - 3) / 2 = 98.5, matching
					// the fourth entry "98.5%".
					rate = (200f - index) / 2;
					AppLog.error("initview", "xishu==>>" + rate);
					rateText.setText(rate + "%");
					updateAmounts();
				}

				@Override
				public void onColumnSelected(int text, int resouce, int index) {

				}
			}, 1);

			break;
		case R.id.btn_zhuanrang:
			// Without the agreement checkbox ticked, only a toast is shown and nothing is sent.
			if (!agreeCheckBox.isChecked()) {
				showToast("不同意协议");
			} else {
				ZhuanRangTask zhuanrangTask = new ZhuanRangTask();
				zhuanrangTask.executeTask();
			}
			break;
		}
	}

	/**
	 * Does nothing until a bean exists. Due equals transfer amount × rate / 100 − transfer cost +
	 * compensating interest. For example, amount 10000, rate 99, cost 50 and interest 20 give 9900
	 * − 50 + 20 = 9870.
	 */
	public void updateAmounts() {
		if (invest == null) {
			return;
		}

		amountText.setText(invest.getTransferAmount() + "元");
		compensateText.setText(invest.getCompensateInterest() + "元");
		feeText.setText(invest.getTransferCost() + "元");
		double benxi = invest.getTransferAmount().doubleValue() * rate / 100;
		double fare = benxi - invest.getTransferCost().doubleValue()
				+ invest.getCompensateInterest().doubleValue();
		dueText.setText(NumberFormats.formatMoney(fare) + "元");
	}

	/**
	 * Loads the transfer detail for the current bean's id in the background, then replaces the
	 * bean and refreshes the amounts on the main thread.
	 */
	class DetailTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return fetchDetail((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleDetail((JSONObject) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingDialog.show();
			loadingDialog.showMessage("载入相关数据..");
		}

		protected JSONObject fetchDetail(Void... params) {
			return ApiRequests.getTransferDetail(invest.getId() + "");
		}

		/**
		 * Only a "success" flag updates the screen. A JSON or mapping exception shows a failure
		 * message, and a null response is reported as a network problem. The dialog is closed
		 * after one second in every path.
		 */
		protected void handleDetail(JSONObject json) {
			super.onPostExecute(json);
			if (json != null) {
				try {
					String flag = json.getString("flag");
					if ("success".equals(flag)) {
						loadingDialog.showMessage("加载完成");
						InvestBean detail = JsonMapper.fromJsonObject(InvestBean.class,
								json.getJSONObject("tranfer"));
						// An object that does not fit gives null; keep the intent's bean then.
						if (detail != null) {
							invest = detail;
						}
						updateAmounts();
					}
				} catch (Exception e) {
					AppLog.error("DetailTask", "parse error: " + e);
					loadingDialog.showMessage("加载失败");
				}
			} else {
				loadingDialog.showMessage("加载失败,请检查网络连接");
			}
			loadingDialog.dismissAfterDelay(1000);
		}
	}

	/**
	 * Submits the transfer with the coefficient as a fraction; for example, 98.5 is sent as
	 * "0.985".
	 */
	class ZhuanRangTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return submitTransfer((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleTransferResult((JSONObject) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingDialog.show();
			loadingDialog.showMessage("正在提交请求...");
		}

		protected JSONObject submitTransfer(Void... params) {
			return ApiRequests.transferTrans(invest.getId() + "",
					(rate / 100) + "");
		}

		/**
		 * On success, the server's message is shown and the activity finishes one second later.
		 * Any other flag shows the message and keeps the screen open. A null response or a parse
		 * exception shows the connection error text.
		 */
		protected void handleTransferResult(JSONObject json) {
			super.onPostExecute(json);
			if (json != null) {
				try {
					String flag = json.getString("flag");
					if ("success".equals(flag)) {
						JMessage message = JsonMapper.fromJsonObject(
								JMessage.class, json.getJSONObject("message"));
						loadingDialog.showMessage(message.getCont());
						loadingDialog.dismissAfterDelayThen(1000,
								new LoadingDialog.Callback() {
									@Override
									public void onDelayFinished() {
										finish();
									}
								});
					} else {
						JMessage message = JsonMapper.fromJsonObject(
								JMessage.class, json.getJSONObject("message"));
						loadingDialog.showMessage(message.getCont());
						loadingDialog.dismissAfterDelay(1000);
					}
				} catch (Exception e) {
					loadingDialog.showMessage("连接错误,请检查网络连接");
					loadingDialog.dismissAfterDelay(1000);
				}
			} else {
				loadingDialog.showMessage("连接错误,请检查网络连接");
				loadingDialog.dismissAfterDelay(1000);
			}
		}
	}
}
