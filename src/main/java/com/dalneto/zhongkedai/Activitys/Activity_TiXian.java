/*
 * Runs the withdrawal screen: it shows the balance from FunAplication.loginBean, recomputes the
 * fee on every edit of the amount field, and on submit runs TiXianTask in the background. The
 * task's response either opens Activity_Tuoguan with a returned URL or shows the server message as
 * a toast. The activity registers with the event bus in onCreate and unregisters in onDestroy;
 * status events 2 and 3 show a success or failure dialog whose close finishes the activity.
 * pendingFlag is set before a task starts and cleared when its response is handled, blocking
 * overlapping submissions.
 */
package com.dalneto.zhongkedai.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.EventBean;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.utils.StatusDialogView;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class Activity_TiXian extends BaseActivity_My {

	private LinearLayout successLayout;
	private View rechargeLayout;
	private Button submitButton;
	private TextView countsText;
	private TextView feeText;
	private TextView balanceText;
	/**
	 * Last value parsed from the amount field, before clamping to the balance; 0 when the field is
	 * empty or unparseable, which onClick rejects.
	 */
	private double selectedAmount = 0;

	private EditText moneyInput;
	private int withdrawCount;
	private View dialogStatusView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tixian);

		// The "counts" extra defaults to 0; it is shown as a count and decides whether the fee
		// line is visible.
		withdrawCount = getIntent().getIntExtra("counts", 0);

		((TextView) findViewById(R.id.titlebar_title)).setText("提现");

		ImageButton N1 = (ImageButton) findViewById(R.id.left_button);
		N1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		N1.setVisibility(View.VISIBLE);

		countsText = (TextView) findViewById(R.id.tx_counts);
		countsText.setText(withdrawCount + "次");
		successLayout = (LinearLayout) findViewById(R.id.ly_success);
		rechargeLayout = findViewById(R.id.ly_chongzhi);

		feeText = (TextView) findViewById(R.id.tx_feiyong);
		moneyInput = (EditText) findViewById(R.id.et_money);
		balanceText = (TextView) findViewById(R.id.tx_yue);
		if (FunAplication.loginBean != null) {
			double banacle = FunAplication.loginBean.getRemainBanacle()
					.doubleValue();
			DecimalFormat df = new DecimalFormat("######0.00");
			balanceText.setText(df.format(banacle) + "");
		} else {
			balanceText.setText("0");
		}
		if(withdrawCount==0)
		{
			feeText.setVisibility(View.VISIBLE);
		}else {
			feeText.setVisibility(View.GONE);
		}
		moneyInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				calculateFee();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		dialogStatusView=findViewById(R.id.dailog_status);
		// The bus delivers events to the method named "RegStats" on this object, so renaming that
		// method breaks delivery.
		FunAplication.eventBus.register(this, "RegStats");
	}

	public void RegStats(EventBean event) {

		event.getStatus();
		// Status 2 calls LoginManager.login before the success dialog; 3 shows the failure dialog;
		// any other status is ignored.
		switch (event.getStatus()) {
		case 2:// 成功
		{
			LoginManager.login(this);
			StatusDialogView statusDialog = new StatusDialogView(dialogStatusView,this);
			statusDialog.setListener(new StatusDialogView.Callback() {
				
				@Override
				public void onGoPublish() {
					
				}
				
				@Override
				public void onClose() {
					finish();
				}
			}).setSuccess(true).setMessage("提现成功","").show();

		}
			break;
		case 3:// 失败
		{
			StatusDialogView statusDialog = new StatusDialogView(dialogStatusView,this);
			statusDialog.setListener(new StatusDialogView.Callback() {
				
				@Override
				public void onGoPublish() {
					
				}
				
				@Override
				public void onClose() {
					finish();
				}
			}).setSuccess(false).setMessage("提现失败","").show();

		}
			break;

		default:

			break;
		}

	}

	// Limits the input to the balance and shows the fee (0.3%, at least 2)
	final void calculateFee() {
		
		double moneyVlu = 0;
		String text = moneyInput.getText().toString();
		if (!TextUtils.isEmpty(text)) {
			try {
				// A parse failure is swallowed, so moneyVlu stays 0.
				moneyVlu = Double.parseDouble(text);
			} catch (Exception e) {
			}
		}
		selectedAmount = moneyVlu;

		// With no login bean the balance is taken as the typed amount, so no clamping happens.
		String bleStr = FunAplication.loginBean == null ? moneyVlu + "" : FunAplication.loginBean.getRemainBanacle()
				.doubleValue()
				+ "";
		double yue = Double.parseDouble(bleStr);

		// The integer part of the balance is written back. setText re-fires onTextChanged, so
		// calculateFee runs again; that pass reads a value no larger than the balance, so it does
		// not clamp again. Example: balance 150.75, typed 200 gives the field "150".
		if (yue < moneyVlu) {
			moneyVlu = yue;
			bleStr = FunAplication.loginBean.getRemainBanacle().intValue() + "";
			moneyInput.setText(bleStr);
			moneyInput.setSelection(moneyInput.getText().toString().length());
		}
		double fei = 0;
		 // Fee is 0.3% with a floor of 2. For example, 1000 gives 3.00, and 500 gives 1.5, which
		 // is raised to 2.00.
		 fei = (moneyVlu*3)/1000;
		if (fei < 2) {
			fei = 2;
		}
		DecimalFormat df = new DecimalFormat("######0.00");
		String t = df.format(fei);
		feeText.setText("提现费用:" + t + "元");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_tixian:

			String str = moneyInput.getText().toString().trim();
			if (str.length() == 0) {
				showToast("提现金额不能为空");
			}else if (selectedAmount == 0) {
				showToast("提现金额不能为0");
			} else {
				// A second tap while a request is in flight does nothing.
				if (!pendingFlag) {
					pendingFlag = true;
					new TiXianTask().executeTask(new Void[0]);
					hideKeyboard();
				}
			}
			break;
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}
	}
	
	class TiXianTask extends BaseAsyncTask{

		/**
		 * Read on the UI thread when the task is built, so the request uses the amount at
		 * submission. It is reformatted through Double, so "150" is sent as "150.0".
		 */
		private final String amount = "" + Double.parseDouble(moneyInput.getText().toString());

		@Override
		protected Object doInBackground(Object... arg0) {
			return requestWithdraw((Void[])arg0);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			handleResponse((JSONObject)result);
		}
		protected JSONObject requestWithdraw(Void... params) {
			// Sends the member id, the amount, the stored encrypted "USER_PWD" value (default "-")
			// and an empty fourth argument.
			return ApiRequests.withdrawApp(FunAplication.memberId + "",
					amount,
					appHelper.getEncryptedString("USER_PWD", "-"), "");
		}

		protected void handleResponse(JSONObject result) {
			super.onPostExecute(result);
			// Cleared before any result checks, so the user can submit again after any outcome.
			pendingFlag = false;
			if (result != null) {
				try {
					if (result.getString("flag")
							.equals("success")) {
						String tixianUrl = result
								.getString("tixian_url");
						// A non-empty tixian_url means the withdrawal continues in
						// Activity_Tuoguan; otherwise the server message is shown.
						if (!TextUtils.isEmpty(tixianUrl)) {

							Intent intent = new Intent(Activity_TiXian.this,
									Activity_Tuoguan.class);
							intent.putExtra("title", "提现");
							intent.putExtra("url", tixianUrl);
							startActivity(intent);
						} else {
							JMessage message = JsonMapper.fromJsonObject(
									JMessage.class,
									result.getJSONObject("message"));
							showToast(message.getCont());

						}
					} else {
						JMessage message = JsonMapper.fromJsonObject(
								JMessage.class, result.getJSONObject("message"));
						showToast(message.getCont());
					}

				} catch (Exception e) {
					e.printStackTrace();
					// Missing keys or a failed mapping end here, and the exception text is shown
					// as a toast.
					showToast(e.getMessage() + "");
				}

			} else {
				// A null result is reported as a network error.
				showToast("网络错误");
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate so the bus stops calling into this destroyed
		// activity.
		FunAplication.eventBus.unregister(this);
	}
}
