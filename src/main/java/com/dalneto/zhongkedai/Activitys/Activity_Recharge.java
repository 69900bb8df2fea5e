/*
 * Runs the account recharge screen: it shows the balance, fills two bank-list tabs (quick pay at
 * page 0, B2C at page 1) and starts a recharge. Startup chains LLPayController.queryBusiInfo into
 * getBankTask, which loads the bank lists. refreshFeeHint recomputes the limit message whenever
 * the amount, bank or tab changes, and its result in feeBlocked enables or disables the button.
 * onClick sends quick-pay cards with priority "2" through LLPayController; every other case goes
 * through rechargev2Task, which opens the returned URL in Activity_Tuoguan. pendingFlag guards
 * against overlapping requests, and events from the event bus reach RegStats to show the result
 * panel or reload.
 */
package com.dalneto.zhongkedai.Activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalneto.zhongkedai.llpay.flow.LLPayController;
import com.dalneto.zhongkedai.llpay.flow.LLPayController.DoneCallback;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.DialogHelper.DialogCallback;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.beans.BankDatas;
import com.dalneto.zhongkedai.beans.BankInfo;
import com.dalneto.zhongkedai.beans.BankLimit;
import com.dalneto.zhongkedai.beans.EventBean;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.fragment.BankListFragment;
import com.dalneto.zhongkedai.fragment.BankListFragment.BankSelectionListener;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.LoginManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Activity_Recharge extends BaseActivity_My {

	/**
	 * UI
	 */
	private Button rechargeButton;
	/**
	 * Its visibility doubles as screen state: once it is VISIBLE, the recharge button just
	 * finishes the activity and RegStats ignores later success or failure events.
	 */
	private LinearLayout successLayout;
	private TextView feeText, messageText1, messageText2, balanceText, availableText;
	private ImageView resultImage;
	private EditText moneyEdit;
	private RadioGroup tabGroup;
	ViewPager viewPager;
	private LoadingDialog loadingDialog;

	/**
	 * Their order in fragments must match currentTab, so quickPayFragment is page 0 and
	 * b2cFragment is page 1.
	 */
	private BankListFragment quickPayFragment, b2cFragment;
	private List<Fragment> fragments;

	/**
	 * Built with the user id (empty if not logged in), "0" and ""; bank code and money are set on
	 * it just before each openPayActivity call.
	 */
	LLPayController rechargeHelper;

	/**
	 * Data
	 */
	private BankDatas bankDatas;
	/**
	 * showBankData appends the QP list here on every successful load.
	 */
	private List<BankInfo> bankInfos;
	/* 当前标签：0 快捷支付，1 网银支付 */
	int currentTab = 0;
	private int pageIndex = 0;
	private List<String> bankCodes = new ArrayList<String>();
	private List<String> bankPhones = new ArrayList<String>();
	private boolean needReload = false;

	private final  int defaultValue = 9999;
	/**
	 * Gives bank card codes their hotline numbers for the no-card-pay notice in onClick; a code
	 * not in the map gets no hotline line.
	 */
	private Map<String, String> bankPhoneMap = new HashMap<String, String>(){{
		put("SPDB", "95528");
		put("BOCOM", "95559");
		put("ICBC", "95588");
		put("PSBC", "95580");
		put("BOC", "95566");
	}};

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rechage);

		ImageButton rightButton = (ImageButton) findViewById(R.id.right_button);
		rightButton.setImageResource(R.drawable.ic_right);
		rightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An informational dialog whose callbacks do nothing; confirming only closes it.
				View view = getLayoutInflater().inflate(R.layout.msg_rechage, null);
				layoutHelper.showDialog("", "", "知道了", "", view, new DialogCallback() {
					@Override
					public void onConfirm() {
					}

					@Override
					public void onCancel() {
					}
				});
			}
		});
		rightButton.setVisibility(View.VISIBLE);

		messageText1 = (TextView) findViewById(R.id.tx_msg1);
		messageText2 = (TextView) findViewById(R.id.tx_msg2);
		availableText = (TextView) findViewById(R.id.tx_kechong);
		resultImage = (ImageView) findViewById(R.id.img_msg);

		// Shown and dismissed by getBankTask while the bank list loads.
		loadingDialog = new LoadingDialog(context);
		quickPayFragment = new BankListFragment();
		b2cFragment = new BankListFragment();
		// Both fragments re-run refreshFeeHint on selection so the limit message follows the
		// chosen bank.
		quickPayFragment.setSelectionListener(new BankSelectionListener() {
			@Override
			public void onBankSelected() {
				refreshFeeHint();
			}
		});
		b2cFragment.setSelectionListener(new BankSelectionListener() {
			@Override
			public void onBankSelected() {
				refreshFeeHint();
			}
		});

		tabGroup = (RadioGroup) findViewById(R.id.tabgroup);
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkId) {
				// Keeps the pager and currentTab in step with the radio buttons;
				// MyOnPageChangeListener does the reverse when the user swipes.
				switch (checkId) {
				case R.id.radio0:
					viewPager.setCurrentItem(0);
					currentTab = 0;
					break;

				case R.id.radio1:
					viewPager.setCurrentItem(1);
					currentTab = 1;
					break;
				}
			}
		});

		// 默认首先展示第一个标签
		RadioButton firstButton = (RadioButton) tabGroup.getChildAt(0);
		firstButton.setChecked(true);

		// bankCodes and bankPhones are parallel lists: the same index pairs a code with its phone,
		// which handleRechargeResult relies on through indexOf.
		bankCodes.add("SPDB");
		bankCodes.add("PINGAN");
		bankCodes.add("BOS");
		bankCodes.add("PSBC");

		bankPhones.add("95528");
		bankPhones.add("95511");
		bankPhones.add("95594");
		bankPhones.add("95580");

		// 设置标题栏
		((TextView) findViewById(R.id.titlebar_title)).setText("充值");

		// 左侧返回
		ImageButton leftButton = (ImageButton) findViewById(R.id.left_button);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		leftButton.setVisibility(View.VISIBLE);

		successLayout = (LinearLayout) findViewById(R.id.ly_success);
		rechargeButton = (Button) findViewById(R.id.btn_chongzhi);
		feeText = (TextView) findViewById(R.id.tx_chagemsg);
		balanceText = (TextView) findViewById(R.id.tx_yue);

		// Formats the balance to two decimals, e.g. 1234.5 becomes "1234.50"; without a login it
		// shows "0".
		if (FunAplication.loginBean != null) {
			double balanceMoney = FunAplication.loginBean.getRemainBanacle().doubleValue();
			DecimalFormat format = new DecimalFormat("######0.00");
			balanceText.setText(format.format(balanceMoney) + "");
		} else {
			balanceText.setText("0");
		}

		moneyEdit = (EditText) findViewById(R.id.et_money);
		// Each edit recomputes the hint, so the button is blocked or enabled as the user types.
		moneyEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				refreshFeeHint();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Registers this activity with the event bus, naming RegStats as the handler method;
		// onDestroy unregisters it.
		FunAplication.eventBus.register(this, "RegStats");

		bankInfos = new ArrayList<BankInfo>();
		rechargeHelper = new LLPayController(Activity_Recharge.this, FunAplication.loginBean != null ? String.valueOf(FunAplication.loginBean.getId()) : "", String.valueOf(0), "");
		// Bank data is loaded only after queryBusiInfo finishes, so both the first load and each
		// status-4 event lead to a new getBankTask.
		rechargeHelper.setDoneCallback(new DoneCallback() {
			@Override
			public void onComplete() {
				new getBankTask().start();

			}
		});
		rechargeHelper.queryBusiInfo();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		fragments = new ArrayList<Fragment>();
		fragments.add(quickPayFragment);
		fragments.add(b2cFragment);
		viewPager.setAdapter(new Activity_Message.MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(0);
		// Swipes call back into onPageSelected, which updates the radio buttons, currentTab and
		// the fee hint.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result of request 120 with RESULT_OK is posted as a status-2 event, which RegStats
		// handles as a successful recharge.
		if(requestCode == 120 && resultCode == RESULT_OK){

			EventBean eventBean = new EventBean();
			eventBean.setStatus(2);
			eventBean.setData(null);
			eventBean.setSouce("绑卡");
			FunAplication.eventBus.post(eventBean);
		}
	};

	/**
	 * Set only by refreshFeeHint; while true, the button is disabled and onClick skips the
	 * recharge branch.
	 */
	private boolean feeBlocked = false;
	
	/**
	 * 实时刷新费用提示信息
	 */
	public void refreshFeeHint() {
		// Reset first so that only a limit check in this call can block the button again.
		feeBlocked = false;
		// Empty or non-numeric input counts as 0, so it never exceeds a limit and never blocks.
		double moneyCount = 0;
		try {
			moneyCount = Double.parseDouble(moneyEdit.getText().toString().trim());
		} catch (Exception e) {
		}
		
		// 快速支付
		if (currentTab == 0 ) {
			// Only the QP list is checked; if bankDatas is not loaded, the text is left as it was
			// but the button is still enabled.
			String bankCode = quickPayFragment.getSelectedBankCode();
			if (bankDatas != null) {
				List<BankInfo> bankInfos = bankDatas.getQP();//快捷
				if (bankInfos != null) {
					for (BankInfo info: bankInfos) {
						if (bankCode.equals(info.getCode())) {
							// Priority "2" banks compare the amount against llQuato capped by
							// moneyLimit; other banks compare against llQuato but show hfQuato in
							// the message.
							if ("2".equals(info.getPriority())) {
								if (TextUtils.isEmpty(info.getLlQuato())) {
									feeText.setTextColor(getResources().getColor(R.color.color_font_999));
									feeText.setText("充值不收取任何手续费");
									
								} else {
									boolean isDefaultLimit = false;
									int llQuato = 0;
									
									// The bank's llQuato is capped at the server-wide
									// FunAplication.moneyLimit. For example, llQuato "50000" with
									// moneyLimit "20000.00" gives 20000 and the cap message.
									// A decimal llQuato such as "50000.00" is cut to its whole
									// part. If only moneyLimit fails
									// to parse, the bank value stays uncapped.
									try {
										llQuato = (int) Double.parseDouble(info.getLlQuato());
										int double_defaultValue = (int)Double.parseDouble(FunAplication.moneyLimit);
										if (llQuato > double_defaultValue) {
											llQuato = double_defaultValue;
											isDefaultLimit = true;
										}
									} catch (Exception e) {
									}
									
									// The comparison is strict: with a cap of 20000, an amount of
									// 20000 passes, while 25000 shows the red message and sets
									// feeBlocked.
									if (moneyCount > llQuato) {
										if (isDefaultLimit)
											feeText.setText("当前快捷支付可充额度为" + llQuato +"元");
										else {
					                        AppLog.error("err", "info==1>>" + bankCode);
					                        AppLog.error("err", "info==1>>" + JsonMapper.toJsonString(info));
											feeText.setText(info.getName() + "限额为" + info.getLlQuato() +"元");
										}
										
										feeText.setTextColor(getResources().getColor(R.color.color_font_red));
										feeBlocked = true;
									} else {
										feeText.setTextColor(getResources().getColor(R.color.color_font_999));
										feeText.setText("充值不收取任何手续费");
									}
									
								}
								
							} else {
								// An empty or decimal llQuato fails Integer.parseInt and leaves 0,
								// so any positive amount exceeds it, and blocking then depends
								// only on hfQuato being non-empty.
								int limitMoney = 0;
								try {
									limitMoney = Integer.parseInt(info.getLlQuato());
								} catch (Exception e) {
								}
								if (moneyCount > limitMoney && !TextUtils.isEmpty(info.getHfQuato())) {
			                        AppLog.error("err", "info==2>>" + bankCode);
			                        AppLog.error("err", "info==2>>" + JsonMapper.toJsonString(info));
									feeText.setText(info.getName() + "限额为" + info.getHfQuato() +"元");
									feeText.setTextColor(getResources().getColor(R.color.color_font_red));
									feeBlocked = true;
								} else {
									feeText.setTextColor(getResources().getColor(R.color.color_font_999));
									feeText.setText("充值不收取任何手续费");
								}
							}
						}
					}
				}
			}
		
		} else {
			// The B2C tab has no limit check and never blocks.
			feeText.setTextColor(getResources().getColor(R.color.color_font_999));
			feeText.setText("充值不收取任何手续费");
		}
		rechargeButton.setEnabled(!feeBlocked);
	}
	


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_chongzhi:
			// Once the result panel is showing, the same button acts as a back button.
			if (successLayout.getVisibility() == View.GONE) {

				if (!feeBlocked) {
					// pendingFlag and isClickAllowed throttle taps; if either refuses, control
					// falls through to the "please do not tap repeatedly" message below.
					if (!pendingFlag && isClickAllowed()) {
						if (!(moneyEdit.getText().toString().trim().length() == 0)) {
							
							double moneyCount = 0;
							try {
								moneyCount = Double.parseDouble(moneyEdit.getText().toString().trim());
								// Only an amount that parses to 0 is rejected here; breaking
								// before pendingFlag is set leaves later taps free.
								if(moneyCount == 0){
									showToast("充值金额不能为0");
									break;
								}
							} catch (Exception e) {
							}
							pendingFlag = true;

							// 快捷支付
							if (currentTab == 0) {
								String bankCode = quickPayFragment.getSelectedBankCode();

								// Quick pay needs a bound withdrawal card; without one, a dialog
								// offers to open Activity_BindCard with "gobind" set.
								if (FunAplication.withdrawCard != null) {

									if (bankDatas == null) {
										pendingFlag = false;
										break;
									}
									List<BankInfo> bankInfos = bankDatas.getQP();
									BankInfo tempBank = new BankInfo();
									tempBank.setCode(FunAplication.withdrawCard.bankCardCode);
									// Looks up the QP entry that a BankInfo carrying only the
									// card's code matches under equals; if none matches,
									// tempBankInfo is null and the server path below is used.
									int index = bankInfos.indexOf(tempBank);
									BankInfo tempBankInfo = index >= 0 ? bankInfos.get(index) : null;

									// Priority "2" cards pay through LLPayController with the
									// withdrawal card's code; all other cards go to rechargev2Task
									// as "QP".
									if (tempBankInfo != null && "2".equals(tempBankInfo.getPriority())) {
										final String bankCardCode = FunAplication.withdrawCard.bankCardCode;
										BankLimit tempBankLimit = FunAplication.bankLimitMap.get(bankCardCode);
										// An amount at or above the card's limitMoney shows a
										// notice first, and payment opens only on confirm; e.g.
										// with a limitMoney of 5000, an amount of 5000 shows the
										// dialog.
										if(tempBankLimit!=null && tempBankLimit.limitMoney <= moneyCount){
											//提示开通无卡支付
											final double money = moneyCount;
											View view = getLayoutInflater().inflate(R.layout.msg_bank, null);
											TextView txCont = (TextView) view.findViewById(R.id.tx_cont);
											TextView txPhone = (TextView) view.findViewById(R.id.tx_phone);
											TextView confirmMessage = (TextView) view.findViewById(R.id.tx_confirm_info);
											
											txCont.setText(tempBankLimit.msg + "\n\n");
											
											// For no-card-pay banks, the message gains a prefix
											// and a hotline line taken from bankPhoneMap;
											// otherwise the phone and confirm texts are hidden.
											if(tempBankLimit.needNoCardPay){
												String phone = bankPhoneMap.containsKey(bankCardCode) ? "【如未开通，请致电" + BankInfo.getNameByValue(bankCardCode) + "客服热线："+ bankPhoneMap.get(bankCardCode) + "】" : "";
												txCont.setText("快捷支付需开通银联无卡支付业务,"+ tempBankLimit.msg );
                                                txPhone.setText(phone);
											}else{
												txPhone.setVisibility(View.GONE);
												confirmMessage.setVisibility(View.GONE);
											}
											
											layoutHelper.showDialog("", "", "知道了", "", view, new DialogCallback() {
												@Override
												public void onConfirm() {
													// pendingFlag is cleared before handing off, because
													// the LLPay flow runs outside this class's request
													// tracking.
													pendingFlag = false;
													rechargeHelper.setBankCode(bankCardCode);
													rechargeHelper.setRechargeMoney(String.valueOf(money));
													rechargeHelper.openPayActivity();
												}
												@Override
												public void onCancel() {

												}
											});
										} else {
											//正常充值
											pendingFlag = false;
											rechargeHelper.setBankCode(bankCardCode);
											rechargeHelper.setRechargeMoney(String.valueOf(moneyCount));
											rechargeHelper.openPayActivity();
										}
									} else {

										// An empty fragment selection aborts, yet the request then
										// sends the withdrawal card's code, not the selected one.
										if (TextUtils.isEmpty(bankCode)) {
											pendingFlag = false;
											break;
										} else {
											String bankCardCode = FunAplication.withdrawCard.bankCardCode;
											 rechargev2Task chong = new
											 rechargev2Task("QP",
											 bankCardCode);
											 chong.start();
										}
									}
								} else {

									pendingFlag = false;
									layoutHelper.showDialog("", "为了您的资金安全,请先绑定提现卡 ", "确定", "", null, new DialogCallback() {
										@Override
										public void onConfirm() {
											Intent intent = new Intent();
											intent.putExtra("gobind", true);
											intent.setClass(Activity_Recharge.this, Activity_BindCard.class);
											startActivity(intent);
										}

										@Override
										public void onCancel() {
										}
									});
								}
							}

							// B2C支付
							else {
								// B2C sends whichever bank the B2C list has selected.
								String bankcode = b2cFragment.getSelectedBankCode();
								rechargev2Task chong = new rechargev2Task("B2C", bankcode);
								chong.start();
							}
							
							// Reached after a quick-pay or B2C request has been started or
							// aborted; the keyboard is hidden either way.
							hideKeyboard();
							break;
						} else {
							showToast("充值金额不能为空");
							break;
						}
					}
					layoutHelper.showMessage("正在请求服务器,请勿频繁操作");
				}
				break;
			} else {
				finish();
				break;
			}
		}
	}

	/**
	 * 处理充值状态事件
	 * 
	 * @param Event
	 */
	public void RegStats(EventBean Event) {
		int s = Event.getStatus();
		switch (Event.getStatus()) {
		// Status 2 is success and status 3 is failure; only the first such event changes the
		// panel, and both call LoginManager.login to refresh the balance.
		case 2:
			if (successLayout.getVisibility() == View.GONE) {
				successLayout.setVisibility(View.VISIBLE);
				rechargeButton.setText("返回上级");
				// 充值成功则强制刷新用户余额数据
				LoginManager.login(this.context);
				messageText1.setText("充值成功,资金将在2分钟内到账");
				messageText2.setText("如果长时间未到账,请联系示例金融客服，我们将竭诚为您服务！\n客服电话:400-000-0000");
			}
			break;
		case 3:
			if (successLayout.getVisibility() == View.GONE) {
				successLayout.setVisibility(View.VISIBLE);
				rechargeButton.setText("返回上级");
				messageText1.setText("对不起，您的汇付账户充值失败！");
				resultImage.setImageResource(R.drawable.toubiao_shibai);
				messageText2.setText("请联系示例金融客服，我们将竭诚为您服务！\n客服电话:400-000-0000");
				// 强制刷新用户余额数据
				LoginManager.login(this.context);
			}
			break;
		// Status 4 repeats the business-info query, which through the DoneCallback reloads the
		// bank list.
		case 4:
			rechargeHelper.queryBusiInfo();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate so the bus stops delivering events to a destroyed
		// activity.
		FunAplication.eventBus.unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume refetches the server-wide deposit cap into FunAplication.moneyLimit, which
		// refreshFeeHint uses to cap llQuato; a failed fetch keeps the previous value.
		new BaseAsyncTask() {

			@Override
			protected Object doInBackground(Object... params) {
				return fetchMoneyLimit((Void[]) params);
			}

			@Override
			protected void onPostExecute(Object result) {
				saveMoneyLimit((JSONObject) result);
			}

			protected JSONObject fetchMoneyLimit(Void... params) {
				return ApiRequests.queryDeposit();
			}

			protected void saveMoneyLimit(JSONObject data) {
				// The base post-execute step runs here, since onPostExecute forwards to this
				// helper instead of calling super itself.
				super.onPostExecute(data);
				if (data != null) {
					try {
						FunAplication.moneyLimit = data.getString("money");
					} catch (Exception e) {

					}
				}
			}

		}.start();
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		// 页卡1->2 或者2->1滑动中...
		@Override
		public void onPageScrolled(int state, float positionOffset, int positionOffsetPixels) {
		}

		// 滑动状态改变时调用
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		// 新的页卡被选中时调用
		@Override
		public void onPageSelected(int currentPage) {
			((RadioButton) tabGroup.getChildAt(currentPage)).setChecked(true);
			// The tab change alters which limit rules apply, so the hint is recomputed at once.
			currentTab = currentPage;
			refreshFeeHint();
		}

	}
	
	/**
	 * Loads the usable-bank lists into both fragments, with a loading dialog; pendingFlag stays
	 * set during the fetch so recharge taps are refused.
	 */
	class getBankTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return fetchBankData((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showBankData((JSONObject) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingDialog.show();
			loadingDialog.showMessage("正在载入银行信息……");
		}

		protected JSONObject fetchBankData(Void... params) {
			// Set on the background thread and cleared only at the end of showBankData, whatever
			// the outcome.
			pendingFlag = true;
			return ApiRequests.getUseBankList();
		}

		protected void showBankData(JSONObject data) {
			super.onPostExecute(data);

			loadingDialog.dismiss();
			if (data != null) {
				try {
					// Parse failures offer the same reload dialog as a failed request.
					bankDatas = JsonMapper.fromJsonObject(BankDatas.class, data.getJSONObject("datas"));
					if (bankDatas != null && bankDatas.getQP() != null)
						bankInfos.addAll(bankDatas.getQP());
					needReload = false;
					// If the mapper returns null, these calls throw, and the catch turns that into
					// the reload dialog.
					quickPayFragment.updateBanks(bankDatas.getQP());
					b2cFragment.updateBanks(bankDatas.getB2C());
					
					System.out.println("bankdata-----------:"+JsonMapper.toJsonString(bankDatas));
					
					// 显示提现卡
					if (FunAplication.withdrawCard != null) {
						// Puts the bound withdrawal card into the quick-pay list once the banks
						// are shown.
						quickPayFragment.showQuickCard(FunAplication.withdrawCard);
					}
				} catch (Exception e) {
					data = null;
				}
			}
			// On a failed or unparseable response, "reload" starts a new task and "back" closes
			// the screen.
			if (data == null) {
				layoutHelper.showDialog("", "网络错误,请检查网络后重试", "重新加载", "返回", null, new DialogCallback() {
					@Override
					public void onConfirm() {
						new getBankTask().start();
					}

					@Override
					public void onCancel() {
						Activity_Recharge.this.finish();
					}
				});
			}

			pendingFlag = false;
		}
	}

	/* 充值接口访问 */
	class rechargev2Task extends BaseAsyncTask {
		
		/**
		 * Either "QP" or "B2C", passed to the server unchanged.
		 */
		private String payType;
		private String bankCode;

		@Override
		protected Object doInBackground(Object... params) {
			return requestRecharge((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleRechargeResult((JSONObject) result);
		}

		public rechargev2Task(String payType, String code) {
			this.payType = payType;
			bankCode = code;
		}

		/**
		 * Sends the amount field's raw text at execution time, not the value parsed in onClick.
		 */
		protected JSONObject requestRecharge(Void... params) {
			pendingFlag = true;
			return ApiRequests.rechargeV2(String.valueOf(FunAplication.loginBean.getId()), moneyEdit.getText().toString(), payType,
					bankCode);
		}

		protected void handleRechargeResult(JSONObject data) {
			super.onPostExecute(data);

			// Cleared before the response is examined, so any outcome, including an error toast,
			// allows another tap.
			pendingFlag = false;
			if (data != null) {
				try {
					// Success with a non-empty url opens Activity_Tuoguan on that url; an empty
					// url or a non-success flag shows the server's message text as a toast.
					if (data.getString("flag").equals("success")) {
						final String url = data.getString("url");
						if (!TextUtils.isEmpty(url)) {
							
							// Quick-pay banks in bankCodes first get a no-card-pay notice, with
							// the phone taken from the same index in bankPhones; the page opens
							// only when the user confirms.
							if(bankCodes.contains(bankCode)&& payType.equals("QP")){
								String msgCont = "BANK快捷支付需开通银联无卡支付业务".replace("BANK", BankInfo.getNameByValue(bankCode));
								String msgPhone = "【如未开通，请致电BANK客服热线：PHONE】".replace("BANK", BankInfo.getNameByValue(bankCode)).replace("PHONE", bankPhones.get(bankCodes.indexOf(bankCode)));
								
								View view = getLayoutInflater().inflate(R.layout.msg_bank, null);
								
								TextView txCont = (TextView) view.findViewById(R.id.tx_cont);
								TextView txPhone = (TextView) view.findViewById(R.id.tx_phone);
								
								txCont.setText(msgCont);
								txPhone.setText(msgPhone);
								
								layoutHelper.showDialog("", "", "知道了", "", view, new DialogCallback() {
									@Override
									public void onConfirm() {
										isClickAllowed();
										Intent intent = new Intent(context, Activity_Tuoguan.class);
										intent.putExtra("title", "充值");
										intent.putExtra("url", url);
										context.startActivity(intent);
									}
									
									@Override
									public void onCancel() {
										
									}
								});
							}else{
								Intent intent = new Intent(context, Activity_Tuoguan.class);
								intent.putExtra("title", "充值");
								intent.putExtra("url", url);
								context.startActivity(intent);
							}
						} else {
							JMessage message = JsonMapper.fromJsonObject(JMessage.class, data.getJSONObject("message"));
							showToast(message.getCont());
						}
					} else {
						JMessage message = JsonMapper.fromJsonObject(JMessage.class, data.getJSONObject("message"));
						showToast(message.getCont());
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
	
}
