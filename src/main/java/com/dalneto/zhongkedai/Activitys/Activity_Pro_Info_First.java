/*
 * Shows one loan project's details: the bean passed in as "biao" fills the screen at once, then
 * GetBiaoTask fetches the latest detail, replaces the bean, stores and broadcasts it, and rebinds
 * the views through bindProject. Login state in FunAplication.loginBean decides what the recharge,
 * invest and escrow ("hosting") controls do and show; refreshHostingState and onResume keep them
 * in step. Escrow registration runs through the Hosting task, and its outcome comes back as
 * EventBean posts handled by RegStats. The event-bus registration made in onCreate is undone in
 * onDestroy.
 */
package com.dalneto.zhongkedai.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Rechage_New;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.EventBean;
import com.dalneto.zhongkedai.beans.HomePage_Sign_Bean;
import com.dalneto.zhongkedai.beans.JMessage;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.ExperienceDialog;
import com.dalneto.zhongkedai.utils.ExperienceUtils;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.utils.LoginManager;
import com.dalneto.zhongkedai.utils.ToastHelper;
import com.dalneto.zhongkedai.view.PullToRefreshView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 关于标的详情
 */

public class Activity_Pro_Info_First extends BaseActivity_My implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_info_first);
		rootLayout = (LinearLayout) findViewById(R.id.ly_activity);
		refreshView = (PullToRefreshView)findViewById(R.id.main_pull_refresh_view);
		refreshView.setOnHeaderRefreshListener(Activity_Pro_Info_First.this);
		refreshView.setOnFooterRefreshListener(Activity_Pro_Info_First.this);
		refreshView.setCanpulltore(true);
		refreshView.setLastUpdated(new Date().toLocaleString());
		scrollLayout = (LinearLayout) findViewById(R.id.ly_scrollview);
		// The scroll area gets the full screen width and the screen height minus the 48dp title
		// bar and the status bar, so the content fills exactly the space below the title.
		int stbh = getStatusBarHeight(this);
		int x = layoutHelper.getScreenWidth();
		int y = layoutHelper.getScreenHeight()
				- DialogHelper.dpToPx(48.0F, context) - stbh;
		scrollLayout.setLayoutParams(new LinearLayout.LayoutParams(x, y));
		TextView title = (TextView) findViewById(R.id.titlebar_title);
		title.setText("项目详情");

		ImageButton backButton = (ImageButton) findViewById(R.id.left_button);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitActivity();

			}
		});

		rightButton = (Button) findViewById(R.id.right_normol_button);
		rightButton.setText("充值");
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Recharge opens only for a logged-in user; otherwise a toast is shown and nothing
				// starts.
				if (FunAplication.loginBean != null) {
					Intent intent = new Intent();
					intent.setClass(context, Activity_Rechage_New.class);
					startActivity(intent);
				} else {
					showToast("您还未登录");
				}
			}
		});
		amountText = (TextView) findViewById(R.id.tx_jine);

		countText = (TextView) findViewById(R.id.tx_renshu);
		percentText = (TextView) findViewById(R.id.tx_per);
		interestIntText = (TextView) findViewById(R.id.tx_lilv_int);
		interestDecimalText = (TextView) findViewById(R.id.tx_lilv_d);

		backButton.setVisibility(View.VISIBLE);

		hostingLayout = (LinearLayout) findViewById(R.id.ly_tuoguan);
		// Registered by instance and method name; onDestroy unregisters this instance so the bus
		// no longer delivers to a destroyed activity.
		FunAplication.eventBus.register(Activity_Pro_Info_First.this,
				"RegStats");
		hostingMsgText = (TextView) findViewById(R.id.tx_tuoguanmsg);

		rebateText = (TextView) findViewById(R.id.tx_ewai);
		repaymentTypeText = (TextView) findViewById(R.id.tx_type);
		periodText = (TextView) findViewById(R.id.tx_time);
		periodUnitText = (TextView) findViewById(R.id.tx_time_u);
		bidTypeText = (TextView) findViewById(R.id.tx_biaotype);
		minInvestText = (TextView) findViewById(R.id.tx_qitou);

		hostingButton = (Button) findViewById(R.id.btn_tuoguan);
		rebateLayout = (LinearLayout) findViewById(R.id.ly_ewai);
		detailLayout = (LinearLayout) findViewById(R.id.tx_readdetail);
		notFullView = findViewById(R.id.view_notfull);
		fullImage = (ImageView) findViewById(R.id.view_full);
		investButton = (Button) findViewById(R.id.btn_touzhi);

		// Any exception here is swallowed, so the screen stays blank until the server reply
		// arrives. The flag is saved in a field because the server bean replaces this one and must
		// have the flag set back on it.
		try {
			project = (HomePage_Sign_Bean) getIntent().getSerializableExtra(
					"biao");
			flag = project.getFlag();
			bindProject();
		} catch (Exception e) {

		}
		// Always fetches fresh detail, even when an intent bean was bound.
		new GetBiaoTask().executeTask(new Void[0]);
	}

	private void bindProject() {
		minInvestText
				.setText(project.getInvestmentMinimum(1) + "元起投");
		// Interest is shown in two views. It is formatted to two decimals and split at the dot,
		// for example 12.5 becomes "12.50", giving "12" and ".50%".
		NumberFormat nfmt = NumberFormat.getPercentInstance();
		DecimalFormat df = new DecimalFormat("######0.00");
		String rate = df.format(project.getInterestRate().doubleValue());
		String[] rates = (rate + "").split("\\.");
		interestIntText.setText(rates[0]);
		interestDecimalText
				.setText(rates.length > 1 ? "." + rates[1] + "%" : ".00%");

		// Money is shown in units of ten thousand, for example 250000 is shown as "25.0".
		amountText
				.setText(project.getMoney().doubleValue() / 10000.00 + "");
		countText.setText(project.getCountInvestmentRecord() + "");
		percentText.setText(nfmt.format(project.getProgressBigDecimal()));
		
		// This value replaces the text set just above with a truncated whole percentage, for
		// example progress 0.456 gives 45, shown as "45%".
		int per = (int) (project.getProgressBigDecimal().doubleValue() *100);
		percentText.setText(per+"%");

		repaymentTypeText.setText(project.getRepaymentMethod());
		periodText.setText(project.getPeriod() + "");
		periodUnitText.setText(project.getPeriodUnit() + "");
		// The rebate row is hidden for a rate of zero or less. Otherwise it shows "+rate%" with a
		// label that depends on the new-borrower flag.
		if (project.getInvestmentRebateRate() != null
				&& project.getInvestmentRebateRate().doubleValue() <= 0) {
			rebateLayout.setVisibility(View.GONE);
		} else {
			rebateText.setText("+"
					+ df.format(project.getInvestmentRebateRate().doubleValue())
					+ "%");
			if (project.isNewBorrowingFlag()) {
				bidTypeText.setText("新手奖励");
			} else {
				bidTypeText.setText("投资返利");
			}
			rebateLayout.setVisibility(View.VISIBLE);
		}

		// intValue truncates, so progress 0.99 counts as not full and 1.0 counts as full. A full
		// project hides the invest button and shows its progress picture instead.
		if (project.getProgressBigDecimal().intValue() == 1) {
			notFullView.setVisibility(View.GONE);
			fullImage.setVisibility(View.VISIBLE);
			investButton.setVisibility(View.GONE);
			fullImage.setImageResource(project.getProgressPic());
		} else {
			notFullView.setVisibility(View.VISIBLE);
			fullImage.setVisibility(View.GONE);
			investButton.setVisibility(View.VISIBLE);
		}

		// Experience projects hide the link to the full detail screen.
		if (project.isExperience()) {
			detailLayout.setVisibility(View.GONE);
		} else {
			System.out.println("biao.isExperience():" + project.isExperience());
			System.out.println("ExperienceUtils.isExperience() :"
					+ ExperienceUtils.isExperience());
			detailLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A logged-out user is sent to login and this screen finishes. Otherwise escrow
		// registration starts.
		case R.id.btn_tuoguan:
			if (FunAplication.loginBean == null) {
				Intent it = new Intent();
				it.setClass(Activity_Pro_Info_First.this, Activity_Login.class);
				startActivity(it);
				finish();
				break;
			}
			new Hosting().executeTask();
			break;
		case R.id.btn_touzhi:
			// The current bean, which may already be refreshed from the server, is passed on under
			// the same "biao" key.
			if (FunAplication.loginBean != null) {
				Intent intent = new Intent();
				intent.putExtra("biao", project);
				intent.setClass(this, Activity_TouZhi.class);
				startActivity(intent);
			} else {
				showToast("您还未登录账户");
			}
			break;
		case R.id.tx_readdetail:
			Intent intent = new Intent();
			intent.setClass(this, Activity_Pro_Info.class);
			intent.putExtra("biao", project);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * The escrow prompt shows only for a logged-in user with no escrow account. When logged out,
	 * the button and message texts are changed but the layout is still hidden.
	 */
	final void refreshHostingState() {
		if (FunAplication.loginBean != null) {
			if (TextUtils.isEmpty(FunAplication.loginBean.getEscrowAccount())) {
				hostingLayout.setVisibility(View.VISIBLE);
			} else {
				hostingLayout.setVisibility(View.GONE);
			}
		} else {
			hostingButton.setText("登录账户");
			hostingMsgText.setText("请先登录账户才能查看更多信息");
			hostingLayout.setVisibility(View.GONE);
		}
	}

	// 通过事件总线按方法名 "RegStats" 调用
	@SuppressWarnings("unused")
	public void RegStats(EventBean e) {
		// Status 1 resets flagValue. Status 2 with an empty source refreshes the hosting views,
		// starts a login, and refreshes again in the callback. Status 3 with an empty source shows
		// a failure toast.
		status = e.getStatus();
		switch (e.getStatus()) {
		case 1:
			flagValue = 5;
			break;
		case 2:
			if (TextUtils.isEmpty(e.getSouce())) {
				refreshHostingState();
				LoginManager.login(this, new LoginManager.LoginCallback() {
					@Override
					public void onResult(boolean success, String message) {
						refreshHostingState();
					}
				});
				// This checks the login state at the moment of the call, not the result of the
				// login just started, so the dialog and success toast appear only if a user was
				// already logged in.
				if (FunAplication.loginBean != null) {
					new ExperienceDialog(this).show();
					Toast.makeText(context, "开通成功", 200).show();
				}
			}
			break;
		case 3:
			if (TextUtils.isEmpty(e.getSouce())) {
				Toast.makeText(context, "开通失败", 200).show();
			}
		default:
			break;
		}
	}

	protected void onResume() {
		super.onResume();

		refreshHostingState();

		// Beyond refreshHostingState, this hides the recharge button until an escrow account
		// exists.
		if (FunAplication.loginBean != null) {
			if (TextUtils.isEmpty(FunAplication.loginBean.getEscrowAccount())) {
				hostingLayout.setVisibility(View.VISIBLE);
				rightButton.setVisibility(View.GONE);
			} else {
				rightButton.setVisibility(View.VISIBLE);
				hostingLayout.setVisibility(View.GONE);
			}
		}

	};

	protected void onDestroy() {
		super.onDestroy();
		FunAplication.eventBus.unregister(this);
	};

	/**
	 * 获取标的详情
	 * */
	public class GetBiaoTask extends BaseAsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			return requestDetail((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((JSONObject) result);
		}

		protected JSONObject requestDetail(Void... params) {
			return ApiRequests.getBorrowingDetail(project.getBorrowingID() + "");
		}

		/**
		 * Calls the base onPostExecute first, then ends the pull-refresh animation whether or not
		 * the request succeeded.
		 */
		protected void handleResult(JSONObject result) {
			super.onPostExecute(result);
			updateRefreshTime();
			if (result != null) {
				try {
					JSONObject json = result.getJSONObject("borrowing");
					HomePage_Sign_Bean biao_temp = JsonMapper.fromJsonObject(
							HomePage_Sign_Bean.class, json);
					// If mapping yields null, the previous bean is kept, but the JSON is still
					// stored and the old bean is re-posted and rebound.
					if (biao_temp != null) {
						project = biao_temp;
					}
					// The raw borrowing JSON is cached in encrypted form under "DEFAULT_BEAN".
					appHelper.putEncryptedString("DEFAULT_BEAN", json.toString());
					project.setFlag(flag);
					// Posting the bean on the bus hands the refreshed project to any other
					// subscribers before this screen rebinds.
					FunAplication.eventBus.post(project);
					bindProject();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Initial value is 5, and status 1 in RegStats sets it back to 5.
	 */
	private int flagValue = 5;
	private int status;

	class Hosting extends BaseAsyncTask {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Object... params) {
			return request(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResponse((JSONObject) result);
		}

		protected JSONObject request(Object... params) {
			return ApiRequests.escrowRegist(FunAplication.memberId + "");
		}

		/**
		 * "success" marks hosting state 1 and opens the escrow web page from the returned "url".
		 * "error" shows the server's message text. A parsing failure shows a network-error toast,
		 * and a null response does nothing.
		 */
		protected void handleResponse(JSONObject response) {
			if (response != null) {
				try {
					String responseString = response.toString().trim();
					String flag = response.getString("flag");
					if ("success".equals(flag)) {
						FunAplication.hostingState = 1;
						Intent it = new Intent(Activity_Pro_Info_First.this,
								Activity_Tuoguan.class);
						it.putExtra("url", response.getString("url"));
						startActivity(it);
					} else if ("error".equals(flag)) {
						JMessage message = JsonMapper.fromJsonObject(
								JMessage.class,
								response.getJSONObject("message"));
						ToastHelper.showToast(R.drawable.tips_warning,
								message.getCont(), Activity_Pro_Info_First.this);
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastHelper.showToast(R.drawable.tips_error, "网络错误,请稍后重试！！",
							Activity_Pro_Info_First.this);
				}
			}

		}
	}

	/**
	 * Ends the pull-to-refresh with a label holding the current local time.
	 */
	private void updateRefreshTime() {
		refreshView.completeRefresh("更新于:"
				+ new Date().toLocaleString());
	}

	private PullToRefreshView refreshView;

	private LinearLayout scrollLayout;

	private TextView amountText;
	private TextView countText;
	private TextView interestIntText;
	private TextView interestDecimalText;
	private TextView rebateText;
	private TextView repaymentTypeText;

	private TextView periodText;
	private TextView periodUnitText;
	private TextView bidTypeText;
	private TextView minInvestText;
	private TextView percentText;
	private TextView hostingMsgText;
	/**
	 * Default flag, replaced by the intent bean's flag when one is supplied.
	 */
	private String flag = "Activity_Pro";

	private LinearLayout rootLayout;
	private Button rightButton;
	private Button investButton;
	private Button hostingButton;
	private LinearLayout hostingLayout;
	private LinearLayout rebateLayout;
	private LinearLayout detailLayout;

	private View notFullView;
	private ImageView fullImage;
	private HomePage_Sign_Bean project;

	/**
	 * Pulling the header does nothing; only the footer pull and onRestart re-fetch the detail.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		new GetBiaoTask().executeTask(new Void[0]);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		new GetBiaoTask().executeTask(new Void[0]);
	}
}
