/*
 * Shows the user's personal center. onCreateView inflates the layout, fills in the name, balance
 * and total profit from the "userinfo" SharedPreferences, and routes every button and toggle row
 * except refresh to this fragment's onClick. Each onResume, and each REFRESH_WHAT message sent to
 * the static handler, calls reloadState, which rereads the verification flags, profit and balance
 * from the same preferences and redraws the texts and icons. onClick starts a detail activity,
 * opens the investment-zone choice dialog, or flips one of three collapsible panels whose open
 * state is the parity of a click counter. The two nested dialog fragments pass their button clicks
 * to separate listener classes that keep a reference back to the dialog.
 */
package com.dalneto.zhongkedai.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.model.RSABean;

import java.security.PublicKey;

/**
 * 个人中心
 */
@SuppressLint("ValidFragment")
public class PersonalCenterFragment extends Fragment implements View.OnClickListener  {
	/**
	 * 忠客理财账户、路宽理财、忠客贷账户展开收缩个数
	 */
	private int licaiToggleCount = 0;
	/**
	 * Counter for the loan toggle (rr_loanM) only.
	 */
	private int loanToggleCount = 0;
	/**
	 * Counter for the account toggle (button12) only.
	 */
	private int zhanghuToggleCount = 0;
	/**
	 * 邮箱、手机号、身份证、支付密码验证标识
	 */
	public static boolean emailVerified, mobileVerified, identityVerified,
			payPasswordSet;
	/**
	 * Wraps the host activity; it is read only to fetch the VAL_HuiFu value that picks the pay
	 * password icon.
	 */
	private UserInfoPreferences localStore;// 本地缓存工具类
	/**
	 * Message code that RefreshHandler answers by calling reloadState; it ignores any other code.
	 */
	public static final int REFRESH_WHAT = 0;
	/**
	 * Static so other classes can reach it; each onCreateView replaces it with a RefreshHandler
	 * bound to that instance, created on the thread running onCreateView, which then handles its
	 * messages.
	 */
	public static Handler handler;

	/* ------------------------控件定义---------------------- */
	private TextView titleText, tvUsername, tvBalance, tvTotalProfit; // 定义标题、用户名、可用余额、累计收益控件
	private Button btnRefresh, btnBorrowing, btnTransaction,
			btnBorrowingShortcut, btnWithdrawal, btnRecommended, btnVoucher,
			btnMyInvest, btnMyCreditor, btnMyReturn, btnLoadToMy, btnBankCard,btnRecharge;
	private RelativeLayout autoBidLayout, safeCenterLayout, licaiToggleLayout,
			zhanghuToggleLayout, loanToggleLayout;
	private RelativeLayout zhanghuPanel;
	private LinearLayout licaiPanel;
	private LinearLayout loanPanel;
	private ImageView emailIcon, phoneIcon, identityIcon, payPasswordIcon,
			licaiLoanIcon, licaiIcon,zhanghuIcon;
	/* ------------------------控件定义---------------------- */

	private String remainBanacle; // 可用余额
	private String totalProfit; // 累计收益
	private RSABean rsaBean;
	private PublicKey publicKey;
	/**
	 * Opened on the "userinfo" file in onCreateView; reloadState reads it and the views, so
	 * reloadState must only run after the view exists.
	 */
	private SharedPreferences prefs; // 缓存用户信息

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 初始化界面
	 */
	public void refresh(){
		// Runs reloadState through onResume, which then also calls the base onResume.
		onResume();
	}
	@Override
	public void onResume() {
		// Runs before super.onResume so the screen shows the stored values on every return; prefs
		// and views already exist because onCreateView always precedes onResume.
		this.reloadState();// 重新加载用户信息
		super.onResume();
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		localStore = new UserInfoPreferences(getActivity());
		handler = new RefreshHandler(this);
		View view = inflater.inflate(
				R.layout.lyrhome_personal_center_fragment, container, false);
		titleText = (TextView) view.findViewById(R.id.titlebar_title);
		titleText.setText("我的众可贷");
		btnRefresh = (Button) view.findViewById(R.id.right_normol_button);
		btnRefresh.setText("刷新");
		btnRefresh.setVisibility(View.VISIBLE);
		// The refresh button is the one control that is not routed to this fragment's onClick.
		btnRefresh.setOnClickListener(new RefreshClickListener(this));
		btnBorrowing = (Button) view.findViewById(R.id.button1); // 我的可贷
		btnTransaction = (Button) view.findViewById(R.id.button2); // 交易明细
		btnBorrowingShortcut = (Button) view.findViewById(R.id.button4); // 我的可贷（短）
		btnWithdrawal = (Button) view.findViewById(R.id.button5); // 提现
		btnRecommended = (Button) view.findViewById(R.id.button7); // 推荐好友
		btnVoucher = (Button) view.findViewById(R.id.button8);// 我的代金券
		btnLoadToMy = (Button) view.findViewById(R.id.button11); // 充值
		btnBankCard = (Button) view.findViewById(R.id.button6);// 银行卡
		btnRecharge=(Button)view.findViewById(R.id.btn_rechargez);//资金搬运(充值)
		btnMyInvest = (Button) view.findViewById(R.id.btn_myinves); // 我的投资
		btnMyCreditor = (Button) view.findViewById(R.id.btn_myzaiquan); // 我的在全
		btnMyReturn = (Button) view.findViewById(R.id.btn_myreturn); // 我的回账
		autoBidLayout = (RelativeLayout) view.findViewById(R.id.button9);
		safeCenterLayout = (RelativeLayout) view.findViewById(R.id.button3);
		licaiToggleLayout = (RelativeLayout) view.findViewById(R.id.button10);
		zhanghuToggleLayout = (RelativeLayout)view.findViewById(R.id.button12);
		zhanghuPanel = (RelativeLayout) view.findViewById(R.id.ll_zhanghu);
		licaiPanel = (LinearLayout) view.findViewById(R.id.ll_licai);
		loanPanel = (LinearLayout) view.findViewById(R.id.ll_loanM);
		loanToggleLayout = (RelativeLayout) view.findViewById(R.id.rr_loanM);
		emailIcon = (ImageView) view.findViewById(R.id.image1);// 邮箱
		phoneIcon = (ImageView) view.findViewById(R.id.image2);// 手机
		identityIcon = (ImageView) view.findViewById(R.id.image3);// 身份
		payPasswordIcon = (ImageView) view.findViewById(R.id.image4);// 交易密码
		licaiLoanIcon = (ImageView) view.findViewById(R.id.iv_licai_loanM);// 箭头
		licaiIcon = (ImageView) view.findViewById(R.id.iv_licai);
		zhanghuIcon = (ImageView)view.findViewById(R.id.iv_zhanghu);
		tvTotalProfit = (TextView) view.findViewById(R.id.tv_name); // 累计收益
		tvBalance = (TextView) view.findViewById(R.id.tv_overage); // 可用余额
		tvUsername = (TextView) view.findViewById(R.id.tv_remainBanacle);// 用户名
		
		// Private preferences file shared with reloadState; an absent key falls back to the
		// default given in each read.
		prefs = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		String username = prefs.getString("username", "");
		// The default here is "0", as in reloadState, so a missing key shows "￥0" on creation
		// and after each reload.
		remainBanacle = prefs.getString("remainBanacle", "0");
		// Reads the static flags as they stand: false before any reload, otherwise the values from
		// the last reloadState of any instance; onResume rereads them soon after.
		updateVerificationIcons(emailVerified, mobileVerified, identityVerified,payPasswordSet);
		tvUsername.setText(username + "");
		tvBalance.setText("￥" + remainBanacle + "");

		totalProfit = prefs.getString("ljsy", ""); // 累计收益
		// A missing key, an empty string or the literal text "null" all show 0; a stored "12.5"
		// shows 12.5 unchanged.
		if (totalProfit != null && !totalProfit.equals("null")&& !"".equals(totalProfit)) {
			tvTotalProfit.setText("" + totalProfit);
		} else {
			tvTotalProfit.setText("0");
		}
		// 监听器
		btnBorrowing.setOnClickListener(this);
		btnTransaction.setOnClickListener(this);
		safeCenterLayout.setOnClickListener(this);
		btnBorrowingShortcut.setOnClickListener(this);
		btnWithdrawal.setOnClickListener(this);
		btnBankCard.setOnClickListener(this);
		btnRecommended.setOnClickListener(this);
		btnVoucher.setOnClickListener(this);
		autoBidLayout.setOnClickListener(this);
		licaiToggleLayout.setOnClickListener(this);
		btnLoadToMy.setOnClickListener(this);
		zhanghuToggleLayout.setOnClickListener(this);
		loanToggleLayout.setOnClickListener(this);
		btnMyInvest.setOnClickListener(this);
		btnMyCreditor.setOnClickListener(this);
		btnMyReturn.setOnClickListener(this);
		btnRecharge.setOnClickListener(this);
		return view;
	}

	/**
	 * 刷新界面
	 */
	public void reloadState() {
		// These flags are static, so every instance sees the update; an absent key counts as not
		// verified.
		emailVerified = prefs.getBoolean("email", false);// 邮箱
		mobileVerified = prefs.getBoolean("mobile", false);//手机
		identityVerified = prefs.getBoolean("identif", false);//身份
		payPasswordSet = prefs.getBoolean("payPwd", false);//交易密码
		totalProfit = prefs.getString("ljsy", ""); // 累计收益		
		// Same rule as in onCreateView: an empty value or the text "null" renders as 0.
		if (totalProfit != null && !totalProfit.equals("null") && !"".equals(totalProfit)) {
			tvTotalProfit.setText("" + totalProfit);
		} else {
			tvTotalProfit.setText("0");
		}
		// The balance is read fresh each time rather than from remainBanacle, so that field keeps
		// its onCreateView value.
		tvBalance.setText("￥" + prefs.getString("remainBanacle", "0") + "");
		updateVerificationIcons(emailVerified, mobileVerified, identityVerified,payPasswordSet);
	}

	/**
	 * Gives each icon a yes or no background: email, phone and identity follow the passed flags,
	 * while the pay password icon follows the stored VAL_HuiFu value.
	 */
	private void updateVerificationIcons(boolean emailVerified,
			boolean phoneVerified, boolean identityVerified,
			boolean payPasswodSet) {
		if (emailVerified) {
			emailIcon.setBackgroundResource(R.drawable.eamil_yes);
		} else {
			emailIcon.setBackgroundResource(R.drawable.eamil_no);
		}

		if (phoneVerified) {
			phoneIcon.setBackgroundResource(R.drawable.phone_yes);
		} else {
			phoneIcon.setBackgroundResource(R.drawable.phone_on);
		}
		if (identityVerified) {
			identityIcon.setBackgroundResource(R.drawable.ideti_yes);
		} else {
			identityIcon.setBackgroundResource(R.drawable.ideti_no);
		}
		// Any non-empty value selects pwd_yes; the empty default, used when the key is absent,
		// selects pwd_no.
		String flag = localStore.getEncryptedString("VAL_HuiFu", "");
		if (!TextUtils.isEmpty(flag)) {
			payPasswordIcon.setBackgroundResource(R.drawable.pwd_yes);
		} else {
			payPasswordIcon.setBackgroundResource(R.drawable.pwd_no);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		// Dispatches on the clicked view's id; an id not listed reaches default and does nothing.
		// Activities are started from the host activity rather than the fragment, except in the
		// recharge case.
		switch (view.getId()) {
		case R.id.button1:// 我的可贷
			intent = new Intent();
			intent.setClass(getActivity(), PersonBorrowingM.class);
			getActivity().startActivity(intent);
			break;
		case R.id.button2:// 交易明细
			intent = new Intent();
			intent.setClass(getActivity(), PersonTransaction.class);
			getActivity().startActivity(intent);
			break;
		case R.id.button3:// 安全中心
			intent = new Intent();
			intent.setClass(getActivity(), PersonSafeCenter.class);
			getActivity().startActivity(intent);
			break;
		// Same target as button1; both ids open PersonBorrowingM with no extras.
		case R.id.button4:// 我的可贷（短）
			intent = new Intent();
			intent.setClass(getActivity(), PersonBorrowingM.class);
			getActivity().startActivity(intent);
			break;
		case R.id.button5:// 提现
			intent = new Intent();
			intent.setClass(getActivity(), PersonWithdrawal.class);
			getActivity().startActivity(intent);
			break;
		case R.id.button6:// 银行卡
			intent = new Intent();
			intent.setClass(getActivity(), BankCardManagement.class);
			getActivity().startActivity(intent);
			break;
		case R.id.button7:// 推荐好友
			intent = new Intent();
			intent.setClass(getActivity(), PersonRecommended.class);
			getActivity().startActivity(intent);
			break;
		case R.id.button8:// 我的代金券
			intent = new Intent();
			intent.setClass(getActivity(), PersonVoucher.class);
			getActivity().startActivity(intent);
			break;
		case R.id.rr_loanM:// 我的可贷（短）折叠
			// The counter's parity is the panel state: even means hidden, so a click shows the
			// panel with the down arrow, and the next click hides it again. For example, 0 becomes
			// 1 and shows the panel, then 1 becomes 2 and hides it.
			if (loanToggleCount % 2 == 0) {
				loanToggleCount++;
				licaiLoanIcon
						.setImageResource(R.drawable.icon_bommot_arrow);
				loanPanel.setVisibility(View.VISIBLE);
			} else {
				loanToggleCount++;
				licaiLoanIcon.setImageResource(R.drawable.icon_right_arrow);
				loanPanel.setVisibility(View.GONE);
			}
			break;
		case R.id.button9:// 自动投标
			intent = new Intent();
			intent.setClass(getActivity(), PersonAutomaticBid.class);
			getActivity().startActivity(intent);
			break;
		case R.id.button10:// 忠客理财折叠
			// Same parity scheme as rr_loanM, with its own counter for the licai panel and arrow.
			if (licaiToggleCount % 2 == 0) {
				licaiToggleCount++;
				licaiIcon.setImageResource(R.drawable.icon_bommot_arrow);
				licaiPanel.setVisibility(View.VISIBLE);
			} else {
				licaiToggleCount++;
				licaiIcon.setImageResource(R.drawable.icon_right_arrow);
				licaiPanel.setVisibility(View.GONE);
			}
			break;
		case R.id.button11: // 充值
			intent = new Intent();
			intent.setClass(getActivity(), LoadToMy.class);
			getActivity().startActivity(intent);
			break;
		case R.id.button12://账户折叠
			// Uses its own counter, independent of rr_loanM.
			if (zhanghuToggleCount % 2 == 0) {
				zhanghuToggleCount++;
				zhanghuIcon.setImageResource(R.drawable.icon_bommot_arrow);
				zhanghuPanel.setVisibility(View.VISIBLE);
			} else {
				zhanghuToggleCount++;
				zhanghuIcon.setImageResource(R.drawable.icon_right_arrow);
				zhanghuPanel.setVisibility(View.GONE);
			}
				break;
		case R.id.btn_myinves: // 我的投资
			// Shows the zone choice dialog instead of starting an activity; its two buttons decide
			// which zone InvestmentActivity opens.
			DialogFragment fragment=new ChooseDialogFragment();
			fragment.show(getFragmentManager(), "String");
			
			break;
		case R.id.btn_myzaiquan: // 我的在全
			intent = new Intent();
			intent.setClass(getActivity(), PersonManagement.class);
			// This case and btn_myreturn open the same PersonManagement screen; only the
			// touzi_type extra tells them apart.
			intent.putExtra("touzi_type", "zaiquan");
			getActivity().startActivity(intent);
			break;
		case R.id.btn_myreturn: // 我的回账
			intent = new Intent();
			intent.setClass(getActivity(), PersonManagement.class);
			intent.putExtra("touzi_type", "huizhang");
			getActivity().startActivity(intent);
			break;
		case R.id.btn_rechargez: //资金搬运(充值)
			// HelpWeb receives its page only through these static fields, so they are assigned
			// before the activity is started; the intent carries no extras.
			HelpWeb.pageUrl="https://www.lendingsite.example/login";
			HelpWeb.pageTitle="充值";
			startActivity(new Intent(getActivity(), HelpWeb.class));
			break;
		default:
			break;
		}

	}
	/**
	 * 我的投资: the choice between the project and the transfer zone.
	 */
	public static class ChooseDialogFragment extends DialogFragment{

		/**
		 * Public no-argument constructor that the framework needs to recreate this dialog fragment
		 * after a configuration change or a process restart.
		 */
		public ChooseDialogFragment() {
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// 将布局设置给Dialog
			final Activity activity = getActivity();
			LayoutInflater inflater = getActivity().getLayoutInflater();
			// A plain Dialog in the MyDialog style holding the person_qu layout; touching outside
			// closes it, and it has no built-in buttons.
			Dialog dialog = new Dialog(getActivity(),R.style.MyDialog); 
			View view = inflater.inflate(R.layout.person_qu, (ViewGroup) ((Activity) activity).findViewById(R.id.dialog_string));
			dialog.setCanceledOnTouchOutside(true); 
			dialog.setContentView(view);
			// Both listeners hold this fragment, start InvestmentActivity with a different qu
			// extra and then finish the host activity.
			view.findViewById(R.id.but_xiangmu).setOnClickListener(new ProjectClickListener(this));
			view.findViewById(R.id.but_zhuanrang).setOnClickListener(new TransferClickListener(this));
			return dialog;
		}
    }
	/**
	 * 自定义输入框对话框
	 */
	class InputDialogFragment extends DialogFragment {
		private final String tag = this.getClass().getSimpleName(); // 标记
		private String title = null; // 对话框标题
		private String message = null; // 输入框消息内容

		/**
		 * 自定义输入框对话框
		 * 
		 * @param title
		 * @param message
		 */
		public InputDialogFragment(String title, String message) {
			this.title = title;
			this.message = message;
		}

		/**
		 * Builds an AlertDialog titled with title whose custom view shows message; confirm opens
		 * PersonSafeCenter and cancel dismisses this fragment. The outer class's ValidFragment
		 * suppression covers this fragment being inner, non-static and without a no-argument
		 * constructor.
		 */
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// 将布局设置给Dialog
			final Activity activity = getActivity();
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			LayoutInflater inflater = getActivity().getLayoutInflater();
			// 标题
			builder.setTitle(title);
			// 自定义布局
			View view = inflater.inflate(R.layout.fragment_dialog_string,
					(ViewGroup) ((Activity) activity).findViewById(R.id.dialog_string));
			TextView etUsername = (TextView) view
					.findViewById(R.id.dialog_string_edittext);
			// Shows the constructor's message; the view is only displayed, and its text is never
			// read back.
			etUsername.setText(message);
			// 设置dialog布局
			builder.setView(view);
			// 设置按钮
			builder.setPositiveButton("确认", new ConfirmClickListener(this));
			// Both buttons get a listener that holds this fragment; an AlertDialog button also
			// closes the dialog by itself after the click.
			builder.setNegativeButton("取消", new CancelClickListener(this));
			return builder.create();
		}

		/**
		 * 设置标题
		 * 
		 * @param title
		 */
		public void setTitle(String title) {
			// Only affects a dialog built afterwards, since title is read in onCreateDialog.
			this.title = title;
		}
	}
}
