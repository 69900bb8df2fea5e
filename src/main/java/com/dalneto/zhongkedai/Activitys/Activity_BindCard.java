/*
 * Shows the user's bound withdrawal bank card or, if none is bound, a bind button that starts
 * binding. On first window focus, queryBankBind posts a signed query and fills the card panel from
 * the reply. The bind button, or opening with the "gobind" extra, runs TouBiaoTask, which fetches
 * a binding URL and opens it in Activity_Tuoguan. The outcome arrives later as an EventBean
 * through RegStats, which is registered on the app event bus in onCreate.
 */
package com.dalneto.zhongkedai.Activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmero.http.LarkHttp;
import com.fenmero.http.param.HttpParams;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.beans.EventBean;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.beans.QueryChinaprBankBindBean;
import com.dalneto.zhongkedai.llpay.PaySignUtil;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.AutoDismissDialog;
import com.dalneto.zhongkedai.utils.DefaultDialogConfig;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.LoadingDialog;
import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.utils.AppLog;
import com.dalneto.zhongkedai.utils.MaskUtils;
import com.dalneto.zhongkedai.utils.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Activity_BindCard extends BaseActivity_My {
	TextView titleText;
	Button bindButton;
	ImageView bankIcon;
	TextView bankNameText;
	TextView nameText;
	TextView bankCardText;
	LinearLayout cardPanel;
	View successView;
	/**
	 * Set when the first query starts, so later focus changes do not repeat it.
	 */
	private boolean queried = false;
	private int status;
	LoadingDialog progressHandler;
	LoadingDialog toastHandler;
	/**
	 * True when started with the "gobind" extra; the activity then only launches TouBiaoTask and
	 * finishes, without building any views.
	 */
	private boolean bindOnlyMode = false;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindOnlyMode = getIntent().getBooleanExtra("gobind", false);
		if (bindOnlyMode) {
			new TouBiaoTask().start(new Void[0]);
			finish();
			return;
		}
		setContentView(R.layout.activity_bindcard);
		progressHandler = new DefaultDialogConfig();
		toastHandler = new AutoDismissDialog();
		titleText = (TextView) findViewById(R.id.titlebar_title);
		titleText.setText("绑定银行卡");
		cardPanel = (LinearLayout) findViewById(R.id.icld_card_pannel);
		nameText = (TextView) findViewById(R.id.tv_name);
		bankIcon = (ImageView) findViewById(R.id.iv_bank_icon);
		bankNameText = (TextView) findViewById(R.id.tv_bank_name);
		bankCardText = (TextView) findViewById(R.id.tv_bank_card);
		// The card panel and the bind button both start hidden; a valid query reply reveals one of
		// them.
		cardPanel.setVisibility(View.GONE);

		ImageButton backbtn = (ImageButton) this
				.findViewById(R.id.left_button);
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		backbtn.setVisibility(View.VISIBLE);
		FunAplication.eventBus.register(this, "RegStats");
		successView=this.findViewById(R.id.ly_success);
		bindButton = (Button) findViewById(R.id.btn_bind);
		bindButton.setVisibility(View.GONE);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	// 窗口首次获得焦点时查询绑卡信息
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Only the first gain of focus triggers the query, because queried stays true for the
		// activity's lifetime.
		if (hasFocus && !queried) {
			queried = true;
			queryBankBind();
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Posts the user id with a chkval signature and maps the JSON reply to
	 * QueryChinaprBankBindBean. onStart opens the progress dialog, and every outcome dismisses it:
	 * a before-response error, a success or a request error.
	 */
	private void queryBankBind() {
		HttpParams params = new HttpParams();
		Map<String, String> values = new HashMap<String, String>();
		values.put("userId", String.valueOf(FunAplication.loginBean.getId()));
		// The signature is computed while the map holds only userId, so chkval itself is not among
		// the signed values.
		values.put("chkval", PaySignUtil.sign(values));
		params.setParams(values);
		LarkHttp.build(this)
				.setHttpParams(params)
				.mappingTo(QueryChinaprBankBindBean.class)
				.setBeforeReponseCallback(
						new LarkHttp.BeforeReponseCallback() {

							@Override
							public boolean beforeReponse(String s) {
								AppLog.error("dev",
										"[QueryChinaprBankBindBean]raw string->"
												+ s);
								return true;
							}

							@Override
							public void onError(String msg,
									Throwable throwable) {
								progressHandler.dismiss();
							}
						})
				.setRequestCallback(
						new LarkHttp.RequestCallback() {

							@Override
							public void onSuccess(Object o) {
								QueryChinaprBankBindBean bean = (QueryChinaprBankBindBean) o;
								progressHandler.dismiss();
								// A null bean, or any flag other than "success", leaves both the
								// panel and the bind button hidden and only shows a retry toast.
								if (bean == null
										|| !"success".equals(bean.flag)) {
									toastHandler.show(Activity_BindCard.this,
											"查询失败,稍后重试");
									return;
								}
								if (bean.withdrawCard != null) {
									AppLog.error("dev",
											"[QueryChinaprBankBindBean]bean->"
													+ bean.toString());
									cardPanel.setVisibility(View.VISIBLE);
									String name = bean.withdrawCard.userName;
									int len = name.length();
									// Names of 2 to 4 characters keep only their last character,
									// with one star for each character dropped. For example, a
									// 3-character name becomes "**" plus its last character. Names
									// of any other length are shown unmasked.
									switch (len) {
									case 2:
										name = "*"
												+ name.substring(len - 1, len);
										break;
									case 3:
										name = "**"
												+ name.substring(len - 1, len);
										break;
									case 4:
										name = "***"
												+ name.substring(len - 1, len);
										break;
									default:
										break;
									}
									nameText.setText(name);
									// Bank name and icon are looked up by bankCardCode in app-wide
									// maps; an unknown code leaves the layout's default icon in
									// place.
									bankNameText.setText(FunAplication.bankNameMap
											.get(bean.withdrawCard.bankCardCode));
									bankCardText
											.setText(MaskUtils
													.maskCardNumber(bean.withdrawCard.bankCardNo));
									Integer resId = FunAplication.bankIconMap
											.get(bean.withdrawCard.bankCardCode);
									if (resId != null) {
										bankIcon.setImageResource(resId);
									}
									titleText.setText("我的银行卡");
									bindButton.setVisibility(View.GONE);
								} else {
									bindButton.setVisibility(View.VISIBLE);
								}
							}

							@Override
							public void onStart() {
								progressHandler.show(Activity_BindCard.this,
										"查询数据中...");
							}

							@Override
							public void onError(String msg,
									Throwable throwable) {
								progressHandler.dismiss();
								toastHandler.show(Activity_BindCard.this,
										"网络异常,请检查网络");
							}
						})
				.post(ApiUrls.getQueryChinaprBindCardUrl());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_bind:
			// While the success view is hidden, the button starts binding; once RegStats shows
			// success, the button simply closes the screen.
			if(successView.getVisibility() == View.GONE){
				if (FunAplication.loginBean != null) {
					// Binding needs an escrow account first, so an empty one stops here with a
					// toast.
					if(TextUtils.isEmpty(FunAplication.loginBean.getEscrowAccount())){
						showToast("请先绑定托管账号");
						return;
					}
					// pendingFlag blocks repeat taps while a TouBiaoTask is running;
					// handleBindUrlResult clears it whatever the outcome.
					if (!pendingFlag) {
						pendingFlag = true;
						new TouBiaoTask().start(new Void[0]);
						LoginManager.login(this);
					}
				} else {
					showToast("请先登录再绑定银行卡");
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
	 * Fetches the bank-binding page URL in the background and handles the reply on completion. A
	 * "success" flag with a non-empty bank_url opens Activity_Tuoguan; any other reply shows the
	 * server message's cont text.
	 */
	class TouBiaoTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return requestBindUrl((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleBindUrlResult((JSONObject) result);
		}

		protected JSONObject requestBindUrl(Void... v) {
			pendingFlag = true;
			return ApiRequests.getEscrowBindCard(FunAplication.loginBean.getId() + "");
		}

		protected void handleBindUrlResult(JSONObject result) {
			super.onPostExecute(result);
			pendingFlag = false;
			if (result != null) {
				try {
					if (result.getString("flag").equals("success")) {
						String sign = result.getString("bank_url");
						if (!TextUtils.isEmpty(sign)) {
							Intent intent = new Intent();
							intent.putExtra("url", sign);
							intent.putExtra("title", "绑定银行卡");
							intent.setClass(Activity_BindCard.this,
									Activity_Tuoguan.class);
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
					showToast(e.getMessage() + "");
				}
			} else {
				showToast("网络错误");
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Status 2 reveals the success view after 100 ms, relabels the bind button and calls
	 * LoginManager.login with false. Status 3 toasts a failure only when the event's source equals
	 * the title passed to Activity_Tuoguan. Other statuses are stored in status and nothing else
	 * happens.
	 */
	public void RegStats(EventBean eventBean) {
		status = eventBean.getStatus();
		switch (status) {
		case 2:
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					successView.setVisibility(View.VISIBLE);
					bindButton.setText("返回");
					
				}
			}, 100);
			
			LoginManager.login(context,false);
			break;
		case 3:
			if (eventBean.getSouce().toString().equals("绑定银行卡"))
				showToast("绑定失败");
			break;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FunAplication.eventBus.unregister(this);
	}

}
