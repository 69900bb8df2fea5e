/*
 * Runs the screen where a logged-in user invests in one bid, which arrives as the "biao" intent
 * extra. onCreate fills in the bid details and, unless this is an experience bid, starts
 * RedListTask to load coupons. Each edit to the amount calls refreshRedPackages, which recomputes
 * the expected return and the selectable coupons. The invest button checks the amount, shows
 * TransferConfirmDialog, then runs TouBiaoTask, which opens the returned invest_url in
 * Activity_Tuoguan. The result comes back later through the event bus to RegStats, which turns the
 * same button into a close button.
 */
package com.dalneto.zhongkedai.Activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Rechage_New;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.EventBean;
import com.dalneto.zhongkedai.beans.HomePage_Sign_Bean;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.beans.RedPackage;
import com.dalneto.zhongkedai.beans.ShareTouZhi;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.ExperienceUtils;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.utils.TouZhiShareDialog;
import com.dalneto.zhongkedai.utils.TransferConfirmDialog;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_TouZhi extends BaseActivity_My {
	private Button btnTouzhi;
	private Spinner spinnerPkg;
	private BaseAdapter adapter;
	/**
	 * Red packages the spinner shows; after refreshRedPackages, index 0 is always a placeholder
	 * marked isnochoies, meaning no coupon.
	 */
	List<RedPackage> pkgs;
	/**
	 * Every unused coupon returned by RedListTask, before the amount and date filter.
	 */
	private List<RedPackage> pkgs_all;

	private LinearLayout ly_success;
	private TextView txName, txLilv, txTime, txYue, txYuji;// 标题 利率 期限 余额 预计收益

	
	/**
	 * Bid being invested in, read from the intent extra in onCreate; later code dereferences it
	 * without checking for null.
	 */
	HomePage_Sign_Bean biao;

	private EditText etMoney;
	/**
	 * Integer amount parsed in onClick and sent by TouBiaoTask; it is not set on the experience
	 * path.
	 */
	private int money;
	
	/**
	 * 投标结果的状态，2表示成功，3表示失败
	 */
	private int status;
	/**
	 * shareTouZhi is filled from a successful invest response and later passed to the share dialog
	 * in RegStats.
	 */
	TextView tx_keyongyue;private ShareTouZhi shareTouZhi; 

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_touzhi);
		TextView Text_title = (TextView) findViewById(R.id.titlebar_title);

		Text_title.setText("投资");
		final ImageButton button = (ImageButton) findViewById(R.id.left_button);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		button.setVisibility(View.VISIBLE);

		final Button Bt_recode = (Button) findViewById(R.id.right_normol_button);
				Bt_recode.setText("充值");
				Bt_recode.setVisibility(View.VISIBLE);
				Bt_recode.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(FunAplication.loginBean != null) {
							Intent intent_Chongzhi = new Intent();
							intent_Chongzhi.setClass(context, Activity_Rechage_New.class);
							startActivity(intent_Chongzhi);
						}else{
							showToast("您还未登录");
						}

					}
				});
				// The recharge button stays visible only for a logged-in user whose escrow account
				// string is non-empty.
				if (FunAplication.loginBean != null) {
					if (TextUtils.isEmpty(FunAplication.loginBean.getEscrowAccount())) {
						Bt_recode.setVisibility(View.GONE);
					} else {
						Bt_recode.setVisibility(View.VISIBLE);
					}
				} else {
					Bt_recode.setVisibility(View.GONE);
				}


		pkgs = new ArrayList<RedPackage>();
		pkgs_all = new ArrayList<RedPackage>();
		spinnerPkg = (Spinner) findViewById(R.id.spanner_pkg);

		spinnerPkg.setPopupBackgroundResource(R.drawable.shape_gray);

		// Selection changes are only logged, and only when ApiUrls.autoDismissEnabled is set; the
		// selected index is read directly in onClick and TouBiaoTask.
		spinnerPkg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (ApiUrls.autoDismissEnabled) System.out.println("----------------sel:" + id);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				if (ApiUrls.autoDismissEnabled) System.out.println("---------------no sel");
			}
		});

		adapter = new BaseAdapter() {
			public android.view.View getView(int position,
					android.view.View convertView,
					android.view.ViewGroup parent) {
				TextView tv = new TextView(context);
				// The placeholder reads "无可用红包" when it is the only entry, and "未选择" when real
				// coupons follow it.
				if(pkgs.get(position).isIsnochoies()){
					tv.setText((pkgs.size() == 1)?"无可用红包":"未选择");
				}else{
					tv.setText(pkgs.get(position).getAmount().intValue()+"元/"+pkgs.get(position).getName());
				}
				
				int padding = DialogHelper.dpToPx(5, context);
				tv.setPadding(padding, padding, padding, padding);
				return tv;
			};
			
			@Override
			public long getItemId(int position) {
				// Returning the position lets callers use spinnerPkg.getSelectedItemId() directly
				// as an index into pkgs.
				return position;
			}
			
			@Override
			public Object getItem(int position) {
				return pkgs.get(position);
			}
			
			@Override
			public int getCount() {
				return pkgs.size();
			}
		};
		spinnerPkg.setAdapter(adapter);

		etMoney = (EditText) findViewById(R.id.et_money);
		etMoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Experience bids have a fixed amount and no coupons, so the list is refreshed
				// only for normal bids.
				if (!ExperienceUtils.isExperience() || !biao.isExperience()) {
					refreshRedPackages();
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

		biao = (HomePage_Sign_Bean) getIntent().getSerializableExtra("biao");
		// Subscribes RegStats by name so investment results from the event bus reach this
		// activity; onDestroy unsubscribes.
		FunAplication.eventBus.register(this, "RegStats");
		// 初始化投资
		ly_success = (LinearLayout) findViewById(R.id.ly_success);
		txName = (TextView) findViewById(R.id.tx_name);
		txLilv = (TextView) findViewById(R.id.tx_lilv);
		txTime = (TextView) findViewById(R.id.tx_time);
		txYue = (TextView) findViewById(R.id.tx_yue);//标的余额
		txYuji = (TextView) findViewById(R.id.tx_yuji);
		btnTouzhi = (Button) findViewById(R.id.btn_touzhi);
		tx_keyongyue = (TextView) findViewById(R.id.tx_keyongyue);
		if(FunAplication.loginBean!= null) {
			double kyu = FunAplication.loginBean.getRemainBanacle().doubleValue();
			// Formats to two decimals with at least one integer digit, e.g. 1234.5 becomes
			// "1234.50".
			DecimalFormat df = new DecimalFormat("######0.00");
			tx_keyongyue.setText("可用余额: "+df.format(kyu));
		}else {
			tx_keyongyue.setText("0");
		}
		// Any exception while reading the bid's fields is swallowed, which leaves the remaining
		// detail views and the hint unset.
		try {
			DecimalFormat df = new DecimalFormat("######0.00");
			String str = df.format(biao.getInterestRate().doubleValue()) + "";
			txName.setText(biao.getTitle());
			txLilv.setText(str + "%");
			txTime.setText(biao.getPeriod() + biao.getPeriodUnit());

			txYue.setText(biao.getBalanceInvestAmount().doubleValue() + "元");
			int jine = biao.getInvestmentMinimum(1).intValue();
			etMoney.setHint(jine + "元起投");
		}catch (Exception e){

		}

		// In experience mode the amount is fixed to the user's experience amount and locked, and
		// RedListTask is never started, so pkgs stays empty.
		if (ExperienceUtils.isExperience() && biao.isExperience()) {
			etMoney.setText(FunAplication.loginBean.getExperienceAmount() + "");
			etMoney.setEnabled(false);

		} else {
			new RedListTask().startTask();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();

		// Logs in again on each resume so the available balance shown is current; the callback
		// updates the text whether or not login succeeded.
		LoginManager.login(context, new LoginManager.LoginCallback() {
			public void onResult(boolean loginSuccess, String message) {
				try {
					if(FunAplication.loginBean!= null) {
						double kyu = FunAplication.loginBean.getRemainBanacle().doubleValue();
						DecimalFormat df = new DecimalFormat("######0.00");
						tx_keyongyue.setText("可用余额: "+df.format(kyu));
					}else {
						tx_keyongyue.setText("0");
					}
				} catch (Exception e) {
				}
			}
		});

	};

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_touzhi:

			// Once RegStats has shown ly_success, the same button just closes the screen.
			if (ly_success.getVisibility() == View.GONE) {

				if(FunAplication.loginBean != null) {
					if (ExperienceUtils.isExperience() && biao.isExperience()) {
						
						new TouBiaoTask().startTask();
						
					} else {
								// The balance is truncated to whole units, e.g. 1000.80 becomes
								// 1000, before comparing it with the amount.
								int accountBalance = FunAplication.loginBean.getRemainBanacle().intValue();//账户余额
								String strJine = etMoney.getText().toString();
								if(TextUtils.isEmpty(strJine)){
									showToast("请输入金额");
									return;
								}
								money = Integer.parseInt(strJine);

								if (accountBalance < money) {
									showToast("投标余额大于用户余额，请充值");
								} else {
									int jine = biao.getInvestmentMinimum(1).intValue();
									int jineMax = biao.getInvestmentMaximum().intValue();
									// A maximum of 0 is treated as no bid limit, so the user's
									// balance becomes the cap.
									if(jineMax==0){
										jineMax = accountBalance;
									}
									
									// The checks run in order: multiple of the minimum, then at
									// least the minimum, then at most the maximum. The jine != 0
									// test avoids a modulo by zero. Example: minimum 100, amount
									// 250 gives remainder 50 and the "multiple of 100" toast.
									if (jine!=0&&money % jine != 0) {
										showToast("投标金额必须是" + jine + "的倍数");
									} else if (money < jine) {
										showToast("投标余额小于该标的最低值");
									} else {
										if (money > jineMax) {
											showToast("投标余额大于该标的单笔最高值");
										} else {
											// pendingFlag is true while TouBiaoTask runs, so a
											// second tap cannot submit the bid twice.
											if(pendingFlag) return;
											if (!isClickAllowed()) return;
											
											//确认投标
											hideKeyboard();
											// Passes null to the dialog when the list is empty or
											// the placeholder is selected, otherwise the selected
											// coupon.
											RedPackage redPkg = pkgs.size()>0?((pkgs.get((int)spinnerPkg.getSelectedItemId()).isIsnochoies())  ?null:pkgs.get((int)spinnerPkg.getSelectedItemId())):null;
											new TransferConfirmDialog(this, biao, new TransferConfirmDialog.ConfirmListener() {
												@Override
												public void onConfirm() {
													new TouBiaoTask().startTask();
												}
											}, true).show(redPkg, money);
										}

									}

								}
					}
				}else{
					showToast("请先登录再投");
				}
			}else{
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 获取投标结果
	 * @param login_Bean
	 */
	public void RegStats(EventBean login_Bean) {
		// The status is stored for the rest of the activity: 2 means success and 3 means failure.
		// Only events whose source is "确认" are handled; that is the title TouBiaoTask gives the
		// Activity_Tuoguan page.
		status = login_Bean.getStatus();
		switch (login_Bean.getStatus()) {
		case 2:
			if("确认".equals(login_Bean.getSouce())){
				ly_success.setVisibility(View.VISIBLE);
				System.out.println("投标成功");
				btnTouzhi.setText("返回");
				// Logs in again after a successful investment to refresh the user's data.
				LoginManager.login(this);

				// The share dialog needs shareTouZhi, which TouBiaoTask parses from the invest
				// response, and it is not offered for experience bids.
				if (FunAplication.loginBean != null && !biao.isExperience() && shareTouZhi != null) {
					new TouZhiShareDialog(this, shareTouZhi).show();
				}
			}
			break;
		case 3:
			if("确认".equals(login_Bean.getSouce())){
				showToast("投标失败");
			}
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
	
	void refreshRedPackages(){
		if(biao!=null&&(!ExperienceUtils.isExperience()||!biao.isExperience())){
			String sJine = etMoney.getText().toString();
			double jine = 0;
			if(!TextUtils.isEmpty(sJine)){
				jine = Double.parseDouble(sJine);
			}
			// An amount above the balance is replaced with the balance's integer part. Rewriting
			// the text fires onTextChanged, so this method runs again, nested, with the smaller
			// value. The outer call then finishes with the unrounded balance, and its results are
			// what remain on screen.
			if(FunAplication.loginBean.getRemainBanacle().doubleValue() < jine){
				jine = FunAplication.loginBean.getRemainBanacle().doubleValue();
				etMoney.setText(FunAplication.loginBean.getRemainBanacle().intValue()+"");
				etMoney.setSelection(etMoney.getText().toString().length());
			}
			// Expected return is periodUnitjishu × rate × amount / 365 / 100. Example:
			// periodUnitjishu 30, rate 12, amount 10000 gives 3,600,000 / 365 / 100 = 98.63.
			double money = 1 * biao.getPeriodUnitjishu()*  (biao.getInterestRate().doubleValue() * jine )/365.0 /100 ;
			DecimalFormat df = new DecimalFormat("######0.00");
			txYuji.setText("预计收益:"+df.format(money));
			
			
			//刷新红包
			Date now = new Date();
			pkgs.clear();
			
			int minjine = biao.getInvestmentMinimum(1).intValue();//金额
			// Coupons are matched against at least the bid minimum, so an empty field still lists
			// coupons usable at the minimum investment.
			if (jine < minjine) {
				jine = minjine;
			}
			
			// The placeholder always goes first, so index 0 means "no coupon" and the list is
			// never empty after a refresh.
			RedPackage noUseRedPackage = new RedPackage();
			noUseRedPackage.setIsnochoies(true);
			pkgs.add(noUseRedPackage);
			
			//获取符合条件的红包
			for (RedPackage pkg:pkgs_all){
				// A coupon qualifies when its minimum amount is at most the amount, it has
				// started, and it has no end date or has not yet ended.
				if(pkg.getMinimumAmount().intValue()<=jine){
					if(pkg.getStartDate().getTime()<=now.getTime()){
						if(pkg.getEndDate()==null||pkg.getEndDate().getTime()>=now.getTime()){
							pkgs.add(pkg);
						}
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 投标
	 */
	class TouBiaoTask extends BaseAsyncTask{
		@Override
		protected Object doInBackground(Object... params) {
			// Bridges BaseAsyncTask's Object signature to the typed overload below; the same
			// pattern repeats in both tasks.
			return doInBackground((Void[]) params);
		}
		
		@Override
		protected void onPostExecute(Object object) {
			onPostExecute((JSONObject)object);
		}
		
		
		protected JSONObject doInBackground(Void... params) {
			JSONObject result;
			pendingFlag = true;
			// Three cases: the placeholder selected sends an empty coupon id. Experience mode,
			// where pkgs is empty, sends the locked amount text. Any other case sends the selected
			// coupon's id, or an empty id when pkgs is empty.
			if (pkgs.size() > 0&&pkgs.get((int) spinnerPkg.getSelectedItemId()).isIsnochoies()) {
				result = ApiRequests.investBid(biao.getBorrowingID() + "", FunAplication.loginBean.getId()+ "", money + "", "");// 投标
			}else{
				if (ExperienceUtils.isExperience() && biao.isExperience()) {
					result = ApiRequests.investBid(biao.getBorrowingID() + "", FunAplication.loginBean.getId()+ "", etMoney.getText().toString() + "", "");// 投标
				}else{
					result = ApiRequests.investBid(biao.getBorrowingID() + "", FunAplication.loginBean.getId()+ "", money + "", pkgs.size()>0?pkgs.get((int)spinnerPkg.getSelectedItemId()).getId()+"":"");// 投标
				}
			}
			return result;
		}

		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);
			
			// Cleared before the response is examined, so a failed or empty response still allows
			// another attempt.
			pendingFlag = false;
			if (result != null) {
				try {
					if (result.getString("flag").equals("success")) {
						String requUri = result.getString("invest_url");
						// The whole response object is mapped into the share data that RegStats
						// uses later.
						shareTouZhi = JsonMapper.fromJsonObject(ShareTouZhi.class,result);
						// A non-empty invest_url is opened in Activity_Tuoguan for confirmation.
						// Otherwise the server's message is shown, and nothing further happens on
						// this screen.
						if (!TextUtils.isEmpty(requUri)) {
							Intent intent_tuoguan = new Intent();
							intent_tuoguan.putExtra("url", requUri);
							intent_tuoguan.putExtra("title", "确认");
							intent_tuoguan.setClass(Activity_TouZhi.this,Activity_Tuoguan.class);
							startActivity(intent_tuoguan);
						} else {
							JMessage msg = JsonMapper.fromJsonObject(JMessage.class,result.getJSONObject("message"));
							showToast(msg.getCont());
						}
					} else {
						JMessage msg = JsonMapper.fromJsonObject(JMessage.class,result.getJSONObject("message"));
						showToast(msg.getCont());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast(""+e.getMessage());
				}
			} else {
				showToast("网络错误");
			}
		}
	}
	
	/**
	 * 获取红包
	 */
	class RedListTask extends BaseAsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			return doInBackground((Void[]) params);
		}
		
		@Override
		protected void onPostExecute(Object object) {
			onPostExecute((JSONObject)object);
		}
		
		protected JSONObject doInBackground(Void... params) {
			// Requests the user's unused coupons, so a logged-in user is required.
			return ApiRequests.getUnusedCoupons(FunAplication.loginBean.getId()+ ""); 
		}

		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);
			if (result != null) {
				try {
					if (result.getString("flag").equals("success")) {
						JSONArray arr = result.getJSONArray("coupon");
						if (arr != null) {
							List<RedPackage> tmp = JsonMapper.fromJsonArray(RedPackage.class, arr);
							if (tmp != null) {
								// New coupons are appended to pkgs_all, and refreshRedPackages
								// then rebuilds pkgs with the placeholder and applies the amount
								// and date filter.
								pkgs.clear();
								pkgs_all.addAll(tmp);
								
								refreshRedPackages();
							}
						} else {
							// The failure message is read from the response's "message" object and
							// shown as a toast.
							JMessage msg = JsonMapper.fromJsonObject(JMessage.class,result.getJSONObject("message"));
							showToast(msg.getCont());
						}

					} else {
						JMessage msg = JsonMapper.fromJsonObject(JMessage.class,result.getJSONObject("message"));
						showToast(msg.getCont());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast(""+e.getMessage());
				}
			} else {
				showToast("网络错误");
			}

		}
	}
	
}
