/*
 * Edits an existing bank card, or prepares a new one when no card id is passed in. onCreate reads
 * the user id and masked phone from "userinfo", then starts LoadBanksTask when the "id" extra is 0
 * or absent and LoadBankCardTask otherwise. Both tasks append to the shared bankNames list that
 * backs the bank dropdown, and the card task also fills in the form. showBankDropdown shows that
 * list in a PopupWindow under the picker. requestVerifyCode and submitBankCard send the values
 * held in cardNumber, cardPassword and verifyCode through ZkpApiClient. TimeThread drives the
 * countdown by posting ticks to handler3.
 */
package com.dalneto.zhongkedai.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter.CardAdapter;
import com.dalneto.zhongkedai.adapter.SpinnerAdapter;
import com.dalneto.zhongkedai.api.ZkpApiClient;
import com.dalneto.zhongkedai.base.BaseActivity;
import com.dalneto.zhongkedai.model.BankBean;
import com.dalneto.zhongkedai.model.BankCardBean;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.utils.ToastHelper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;
import com.dalneto.zhongkedai.utils.net.HttpRequester;
import com.dalneto.zhongkedai.utils.net.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改银行卡
 */
public class BankCardUpdate extends BaseActivity {

	TextView bankNameView;
	private TextView titleView6;
	private Button pickerButton;
	private CardAdapter adapter;
	private List<BankCardBean> bankCards;
	private TextView phoneView;
	EditText cardNumberEdit;
	EditText passwordEdit;
	EditText verifyCodeEdit;
	Button getCodeButton;
	private Button submitButton;

	Long userId;
	private String phoneNumber;
	Long cardId;
	// 输入框的值
	String cardNumber;
	String verifyCode;
	String cardPassword;
	String cardName;

	/**
	 * Bank type id sent with both requests. It keeps this default unless LoadBankCardTask replaces
	 * it with the loaded card's id.
	 */
	Long bankTypeIdValue = 6l;

	/**
	 * Shown and dismissed by the two load tasks.
	 */
	private ProgressDialog progressDialog2;
	ProgressDialog progressDialog;
	LinearLayout spinnerLayout;
	PopupWindow dropdownWindow;
	private LinearLayout dropdownView;
	private ListView dropdownList;
	private SpinnerAdapter dropdownAdapter;
	List<String> bankNames;

	List<BankBean> bankList;
	int selectedIndex;
	private BankCardBean bankCard;

	// -------------------------------------------------------------------
	// 倒计时控制
	private static final int COUNTDOWN_MESSAGE = 1;
	/**
	 * TimeThread only reads this value, and its loop ends once it equals -1.
	 */
	int countdown = 60;
	/**
	 * Receives the COUNTDOWN_MESSAGE ticks that TimeThread sends.
	 */
	private Handler handler3 = new BankCardCountdownHandler(BankCardUpdate.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_card_update);

		titleView6 = (TextView) findViewById(R.id.tv1_title);
		titleView6.setText("修改银行卡");

		SharedPreferences preferences = getSharedPreferences("userinfo", 0);
		userId = preferences.getLong("userid", 0L);
		phoneNumber = preferences.getString("phone", "");
		// Masking is skipped for an empty stored phone, which would make the substring calls in
		// maskPhone throw.
		if (phoneNumber != null && !"".equals(phoneNumber)) {
			phoneNumber = maskPhone(phoneNumber);
		}

		Intent intent = getIntent();
		// A missing "id" extra gives 0, which selects the new-card path below.
		cardId = intent.getLongExtra("id", 0l);
		Log.i("asd", "银行卡id=======" + cardId);

		bankNameView = (TextView) findViewById(R.id.textView2);
		pickerButton = (Button) findViewById(R.id.imageView1);
		adapter = new CardAdapter(BankCardUpdate.this);

		initViews();
		if (cardId == 0) {
			loadBanks();
		} else {
			loadBankCard();
		}
		// The adapter is built on bankNames before any load task has filled it. Names are appended
		// to this same list when the reply arrives.
		dropdownAdapter = new SpinnerAdapter(this, bankNames);

		// The bank label starts from the "cardname" extra. LoadBanksTask replaces it with the
		// first bank's name when its list is non-empty.
		String cardname = intent.getStringExtra("cardname");
		bankNameView.setText(cardname);

		spinnerLayout = (LinearLayout) findViewById(R.id.spinnerid);
		pickerButton.setOnClickListener(new BankCardBackgroundClick(this));
		getCodeButton.setOnClickListener(new BankCardSendCodeClick(this));
		submitButton.setOnClickListener(new BankCardSaveClickListener(this));

	}

	/**
	 * Sends the current bankTypeIdValue, cardNumber, cardPassword and verifyCode to
	 * createBankCard; the reply goes to BankCardAddListener.
	 */
	final void requestVerifyCode() {
		ZkpApiClient.getInstance().createBankCard(
				new BankCardAddListener(this), userId, bankTypeIdValue,
				cardNumber, cardPassword, verifyCode);
	}

	/**
	 * 提交银行卡信息
	 */
	final void submitBankCard() {
		// Sends the same values as requestVerifyCode plus cardId to modifyBankCard. On the
		// new-card path cardId is 0.
		ZkpApiClient.getInstance().modifyBankCard(
				new BankCardSubmitListener(this), userId, bankTypeIdValue,
				cardNumber, cardPassword, verifyCode, cardId);

	}

	private void initViews() {
		phoneView = (TextView) findViewById(R.id.et_phone);
		passwordEdit = (EditText) findViewById(R.id.et_pwd);
		cardNumberEdit = (EditText) findViewById(R.id.et_carnuber);

		verifyCodeEdit = (EditText) findViewById(R.id.et_yzm);
		getCodeButton = (Button) findViewById(R.id.get_yzm);

		submitButton = (Button) findViewById(R.id.btn_tj);

		// Created here so that the dropdown adapter built in onCreate and both load tasks share
		// one list.
		bankNames = new ArrayList<String>();

		phoneView.setText(phoneNumber);
	}

	/**
	 * 用星号隐藏手机号的第4到第7位
	 */
	public String maskPhone(String phone) {
		// Keeps indexes 0-2, inserts four stars, then keeps index 7 onward. For example,
		// "12345678901" becomes "123" + "****" + "8901". The input needs at least 7 characters, or
		// subSequence throws.
		StringBuffer result = new StringBuffer().append(phone.subSequence(0, 3))
				.append("****").append(phone.subSequence(7, phone.length()));
		return result.toString();
	}

	private void loadBanks() {
		try {
			// Uses plain AsyncTask.execute. An exception thrown while starting the task gets the
			// network toast and closes any open dialog.
			new LoadBanksTask().execute();
		} catch (Exception e) {
			Toast.makeText(this.getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
			if (progressDialog2 != null) {
				progressDialog2.dismiss();
			}

			e.printStackTrace();
		}
	}

	private void loadBankCard() {
		try {
			new LoadBankCardTask().execute();
		} catch (Exception e) {
			Toast.makeText(this.getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
			if (progressDialog2 != null) {
				progressDialog2.dismiss();
			}

			e.printStackTrace();
		}
	}

	/**
	 * Builds a new popup on each call, as wide as spinnerLayout is at that moment. The background
	 * drawable plus outside-touchable setting let a tap outside dismiss it. The item listener is
	 * given bankView, and the dismiss listener is given this activity.
	 */
	public void showBankDropdown(View v, final TextView bankView) {

		dropdownView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.mypinner_dropdown, null);
		dropdownList = (ListView) dropdownView.findViewById(R.id.listView);
		dropdownList.setAdapter(dropdownAdapter);

		dropdownWindow = new PopupWindow(v);
		dropdownWindow.setWidth(spinnerLayout.getWidth());
		dropdownWindow.setHeight(LayoutParams.WRAP_CONTENT);
		dropdownWindow.setBackgroundDrawable(new BitmapDrawable());
		dropdownWindow.setOutsideTouchable(true);
		dropdownWindow.setFocusable(true);
		dropdownWindow.setContentView(dropdownView);
		dropdownWindow.showAsDropDown(v, 0, 0);
		dropdownWindow.setOnDismissListener(new BankCardPopupDismissListener(
				this));
		dropdownList
				.setOnItemClickListener(new BankCardSelectListener(this,
						bankView));
	}

	class LoadBanksTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {

			progressDialog2 = ProgressDialog.show(BankCardUpdate.this, null,
					"正在获取中....");
		}

		@Override
		protected Object doInBackground(Object... params) {

			String result = HttpRequester.get(ApiUrls
					.getNewBankCardUrl(userId));
			Log.i("asd", "result:" + result);

			return result;
		}

		@Override
		protected void onPostExecute(Object result) {

			// A null response skips parsing and only closes the dialog.
			if (result != null) {
				try {
					IEntity resultBean = JsonUtils.fromJson(result.toString()
							.trim(), IEntity.class);

					// Other flags are ignored. A parse failure goes to the catch and shows the
					// busy toast.
					String flag = resultBean.getFlag();
					if ("success".equals(flag)) {
						bankList = resultBean.getBanks();
						// An empty list skips this block, so no bank name is filled in.
						if (bankList != null && !bankList.isEmpty()) {
							for (int i = 0; i < bankList.size(); i++) {
								bankNames.add(bankList.get(i).getName());
							}
							bankNameView.setText(bankList.get(0).getName());
						}
					} else if (flag != null && "error".equals(flag)) {
						ToastHelper.showToast(R.drawable.tips_warning,
								resultBean.getMessage().getCont(),
								BankCardUpdate.this);
					}

				} catch (Exception e) {
					ToastHelper.showToast(R.drawable.tips_error,
							"系统繁忙,请稍后重试！！", BankCardUpdate.this);
				}
			}

			if (progressDialog2 != null) {
				progressDialog2.dismiss();
			}
		}
	}

	class LoadBankCardTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {

			progressDialog2 = ProgressDialog.show(BankCardUpdate.this, null,
					"正在获取中....");
		}

		@Override
		protected Object doInBackground(Object... params) {

			// 响应中含有银行卡数据，不写入日志
			String result = HttpRequester.get(ApiUrls
					.getEditBankCardUrl(userId, cardId));

			return result;
		}

		@Override
		protected void onPostExecute(Object result) {

			if (result != null) {
				try {
					IEntity resultBean = JsonUtils.fromJson(result.toString()
							.trim(), IEntity.class);

					String flag = resultBean.getFlag();
					if ("success".equals(flag)) {
						// A missing bank list throws a NullPointerException here, and the catch
						// turns it into the generic busy toast.
						bankList = resultBean.getBanks();
						for (int i = 0; i < bankList.size(); i++) {
							bankNames.add(bankList.get(i).getName());
						}

						bankCard = resultBean.getBankCard();
						// When the reply carries a card, its id replaces bankTypeIdValue for later
						// requests and its values fill the two edit boxes.
						if (!"".equals(bankCard) && bankCard != null) {
							bankTypeIdValue = bankCard.getId();
							passwordEdit.setText(bankCard.getCardNumber());
							cardNumberEdit.setText(bankCard.getCardType());
						}

					} else if (flag != null && "error".equals(flag)) {
						ToastHelper.showToast(R.drawable.tips_warning,
								resultBean.getMessage().getCont(),
								BankCardUpdate.this);
					}

				} catch (Exception e) {
					ToastHelper.showToast(R.drawable.tips_error,
							"系统繁忙,请稍后重试！！", BankCardUpdate.this);
				}
			}

			if (progressDialog2 != null) {
				progressDialog2.dismiss();
			}
		}
	}

	/**
	 * 倒计时控制器
	 */
	public class TimeThread extends Thread implements Serializable {

		private static final long serialVersionUID = -1286330780717916300L;

		/**
		 * Disables the code button before the first tick, then sends one tick per loop pass while
		 * countdown is not -1.
		 */
		public void run() {

			getCodeButton.setClickable(false);
			while (countdown != -1) {
				try {
					// One tick every 1.5 s. Once countdown reaches -1, messages stop and the
					// thread ends.
					Thread.sleep(1500);
					// A new Message is created for each tick, because a Message belongs to the
					// handler's queue once it has been sent.
					Message msg = new Message();
					msg.what = COUNTDOWN_MESSAGE;

					if (countdown != -1) {
						handler3.sendMessage(msg);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
