/*
 * Shows the signed-in user's bank cards and starts the add-card flow. The user id and two flags
 * come from the "userinfo" preferences, which are read in onCreate and again in every onResume.
 * LoadBankCardsTask fetches the card list and switches the screen between the list and the add
 * button. AddBankCardTask asks the server for a bind page and opens it in HelpWeb. Both tasks
 * share the progressDialog field: each shows it before its request and dismisses it afterwards,
 * and onDestroy dismisses any dialog still open.
 */
package com.dalneto.zhongkedai.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter.CardAdapter;
import com.dalneto.zhongkedai.base.BaseActivity;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.model.BankCardBean;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.utils.ToastHelper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;
import com.dalneto.zhongkedai.utils.net.HttpRequester;
import com.dalneto.zhongkedai.utils.net.JsonUtils;

import java.util.List;

/**
 * 银行卡管理
 */
public class BankCardManagement extends BaseActivity implements View.OnClickListener {

	private ListView cardListView;
	private TextView titleView5;
	private List<BankCardBean> bankCards;
	private CardAdapter adapter;
	private ProgressDialog progressDialog;
	private Button addButton;
	private Dialog dialog;

	private Long userId;
	private boolean isIdentified;
	private boolean isMobileBound;

	/**
	 * Static flag that other code can raise. onResume reloads the list once and then clears the
	 * flag, so while it stays false the cards on screen are left as they are.
	 */
	public static boolean needRefresh = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_manager);

		titleView5 = (TextView) findViewById(R.id.tv1_title);
		titleView5.setText("银行卡管理");

		SharedPreferences preferences = getSharedPreferences("userinfo", 0);
		// Defaults to 0 when no user id is stored, and that 0 is then put into the request URLs.
		userId = preferences.getLong("userid", 0L);
		isIdentified = preferences.getBoolean("identif", false);
		isMobileBound = preferences.getBoolean("mobile", false);

		adapter = new CardAdapter(BankCardManagement.this);

		addButton = (Button) findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);

		cardListView = (ListView) findViewById(R.id.lv_card);
		loadBankCards();
		cardListView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {

		// Preferences are read again here, so the next request uses any values that changed while
		// this screen was in the background.
		SharedPreferences preferences = getSharedPreferences("userinfo", 0);
		userId = preferences.getLong("userid", 0L);
		isIdentified = preferences.getBoolean("identif", false);
		isMobileBound = preferences.getBoolean("mobile", false);
		Log.i("asd", "银行卡管理恢复");

		if (needRefresh) {
			loadBankCards();
			needRefresh = false;
		}

		super.onResume();
	}

	private void loadBankCards() {
		try {
			// Any exception thrown while starting the task is reported as a network problem, and a
			// progress dialog that is already showing is closed.
			new LoadBankCardsTask().executeTask();
		} catch (Exception e) {
			Toast.makeText(this.getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG).show();
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			e.printStackTrace();
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add:
			requestAddBankCard();
			break;
		// Both exit cases dismiss the dialog field; only the OK case opens PersonSafeCenter first.
		case R.id.but_exit_ok:
			startActivity(new Intent(this, PersonSafeCenter.class));
			dialog.dismiss();
			break;
		case R.id.but_exit_no:
			dialog.dismiss();
			break;
		}
	}

	private void requestAddBankCard() {
		try {
			new AddBankCardTask().executeTask();
		} catch (Exception e) {
			Toast.makeText(this.getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG).show();
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy avoids leaking a dialog window that still refers to
		// this activity. Setting the field to null makes the tasks' later null checks skip the
		// dismiss.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}

	class LoadBankCardsTask extends BaseAsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {

			// Stored in the shared field so that onPostExecute, the error path in loadBankCards
			// and onDestroy can all dismiss it.
			progressDialog = ProgressDialog.show(BankCardManagement.this, null,
					"正在获取中....");
		}

		@Override
		protected Object doInBackground(Object... params) {

			String result = HttpRequester.get(ApiUrls
					.getBankCardListUrl(userId));
			Log.i("asd", "result:" + result);

			return result;
		}

		@Override
		protected void onPostExecute(Object result) {

			// A null result skips parsing, but the dialog is still dismissed below.
			if (result != null) {
				try {
					IEntity resultBean = JsonUtils.fromJson(result.toString()
							.trim(), IEntity.class);

					String flag = resultBean.getFlag();
					// Only the "success" and "error" flags are acted on; any other or missing flag
					// just closes the dialog. A parse failure, or a missing message on an error
					// reply, goes to the catch and shows the generic busy toast.
					if ("success".equals(flag)) {
						bankCards = resultBean.getBankCardBeans();

						// A missing or empty list hides the ListView and shows the add button. One
						// or more cards does the opposite: for example, 2 cards leave the list
						// visible and the button gone.
						if (bankCards == null || bankCards.size() == 0) {
							cardListView.setVisibility(View.GONE);
							addButton.setVisibility(View.VISIBLE);
						} else {
							cardListView.setVisibility(View.VISIBLE);
							addButton.setVisibility(View.GONE);
						}

						// The adapter only receives non-empty lists, so after an empty reply it
						// keeps its previous cards behind the hidden list.
						if (bankCards != null && bankCards.size() != 0) {
							adapter.setCards(bankCards);
						}

					} else if (flag != null && "error".equals(flag)) {
						ToastHelper.showToast(R.drawable.tips_warning,
								resultBean.getMessage().getCont(),
								BankCardManagement.this);
					}

				} catch (Exception e) {
					ToastHelper.showToast(R.drawable.tips_error,
							"系统繁忙,请稍后重试！！", BankCardManagement.this);
				}
			}

			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}

	class AddBankCardTask extends BaseAsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {

			progressDialog = ProgressDialog.show(BankCardManagement.this, null,
					"请稍等...");
		}

		@Override
		protected Object doInBackground(Object... params) {
			String result = HttpRequester.get(ApiUrls
					.getBindCardUrl(userId));
			Log.i("asd", "result:" + result);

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
						
						// On success, the global action type and HelpWeb's static URL and title
						// are set before HelpWeb starts, so they are already in place when it
						// opens. The URL is the bank_url taken from the reply.
						FunAplication.actionType=3;
						
						HelpWeb.pageUrl = resultBean.getBank_url();
						HelpWeb.pageTitle = "添加银行卡";
						
						startActivity(new Intent(BankCardManagement.this,
								HelpWeb.class));
						
					} else if ("error".equals(flag)) {
						ToastHelper.showToast(R.drawable.tips_warning,
								resultBean.getMessage().getCont(),
								BankCardManagement.this);
					}

				} catch (Exception e) {
					ToastHelper.showToast(R.drawable.tips_error,
							"系统繁忙,请稍后重试！！", BankCardManagement.this);
				}
			}

			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}
}
