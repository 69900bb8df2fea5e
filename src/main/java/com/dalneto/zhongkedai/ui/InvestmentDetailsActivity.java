/*
 * Shows one loan listing and lets a logged-in user bid on it or leave a comment. onCreate resolves
 * the loan id through the "value" preferences. It then fills the views either from the shared
 * DataCache entry or through LoadBorrowingTask, whose result is cached and passed to
 * bindBorrowing. bindBorrowing sets bidState and statusMessage, which onClick later reads to
 * choose how the typed amount is checked before BidTask posts it. A radio group switches between
 * four tabs; the bid-record and comment tabs fetch their data each time they are chosen. A
 * successful bid or escrow registration opens HelpWeb after filling its static fields.
 */
package com.dalneto.zhongkedai.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.adapter.CommentAdapter;
import com.dalneto.zhongkedai.adapter.InvestmentRecordAdapter;
import com.dalneto.zhongkedai.api.ZkpApiClient;
import com.dalneto.zhongkedai.app.DataCache;
import com.dalneto.zhongkedai.base.BaseActivity;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.base.ImageGalleryAdapter;
import com.dalneto.zhongkedai.model.AmountInfo;
import com.dalneto.zhongkedai.model.BorrowingBean;
import com.dalneto.zhongkedai.model.BorrowingDetail;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.model.InvestmentMethodEnum;
import com.dalneto.zhongkedai.model.InvestmentRecordBean;
import com.dalneto.zhongkedai.model.Message;
import com.dalneto.zhongkedai.utils.DateUtils;
import com.dalneto.zhongkedai.utils.ImageCacheManager;
import com.dalneto.zhongkedai.utils.ToastHelper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;
import com.dalneto.zhongkedai.utils.net.HttpRequester;
import com.dalneto.zhongkedai.utils.net.JsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as the click listener for the page buttons and for the buttons of the dialogs it builds,
 * and as the tab listener for the radio group.
 */
public class InvestmentDetailsActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	private Button bidButton, sendMessageButton;
	EditText messageContent,amountEditText;
	private ImageLoader imageLoader;
	private AmountInfo detailModel;
	private InvestmentRecordAdapter recordAdapter;
	ProgressDialog progressDialog;
	private Dialog confirmDialog;
	private Dialog loginDialog;
	private Dialog tipDialog;
	private LinearLayout bidRecordLayout;
	private ListView bidRecordList;
	private TextView titleText;

	private String lastToken;

	private TextView gradeText;
	private TextView annualRateText;
	TextView remainText;
	private TextView deadlineText;
	private TextView repaymentModeText;
	private TextView nameText;
	private TextView moneyText;
	private TextView statusText;
	private TextView guaranteeTypeText;
	private TextView remainingTimeText;
	private TextView borrowTitleText;

	List<String> materials;
	private TextView purposeText;
	private TextView creditInquiryText;
	private TextView fieldInquiryText;
	private TextView repaymentInquiryText;
	private TextView guaranteesText;
	private Gallery gallery;
	TextView materialsText;

	private LinearLayout purposeLayout;
	private LinearLayout creditInquiryLayout;
	private LinearLayout fieldInquiryLayout;
	private LinearLayout guaranteesLayout;
	private LinearLayout repaymentInquiryLayout;
	private LinearLayout materialsLayout;

	private ImageGalleryAdapter materialAdapter;
	private static int defaultListIndex = 1;
	private LinearLayout bidLayout;
	private LinearLayout messageLayout;
	private ListView messageList;
	CommentAdapter messageAdapter;
	/**
	 * 为 true 时从 Intent 读取借款 id 并保存
	 */
	public static boolean normalEntry = false;
	/**
	 * Holds the "userinfo" preferences; userId and remainBalance are read from it once, in
	 * onCreate.
	 */
	SharedPreferences userPrefs;
	private Long userId;
	String remainBalance;//账户可用金额
	/**
	 * Loan id used by the detail, record, comment and bid requests; it is 0 when the "value"
	 * preferences hold no id.
	 */
	private Long borrowingId;
	private Long targetId;

	DataCache appCache;
	private BorrowingBean borrowing;
	private ProgressDialog loadingDialog;
	private BigDecimal minimumAmount;
	BigDecimal remainAmount;
	/**
	 * Set only when the investment method is multiple_of_minimum, and read by the bidState 4 check
	 * in onClick.
	 */
	BigDecimal minimumBid;
	private int currentIndex = 0;

	@Override
	protected void onResume() {
		// Only the preferences reference is fetched again here; userId and remainBalance keep the
		// values read in onCreate.
		userPrefs = getSharedPreferences("userinfo", MODE_PRIVATE);
		super.onResume();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.investment_details);
		// refreshReceiver is created by a field initializer, so it already exists when it is
		// registered here.
		registerExitReceiver();// 注册广播接收器
		titleText = (TextView) findViewById(R.id.tv1_title);
		titleText.setText("投资详情");
		
		this.imageLoader = ImageCacheManager.getInstance().getImageLoader();
		// Volley groups image responses that arrive within 100 ms of each other before delivering
		// them.
		this.imageLoader.setBatchedResponseDelay(100);// 设置图片的缓冲时间
		detailModel = new AmountInfo();
		appCache = DataCache.getInstance();

		// Must run before bindBorrowing and the gallery listener below, since both use the views
		// it looks up.
		bindViews();

		recordAdapter = new InvestmentRecordAdapter(getApplicationContext());// 初始化投标记录适配器

		// userId falls back to 0 and remainBalance to "0" when nothing is stored under those keys.
		userPrefs = getSharedPreferences("userinfo", MODE_PRIVATE);
		userId = userPrefs.getLong("userid", 0);
		remainBalance =  userPrefs.getString("remainBanacle", "0");
		Log.i("asdd", "用户id======" + userId);
		
		// With normalEntry true, the Intent's id (0 if absent) overwrites the stored one.
		// Otherwise the id saved by an earlier entry is reused, so entering without a fresh id
		// shows the previously opened loan.
		if (normalEntry) {
			Long id = this.getIntent().getLongExtra("id", 0);
			Log.i("asd", "正常进入借款id====" + id);
			SharedPreferences pref = getSharedPreferences("value",
					MODE_PRIVATE);

			SharedPreferences.Editor edit = pref.edit();
			edit.putLong("id", id);
			edit.commit();
		}
		// Both entry paths read the id back from the same preference key, so borrowingId always
		// comes from storage.
		borrowingId = getSharedPreferences("value", MODE_PRIVATE).getLong("id",
				0);
		Log.i("asd", "非正常进入借款id====" + borrowingId);
		
		gallery.setOnItemSelectedListener(new InvestmentSpinnerListener(this));
		
		// A hit is an entry stored by LoadBorrowingTask and not yet cleared by onDestroy. On this
		// path materials keeps the empty list from bindViews, and materialAdapter is not created
		// here.
		borrowing = appCache.borrowingDetailCache.get("BorrowingBean");
		if (borrowing == null) { // 缓存中没有数据时从网络加载
			loadBorrowing();
		} else { // 读取缓存数据
			bindBorrowing(borrowing);
		}
		
		// These views are assigned after bindBorrowing, which does not use them. They must be
		// assigned before setChecked below, because that fires onCheckedChanged, which passes them
		// to setSectionVisibility.
		messageLayout = (LinearLayout) findViewById(R.id.ll_ll);
		messageList = (ListView) findViewById(R.id.lv_sendmessage);
		messageAdapter = new CommentAdapter(getApplicationContext());
		
		
		// The listener is attached before defaultTab is checked, so the details tab layout is
		// applied at once.
		tabGroup.setOnCheckedChangeListener(this);// 添加选择事件
		defaultTab = (RadioButton) findViewById(R.id.radio0Details);
		defaultTab.setChecked(true);
		
		sendMessageButton.setOnClickListener(this);
		bidButton.setOnClickListener(this);
	}

	/**
	 * 绑定借款信息
	 */
	public void bindBorrowing(BorrowingBean borrowing) {
	
			// Equal total and invested amounts mark the loan as full, and bidState 1 makes onClick
			// refuse bids. Otherwise the investment method picks the rule. A method matching
			// neither name leaves bidState as it was (0 on the first bind), and onClick then does
			// nothing after the login check.
			if (borrowing.getMoney() == borrowing.getInvestedAmount()) {
				statusMessage = "项目不可投";
				bidState = 1;
			} else {
				InvestmentMethodEnum method = borrowing.getInvestmentMethod();
				// A null method only sets the status text and leaves bidState unchanged.
				if (method == null || "".equals(method)) {
					statusMessage = "为空";// 0
				} else {
					if (method.name().equals(
							"between_minimum_and_maximum")) {
						int remain;
						// A non-zero maximum shows the range minimum to maximum. A zero maximum
						// uses the unfilled part instead: minimum 100, maximum 0, money 10000 and
						// invested 4000 give remain 6000 and the text 请输入100-6000的金额.
						if(borrowing.getInvestmentMaximum() != 0) {
							statusMessage = "请输入" + borrowing.getInvestmentMinimum() + "-"
									+ borrowing.getInvestmentMaximum()+ "的金额";// 3
						} else {
							remain = borrowing.getMoney() - borrowing.getInvestedAmount();
							statusMessage = "请输入" + borrowing.getInvestmentMinimum() + "-"
									+ remain+ "的金额";// 3
						}
						bidState = 3;
					} else if (method.name().equals(
							"multiple_of_minimum")) {
						// Kept in a field so onClick can test the entered amount against it later.
						minimumBid = borrowing.getInvestmentMinimum();
						statusMessage = "￥" + minimumBid + "为一份,输入金额须为"
								+ "￥" + minimumBid + "的整数倍";// 4
						bidState = 4;
					}
				}
			}
		amountEditText.setHint("请输入投资金额");
		statusText.setText(statusMessage);
		
			gradeText.setText(borrowing.getGrade()+"");
			annualRateText.setText(borrowing.getAnnuaLrate() + "%");
			borrowTitleText.setText(borrowing.getTitle());
			remainAmount = borrowing.getRemainAmount();
			remainText.setText("￥"+ remainAmount);
			// A null unit leaves the deadline text untouched. "month" appends months and any other
			// unit appends days, so period 6 in months shows 6个月.
			if (borrowing.getPeriodUnit() == null
					|| "".equals(borrowing.getPeriodUnit())) {
			} else if ("month".equals(borrowing
					.getPeriodUnit().name())) {
				deadlineText.setText(borrowing.getPeriod()
						+ "个月");
			} else {
				deadlineText.setText(borrowing
						.getPeriod() + "天");
			}
			// A null method shows 无. A name outside the four mapped ones leaves the text as it
			// was.
			if (!"".equals(borrowing.getRepaymentMethod())
					&& borrowing.getRepaymentMethod() != null) {
				if ("each_period_avg_capital_plus_interest"
						.equals(borrowing
								.getRepaymentMethod().name())) {
					repaymentModeText.setText("按月还款、等额本息");
				} else if ("each_period_interest_and_last_period_plus_capital"
						.equals(borrowing
								.getRepaymentMethod().name())) {
					repaymentModeText.setText("每期付息、到期还本");
				} else if ("current_and_each_period_interest_and_last_period_capital"
						.equals(borrowing
								.getRepaymentMethod().name())) {
					repaymentModeText.setText("当日付息、每月付息、到期还本");
				} else if ("last_period_capital_plus_interest"
						.equals(borrowing
								.getRepaymentMethod().name())) {
					repaymentModeText.setText("到期还本付息");
				}
			} else {
				repaymentModeText.setText("无");
			}
			nameText.setText(borrowing.getName());
			moneyText.setText("￥" + borrowing.getMoney());
			// A null type or a name outside the four mapped ones leaves the guarantee-type text as
			// it was.
			if (borrowing.getType() == null
					|| "".equals(borrowing.getType())) {
			} else if ("guarantee".equals(borrowing.getType()
					.name())) {
				guaranteeTypeText.setText("担保借款");
			} else if ("mortgage".equals(borrowing.getType()
					.name())) {
				guaranteeTypeText.setText("抵押借款");
			} else if ("transfer".equals(borrowing.getType()
					.name())) {
				guaranteeTypeText.setText("转让借款");
			} else if ("credit".equals(borrowing.getType()
					.name())) {
				guaranteeTypeText.setText("信用借款");
			}
			// A null remaining time clears the field instead of keeping an earlier value.
			if (borrowing.getRemainingTime() != null) {
				remainingTimeText.setText(DateUtils
						.formatYearMonthDay(borrowing
								.getRemainingTime()));
			} else {
				remainingTimeText.setText("");
			}
			// Each of the five detail sections is hidden when its text is null, empty or the
			// literal string "null". Otherwise it is shown with that text.
			String purpose = borrowing.getPurpose();
			if (purpose == null || purpose.equals("null")
					|| "".equals(purpose)) {
				purposeLayout.setVisibility(View.GONE);
			} else {
				purposeLayout.setVisibility(View.VISIBLE);
				purposeText.setText(purpose);
			}
			String creditInquiry = borrowing.getCreditInquiry();
			if (creditInquiry == null
					|| creditInquiry.equals("null")
					|| "".equals(creditInquiry)) {
				creditInquiryLayout.setVisibility(View.GONE);
			} else {
				creditInquiryLayout.setVisibility(View.VISIBLE);
				creditInquiryText.setText(creditInquiry);
			}
			String fieldInquiry = borrowing.getFieldInquiry();
			if (fieldInquiry == null
					|| fieldInquiry.equals("null")
					|| "".equals(fieldInquiry)) {
				fieldInquiryLayout.setVisibility(View.GONE);
			} else {
				fieldInquiryLayout.setVisibility(View.VISIBLE);
				fieldInquiryText.setText(fieldInquiry);
			}
			String guarantees = borrowing.getGuarantees();
			if (guarantees == null
					|| guarantees.equals("null")
					|| "".equals(guarantees)) {
				guaranteesLayout.setVisibility(View.GONE);
			} else {
				guaranteesLayout.setVisibility(View.VISIBLE);
				guaranteesText.setText(guarantees);
			}
			String repaymentInquiry = borrowing.getRepaymentInquiry();
			if (repaymentInquiry == null
					|| repaymentInquiry.equals("null")
					|| "".equals(repaymentInquiry)) {
				repaymentInquiryLayout.setVisibility(View.GONE);
			} else {
				repaymentInquiryLayout.setVisibility(View.VISIBLE);
				repaymentInquiryText.setText(repaymentInquiry);
			}
	}

	private TextView status;

	/**
	 * bidAmountText holds the entry for the multiple rule (bidState 4) and bidAmountInput the
	 * entry for the range rule (bidState 3). BidTask picks one of them by bidState.
	 */
	String bidAmountText = "";
	String bidAmountInput = "";

	/**
	 * Only looks up views and creates the empty materials list, so the materials tab can show a
	 * count of zero before any load.
	 */
	private void bindViews() {
		tabGroup = (RadioGroup) findViewById(R.id.radioGroupDetails);
		bidButton = (Button) findViewById(R.id.btn_nowBid);
		sendMessageButton = (Button) findViewById(R.id.btn_sendMessage);
		messageContent = (EditText) findViewById(R.id.et_sendContent);
		amountEditText = (EditText) findViewById(R.id.et_nuber);
		gallery = (Gallery) findViewById(R.id.gallery);
		bidLayout = (LinearLayout) findViewById(R.id.ll_toubiao);
		bidRecordLayout = (LinearLayout) findViewById(R.id.ll_toubit);
		bidRecordList = (ListView) findViewById(R.id.lv_toubit);

		gradeText = (TextView) findViewById(R.id.tv_grade);
		annualRateText = (TextView) findViewById(R.id.tv_annualrate);
		remainText = (TextView) findViewById(R.id.tv_over);
		deadlineText = (TextView) findViewById(R.id.tv_deadline);
		repaymentModeText = (TextView) findViewById(R.id.tv_mode);
		nameText = (TextView) findViewById(R.id.tv_name);
		moneyText = (TextView) findViewById(R.id.tv_money);
		statusText = (TextView) findViewById(R.id.tv_moenys);
		guaranteeTypeText = (TextView) findViewById(R.id.tv_annualrate1);
		remainingTimeText = (TextView) findViewById(R.id.tv_remainingtime);

		purposeText = (TextView) findViewById(R.id.tv_detailsContent);
		creditInquiryText = (TextView) findViewById(R.id.tv_xydc);
		fieldInquiryText = (TextView) findViewById(R.id.tv_sddc);
		repaymentInquiryText = (TextView) findViewById(R.id.tv_hkdc);
		guaranteesText = (TextView) findViewById(R.id.tv_dbcs);

		purposeLayout = (LinearLayout) findViewById(R.id.ll_ms1);
		creditInquiryLayout = (LinearLayout) findViewById(R.id.ll_ms2);
		fieldInquiryLayout = (LinearLayout) findViewById(R.id.ll_ms3);
		guaranteesLayout = (LinearLayout) findViewById(R.id.ll_ms4);
		repaymentInquiryLayout = (LinearLayout) findViewById(R.id.ll_ms5);

		materialsLayout = (LinearLayout) findViewById(R.id.ll_cl);
		borrowTitleText = (TextView) findViewById(R.id.tv_title);

		materialsText = (TextView) findViewById(R.id.tv_cailiao);

		materials = new ArrayList<String>();
	}

	/**
	 * 设置详情、留言和资料区域的显隐
	 */
	public void setSectionVisibility(int purposeVisibility,
			int messageVisibility, int materialsVisibility) {
		// The first argument drives both purposeText and materialsLayout, the second messageLayout
		// and messageList, and the third materialsText and gallery.
		purposeText.setVisibility(purposeVisibility);
		materialsLayout.setVisibility(purposeVisibility);
		messageLayout.setVisibility(messageVisibility);
		materialsText.setVisibility(materialsVisibility);
		messageList.setVisibility(messageVisibility);
		this.gallery.setVisibility(materialsVisibility);
	}
	
	@Override
	public void onDestroy() {//页面关闭时，清除缓存数据
		// The whole borrowingDetailCache is cleared, so the next opening of this screen fetches
		// the loan again.
		this.listMode = false;
		appCache.borrowingDetailCache.clear();
		super.onDestroy();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio0Details:
			this.listMode = false;
			setSectionVisibility(View.VISIBLE, View.GONE, View.GONE);
			bidLayout.setVisibility(View.VISIBLE);
			bidRecordLayout.setVisibility(View.GONE);
			bidRecordList.setVisibility(View.GONE);
			break;
		case R.id.radio1Details:
			// The adapter is reassigned on every selection of this tab; it stays null until
			// LoadBorrowingTask has succeeded.
			gallery.setAdapter(materialAdapter);
			this.listMode = true;
			bidRecordLayout.setVisibility(View.GONE);
			bidRecordList.setVisibility(View.GONE);
			// The count comes from the current materials list, so three images show 一共3张.
			materialsText.setText("一共" + materials.size() + "张");
			setSectionVisibility(View.GONE, View.GONE, View.VISIBLE);
			bidLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.radio2Details:// 投标记录
			setSectionVisibility(View.GONE, View.GONE, View.GONE);
			bidLayout.setVisibility(View.VISIBLE);
			bidRecordLayout.setVisibility(View.VISIBLE);
			bidRecordList.setVisibility(View.VISIBLE);
			// The adapter is reattached and the records are fetched again every time this tab is
			// chosen.
			bidRecordList.setAdapter(recordAdapter);
			this.listMode = false;
			loadBidRecords();
			break;
		case R.id.radio3Details:// 留言
			setSectionVisibility(View.GONE, View.VISIBLE, View.GONE);
			messageList.setAdapter(messageAdapter);
			this.listMode = false;

			// The comment tab hides the bid area, so the comment box replaces the amount entry.
			bidLayout.setVisibility(View.GONE);
			bidRecordLayout.setVisibility(View.GONE);
			bidRecordList.setVisibility(View.GONE);
			loadMessages();
			break;
		}
	}

	/**
	 * A new task is created on each call. If starting it throws, a network toast is shown and any
	 * open loadingDialog is dismissed.
	 */
	private void loadBidRecords() {
		try {
			new LoadRecordsTask().execute();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			e.printStackTrace();
		}
	}

	private RadioButton defaultTab;

	private RadioGroup tabGroup;
	private Boolean listMode = true;

	/**
	 * 访问评论API
	 */
	final void loadMessages() {// 加载留言记录
		// The request runs asynchronously, and CommentsListener receives the result together with
		// this activity.
		ZkpApiClient.getInstance().getBorrowingComments(
				new CommentsListener(this), borrowingId);
	}

	private void loadBorrowing() {
		try {
			new LoadBorrowingTask().execute();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			e.printStackTrace();
		}
	}

	/**
	 * bidAction tells checkLoginState whether the full-loan check applies. loggedIn is set to true
	 * by checkLoginState once a user model exists.
	 */
	private Boolean pendingFlag2 = true;
	private boolean bidAction = true;
	private boolean loggedIn = false;

	/**
	 * Filled by bindBorrowing. bidState is 1 for a full loan, 3 for the range rule, 4 for the
	 * multiple rule and 0 when none was set.
	 */
	String statusMessage = "";
	int bidState = 0;

	@Override
	public void onClick(View v) {
		// Page buttons and dialog buttons share this switch, because each dialog wires its buttons
		// to this listener.
		switch (v.getId()) {
		case R.id.but_exit_no:
			confirmDialog.dismiss();
			break;
		case R.id.but_exit_ok:
			Intent intent = new Intent(InvestmentDetailsActivity.this,
					PersonSafeCenter.class);
			// This screen is finished before the safety center is started, so returning from there
			// does not come back here.
			finish();
			startActivity(intent);
			break;
		case R.id.but_exitdialog_login:
			loginDialog.dismiss();
			break;
		case R.id.but_logindialog_login:
			// The redirect flag and the "decidedToEnter" value are written before LoginActivity
			// starts, so both are in place when it opens.
			LoginActivity.redirectEnabled = true;
			Intent intent1 = new Intent(getApplicationContext(),
					LoginActivity.class);
			SharedPreferences pref = getSharedPreferences("tiaozhuan",
					MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("decidedToEnter", "investment");
			editor.commit();
			startActivity(intent1);
			loginDialog.dismiss();
			break;
		case R.id.btn_sendMessage:
			// bidAction false makes checkLoginState skip the full-loan check, so a fully invested
			// loan still accepts comments.
			bidAction = false;// 留言动作
			checkLoginState();// 检查登录状态
			// If checkLoginState showed the login dialog instead, nothing is sent, unless an
			// earlier call had already set loggedIn.
			if (loggedIn) {
				String messageText = messageContent.getText().toString();
				if (TextUtils.isEmpty(messageText)) {
					ToastHelper.showToast(R.drawable.tips_warning, "请输入留言",
							this);
				} else {
					sendMessage(messageText);// 发送留言
				}
			}
			break;
		case R.id.btn_nowBid:
			bidAction = true;// 投标动作
			checkLoginState();// 检查登录状态
			if (loggedIn) {
				// The dialog view is inflated and wired on every bid click, before bidState is
				// examined.
				View v1 = View.inflate(this, R.layout.yanzen, null);
				confirmDialog = new Dialog(this, R.style.MyDialog);
				confirmDialog.setCancelable(false);
				TextView title = (TextView) v1.findViewById(R.id.tv_title);
				TextView tvcontent = (TextView) v1
						.findViewById(R.id.tv_content);
				Button button_suer = (Button) v1
						.findViewById(R.id.but_exit_ok);
				Button button_no = (Button) v1.findViewById(R.id.but_exit_no);
				button_suer.setOnClickListener(this);
				button_no.setOnClickListener(this);
				if (this.bidState == 1) {
					ToastHelper.showToast(R.drawable.tips_error, "项目不可投",
							this);
				} else if (bidState == 3) {// 投标金额范围
					// Only emptiness is checked in range mode; the text is posted exactly as
					// typed.
					bidAmountInput = amountEditText.getText().toString();
					if (TextUtils.isEmpty(bidAmountInput)) {
						ToastHelper.showToast(R.drawable.tips_warning,
								"请输入金额", this);
					} else {
						submitBid();
					}
				} else if (bidState == 4) {// 投资整数倍
					bidAmountText = amountEditText.getText().toString();
					if (TextUtils.isEmpty(bidAmountText)) {
						ToastHelper.showToast(R.drawable.tips_warning,
								"请输入投标份数", this);
					} else {
						// The minimum is truncated to an int, and the entry must be a whole number
						// in int range; other text, like "1.5", is refused as no valid number.
						// Example: with minimum 100, an entry of 250 leaves 50 and is refused,
						// while 300 passes.
						int minInvest = minimumBid.intValue();
						int amount;
						try {
							amount = Integer.parseInt(bidAmountText);
						} catch (NumberFormatException e) {
							ToastHelper.showToast(R.drawable.tips_warning, "请输入有效的数字", this);
							break;
						}
						if (amount % minInvest != 0) {
							ToastHelper.showToast(R.drawable.tips_warning,
									"请输入" + minimumBid + "的倍数", this);
						} else {
							submitBid();
						}
					}
				}

				// This break sits inside the loggedIn branch. When not logged in, control falls
				// through to default, which also breaks.
				break;
			}
		default:
			break;
		}
	}

	/**
	 * Uses the cached bean, so the full-loan check is skipped when nothing is cached. A full loan
	 * blocks bids only. In the toast and dialog branches loggedIn keeps its earlier value.
	 */
	public void checkLoginState() {
		BorrowingBean borrowing = appCache.borrowingDetailCache
				.get("BorrowingBean");
		if (borrowing != null && bidAction
				&& borrowing.getMoney() == borrowing.getInvestedAmount()) {
			ToastHelper.showToast(R.drawable.tips_error, "标已投满", this);// 判断工程是否投完
		} else if (((FunAplication) getApplicationContext()).getUserModel() == null) {// 用户未登录
			showLoginDialog();
		} else {// 用户已登录
			loggedIn = true;
		}
	}

	public void showLoginDialog() {
		// The dialog cannot be cancelled, so it closes only through its two buttons, which both
		// route back to onClick.
		loginDialog = new Dialog(this, R.style.MyDialog);
		loginDialog.setCancelable(false);
		View view = View.inflate(this, R.layout.login_dialog, null);
		Button button_suer = (Button) view
				.findViewById(R.id.but_logindialog_login);
		Button button_no = (Button) view.findViewById(R.id.but_exitdialog_login);
		button_suer.setOnClickListener(this);
		button_no.setOnClickListener(this);
		loginDialog.setContentView(view);
		loginDialog.show();
	}

	/**
	 * Starts BidTask. If starting fails, a network toast is shown and any open loadingDialog is
	 * dismissed.
	 */
	private void submitBid() {
		try {
			new BidTask().execute();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			e.printStackTrace();
		}
	}

	/**
	 * 发送一个留言
	 */
	private void sendMessage(String messageText) {// 发送评论
		// The progress dialog appears before the request. The comment is sent with borrowingId,
		// userId and targetId.
		progressDialog = ProgressDialog.show(this, null, "发送留言中,请稍等！",
				false);
		ZkpApiClient.getInstance().commentBorrowing(
				new CommentSubmitListener(this), messageText, borrowingId,
				userId, targetId);
	}

	@Override
	public void registerExitReceiver() {
		// Registers refreshReceiver for the application's refresh broadcast.
		IntentFilter exitFilter = new IntentFilter();
		exitFilter.addAction(FunAplication.REFRESH_ACTION);
		registerReceiver(refreshReceiver, exitFilter);
	}

	private BroadcastReceiver refreshReceiver = new InvestmentDetailsReceiver(this);

	/**
	 * 注册托管
	 */
	final void registerTrustee() {
		// Unlike the other loaders, this path shows no loading dialog, so the catch has none to
		// dismiss.
		try {
			new TrusteeRegisterTask().execute();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
			e.printStackTrace();
		}
	}

	/**
	 * Posts the member id and amount to the invest URL of this loan, then acts on the returned
	 * flag on the main thread.
	 */
	class BidTask extends AsyncTask<Object, Object, Object> {
		final InvestmentDetailsActivity activity = InvestmentDetailsActivity.this;

		@Override
		protected void onPreExecute() {
			loadingDialog = ProgressDialog.show(InvestmentDetailsActivity.this,
					null, "请稍等...");
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("memberId", userId + ""));
			// bidState 3 sends the range entry; any other state sends the multiple entry.
			if (bidState == 3) {
				params.add(new BasicNameValuePair("amount", bidAmountInput));
			} else {
				params.add(new BasicNameValuePair("amount", bidAmountText));
			}

			String result = HttpRequester.postForm(
					ApiUrls.getBorrowingInvestUrl(borrowingId), params);
			Log.i("asd", "result:" + result);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			// A null result skips parsing, but the loading dialog is still dismissed below.
			if (result != null) {
				try {
					IEntity entity = JsonUtils.fromJson(result.toString().trim(),
							IEntity.class);
					String flag = entity.getFlag();
					if ("success".equals(flag)) {
						// The static actionType and HelpWeb fields are set before startActivity, so
						// they hold these values when HelpWeb opens.
						FunAplication.actionType = 2;
						HelpWeb.pageUrl = entity.getInvest_url();
						HelpWeb.pageTitle = "投标";
						Intent intent = new Intent(InvestmentDetailsActivity.this,
								HelpWeb.class);
						startActivity(intent);
						Toast.makeText(InvestmentDetailsActivity.this, "正在跳转会付支付", 200)
								.show();
					} else if ("error".equals(flag)) {
						Message entityMessage = entity.getMessage();
						String message = entityMessage.getCont();
						// A balance shortage leads to a bind prompt when the encrypted "VAL_HuiFu"
						// value is empty, and to a recharge prompt otherwise. Other error messages
						// are shown as a toast unchanged.
						if (message.equals("可用余额不足")) {// 提示充值或绑定
							String lastToken = appHelper.getEncryptedString("VAL_HuiFu", "");
							if (TextUtils.isEmpty(lastToken)) {
								layoutHelper.showDialog("提示", "你还未绑定汇付账号，是否绑定",
										"确定", "取消", null,
										new InvestmentDetailsReloadCallback(this));
							} else {
								layoutHelper.showDialog("提示", "账号可用余额不足，是否充值",
										"确定", "取消", null,
										new RechargeDialogCallback(this));
							}
						} else {
							Toast.makeText(InvestmentDetailsActivity.this, message,
									200).show();
						}
					}
				} catch (Exception e) {
					ToastHelper.showToast(R.drawable.tips_error,
							"系统繁忙,请稍后重试！！", InvestmentDetailsActivity.this);
				}
			} 
			// Runs after every outcome, including a parse failure caught above.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}
	}

	/**
	 * Fetches the loan detail by borrowingId. Unlike the other tasks, it reads the success flag
	 * from getTitle() of BorrowingDetail.
	 */
	class LoadBorrowingTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected void onPreExecute() {
			loadingDialog = ProgressDialog.show(InvestmentDetailsActivity.this,
					null, "正在获取中....");
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			String result = HttpRequester.get(ApiUrls.getBorrowingDetailUrl(borrowingId));
			Log.i("asd", "result:" + result);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			if (result != null) {
				try {
					BorrowingDetail entity = JsonUtils.fromJson(result.toString().trim(), BorrowingDetail.class);
					String flag = entity.getTitle();
					if ("success".equals(flag)) {
						BorrowingBean borrowing = entity.getBorrowing();
						if(borrowing != null) {
							// materials and materialAdapter are replaced before caching and
							// binding, so the materials tab then shows this loan's images.
							materials = borrowing.getMaterials();
							materialAdapter = new ImageGalleryAdapter(InvestmentDetailsActivity.this, materials);
							appCache.borrowingDetailCache.put("BorrowingBean", borrowing);//缓存数据
							bindBorrowing(borrowing);
						} else {
							ToastHelper.showToast(R.drawable.tips_error, "没有数据", InvestmentDetailsActivity.this);
						}
					} else if ("error".equals(flag)) {
						ToastHelper.showToast(R.drawable.tips_warning, entity.getMessage().getCont(), InvestmentDetailsActivity.this);
					}
				} catch (Exception e) {
					ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！", InvestmentDetailsActivity.this);
				}
			} 
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}
	}

	/**
	 * Requests the escrow registration URL and opens it in HelpWeb.
	 */
	class TrusteeRegisterTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			// The user id is read through appHelper under "userid" with default 0, not from the
			// userId field.
			String result = HttpRequester.get(ApiUrls
					.getEscrowRegistUrl(Long.valueOf(appHelper.getLong(
							"userid", 0L))));
			Log.i("asd", "result:" + result);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			if (result != null) {
				try {
					IEntity entity = JsonUtils.fromJson(result.toString().trim(),
							IEntity.class);
					String flag = entity.getFlag();
					if ("success".equals(flag)) {
						// actionType 1 marks escrow registration here, while BidTask sets 2 for a
						// bid.
						FunAplication.actionType = 1;
						HelpWeb.pageUrl = entity.getUrl();
						System.out.println("托管注册:uri" + HelpWeb.pageUrl);
						HelpWeb.pageTitle = "托管注册";
						Intent intent = new Intent(InvestmentDetailsActivity.this,
								HelpWeb.class);
						startActivity(intent);
						// On success this screen closes right after opening HelpWeb.
						InvestmentDetailsActivity.this.finish();
					} else if ("error".equals(flag)) {
						ToastHelper.showToast(R.drawable.tips_warning, entity
								.getMessage().getCont(),
								InvestmentDetailsActivity.this);
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastHelper.showToast(R.drawable.tips_error,
							"系统繁忙,请稍后重试！！", InvestmentDetailsActivity.this);
				}
			} 
		}
	}

	/**
	 * Fetches this loan's bid records and hands a non-empty list to recordAdapter.
	 */
	class LoadRecordsTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected void onPreExecute() {
			loadingDialog = ProgressDialog.show(InvestmentDetailsActivity.this,
					null, "正在获取中....");
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			String result = HttpRequester
					.get(ApiUrls.getBorrowingRecordUrl(borrowingId));
			Log.i("asd", "result:" + result);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			if (result != null) {

				try {

					IEntity entity = JsonUtils.fromJson(result.toString()
							.trim(), IEntity.class);
					String flag = entity.getFlag();
					if ("success".equals(flag)) {
						List<InvestmentRecordBean> recordBean = entity
								.getRecordBean();
						// A null or empty list leaves the rows the adapter already holds.
						if (recordBean != null && recordBean.size() > 0) {
							recordAdapter.setRecords(recordBean);
						}
					} else if ("error".equals(flag)) {
						ToastHelper.showToast(R.drawable.tips_warning, entity
								.getMessage().getCont(),
								InvestmentDetailsActivity.this);
					}
				} catch (Exception e) {
					ToastHelper.showToast(R.drawable.tips_error,
							"系统繁忙,请稍后重试！！", InvestmentDetailsActivity.this);
				}
			} 
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}
	}
}
