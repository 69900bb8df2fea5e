/*
 * Lists borrowing items of four types ("guarantee", "mortgage", "transfer", "credit") with
 * pull-to-refresh. onCreate chooses tabs or the transfer-only layout from the "qu" extra, and
 * checking a radio calls onCheckedChanged. That method serves the type's list from
 * DataCache.borrowingCache or starts a LoadBorrowingTask. The task posts count, type and an
 * optional createDate, then appends the parsed page to the list for currentType. It caches only
 * non-empty lists and switches between the list and the empty text. currentType, createDate,
 * lastCount and listState are shared between the UI handlers and the task callbacks.
 */
package com.dalneto.zhongkedai.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter.InvestmentAdapter;
import com.dalneto.zhongkedai.app.DataCache;
import com.dalneto.zhongkedai.base.BaseActivity;
import com.dalneto.zhongkedai.model.BorrowingBean;
import com.dalneto.zhongkedai.model.BorrowingDetail;
import com.dalneto.zhongkedai.utils.ToastHelper;
import com.dalneto.zhongkedai.utils.net.ApiUrls;
import com.dalneto.zhongkedai.utils.net.HttpRequester;
import com.dalneto.zhongkedai.utils.net.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class InvestmentActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener {

	private String category;
	private int pageSize = 10;
	/**
	 * Reset to null on each tab switch and refresh; null leaves the createDate parameter out of
	 * the request.
	 */
	String createDate;
	/**
	 * Selects both the request's type and which of the four lists a result goes into, so it must
	 * not change while a load is in flight.
	 */
	String currentType = "guarantee";
	InvestmentAdapter adapter;
	List<BorrowingBean> guaranteeList, mortgageList, transferList, creditList;
	Intent launchIntent;
	private DataCache cache;
	private TextView emptyText;
	private boolean isLoading = false;
	/**
	 * Set in onDestroy so a result arriving afterwards is dropped before it touches views.
	 */
	private boolean destroyed = false;
	/**
	 * Number of items in the last successful page; 0 with the list showing triggers the
	 * no-more-items toast.
	 */
	private int lastCount = 0;

	private ProgressDialog progressDialog;
	private TextView titleView9;
	private RadioGroup tabGroup;

	private SwipeRefreshLayout swipeRefresh;
	private RadioButton guaranteeRadio, mortgageRadio, transferRadio,
			creditRadio;
	private int selectedTab;
	/**
	 * Text for the next ProgressDialog; tab switches and refreshes set different messages.
	 */
	private String loadingMessage;
	private ListView listView;
	int loadCount;
	int pageNumber = 0;
	private LinearLayout listContainer;
	/**
	 * 1 when the list is shown, 2 when the empty text is shown instead; showEmptyTip uses it to
	 * skip the toast on an empty first load.
	 */
	private int listState = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.investment_activity);

		titleView9 = (TextView) findViewById(R.id.tv1_title);
		tabGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		cache = DataCache.getInstance();
		emptyText = (TextView) findViewById(R.id.tv_no);
		listContainer = (LinearLayout) findViewById(R.id.llss);
		selectedTab = 0;

		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
		swipeRefresh.setOnRefreshListener(this);

		listView = (ListView) findViewById(R.id.investment_listview);
		swipeRefresh.setColorScheme(R.color.holo_red_light,
				R.color.holo_green_light, R.color.holo_blue_bright,
				R.color.holo_orange_light);
		adapter = new InvestmentAdapter(getApplicationContext());

		listView.setOnItemClickListener(new InvestmentItemClickListener(this));
		listView.setOnScrollListener(new InvestmentScrollListener(this));
		tabGroup.setOnCheckedChangeListener(this);

		guaranteeRadio = (RadioButton) findViewById(R.id.radio0);
		mortgageRadio = (RadioButton) findViewById(R.id.radio1);
		transferRadio = (RadioButton) findViewById(R.id.radio2);
		creditRadio = (RadioButton) findViewById(R.id.radio3);

		category = getIntent().getStringExtra("qu");

		if ("xiangmu".equals(category)) {

			titleView9.setText("我要投资-项目区");

			guaranteeRadio.setVisibility(View.VISIBLE);
			mortgageRadio.setVisibility(View.VISIBLE);
			creditRadio.setVisibility(View.VISIBLE);
			tabGroup.setVisibility(View.VISIBLE);

			// With the listener set above, this check reaches onCheckedChanged when it changes the
			// checked button, and that starts the first load.
			guaranteeRadio.setChecked(true);

		} else {

			titleView9.setText("我要投资-转让区");
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);

			// With the tabs hidden, the container fills its parent minus a 110-pixel top margin
			// (setMargins takes pixels).
			layoutParams.setMargins(3, 110, 3, 0);

			listContainer.setLayoutParams(layoutParams);

			tabGroup.setVisibility(View.GONE);

			transferRadio.setVisibility(View.GONE);

			guaranteeRadio.setVisibility(View.GONE);
			mortgageRadio.setVisibility(View.GONE);
			creditRadio.setVisibility(View.GONE);

			transferRadio.setChecked(true);

		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// All four cases follow one pattern. Each resets paging and reuses a cached list if
		// present, otherwise loads. setAdapter runs either way, so a loaded list appears once
		// onPostExecute updates the adapter.
		switch (checkedId) {
		case R.id.radio0:

			loadingMessage = "正在获取网络数据,请稍等！";
			currentType = "guarantee";
			createDate = null;
			guaranteeList = cache.borrowingCache.get(currentType);
			if (guaranteeList == null) {
				loadData();
			} else {

				adapter.updateBorrowings(guaranteeList);
				emptyText.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				// A cached list is non-empty by construction, so the list view is shown directly.
				listState = 1;
			}
			listView.setAdapter(adapter);

			break;
		case R.id.radio1:

			loadingMessage = "正在获取网络数据,请稍等！";
			currentType = "mortgage";
			createDate = null;
			mortgageList = cache.borrowingCache.get(currentType);
			if (mortgageList == null) {
				loadData();
			} else {
				adapter.updateBorrowings(mortgageList);
				emptyText.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				listState = 1;
			}
			listView.setAdapter(adapter);

			break;
		case R.id.radio2:

			loadingMessage = "正在获取网络数据,请稍等！";
			currentType = "transfer";
			createDate = null;
			transferList = cache.borrowingCache.get(currentType);
			if (transferList == null) {
				loadData();
			} else {
				adapter.updateBorrowings(transferList);
				emptyText.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				listState = 1;
			}
			listView.setAdapter(adapter);

			break;
		case R.id.radio3:

			loadingMessage = "正在获取网络数据,请稍等！";
			currentType = "credit";
			createDate = null;
			creditList = cache.borrowingCache.get(currentType);
			if (creditList == null) {
				loadData();
			} else {
				adapter.updateBorrowings(creditList);
				emptyText.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				listState = 1;
			}
			listView.setAdapter(adapter);
			break;
		}

	}

	@Override
	public void onRefresh() {

		// The current list is cleared in place rather than replaced, so onPostExecute appends the
		// new first page to an empty list instead of to old data.
		loadingMessage = "刷新中,请稍等！";
		if ("guarantee".equals(currentType)) {
			currentType = "guarantee";
			createDate = null;
			// For guarantee, loadData comes before the clear, but the result is handled later on
			// the UI thread, so the clear still takes effect first.
			loadData();
			if (guaranteeList != null) {
				guaranteeList.clear();
				adapter.updateBorrowings(guaranteeList);
			}
		} else if ("mortgage".equals(currentType)) {

			currentType = "mortgage";
			createDate = null;
			if (mortgageList != null) {
				mortgageList.clear();
				adapter.updateBorrowings(mortgageList);
			}
			loadData();

		} else if ("transfer".equals(currentType)) {
			currentType = "transfer";
			createDate = null;
			if (transferList != null) {
				transferList.clear();
				adapter.updateBorrowings(transferList);
			}
			loadData();

		} else if ("credit".equals(currentType)) {
			currentType = "credit";
			createDate = null;
			if (creditList != null) {
				creditList.clear();
				adapter.updateBorrowings(creditList);
			}
			loadData();
		}

		// Stops the swipe spinner at once; the ProgressDialog shown by the task covers the actual
		// load.
		swipeRefresh.setRefreshing(false);

	}

	@Override
	protected void onResume() {
		Log.i("asd", "investment 恢复=========");
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Clearing the shared cache here means reopening the screen fetches every type again.
		destroyed = true;
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		cache.borrowingCache.clear();
		super.onDestroy();
	}

	private void showEmptyTip() {
		// Shows the toast when a load returned 0 items while the list is visible, e.g. paging past
		// the end. After an empty first load, listState is 2 and the empty text shows instead.
		if (lastCount == 0 && listState != 2) {
			ToastHelper.showToast(R.drawable.tips_error, "暂无更多投资项", this);
		}
	}

	final void loadData() {
		try {
			// A fresh task is created per call because an AsyncTask instance can execute only
			// once.
			new LoadBorrowingTask().execute();

		} catch (Exception e) {

			ToastHelper.showToast(R.drawable.tips_error, "网络延迟，请稍后再试！", this);
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			e.printStackTrace();
		}
	}

	class LoadBorrowingTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(InvestmentActivity.this, null,
					loadingMessage);
		}

		@Override
		protected Object doInBackground(Object... params) {
			// pageSize fixes each request at 10 items; createDate is added only when set.
			List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
			nvps.add(new BasicNameValuePair("count", pageSize + ""));
			nvps.add(new BasicNameValuePair("type", currentType));
			if (createDate != null)
				nvps.add(new BasicNameValuePair("createDate", createDate));
			String url = ApiUrls.buildUrl("app/borrowing");

			// The result may be null or empty; onPostExecute treats either as the empty state.
			String result = HttpRequester.postForm(url, nvps);
			Log.i("asd", "result:" + result);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			if (destroyed) {
				return;
			}
			if (result != null && !"".equals(result)) {

				try {

					BorrowingDetail detail = JsonUtils.fromJson(result
							.toString().trim(), BorrowingDetail.class);
					// "success" fills or extends the list, "error" shows the server's message, and
					// any other title changes nothing but the dialog.
					if ("success".equals(detail.getTitle())) {

						// A missing list or any parse failure throws here or in fromJson and lands
						// in the catch, which shows a network toast.
						lastCount = detail.getBorrowingList().size();
						if ("guarantee".equals(currentType)) {
							if (guaranteeList == null) {
								// The first page becomes the list itself; later pages are appended
								// item by item.
								guaranteeList = detail.getBorrowingList();
							} else {
								for (BorrowingBean bean : detail
										.getBorrowingList()) {
									guaranteeList.add(bean);

								}

							}
						} else if ("mortgage".equals(currentType)) {
							if (mortgageList == null) {
								mortgageList = detail.getBorrowingList();
							} else {
								for (BorrowingBean bean : detail
										.getBorrowingList()) {
									mortgageList.add(bean);

								}

							}
						} else if ("transfer".equals(currentType)) {
							if (transferList == null) {
								transferList = detail.getBorrowingList();
							} else {
								for (BorrowingBean bean : detail
										.getBorrowingList()) {
									transferList.add(bean);

								}

							}
						} else if ("credit".equals(currentType)) {
							if (creditList == null) {
								creditList = detail.getBorrowingList();
							} else {
								for (BorrowingBean bean : detail
										.getBorrowingList()) {
									creditList.add(bean);
								}

							}
						}

						if ("guarantee".equals(currentType)) {

							if (guaranteeList != null
									&& guaranteeList.size() > 0) {

								// Only non-empty lists are cached, so an empty type is fetched
								// again on the next tab switch.
								cache.borrowingCache.put(currentType,
										guaranteeList);

								emptyText.setVisibility(View.GONE);
								listView.setVisibility(View.VISIBLE);
								listState = 1;
							} else {
								emptyText.setVisibility(View.VISIBLE);
								listView.setVisibility(View.GONE);
								// listState 2 suppresses the no-more-items toast, since the empty
								// text already says so.
								listState = 2;
							}
							adapter.updateBorrowings(guaranteeList);

						} else if ("mortgage".equals(currentType)) {

							if (mortgageList != null
									&& mortgageList.size() > 0) {

								cache.borrowingCache
										.put(currentType, mortgageList);

								emptyText.setVisibility(View.GONE);
								listView.setVisibility(View.VISIBLE);
								listState = 1;
							} else {
								emptyText.setVisibility(View.VISIBLE);
								listView.setVisibility(View.GONE);
								listState = 2;
							}
							adapter.updateBorrowings(mortgageList);

						} else if ("transfer".equals(currentType)) {

							if (transferList != null
									&& transferList.size() > 0) {

								cache.borrowingCache
										.put(currentType, transferList);

								emptyText.setVisibility(View.GONE);
								listView.setVisibility(View.VISIBLE);
								listState = 1;
							} else {
								emptyText.setVisibility(View.VISIBLE);
								listView.setVisibility(View.GONE);
								listState = 2;
							}
							adapter.updateBorrowings(transferList);

						} else if ("credit".equals(currentType)) {

							if (creditList != null && creditList.size() > 0) {

								cache.borrowingCache
										.put(currentType, creditList);

								emptyText.setVisibility(View.GONE);
								listView.setVisibility(View.VISIBLE);
								listState = 1;
							} else {
								emptyText.setVisibility(View.VISIBLE);
								listView.setVisibility(View.GONE);
								listState = 2;
							}
							adapter.updateBorrowings(creditList);

						}

						showEmptyTip();

					} else if ("error".equals(detail.getTitle())) {
						ToastHelper.showToast(R.drawable.tips_warning, detail
								.getMessage().getCont(),
								InvestmentActivity.this);
					}

				} catch (Exception e) {

					ToastHelper.showToast(R.drawable.tips_error, "网络异常，请稍后再试！",
							InvestmentActivity.this);
					e.printStackTrace();
				}

			} else {

				emptyText.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				listState = 2;

			}

			// Reached on every path past the destroyed check, so the dialog from onPreExecute is
			// always dismissed.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

		}

	}

}
