/*
 * Shows the signed-in user's investment records in one ListView. Three RadioGroups switch it
 * between a debt view (recovering, recovered, investing) and an account view (recovering,
 * recovered). Every tab change goes through onCheckedChanged, which sets the shared currentStatus,
 * serves the list from the DataCache singleton when it holds one, and otherwise starts one of
 * three AsyncTasks. Each task posts the stored user id to a URL chosen by currentStatus, parses
 * the reply into IEntity, caches non-empty results and pushes them into the matching adapter. The
 * static flags FunAplication.isDebtTab and isAccountTab decide whether the default sub-tab
 * handlers load anything, and onDestroy empties both caches.
 */
package com.dalneto.zhongkedai.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter.InvestAdapter;
import com.dalneto.zhongkedai.adapter.InvestDebtAdapter;
import com.dalneto.zhongkedai.adapter.RecoveringBackAdapter;
import com.dalneto.zhongkedai.adapter.RecoveringBackYsAdapter;
import com.dalneto.zhongkedai.app.DataCache;
import com.dalneto.zhongkedai.base.BaseActivity;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.model.IEntity;
import com.dalneto.zhongkedai.model.InvestBean;
import com.dalneto.zhongkedai.model.RecoveringBean;
import com.dalneto.zhongkedai.utils.ToastHelper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;
import com.dalneto.zhongkedai.utils.net.HttpRequester;
import com.dalneto.zhongkedai.utils.net.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PersonManagement extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	SwipeRefreshLayout swipeRefresh;
	private RadioButton debtButton;
	private RadioButton accountButton;
	private RadioGroup debtGroup;
	private RadioGroup accountGroup;
	private TextView titleView20;
	private RadioButton debtInvestingRadio;
	private RadioButton debtRecoveringbackRadio;
	private RadioButton accountRecoveringRadio;
	private RadioButton accountRecoveredRadio;
	private RadioGroup subTabGroup;
	private Long userId;
	private TextView emptyView;
	private ListView managementList;
	private ProgressDialog progressDialog;
	/**
	 * Status segment passed to ApiUrls and used as the cache key: "recovering", "recovered" or
	 * "investing". The tasks read it when doInBackground runs and again in onPostExecute, so the
	 * latest tab choice decides both the request and which list the reply fills.
	 */
	private String currentStatus = "recovering";
	/**
	 * Singleton whose investCache holds InvestBean lists keyed by the bare status and whose
	 * recoveringCache holds RecoveringBean lists keyed by the status plus "s", e.g. "recovereds".
	 */
	private DataCache dataCache;
	private RadioButton recoveringRadio;
	/**
	 * Rebuilt on each switch to the debt tab; the radio0 and radio1 branches and both debt tasks
	 * call it without a null check.
	 */
	private InvestDebtAdapter debtAdapter;
	// 回帐
	private RecoveringBackAdapter accountAdapter;
	// 投资列表
	private InvestAdapter investingAdapter;
	// 已还回帐
	private RecoveringBackYsAdapter accountRecoveredAdapter;
	private List<RecoveringBean> accountRecoveringList;
	private List<RecoveringBean> accountRecoveredList;
	private List<InvestBean> debtRecoveringList;
	private List<InvestBean> debtRecoveredList;
	private List<InvestBean> investingList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_management);
		titleView20 = (TextView) findViewById(R.id.tv1_title);
		titleView20.setText("投资管理");
		dataCache = DataCache.getInstance();
		// Built once here, unlike the debt and account adapters, which are rebuilt on every switch
		// to their tab.
		investingAdapter = new InvestAdapter(getApplicationContext());
		// getSharedPreferences()获取存放在本地的User_id
		SharedPreferences sp1 = getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		// When no id is stored, 0 is sent as the user id.
		userId = sp1.getLong("userid", 0l);
		initViews();
	}

	// 初始控件
	public void initViews() {
		debtButton = (RadioButton) findViewById(R.id.btn_debt);
		accountButton = (RadioButton) findViewById(R.id.btn_account);
		debtGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		accountGroup = (RadioGroup) findViewById(R.id.radioGroup2);
		subTabGroup = (RadioGroup) findViewById(R.id.radioGroup3);
		recoveringRadio = (RadioButton) findViewById(R.id.radio0);
		accountRecoveringRadio = (RadioButton) findViewById(R.id.radio3);
		debtButton = (RadioButton) findViewById(R.id.btn_debt);
		accountButton = (RadioButton) findViewById(R.id.btn_account);
		emptyView = (TextView) findViewById(R.id.tv_no);
		managementList = (ListView) findViewById(R.id.lv_management);
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setColorScheme(R.color.holo_red_light,
				R.color.holo_green_light, R.color.holo_blue_bright,
				R.color.holo_orange_light);
		// The listeners are attached before the setChecked calls below so those checks can reach
		// onCheckedChanged and trigger the first load.
		debtGroup.setOnCheckedChangeListener(this);
		accountGroup.setOnCheckedChangeListener(this);
		subTabGroup.setOnCheckedChangeListener(this);
		// Checking the debt button first runs the btn_debt branch, which creates debtAdapter and
		// clears isDebtTab. The later radio0 check then finds the flag false and starts no second
		// request.
		debtButton.setChecked(true);
		recoveringRadio.setChecked(true);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int Id) {

		// Each branch follows one pattern: set currentStatus, look up the cached list, start a
		// task on a miss or show the list at once on a hit. The adapter is attached either way, so
		// a task's later setItems lands in the visible list.
		switch (Id) {
		case R.id.radio0:
			currentStatus = "recovering";
			// isDebtTab is false right after the debt button was pressed, because that branch has
			// already loaded the recovering list. It becomes true once radio1 or radio2 is picked,
			// so a later return to radio0 reuses the cache or reloads.
			if (FunAplication.isDebtTab) {
				debtRecoveringList = dataCache.investCache.get(currentStatus);
				if (debtRecoveringList == null) {
					loadDebtList();
				} else {
					debtAdapter.setItems(debtRecoveringList);
					emptyView.setVisibility(View.GONE);
					managementList.setVisibility(View.VISIBLE);
				}
				managementList.setAdapter(debtAdapter);
			}
			break;
		case R.id.radio1:
			currentStatus = "recovered";
			FunAplication.isDebtTab = true;
			debtRecoveredList = dataCache.investCache.get(currentStatus);
			if (debtRecoveredList == null) {
				loadDebtList();
			} else {
				debtAdapter.setItems(debtRecoveredList);
				emptyView.setVisibility(View.GONE);
				managementList.setVisibility(View.VISIBLE);
			}
			managementList.setAdapter(debtAdapter);
			break;
		case R.id.radio2:
			FunAplication.isDebtTab = true;
			currentStatus = "investing";
			investingList = dataCache.investCache.get(currentStatus);
			if (investingList == null) {
				loadInvestingList();
			} else {
				investingAdapter.setItems(investingList);
				emptyView.setVisibility(View.GONE);
				managementList.setVisibility(View.VISIBLE);
			}
			managementList.setAdapter(investingAdapter);
			break;
		case R.id.radio3:
			currentStatus = "recovering";
			if (FunAplication.isAccountTab) {
				// Account lists use the status plus "s" as key, so "recovering" is stored under
				// "recoverings", apart from the debt list under "recovering".
				accountRecoveringList = dataCache.recoveringCache
						.get(currentStatus + "s");
				if (accountRecoveringList == null) {
					loadAccountList();
				} else {
					accountAdapter.setItems(accountRecoveringList);
					emptyView.setVisibility(View.GONE);
					managementList.setVisibility(View.VISIBLE);
				}
				managementList.setAdapter(accountAdapter);

			}
			break;

		case R.id.radio4:
			FunAplication.isAccountTab = true;
			currentStatus = "recovered";
			accountRecoveredList = dataCache.recoveringCache
					.get(currentStatus + "s");
			if (accountRecoveredList == null) {
				loadAccountList();
			} else {
				accountRecoveredAdapter.setItems(accountRecoveredList);
				emptyView.setVisibility(View.GONE);
				managementList.setVisibility(View.VISIBLE);
			}
			managementList.setAdapter(accountRecoveredAdapter);
			break;
		case R.id.btn_debt:
			// Because the adapter is new each time, a cached list has to be set on it again, which
			// the else branch below does.
			debtAdapter = new InvestDebtAdapter(getApplicationContext());
			currentStatus = "recovering";
			accountGroup.setVisibility(View.GONE);
			debtGroup.setVisibility(View.VISIBLE);
			FunAplication.isDebtTab = false;
			debtRecoveringList = dataCache.investCache.get(currentStatus);
			if (debtRecoveringList == null) {
				loadDebtList();
			} else {
				debtAdapter.setItems(debtRecoveringList);
				emptyView.setVisibility(View.GONE);
				managementList.setVisibility(View.VISIBLE);
			}
			managementList.setAdapter(debtAdapter);
			// This check re-enters onCheckedChanged for radio0 only if that radio was not already
			// checked; with isDebtTab false that handler loads nothing either way.
			recoveringRadio.setChecked(true);
			break;
		case R.id.btn_account:
			accountAdapter = new RecoveringBackAdapter(getApplicationContext());
			accountRecoveredAdapter = new RecoveringBackYsAdapter(getApplicationContext());
			currentStatus = "recovering";
			debtGroup.setVisibility(View.GONE);
			accountGroup.setVisibility(View.VISIBLE);
			// Clearing isAccountTab makes the radio3 handler, reached through the check at the end
			// of this branch, skip its own load; radio4 sets the flag back to true.
			FunAplication.isAccountTab = false;
			accountRecoveringList = dataCache.recoveringCache
					.get(currentStatus + "s");
			if (accountRecoveringList == null) {
				loadAccountList();
			} else {
				accountAdapter.setItems(accountRecoveringList);
				emptyView.setVisibility(View.GONE);
				managementList.setVisibility(View.VISIBLE);
			}
			managementList.setAdapter(accountAdapter);
			accountRecoveringRadio.setChecked(true);
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Reloads nothing itself: it only posts PersonManagementRefreshStopper to this thread's
		// looper to run 500 ms later.
		new Handler().postDelayed(new PersonManagementRefreshStopper(this), 500L);
	}

	private void loadInvestingList() {
		// Only an exception thrown while starting the task reaches this catch; errors inside
		// doInBackground happen on a worker thread and are not caught here.
		try {
			new InvestingListTask().execute();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			e.printStackTrace();
		}
	}

	private void loadDebtList() {
		try {
			// Which endpoint the task calls depends on currentStatus at the moment doInBackground
			// runs, not when execute is called.
			new DebtListTask().execute();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// 清理缓存
		dataCache.recoveringCache.clear();
		// Both caches live in the DataCache singleton beyond this activity; clearing them makes
		// the next visit fetch fresh lists.
		dataCache.investCache.clear();
		// Setting the field to null also makes a task that finishes after destruction skip its own
		// dismiss call.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();

	}

	private void loadAccountList() {
		try {
			// Account lists come from ApiUrls.getRecoveryUrl, debt lists from getRecoveryListUrl,
			// both with the same id form field.
			new AccountListTask().execute();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "请检查网络连接！", Toast.LENGTH_LONG)
					.show();
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			e.printStackTrace();
		}
	}

	// 帐户回帐任务
	class AccountListTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {
			// Every task overwrites the shared progressDialog, so the field holds only the most
			// recently shown dialog.
			progressDialog = ProgressDialog.show(PersonManagement.this, null,
					"正在获取中....");
		}

		@Override
		protected Object doInBackground(Object... params) {
			List<NameValuePair> values = new ArrayList<NameValuePair>();
			// The id is sent as decimal text, e.g. userId 42 becomes the form field id=42.
			values.add(new BasicNameValuePair("id", "" + userId));
			String result = HttpRequester.postForm(
					ApiUrls.getRecoveryUrl(currentStatus), values);
			Log.i("asd", "result:" + result);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			// A null result skips parsing, and only the dialog is dismissed.
			if (result != null) {
				try {

					IEntity entity = JsonUtils.fromJson(result.toString()
							.trim(), IEntity.class);
					String flag = entity.getFlag();
					// Flags other than "success" and "error" leave the list and views as they
					// were.
					if ("success".equals(flag)) {
						Log.i("asd", "投资管理——我的回帐成功===");
						if ("recovering".equals(currentStatus)) {
							accountRecoveringList = entity.getRecoveringBeans();
							if (accountRecoveringList == null
									|| accountRecoveringList.size() == 0) {
								emptyView.setVisibility(View.VISIBLE);
								managementList.setVisibility(View.GONE);
							} else {
								// Only non-empty lists are cached, so an empty reply is fetched
								// again on the next visit to that tab.
								dataCache.recoveringCache.put(currentStatus
										+ "s", accountRecoveringList);
								emptyView.setVisibility(View.GONE);
								managementList.setVisibility(View.VISIBLE);
							}
							// The adapter receives the list even when it is null or empty,
							// replacing whatever it showed before.
							accountAdapter.setItems(accountRecoveringList);
						} else if ("recovered"
								.equals(currentStatus)) {
							accountRecoveredList = entity.getRecoveringBeans();
							if (accountRecoveredList == null
									|| accountRecoveredList.size() == 0) {
								emptyView.setVisibility(View.VISIBLE);
								managementList.setVisibility(View.GONE);
							} else {
								dataCache.recoveringCache.put(currentStatus
										+ "s", accountRecoveredList);
								emptyView.setVisibility(View.GONE);
								managementList.setVisibility(View.VISIBLE);
							}
							accountRecoveredAdapter
									.setItems(accountRecoveredList);
						}
					} else if ("error".equals(flag)) {
						// Shows the server's message text; if getMessage returns null, the
						// resulting exception is caught below and the generic toast appears
						// instead.
						ToastHelper.showToast(R.drawable.tips_warning, entity
								.getMessage().getCont(), PersonManagement.this);
					}
				} catch (Exception e) {// 捕获异常
					// Any exception from parsing or applying the reply ends in this generic toast.
					ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！",
							PersonManagement.this);
				}
			}
			// Runs for every outcome, including a null result, so the dialog from onPreExecute is
			// closed.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

		}

	}

	// 投资管理作为债权的投资中的任务
	class InvestingListTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(PersonManagement.this, null,
					"正在获取中....");
		}

		@Override
		protected Object doInBackground(Object... params) {
			List<NameValuePair> values = new ArrayList<NameValuePair>();
			values.add(new BasicNameValuePair("id", "" + userId));
			String result = HttpRequester.postForm(
					ApiUrls.getInvestmentUrl(currentStatus), values);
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
						Log.i("asd", "投资管理成功===");
						// The investing list and cache are updated only while currentStatus is
						// still "investing"; if it changed meanwhile, only the debtAdapter update
						// below happens.
						if ("investing".equals(currentStatus)) {
							investingList = entity.getInvestBeans();
							if (investingList == null
									|| investingList.size() == 0) {
								emptyView.setVisibility(View.VISIBLE);
								managementList.setVisibility(View.GONE);
							} else {
								dataCache.investCache
										.put(currentStatus, investingList);
								emptyView.setVisibility(View.GONE);
								managementList.setVisibility(View.VISIBLE);
							}
							investingAdapter.setItems(investingList);
						}
						// debtAdapter also receives the fetched beans on every success, whatever
						// the status.
						List<InvestBean> list = entity.getInvestBeans();
						debtAdapter.setItems(list);
					} else if ("error".equals(flag)) {
						ToastHelper.showToast(R.drawable.tips_warning, entity
								.getMessage().getCont(), PersonManagement.this);
					}
				} catch (Exception e) {// 捕获异常
					ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！",
							PersonManagement.this);
				}
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

		}

	}

	// 待收回款和已收的任务
	class DebtListTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(PersonManagement.this, null,
					"正在获取中....");
		}

		@Override
		protected Object doInBackground(Object... params) {
			List<NameValuePair> values = new ArrayList<NameValuePair>();
			values.add(new BasicNameValuePair("id", "" + userId));
			// Same id form field as the other tasks, posted to the URL getRecoveryListUrl builds
			// from currentStatus.
			String result = HttpRequester.postForm(ApiUrls
					.getRecoveryListUrl(currentStatus), values);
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
						Log.i("asd", "投资管理成功===");
						if ("recovering".equals(currentStatus)) {
							debtRecoveringList = entity.getInvestBeans();
							if (debtRecoveringList == null
									|| debtRecoveringList.size() == 0) {
								emptyView.setVisibility(View.VISIBLE);
								managementList.setVisibility(View.GONE);
							} else {
								dataCache.investCache.put(currentStatus,
										debtRecoveringList);
								emptyView.setVisibility(View.GONE);
								managementList.setVisibility(View.VISIBLE);
							}
							debtAdapter.setItems(debtRecoveringList);
						} else if ("recovered"
								.equals(currentStatus)) {
							debtRecoveredList = entity.getInvestBeans();
							if (debtRecoveredList == null
									|| debtRecoveredList.size() == 0) {
								emptyView.setVisibility(View.VISIBLE);
								managementList.setVisibility(View.GONE);
							} else {
								dataCache.investCache.put(currentStatus,
										debtRecoveredList);
								emptyView.setVisibility(View.GONE);
								managementList.setVisibility(View.VISIBLE);
							}
							debtAdapter.setItems(debtRecoveredList);
						}
						// After the branch, debtAdapter is set once more to the parsed beans,
						// which also covers a currentStatus of "investing".
						List<InvestBean> list = entity.getInvestBeans();
						debtAdapter.setItems(list);

					} else if ("error".equals(flag)) {
						ToastHelper.showToast(R.drawable.tips_warning, entity
								.getMessage().getCont(), PersonManagement.this);
					}
				} catch (Exception e) {// 捕获异常
					ToastHelper.showToast(R.drawable.tips_error, "系统繁忙,请稍后重试！！",
							PersonManagement.this);
				}
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

		}

	}
}
