/*
 * Lets a logged-in user send part of the account balance to a bound bank card, starting from
 * cached login data in FunAplication.loginBean and a free-withdrawal count passed in the launching
 * intent. onResume redraws the card state at once, then logs in again through LoginManager; on
 * success it refreshes the balance, starts isFeeFreeTask for a new free count and redraws the card
 * state with the new data. Each edit of the amount field runs clampAmountInput, which keeps
 * withdrawAmount in step with the field. The next button, or Enter in the field, checks the card
 * and the amount before withdrawTask sends the request and opens the returned page. The final
 * result comes back later as an event-bus call to RegStats, registered in onCreate and
 * unregistered in onDestroy.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.EventBean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.utils.CustomToast;
import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.utils.WithdrawTipsDialog;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class Activity_Withdraw extends BaseActivity_My {
	/**
	 * Copied from loginBean.isBindingCard() in onCreate, in onResume and after each successful
	 * login; onClick will not submit while it is false.
	 */
	boolean bindingCard = false;
	View bankLayout;
	View notSettingLayout;
	View noCardView;
	Button nextButton;
	TextView balanceText,  withdrawInfoText;
	ImageView bankIcon,  quickPayIcon;
	TextView bankNameText, bankCardText;
	// 到账金额

	private double withdrawAmount = 0.00;
	private TextView countsText, feeText;
	private View feeLayout;
	/**
	 * Free withdrawals left; when it is 0 the fee text and fee layout are shown, and any other
	 * value hides them.
	 */
	private int counts;
	private EditText moneyInput;//到账金额


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw);
		// Defaults to 0 when the extra is missing, so the fee row starts visible until
		// isFeeFreeTask replaces the count.
		counts = this.getIntent().getIntExtra("counts", 0);
		((TextView) findViewById(R.id.titlebar_title)).setText("提现");
		ImageButton left_button = (ImageButton) findViewById(R.id.left_button);
		left_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		left_button.setVisibility(View.VISIBLE);
		Button right_button = (Button) findViewById(R.id.right_normol_button);
		right_button.setText("提现说明");
		right_button.setVisibility(View.VISIBLE);
		right_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideKeyboard();
				WithdrawTipsDialog.show(Activity_Withdraw.this);
			}
		});

		bankLayout = (View) findViewById(R.id.ly_bank);
		notSettingLayout = (View) findViewById(R.id.ly_not_setting);
		noCardView = (View) findViewById(R.id.view_nocard);
		feeLayout = (View) findViewById(R.id.ly_feiyong);

		countsText = (TextView) findViewById(R.id.tx_counts);
		balanceText = (TextView) findViewById(R.id.tx_yue);
		feeText = (TextView) findViewById(R.id.tx_feiyong);
		withdrawInfoText = (TextView) findViewById(R.id.tx_tixianinfo);

		moneyInput = (EditText) findViewById(R.id.et_money);
		bankIcon = (ImageView) findViewById(R.id.iv_bank_icon);
		quickPayIcon = (ImageView) findViewById(R.id.img_qp);
		bankNameText = (TextView) findViewById(R.id.tv_bank_name);
		bankCardText = (TextView) findViewById(R.id.tv_bank_card);

		countsText.setText(counts + "次");
		if(counts == 0){
			feeText.setVisibility(View.VISIBLE);
			feeLayout.setVisibility(View.VISIBLE);
		}else{
			feeLayout.setVisibility(View.GONE);
			feeText.setVisibility(View.GONE);
		}

		if (FunAplication.loginBean != null) {
			double ye = FunAplication.loginBean.getRemainBanacle().doubleValue();
			// The pattern always gives two decimals and at least one integer digit, e.g. 1234.5
			// shows as "1234.50" and 0.456 as "0.46".
			DecimalFormat df = new DecimalFormat("######0.00");

			balanceText.setText(df.format(ye) + "");
		} else {
			balanceText.setText(0 + "");
		}
		moneyInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// clampAmountInput may call setText on this same field, which runs this listener
				// again on the corrected text; that second pass finds nothing to change, so the
				// calls stop.
				clampAmountInput();
			}


			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		if (FunAplication.loginBean != null) {
			/**
			 * 判断银行卡是否绑定
			 */
			bindingCard = FunAplication.loginBean.isBindingCard();
			bankNameText.setText(FunAplication.loginBean.getBankName());
			// A bank with no entry in bankIconMap unboxes null and throws, as does a null or
			// too-short card number; the catch skips the rest of this block and leaves those views
			// as they were.
			try {
				bankIcon.setImageResource(FunAplication.bankIconMap.get(FunAplication.loginBean.getQuickPayBank()));
				String card = FunAplication.loginBean.getBankCard();
				// Shows only the last four characters, e.g. a card ending in 1234 appears as "****
				// **** **** 1234".
				bankCardText.setText("**** **** **** " + card.substring(card.length() - 4, card.length()));
			} catch (Exception e) {
			}
		}

		nextButton = (Button) findViewById(R.id.btn_next);

		// 回车提交
		moneyInput.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returning false lets the EditText still handle the key. Only the up event of
				// Enter submits.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
					// Enter goes through the same onClick path as a tap on the next button, so the
					// same card and amount checks apply.
					onClick(nextButton);
				}
				return false;
			}
		});
		// The bus calls RegStats on this object by name; the unregister in onDestroy must stay
		// paired with this call.
		FunAplication.eventBus.register(this, "RegStats");
	}

	/**
	 * Parses the field into withdrawAmount, treating empty or unparseable text as 0, then rewrites
	 * the field if the value is above the balance or has more than two decimals. Decimals are cut,
	 * not rounded: "12.345" becomes "12.34". withdrawAmount holds 12.345 until the setText call
	 * runs the listener again and reparses "12.34". Text with no dot makes s[1] throw, and the
	 * catch skips the decimal step.
	 */
	final void clampAmountInput() {
		String input = moneyInput.getText().toString();
		double amount = 0;
		if (!TextUtils.isEmpty(input)) {
			try {
				amount = Double.parseDouble(input);
			} catch (Exception e) {
			}
		}
		// Set before clamping; after a clamp, the listener call caused by setText stores the
		// corrected value here, and onClick sends that value.
		withdrawAmount = amount;
		// 如果金额 >可用金额 则变成可用金额的值
		if (FunAplication.loginBean != null && FunAplication.loginBean.getRemainBanacle().doubleValue() < withdrawAmount) {
			double ye = FunAplication.loginBean.getRemainBanacle().doubleValue();
			DecimalFormat df = new DecimalFormat("######0.00");
			String cash = df.format(ye);
			moneyInput.setText(cash + "");
			moneyInput.setSelection(moneyInput.getText().toString().length());
		}
		// 如果是小数 则取两位
		try {
			String s[] = input.split("\\.");
			if (s[1].length() > 2) {
				moneyInput.setText(s[0] + "." + s[1].substring(0, 2));
				moneyInput.setSelection(moneyInput.getText().toString().length());
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v); if (!isClickAllowed()) {return;}
		switch (v.getId()) {
		// Tapping the "not set" row opens the card-binding screen with isbindcard=true.
		case R.id.ly_not_setting: {
			Intent bindIntent = new Intent();
			bindIntent.setClass(this, Activity_Reg4_New.class);
			bindIntent.putExtra("isbindcard", true);
			startActivity(bindIntent);
			break;
		}
		case R.id.btn_next:
			// 如果没有绑定银行卡
			if (notSettingLayout.getVisibility() == View.VISIBLE) {
				showToast("请先绑定银行卡");
				return;
			}
			if (!bindingCard) {
				dialogHelper.showDialog("", "立即绑定银行卡", "确定", "取消", null, new DialogHelper.DialogCallback() {

					@Override
					public void onConfirm() {
						Intent intent = new Intent();
						intent.setClass(Activity_Withdraw.this.context, Activity_Reg4_New.class);
						intent.putExtra("isbindcard", true);
						startActivity(intent);
					}

					@Override
					public void onCancel() {
					}
				});
				return;
			}
			// Also catches empty or unparseable input, since clampAmountInput stores 0 for both.
			if (withdrawAmount <= 0) {
				showToast("请输入提现金额");
				return;
			}

			// The amount is sent as Java's double-to-string form, e.g. 100 is sent as "100.0" and
			// 100.5 as "100.5".
			new withdrawTask(withdrawAmount + "").start();
			break;
		}
	}

	/**
	 * Shows a loading dialog the user cannot dismiss while ApiRequests.sinaWithdraw runs off the
	 * main thread. If flag is "success" it opens Activity_Tuoguan with the returned tixian_url.
	 * Any other flag shows message.cont. A null reply or a missing key shows "网络错误".
	 */
	class withdrawTask extends BaseAsyncTask<Object, Void, JSONObject> {
		private LoadingDialog progressDialog;
		private String amountText;

		public withdrawTask(String moneyString) {
			this.amountText = moneyString;
		}

		@Override
		protected void onPreExecute() {
			progressDialog = new LoadingDialog(context);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected JSONObject doInBackground(Object... params) {
			return ApiRequests.sinaWithdraw(amountText);
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			// Dismissed first so the dialog closes on every outcome, including parse errors.
			progressDialog.dismiss();
			if (json != null) {
				String jsonString = json.toString().trim();

				try {
					if ("success".equals(json.getString("flag"))) {
						String url = json.getString("tixian_url");

						Intent intent = new Intent(context, Activity_Tuoguan.class);
						intent.putExtra("title", "提现");
						intent.putExtra("url", url);
						intent.putExtra("backclick", false);
						context.startActivity(intent);
					} else {
						showToast(json.getJSONObject("message").getString("cont"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast("网络错误");
				}
			} else {
				showToast("网络错误");
			}
		}

	}

	/**
	 * Redraws the card views from cached data right away, so returning from the binding screen
	 * updates them even if the login request below fails.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (FunAplication.loginBean != null) {
			/**
			 * 判断银行卡是否绑定
			 */
			bindingCard = FunAplication.loginBean.isBindingCard();
			bankNameText.setText(FunAplication.loginBean.getBankName());
			try {
				bankIcon.setImageResource(FunAplication.bankIconMap.get(FunAplication.loginBean.getQuickPayBank()));
			} catch (Exception e) {
			}

			try {
				quickPayIcon.setVisibility(FunAplication.loginBean.isQuick() ? View.VISIBLE : View.INVISIBLE);
				String card = FunAplication.loginBean.getBankCard();
				bankCardText.setText("**** **** **** " + card.substring(card.length() - 4, card.length()));
			} catch (Exception e) {
			}
		}
		// A bound card shows the bank row and withdrawal info; an unbound card shows the setup row
		// and the no-card view instead.
		if (bindingCard) {
			notSettingLayout.setVisibility(View.GONE);
			bankLayout.setVisibility(View.VISIBLE);
			noCardView.setVisibility(View.GONE);
			withdrawInfoText.setVisibility(View.VISIBLE);

		} else {
			notSettingLayout.setVisibility(View.VISIBLE);
			bankLayout.setVisibility(View.GONE);
			noCardView.setVisibility(View.VISIBLE);
			withdrawInfoText.setVisibility(View.GONE);
		}

		// On failure the callback does nothing, so the balance, free count and card views keep
		// their cached values.
		LoginManager.login(context, new LoginManager.LoginCallback() {

			@Override
			public void onResult(boolean succ, String msg) {
				if (succ) {
					if (FunAplication.loginBean != null) {
						double ye = FunAplication.loginBean.getRemainBanacle().doubleValue();
						DecimalFormat df = new DecimalFormat("######0.00");

						balanceText.setText(df.format(ye) + "");
					} else {
						balanceText.setText(0 + "");
					}

					// The free count is fetched only after a successful login, so a failed login
					// leaves the intent value in place.
					new isFeeFreeTask().start();

					if (FunAplication.loginBean != null) {
						/**
						 * 判断银行卡是否绑定
						 */
						bindingCard = FunAplication.loginBean.isBindingCard();
						bankNameText.setText(FunAplication.loginBean.getBankName());
						try {
							bankIcon.setImageResource(FunAplication.bankIconMap.get(FunAplication.loginBean.getQuickPayBank()));
						} catch (Exception e) {
						}
						try {
							quickPayIcon.setVisibility(FunAplication.loginBean.isQuick() ? View.VISIBLE : View.INVISIBLE);
							String card = FunAplication.loginBean.getBankCard();
							bankCardText.setText("**** **** **** " + card.substring(card.length() - 4, card.length()));
						} catch (Exception e) {
						}
					}
					if (bindingCard) {
						notSettingLayout.setVisibility(View.GONE);
						bankLayout.setVisibility(View.VISIBLE);
						noCardView.setVisibility(View.GONE);
						withdrawInfoText.setVisibility(View.VISIBLE);

					} else {
						notSettingLayout.setVisibility(View.VISIBLE);
						bankLayout.setVisibility(View.GONE);
						noCardView.setVisibility(View.VISIBLE);
						withdrawInfoText.setVisibility(View.GONE);
					}
				}
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FunAplication.eventBus.unregister(this);
	}

	/**
	 * Fetches the free-withdrawal count from ApiRequests.checkFeeFree. Only a "success" flag with
	 * an integer counts updates the field, the label and the fee rows; other replies or missing
	 * keys leave them unchanged.
	 */
	class isFeeFreeTask extends BaseAsyncTask<Void, Void, JSONObject> {
		@Override
		protected JSONObject doInBackground(Void... params) {
			return ApiRequests.checkFeeFree();

		}

		@Override
		protected void onPostExecute(JSONObject json) {
			super.onPostExecute(json);
			if (json != null) {
				try {
					String flag = json.getString("flag");
					if (flag.equals("success")) {
						counts = json.getInt("counts");
						countsText.setText(counts + "次");
						if(counts == 0){
							feeText.setVisibility(View.VISIBLE);
							feeLayout.setVisibility(View.VISIBLE);
						}else{
							feeLayout.setVisibility(View.GONE);
							feeText.setVisibility(View.GONE);
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The event bus calls this by name. It acts only on events whose source is "提现": status 2
	 * shows a success toast and status 3 a failure toast, and any other status is ignored.
	 */
	public void RegStats(EventBean event) {
		AppLog.error("RegStats", "RegStats withdraw");
		if (event.getSouce().equals("提现")) {
			event.getStatus();
			switch (event.getStatus()) {
			case 2:// 提现成功
				CustomToast.makeText(context, "提现成功", 2000).setIcon(R.drawable.tips_smile).show();
				break;
			case 3:// 提现失败
				CustomToast.makeText(context, "提现失败", 2000).setIcon(R.drawable.tips_smile).show();
				break;
			}
		}

	}

}
