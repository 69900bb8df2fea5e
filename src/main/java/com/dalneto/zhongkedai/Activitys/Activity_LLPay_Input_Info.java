/*
 * Collects the payer's name, ID number and bank card for a recharge of the amount passed in the
 * launching Intent, then hands the order to LLPayController and reacts to the payment result.
 * onCreate reads the extras, can pre-fill and lock the card fields from the stored withdraw card,
 * and starts requestPayData at once. submitPayment validates the input against
 * FunAplication.currentOrder and then calls submitOrder with callbackHandler. The result comes
 * back as message 1 on callbackHandler, where the return code decides between a sync callback, a
 * failure report or a toast.
 */
package com.dalneto.zhongkedai.Activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.llpay.flow.LLPayController;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.llpay.LLPayParser;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.utils.AutoDismissDialog;
import com.dalneto.zhongkedai.utils.LoadingDialog;

import org.json.JSONObject;

/**
 * 连连支付信息输入界面  --充值
 *
 */
public class Activity_LLPay_Input_Info extends BaseActivity_My implements
		OnClickListener {

	LLPayController llPayClient;
	private EditText nameInput;
	private EditText idCardInput;
	private EditText bankCardInput;
	private EditText moneyInput;
	private Button rechargeButton;
	/**
	 * bankCode and rechargeMoney come from the extras and go unchanged to LLPayController;
	 * rechargeMoney is also shown with the 元 suffix.
	 */
	private String bankCode;
	/**
	 * Payment source from the "src" extra; only the exact value
	 * "ll_pay_but_no_withdraw_card_bind_card" makes submitPayment request card binding.
	 */
	private String paySrc;
	// 充值金额
	private String rechargeMoney;
	private TextView moneyView;
	LoadingDialog toaster;
	/**
	 * When true, submitPayment copies the typed ID and name into the order and skips the
	 * comparison with the registered values.
	 */
	private boolean bindCardRequired = false;
	// 是否自动填充卡号和身份证,锁定这两个字段的输入
	private boolean lockInput = false;

	private String lastInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_llpay_input_info);
		TextView titleText = (TextView) findViewById(R.id.titlebar_title);

		// getExtras() must be non-null, so the launching Intent has to carry extras; getBoolean
		// yields false when "lockInput" is absent.
		bankCode = this.getIntent().getExtras().getString("bankCode");
		rechargeMoney = this.getIntent().getExtras().getString("rechargeMoney");
		lockInput = this.getIntent().getExtras().getBoolean("lockInput");
		paySrc = this.getIntent().getExtras().getString("src");
		AppLog.error("yhb", "input pay src->" + paySrc);

		// 用户输入
		nameInput = (EditText) findViewById(R.id.et_name);
		bankCardInput = (EditText) findViewById(R.id.et_bank_card_no);
		idCardInput = (EditText) findViewById(R.id.et_id_card_no);

		if (lockInput) {
			// 取出设置的提现卡信息
			nameInput.setText(FunAplication.loginBean.getName());
			bankCardInput.setText(FunAplication.withdrawCard.bankCardNo);
			idCardInput.setText(FunAplication.withdrawCard.validIdNo);
			// 禁止编辑
			nameInput.setInputType(InputType.TYPE_NULL);
			bankCardInput.setInputType(InputType.TYPE_NULL);
			idCardInput.setInputType(InputType.TYPE_NULL);
		}
		moneyInput = (EditText) findViewById(R.id.et_money);
		rechargeButton = (Button) findViewById(R.id.btn_recharge);
		rechargeButton.setOnClickListener(this);
		titleText.setText("支付");

		ImageButton btnView = (ImageButton) findViewById(R.id.left_button);
		btnView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				exitActivity();
			}
		});
		btnView.setVisibility(View.VISIBLE);
		// The controller is built with the logged-in user's id and starts fetching pay data right
		// away, before the recharge button can be pressed.
		llPayClient = new LLPayController(context, String.valueOf(FunAplication.loginBean.getId()),
				rechargeMoney, bankCode);
		llPayClient.requestPayData();
		moneyView = (TextView) findViewById(R.id.tv_money);
		moneyView.setText(rechargeMoney + "元");
		toaster = new AutoDismissDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_recharge:
			submitPayment();
			break;
		default:
			break;
		}
	}

	private void submitPayment() {
		String name = nameInput.getText().toString().trim();
		String idNo = idCardInput.getText().toString().trim();
		String bankCardNo = bankCardInput.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			toaster.show(context, "姓名不能为空");
			return;
		}
		if (TextUtils.isEmpty(idNo)) {
			toaster.show(context, "身份证号码不能为空");
			return;
		}

		if (TextUtils.isEmpty(bankCardNo)) {
			toaster.show(context, "银行卡号不能为空");
			return;
		}

		// The order is checked only after the three field checks; until it exists the user is told
		// to retry later and nothing is submitted.
		if (FunAplication.currentOrder == null || FunAplication.currentOrder.order == null) {
			toaster.show(context, "订单信息获取中,请稍后重试");
			return;
		}
		String idN = FunAplication.currentOrder.order.id_no;
		String accName = FunAplication.currentOrder.order.acct_name;

		// The order's sign is cleared before every submitOrder call, on both the bind path and the
		// normal path.
		FunAplication.currentOrder.order.sign = null;
		if (bindCardRequired) {
			FunAplication.currentOrder.order.id_no = idNo;
			FunAplication.currentOrder.order.acct_name = name;
			// The condition below reduces to paySrc being exactly
			// "ll_pay_but_no_withdraw_card_bind_card"; an empty or different source submits with
			// bindIt false.
			boolean bindIt = false;

			// 只有来源为需绑卡时才绑卡
			if ((TextUtils.isEmpty(paySrc)
					|| !"ll_pay_but_withdraw_card_not_equal_no_bind_card".equals(paySrc))
					&& !TextUtils.isEmpty(paySrc)
					&& "ll_pay_but_no_withdraw_card_bind_card".equals(paySrc))
				bindIt = true;
			llPayClient.submitOrder(FunAplication.currentOrder, callbackHandler,
					"", name, bankCardNo, bindIt);
			return;
		}
		// The registered ID and name are compared only when the order already holds them; an empty
		// registered value accepts whatever was typed.
		if (!TextUtils.isEmpty(idN) && !idN.equals(idNo)) {
			toaster.show(context, "输入身份证与系统中登记的不一致,请致电我们的客服");
			return;
		}

		if (!TextUtils.isEmpty(accName) && !accName.equals(name)) {
			toaster.show(context, "输入姓名与系统中登记的不一致,请致电我们的客服");
			return;
		}

		boolean bindIt = false;

		// 只有来源为需绑卡时才绑卡
		if ((TextUtils.isEmpty(paySrc)
				|| !"ll_pay_but_withdraw_card_not_equal_no_bind_card".equals(paySrc))
				&& !TextUtils.isEmpty(paySrc)
				&& "ll_pay_but_no_withdraw_card_bind_card".equals(paySrc))
			bindIt = true;
		llPayClient.submitOrder(FunAplication.currentOrder, callbackHandler,
				"", name, bankCardNo, bindIt);

	}

	/**
	 * Only what == 1 is handled, with obj holding the raw result JSON; returning false leaves the
	 * message marked as not consumed.
	 */
	private Handler callbackHandler = new Handler(new Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				pendingFlag = false;
				// 充值完成
				String payJson = (String) msg.obj;
				JSONObject jo = LLPayParser.parseJson(payJson);
				final String retCode = jo.optString("ret_code");
				final String retMsg = jo.optString("ret_msg");
				Log.e("yhb", "retCode->" + retCode + " retMsg->" + retMsg);
				// 0000 is success: agreements are cleared and the result is forwarded through
				// submitSyncCallback with the activity's inherited handler.
				if ("0000".equals(retCode)) {
					FunAplication.agreements = null;
					llPayClient.submitSyncCallback(payJson,
							Activity_LLPay_Input_Info.this, handler);
				} else if ("2008".equals(retCode)) {
					String resultPay = jo.optString("result_pay");
					boolean processingPayment = "PROCESSING"
							.equalsIgnoreCase(resultPay);
					if (processingPayment) {

					}
				} else if ("1006".equals(retCode)) {
					toaster.show(context, "用户取消支付");
				} else if ("1004".equals(retCode)) {
					// 银行卡，身份证错误等
					// 交易失败需要将失败的记录传给服务器
					try {
						// The failure is reported on a separate thread so this handler is not
						// blocked; an exception while reading the order number is swallowed so the
						// toast below still shows.
						final String no_order = FunAplication.currentOrder.order.no_order;
						new Thread(new Runnable() {
							@Override
							public void run() {
								ApiRequests
										.reportTradingFail(no_order, retMsg, retCode);
							}
						}).start();
					} catch (Exception e) {
					}
					// The toast is chosen from retMsg: text containing 身份证 gives the ID error,
					// else text containing 银行卡 gives the card error, else the raw message is
					// shown.
					if (!TextUtils.isEmpty(retMsg) && retMsg.indexOf("身份证") != -1)
						toaster.show(context, "身份证号错误");
					else if (!TextUtils.isEmpty(retMsg)
							&& retMsg.indexOf("银行卡") != -1)
						toaster.show(context, "银行卡号错误");
					else
						toaster.show(context, "系统错误[" + retMsg + "],请联系我们的客服");
				} else if ("1503".equals(retCode)) {
					toaster.show(context, "该卡暂不支持，请使用其它卡");
				} else {
					toaster.show(context, "交易失败,请联系我们的客服");
				}
				// agreements is cleared after every return code, success included.
				FunAplication.agreements = null;

			}
				break;

			default:
				break;
			}
			return false;
		}
	});

}
