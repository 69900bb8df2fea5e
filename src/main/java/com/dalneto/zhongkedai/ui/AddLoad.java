/*
 * Collects a loan application (amount, term in months, annual rate, title, repayment method,
 * purpose), validates it, and submits it through ZkpApiClient.applyLoan with a
 * LoanResponseCallback. The "loanType" extra is compared with the loanType constants of
 * LoadToMyBzj, LoadToMyJy and LoadToMyWs. That comparison picks the header, the amount hint and
 * the amount range enforced on submit. The repayment label shown in repayTypeView is mapped to an
 * API key in onClick. showRepayDropdown builds a popup list over repayOptions. A modal progress
 * dialog is shown before the request is sent.
 */
package com.dalneto.zhongkedai.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter.SpinnerAdapter;
import com.dalneto.zhongkedai.api.ZkpApiClient;
import com.dalneto.zhongkedai.base.BaseActivity;
import com.dalneto.zhongkedai.utils.CustomToast;
import com.dalneto.zhongkedai.utils.ToastHelper;

import java.util.ArrayList;

public class AddLoad extends BaseActivity implements View.OnClickListener {

	/**
	 * Read from the "userinfo" preferences; 0 when no user id is stored.
	 */
	private long userId;
	private Button submitButton;

	private EditText amountInput;
	private EditText termInput;
	private EditText rateInput; // 年利率

	private EditText titleInput;
	private EditText purposeInput;
	private String loanType;
	/**
	 * onCreate replaces this default with the "Type" extra, which is null when that extra is
	 * absent.
	 */
	private String loanKind = "mortgage";
	private String term;// 期限
	private String rate;// 年利率
	private String title; // 标题
	private String repayType; // 还款方式
	private String purpose; // 借款用途
	private String amount;
	private TextView titleView3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_loan); // 引用activity 布局

		titleView3 = (TextView) findViewById(R.id.tv1_title);
		Intent intent = getIntent();
		loanType = intent.getStringExtra("loanType");
		loanKind = intent.getStringExtra("Type");
		// Looked up here because its hint is set before initViews runs; initViews looks it up
		// again.
		amountInput = (EditText) findViewById(R.id.et_pwd);
		// The constant is on the left, so a null loanType simply matches nothing; the header and
		// hint then keep their layout values, and no amount range is checked on submit.
		if (LoadToMyBzj.loanType.equals(loanType)) {
			titleView3.setText("保证金贷款");
			amountInput.setHint("请输入10万~1000万的金额");
		} else if (LoadToMyJy.loanType.equals(loanType)) {
			titleView3.setText("经营贷");
			amountInput.setHint("请输入10~50万的金额");
		} else if (LoadToMyWs.loanType.equals(loanType)) {
			titleView3.setText("网商贷");
			amountInput.setHint("请输入3000~50万的金额");
		}

		SharedPreferences settings = getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		userId = settings.getLong("userid", 0);
		initViews();

		// Runs after initViews so repayTypeView exists; showing item 0 means a valid repayment
		// label is present from the start.
		repayOptions = new ArrayList<String>();
		repayOptions.add("每期等额本息");
		repayOptions.add("每期付息到期还本");
		repayOptions.add("到期还本付息");
		repayOptions.add("当/每期付息、到期还本");

		dropdownAdapter = new SpinnerAdapter(this, repayOptions);
		repayTypeView.setText((CharSequence) dropdownAdapter.getItem(0));

		spinnerLayout = (LinearLayout) findViewById(R.id.spinnerid);
	
		spinnerButton
				.setOnClickListener(new ItemClickListener(this));
	}

	TextView repayTypeView;

	PopupWindow dropdownWindow;
	private ListView optionList;

	ArrayList<String> repayOptions;

	private static CustomToast helper;
	LinearLayout spinnerLayout;

	ProgressDialog progressDialog;

	private SpinnerAdapter dropdownAdapter;

	private Button spinnerButton;

	/**
	 * Builds a fresh popup on each call, as wide as spinnerLayout. The background drawable
	 * together with outside-touchable lets a touch outside the list dismiss it.
	 */
	public void showRepayDropdown(final View spinnerButton,
			final TextView targetView) {

		baseLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.mypinner_dropdown, null);

		optionList = (ListView) baseLayout.findViewById(R.id.listView);
		optionList.setAdapter(dropdownAdapter);
		dropdownWindow = new PopupWindow(spinnerButton);
		dropdownWindow.setWidth(spinnerLayout.getWidth());
		dropdownWindow.setHeight(LayoutParams.WRAP_CONTENT);

		dropdownWindow.setBackgroundDrawable(new BitmapDrawable());
		dropdownWindow.setOutsideTouchable(true);
		dropdownWindow.setFocusable(true);
		dropdownWindow.setContentView(baseLayout);
		dropdownWindow.showAsDropDown(spinnerButton, 0, 0);
		dropdownWindow.setOnDismissListener(new LoadDismissListener(this));
		optionList.setOnItemClickListener(new AddLoadItemClickListener(this,targetView));
		 
	}

	private void initViews() {
		spinnerLayout = (LinearLayout) findViewById(R.id.spinnerid);
		spinnerButton = (Button) findViewById(R.id.imageView1);

		submitButton = (Button) findViewById(R.id.tj);
		amountInput = (EditText) findViewById(R.id.et_pwd);
		termInput = (EditText) findViewById(R.id.et_newPwd);
		rateInput = (EditText) findViewById(R.id.et_repeat_newPwd);
		titleInput = (EditText) findViewById(R.id.et_title);
		purposeInput = (EditText) findViewById(R.id.et_yongtu);
		repayTypeView = (TextView) findViewById(R.id.textView2);

		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View source) {
		// Stays null when the shown label matches none of the four options, which triggers the
		// "please choose a repayment method" toast.
		String repayTypeKey = null;
		switch (source.getId()) {

		case R.id.tj:
			amount = amountInput.getText().toString();
			term = termInput.getText().toString();
			rate = rateInput.getText().toString();
			title = titleInput.getText().toString();
			purpose = purposeInput.getText().toString();
			repayType = repayTypeView.getText().toString();

			if (repayType.equals("每期等额本息")) {
				repayTypeKey = "each_period_avg_capital_plus_interest";
			} else if (repayType.equals("到期还本付息")) {
				repayTypeKey = "last_period_capital_plus_interest";
			} else if (repayType.equals("每期付息到期还本")) {
				 repayTypeKey = "each_period_interest_and_last_period_plus_capital";
			} else if (repayType.equals("当/每期付息、到期还本")) {
				repayTypeKey = "current_and_each_period_interest_and_last_period_capital";
			}

			// Only the first failing check shows a toast. Example: amount "abc" with every other
			// field filled passes the empty checks and fails the numeric check.
			if (TextUtils.isEmpty(amount)) {
				ToastHelper.showToast(R.drawable.tips_warning, "请输入借款金额",
						AddLoad.this);
			} else if (TextUtils.isEmpty(term)) {
				ToastHelper.showToast(R.drawable.tips_warning, "请输入借款期限",
						AddLoad.this);
			} else if (TextUtils.isEmpty(rate)) {
				ToastHelper.showToast(R.drawable.tips_warning, "请输入年利率",
						AddLoad.this);
			} else if (TextUtils.isEmpty(title)) {
				ToastHelper.showToast(R.drawable.tips_warning, "请输入借款标题",
						AddLoad.this);
			} else if (TextUtils.isEmpty(repayTypeKey)) {
				ToastHelper.showToast(R.drawable.tips_warning, "请选择还款方式",
						AddLoad.this);
			} else if (TextUtils.isEmpty(purpose)) {
				ToastHelper.showToast(R.drawable.tips_warning, "请输入借款用途",
						AddLoad.this);
			} else if (!isNumber(amount) || !isNumber(term) || !isNumber(rate)) {
				ToastHelper.showToast(R.drawable.tips_warning, "请输入有效的数字",
						AddLoad.this);
			} else {
				// 按贷款类型校验金额范围
				if (LoadToMyBzj.loanType.equals(loanType)) {
					if (100000 > Double.parseDouble(amount)
							|| Double.parseDouble(amount) > 10000000) {
						ToastHelper.showToast(R.drawable.tips_warning,
								"请输入10万~1000万的金额", AddLoad.this);
						break;
					}
				} else if (LoadToMyJy.loanType.equals(loanType)) {
					if (100000 > Double.parseDouble(amount)
							|| Double.parseDouble(amount) > 500000) {
						ToastHelper.showToast(R.drawable.tips_warning,
								"请输入10~50万的金额", AddLoad.this);
						break;
					}
				} else if (LoadToMyWs.loanType.equals(loanType)) {
					if (3000 > Double.parseDouble(amount)
							|| Double.parseDouble(amount) > 500000) {
						ToastHelper.showToast(R.drawable.tips_warning,
								"请输入3000~50万的金额", AddLoad.this);
						break;
					}
				}
				// Term must be 1 to 24 and rate 10 to 24, both inclusive. Decimals pass, so a term
				// of "12.5" is accepted.
				if (1 > Double.parseDouble(term)
						|| Double.parseDouble(term) > 24) {
					ToastHelper.showToast(R.drawable.tips_warning,
							"借款期限为1-24个月", AddLoad.this);
				} else if (10 > Double.parseDouble(rate)
						|| Double.parseDouble(rate) > 24) {
					ToastHelper.showToast(R.drawable.tips_warning,
							"借款年利率为10%-24%", AddLoad.this);
				} else {
					// The dialog is not cancelable, so it stays until the callback code closes it.
					progressDialog = ProgressDialog
							.show(this, null, "申请中,请稍等！", false);
					ZkpApiClient.getInstance().applyLoan(
							new LoanResponseCallback(this), loanKind,
							userId, amount,term,rate,title,repayTypeKey,purpose);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Accepts anything Double.parseDouble accepts, so "1e5" counts as a number and later parses to
	 * 100000.
	 */
	private boolean isNumber(String value) {
		try {
			Double.parseDouble(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
