/*
 * Shows one savings product's rate, member count and open amount, and lets a logged-in user invest
 * in it. onCreate starts getTianxibao, whose result fills joinMembers, openAmount and productRate
 * and then calls refreshUi. The join button runs its checks and starts getTianxibao_Tou, which
 * opens the returned confirmation page. Result events reach RegStats, which refetches the product
 * after 4000 ms. AmountLimitWatcher reads openAmount and the login balance to cap what the user
 * types.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.EventBean;
import com.dalneto.zhongkedai.beans.FiProductRateBean;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.rest.ServerUrl;
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.utils.NumberFormats;

import java.math.BigDecimal;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class Activity_InterestTreasure extends BaseActivity_My {
	private TextView rateView, joinMembersView, openAmountView;
	@Bind(R.id.tx_lilv_jiaxi) TextView tx_lilv_jiaxi;
	@Bind(R.id.img_left_tianchong) View img_left_tianchong;
	@Bind(R.id.ly_right_jiaxi) View ly_right_jiaxi;
	EditText amountInput;
	private LoadingDialog loadingDialog;
	private Button joinButton;
	private int joinMembers;
	BigDecimal openAmount;
	private boolean pending = true;
	/**
	 * Stays null until the first successful fetch, and onClick and refreshUi both treat null as
	 * not yet open.
	 */
	private FiProductRateBean productRate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitiy_interest_treasure);
		ButterKnife.bind(this);
		// The method name passed here matches the RegStats handler below, and onDestroy
		// unregisters this activity.
		FunAplication.eventBus.register(this, "RegStats");
		rateView = (TextView) findViewById(R.id.tx_lilv);
		joinMembersView = (TextView) findViewById(R.id.tx_jiaru);
		openAmountView = (TextView) findViewById(R.id.tx_erdu);
		amountInput = (EditText) findViewById(R.id.et_input);
		amountInput.addTextChangedListener(new AmountLimitWatcher(this));
		joinButton = (Button) findViewById(R.id.btn_jiaru);

		loadingDialog = new LoadingDialog(context);
		// A delay of 0 makes the first load fetch at once.
		new getTianxibao(0).executeTask(new Void[0]);
	}

	@Override
	public void onClick(View v) {
		if (!isClickAllowed()) {
			return;
		}
		
		Intent intent = null;
		switch (v.getId()) {
		case R.id.ly_whatthis:
			intent =new Intent();
	   		         intent.setClass(context, Activity_Tuoguan.class);
	   		         intent.putExtra("url", ServerUrl.siteHost+"/resources/images/app_p2p/app_tianxibao_shuoming.html");
			intent.putExtra("title", "天息宝");
					startActivity(intent);
			break;
		case R.id.tx_xieyi:
			intent =new Intent();
	   		         intent.setClass(context, Activity_Tuoguan.class);
	   		         intent.putExtra("url", ServerUrl.siteHost+"/fiproduct/agreement/current_product");
			intent.putExtra("title", "示例金融活期理财协议书");
					startActivity(intent);
			break;
		// The checks run in this order: product loaded, non-empty text, parseable number, at least
		// 100, logged in. Each failure except the first shows a toast and stops. An amount of
		// exactly 100 passes.
		case R.id.btn_jiaru:
			if (productRate==null) {
				return;
			}
			String amount = amountInput.getText().toString();
			if (TextUtils.isEmpty(amount.trim())) {
				showToast("请输入加入金额");
				break;
			}
			// This default never reaches the comparison, because parsing either overwrites it or
			// breaks out.
			double dAmount=100;
			try {
				dAmount = Double.parseDouble(amount);
				
			} catch (Exception e) {
				showToast("请输入正确的金额");
				break;
			}
			if (dAmount < 100) {
				showToast("加入金额必须大于100");
				break;
			}
			if(FunAplication.loginBean==null){
				showToast("请先登录账户");
				break;
			}
			
				// The task sends the field's text as typed, for example "150.50", not the parsed
				// dAmount.
				new getTianxibao_Tou().executeTask(new Void[0]);
			
			break;
		default:
			break;
		}
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		FunAplication.eventBus.unregister(this);
	}


	private void refreshUi() {
		// Before any data has loaded, the button shows the waiting text and stays disabled.
		if(productRate==null){
			joinButton.setText("等待开放");
			joinButton.setEnabled(false);
			return;
		}
		joinMembersView.setText(joinMembers + "");
		openAmountView.setText(NumberFormats.formatGroupedMoney(openAmount.toString()+""));
		// The rate is multiplied by 100 before formatting, so 0.065 is passed on as 6.5.
		rateView.setText(NumberFormats.formatMoney(productRate.getDisplayRate().doubleValue()*100)+"");
		// A zero open amount switches the button back to the waiting text and disables it.
		if (openAmount == null || openAmount.doubleValue() == 0) {
			joinButton.setText("等待开放");
			joinButton.setEnabled(false);
		}
		// With an extra rate, the left filler becomes INVISIBLE so it still takes up its space
		// next to the extra-rate block. Without one, both views are GONE.
		if(productRate.getDisplayRateExtra()!=null){
			img_left_tianchong.setVisibility(View.INVISIBLE);
			//显示加息
			ly_right_jiaxi.setVisibility(View.VISIBLE);
			tx_lilv_jiaxi.setText(NumberFormats.formatMoney(productRate.getDisplayRateExtra()
					.doubleValue()*100+""));
		}else{
			img_left_tianchong.setVisibility(View.GONE);
			ly_right_jiaxi.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * Fetches the product data. doInBackground delegates to loadInfo, and onPostExecute delegates
	 * to applyInfo.
	 */
	class getTianxibao  extends  BaseAsyncTask {
		private long delayMillis;
		
		public getTianxibao(long delayMillis) {
			super();
			this.delayMillis = delayMillis;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		protected JSONObject loadInfo(Void... params) {
			try {
				// Sleeps on the worker thread, not the UI thread. An interrupt is printed and the
				// fetch goes ahead at once.
				Thread.sleep(delayMillis);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		    return ApiRequests.getFiProductTypes();
		}
		protected void applyInfo(JSONObject result) {
			super.onPostExecute(result);
			if (result != null) {
				try {
					// A missing key or a bad number lands in the catch, which disables the button
					// instead of refreshing. A non-success flag changes nothing on screen.
					if ("success".equals(result.getString("flag"))) {
						 joinMembers = result.getJSONObject("data").getInt("joinMembers");
						 openAmount = new BigDecimal(result.getJSONObject("data").getString("openAmoun"));
						 productRate = JsonMapper.fromJsonObject(FiProductRateBean.class, result.getJSONObject("data").getJSONObject("fiProductRate"));
						refreshUi();
					}
				} catch (Exception e) {
					e.printStackTrace();
					joinButton.setText("等待开放");
					joinButton.setEnabled(false);
				}
			} else {
				showToast("网络错误");
			}
		}
		@Override
		protected Object doInBackground(Object... params) {
			return  loadInfo((Void[])params);
		}
		@Override
		protected void onPostExecute(Object result) {
			applyInfo((JSONObject)result);
		}
	}
		/**
		 * Submits the investment behind a loading dialog that the user cannot cancel.
		 */
		class getTianxibao_Tou  extends  BaseAsyncTask {
			LoadingDialog progressDialog ;
				
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					progressDialog = new LoadingDialog(context);
					progressDialog.setCancelable(false);
					progressDialog.show();
				}
				protected JSONObject requestConfirm(Void... params) {
			    return ApiRequests.fiProductInvest(amountInput.getText().toString());
				}
				
				protected void handleConfirm(JSONObject result) {
					super.onPostExecute(result);
					// The dialog is dismissed before any branch runs, so it also closes on a null
					// result or a failure.
					progressDialog.dismiss();
					if (result != null) {	
						try {
							if ("success".equals(result.getString("flag"))) {

								// On success, a non-empty url opens in Activity_Tuoguan under the
								// title "确认 ". The trailing space is part of the literal that
								// RegStats compares against.
								String url = result.getString("url");
								if (!TextUtils.isEmpty(url)) {
									Intent intent = new Intent();
									intent.putExtra("url", url);
									intent.putExtra("title", "确认 ");
									intent.putExtra("backclick",false);
									intent.setClass(context,Activity_Tuoguan.class);
									startActivity(intent);
								}
						
								refreshUi();
							} else {
								// When the flag is not success, the server's own message is shown.
								showToast(result.getString("message"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						showToast("网络错误");
					}
				}
				@Override
				protected Object doInBackground(Object... params) {
					return  requestConfirm((Void[])params);
				}
				@Override
				protected void onPostExecute(Object result) {
					handleConfirm((JSONObject)result);
				}
			}
		/**
		 * Statuses 2 and 3 act only on events whose source equals that same title literal. Both
		 * log in again and refetch after 4000 ms, and they differ only in the toast they show.
		 */
		public void RegStats(EventBean event){
			event.getStatus();
			switch (event.getStatus()) {
			case 2:
				if (event.getSouce().equals("确认 ")) {
					
						LoginManager.login(context);
						AppLog.error("rest", "投资成功");
						
						showToast("投资成功");
					
					new getTianxibao(4000).executeTask(new Void[0]);
				}
				break;
				case 3:
					if (event.getSouce().equals("确认 ")) {
						new getTianxibao(4000).executeTask(new Void[0]);
						LoginManager.login(context);
						showToast("投资失败");
					}
					break;
			
			default:
				break;
			}
		}				
				
	
	/**
	 * Caps the typed amount inside onTextChanged. Each setText here fires onTextChanged again with
	 * the new text.
	 */
	static class AmountLimitWatcher implements TextWatcher {
		final Activity_InterestTreasure treasure;
		
		AmountLimitWatcher(Activity_InterestTreasure treasure) {
			this.treasure = treasure;
		}

		// 限制金额不超过开放额度和账户余额，最多保留两位小数
		public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
			// Before the data has loaded, openAmount is null, so the comparison throws into the
			// empty catch and nothing is capped.
			String input = treasure.amountInput.getText().toString();
			if (!TextUtils.isEmpty(input)) {
				try {
					double amount = Double.parseDouble(input);
					if (amount > treasure.openAmount.doubleValue()) {
						treasure.amountInput.setText(treasure.openAmount.toString() + "");
					}
					// Both caps test the original input, so when both apply the balance value is
					// written last. For example, with an open amount of 5000, a balance of 300 and
					// 6000 typed, the balance text wins.
					if (FunAplication.loginBean != null
							&& FunAplication.loginBean.getRemainBanacle()
									.doubleValue() < amount) {
						treasure.amountInput.setText(NumberFormats
								.formatMoney(FunAplication.loginBean
										.getRemainBanacle().doubleValue()));
					}
					// Text without a decimal point gives a one-element array, so point[1] throws
					// into the catch. With a point, "12.345" becomes "12.34" and the cursor moves
					// to the end.
					String[] point= input.split("\\.");
					int len=point[1].length();
					if(len>2){
						treasure.amountInput.setText(point[0]+"."+point[1].substring(0, 2));
						treasure.amountInput.setSelection(treasure.amountInput.getText().toString().length());
					}
				} catch (Exception e) {
					
				}
			}
		}

		public void beforeTextChanged(CharSequence s, int arg1, int arg2,
				int arg3) {
		}

		public void afterTextChanged(Editable s) {

		}
	}
}
