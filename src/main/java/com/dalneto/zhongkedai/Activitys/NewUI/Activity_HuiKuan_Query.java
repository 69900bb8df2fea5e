/*
 * Shows repayment records for one month at a time, picked from five swipeable year pages of twelve
 * month tabs each. onCreate inflates the five pages into the scroll view and centres it on the
 * current year. It then starts two requests: DateTask enables only the month tabs the server lists
 * for each year, and initViews queries the current month. Tapping an enabled tab builds a
 * "year-month" key from the visible page, highlights only that tab across all pages and starts
 * investmentTask. That task clears the shared plans list, fetches the records and refills the list
 * unless queryKey has moved on to another month in the meantime.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.adapter_my.PlansAdapter;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.beans.Plans;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.JsonMapper;
import com.dalneto.zhongkedai.view.XListView;
import com.dalneto.zhongkedai.view.pagefling.DefinedScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_HuiKuan_Query extends BaseActivity_My implements
		OnClickListener, XListView.XListViewListener {

	DefinedScrollView scrollView;
	private XListView listView;
	private List<Plans> plans;
	private PlansAdapter adapter;
	private View firstPage;
	private View secondPage;
	private View thirdPage;
	private View fourthPage;
	private View fifthPage;

	/**
	 * The same ids repeat on all five pages, so an id names only a month (index 0 is January) and
	 * the page must be tracked separately.
	 */
	private int[] tabIds = new int[] { R.id.tx_1, R.id.tx_2, R.id.tx_3,
			R.id.tx_4, R.id.tx_5, R.id.tx_6, R.id.tx_7, R.id.tx_8, R.id.tx_9,
			R.id.tx_10, R.id.tx_11, R.id.tx_12, };
	/**
	 * years[i] is the year shown by page i, filled in initViews; index 0 holds the latest year.
	 */
	int[] years = new int[5];
	private View[] pages = new View[5];
	/**
	 * Id of the last clicked view; updateTabSelection highlights it only on selectedPage.
	 */
	private int clickedId = 0;
	TextView yearText;
	/**
	 * Index of the page whose tab was last chosen; it starts at 2, the middle page, which holds
	 * the current year.
	 */
	private int selectedPage = 2;
	private int pageNumber = 0;
	/**
	 * Month whose records the list should show; an investmentTask reply for any other key is
	 * dropped.
	 */
	private String queryKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huikuan_query);
		((TextView) findViewById(R.id.titlebar_title)).setText("回款查询");
		ImageButton leftBtn = (ImageButton) findViewById(R.id.left_button);
		leftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				exitActivity();
			}
		});
		leftBtn.setVisibility(View.VISIBLE);
		scrollView = (DefinedScrollView) findViewById(R.id.definedview);
		yearText = (TextView) findViewById(R.id.tx_year);
		listView = (XListView) findViewById(R.id.listview);
		listView.setXListViewListener(this);
		// Pull refresh and load-more are both off, so each month's list is filled by a single
		// request.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		plans = new ArrayList<Plans>();
		adapter = new PlansAdapter(this, plans);
		adapter.setHideExtraColumns(true);
		listView.setAdapter(adapter);
		firstPage = getLayoutInflater().inflate(R.layout.huikuantimeview, null);
		scrollView.addView(firstPage);
		secondPage = getLayoutInflater().inflate(R.layout.huikuantimeview, null);
		scrollView.addView(secondPage);
		thirdPage = getLayoutInflater().inflate(R.layout.huikuantimeview, null);
		scrollView.addView(thirdPage);
		fourthPage = getLayoutInflater().inflate(R.layout.huikuantimeview, null);
		scrollView.addView(fourthPage);
		fifthPage = getLayoutInflater().inflate(R.layout.huikuantimeview, null);
		scrollView.addView(fifthPage);
		scrollView.setPageListener(new DefinedScrollView.PageListener() {

			@Override
			public boolean shouldInterceptTouch(int screen, float xLimit,
					MotionEvent event) {
				return true;
			}

			@Override
			public int computeSettleOffset(int screen, int offsetPixels) {
				return 0;
			}
			@Override
			public void onPageChanged(int index) {
				// The bound check keeps index within the five entries of years before the year
				// label changes.
				if(index+1<=years.length){					
					yearText.setText(years[index]+"");
				}
			}
		});
		// After a delay the view moves to screen 2, the middle page, so the visible year matches
		// years[2] and the tab highlighted in initViews.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				scrollView.jumpToScreen(2);
			}
		}, 500);
		initViews();
		new DateTask().executeTask(new Void[0]);
	}

	private void initViews() {
		for (int i : tabIds) {
			// Every tab starts disabled; DateTask's reply later enables the months that have
			// records.
			firstPage.findViewById(i).setEnabled(false);
			secondPage.findViewById(i).setEnabled(false);
			thirdPage.findViewById(i).setEnabled(false);
			fourthPage.findViewById(i).setEnabled(false);
			fifthPage.findViewById(i).setEnabled(false);
			firstPage.findViewById(i).setOnClickListener(this);
			secondPage.findViewById(i).setOnClickListener(this);
			thirdPage.findViewById(i).setOnClickListener(this);
			fourthPage.findViewById(i).setOnClickListener(this);
			fifthPage.findViewById(i).setOnClickListener(this);
		}
		pages[0] = firstPage;
		pages[1] = secondPage;
		pages[2] = thirdPage;
		pages[3] = fourthPage;
		pages[4] = fifthPage;
		// Pages run from two years ahead down to two years back; the middle page is the current year
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		years[0] = year + 2;
		years[1] = year + 1;
		years[2] = year;
		years[3] = year - 1;
		years[4] = year - 2;
		// Calendar.MONTH is zero-based, so one is added for the key while the raw value indexes
		// tabIds: in March the key is "<year>-3" with no leading zero, and tabIds[2] (tx_3) is
		// highlighted.
		queryKey = years[selectedPage]
				+ "-" + (c.get(Calendar.MONTH) + 1);
		// Only the middle page gets the first highlight, matching the starting selectedPage of 2.
		thirdPage
				.findViewById(
						tabIds[c.get(Calendar.MONTH)])
				.setSelected(true);
		new investmentTask(queryKey).executeTask(new Void[0]);
	}

	/**
	 * Clears every tab on the other four pages and, on selectedPage, keeps only the tab whose id
	 * equals clickedId; since ids repeat per page, both values are needed to single out one tab.
	 */
	private void updateTabSelection() {
		for (int i = 0; i < pages.length; i++) {			
			if(selectedPage != i){
				for (int id : tabIds) {
					pages[i].findViewById(id).setSelected(false);	
				}
			}else {
				for (int id : tabIds) {
					if(id == clickedId){						
						pages[i].findViewById(id).setSelected(true);
					}else {
						pages[i].findViewById(id).setSelected(false);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Set before the switch, so arrow clicks overwrite it too; they do not call
		// updateTabSelection, so the highlight stays where it was.
		clickedId = v.getId();
		switch (v.getId()) {
		case R.id.img_up:
			// Lower screen indexes hold later years, so going from screen 2 to 1 moves from the
			// current year to next year.
			scrollView.smoothScrollToScreen(scrollView.getCurScreen() - 1);
			break;
		case R.id.img_down:
			scrollView.smoothScrollToScreen(scrollView.getCurScreen() + 1);
			break;
		case R.id.tx_1:
			// The year comes from the page on screen at tap time: on screen 3, tapping tx_1 uses
			// years[3], last year, and gives the key "<last year>-1". Each case below repeats
			// these steps with its own month number.
			selectedPage = scrollView.getCurScreen();
			updateTabSelection();
			queryKey = years[selectedPage]
					+ "-" + 1;
			// queryKey changes before the task starts, so any earlier task still running sees a
			// different key and discards its reply.
			new investmentTask(queryKey).executeTask(new Void[0]);
			break;
		case R.id.tx_2:
			selectedPage = scrollView.getCurScreen();
			updateTabSelection();
			queryKey = years[selectedPage]
					+ "-" + 2;
			new investmentTask(queryKey).executeTask(new Void[0]);
			break;
		case R.id.tx_3:
			selectedPage = scrollView.getCurScreen();
			updateTabSelection();
			queryKey = years[selectedPage]
					+ "-" + 3;
			new investmentTask(queryKey).executeTask(new Void[0]);
			break;
		case R.id.tx_4:
			selectedPage = scrollView.getCurScreen();
			updateTabSelection();
			queryKey = years[selectedPage]
					+ "-" + 4;
			new investmentTask(queryKey).executeTask(new Void[0]);
			break;
		case R.id.tx_5:
			selectedPage = scrollView.getCurScreen();
			updateTabSelection();
			queryKey = years[selectedPage]
					+ "-" + 5;
			new investmentTask(queryKey).executeTask(new Void[0]);
			break;
		case R.id.tx_6:
			selectedPage = scrollView.getCurScreen();
			updateTabSelection();
			queryKey = years[selectedPage]
					+ "-" + 6;
			new investmentTask(queryKey).executeTask(new Void[0]);
			break;
		case R.id.tx_7:
			selectedPage = scrollView.getCurScreen();
			updateTabSelection();
			queryKey = years[selectedPage]
					+ "-" + 7;
			new investmentTask(queryKey).executeTask(new Void[0]);
			break;
		case R.id.tx_8:
			selectedPage = scrollView.getCurScreen();
			updateTabSelection();
			queryKey = years[selectedPage]
					+ "-" + 8;
			new investmentTask(queryKey).executeTask(new Void[0]);
			break;
		case R.id.tx_9:
			selectedPage = scrollView.getCurScreen();
			updateTabSelection();
			queryKey = years[selectedPage]
					+ "-" + 9;
			new investmentTask(queryKey).executeTask(new Void[0]);
			break;
		case R.id.tx_10:
			selectedPage = scrollView.getCurScreen();
			updateTabSelection();
			queryKey = years[selectedPage]
					+ "-" + 10;
			new investmentTask(queryKey).executeTask(new Void[0]);
			break;
		case R.id.tx_11:
			selectedPage = scrollView.getCurScreen();
			updateTabSelection();
			queryKey = years[selectedPage]
					+ "-" + 11;
			new investmentTask(queryKey).executeTask(new Void[0]);
			break;
		case R.id.tx_12:
			selectedPage = scrollView.getCurScreen();
			updateTabSelection();
			queryKey = years[selectedPage]
					+ "-" + 12;
			new investmentTask(queryKey).executeTask(new Void[0]);
			break;
		default:
			break;
		}
	}

	/**
	 * Redraws the rows from plans, then ends the list's refresh and load-more states.
	 */
	private void refreshList() {
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		pageNumber = 1;
	}

	@Override
	public void onLoadMore() {
		pageNumber++;
	}

	/**
	 * Loads one month's records; the key it was built with is kept so its reply can be checked
	 * against queryKey.
	 */
	class investmentTask extends BaseAsyncTask {

		private String queryMonth = "";

		public investmentTask(String queryMonth) {
			super();
			this.queryMonth = queryMonth;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Emptying the list first makes the previous month's rows vanish at once, and they
			// stay gone if this reply is later dropped.
			plans.clear();
			adapter.notifyDataSetChanged();
		}

		protected JSONObject requestPlans(Void... params) {
			return ApiRequests.getRecovery(queryMonth);
		}

		protected void applyPlans(JSONObject result) {
			super.onPostExecute(result);
			// A reply whose flag is not "success", or that fails while parsing, falls through to
			// refreshList with the list left empty.
			if (result != null) {
				try {
					if ("success".equals(result.getString("flag"))) {
						// Drop the result of a month that is no longer selected
						if (!queryMonth.equals(queryKey)) {
							// Returning here also skips refreshList, leaving the list as the newer
							// task's onPreExecute left it.
							return;
						}
						ArrayList<Plans> list = JsonMapper.fromJsonArray(
								Plans.class, result.getJSONArray("lists"));
						// Cleared again because a task for the same key, started by tapping the
						// same tab twice, may already have filled plans.
						plans.clear();
						// A null from the mapper leaves the list empty instead of failing.
						if (list != null) {
							plans.addAll(list);
						}
					}
				} catch (Exception e) {
				}
			} else {
				// A null reply shows the network-error toast, then the empty list is redrawn.
				showToast("网络错误");
			}
			refreshList();
		}

		@Override
		protected Object doInBackground(Object... params) {
			// This step only fetches; every change to plans and the adapter happens in
			// onPreExecute and applyPlans.
			return requestPlans((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			applyPlans((JSONObject) result);
		}
	}

	/**
	 * Fetches which months have records and enables those month tabs on the matching year pages.
	 */
	class DateTask extends BaseAsyncTask {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected JSONObject requestDates(Void... params) {
			return ApiRequests.getRecoveryDate();
		}

		protected void applyDates(JSONObject result) {
			super.onPostExecute(result);
			if (result != null) {
				try {
					if ("success".equals(result.getString("flag"))) {
						// dateList maps year strings to arrays of month numbers; optJSONArray
						// returns null for a missing year, so that page keeps all twelve tabs
						// disabled.
						JSONObject resultobj = result.getJSONObject("dateList");
						JSONArray yearOne = resultobj.optJSONArray(years[0]
								+ "");
						JSONArray yearTwo = resultobj.optJSONArray(years[1]
								+ "");
						JSONArray yearThree = resultobj.optJSONArray(years[2]
								+ "");
						JSONArray yearFour = resultobj.optJSONArray(years[3]
								+ "");
						JSONArray yearFive = resultobj.optJSONArray(years[4]
								+ "");
						if (yearOne != null) {
							for (int i = 0; i < yearOne.length(); i++) {
								// Months are 1-based, so month 5 enables tabIds[4], tx_5. A month
								// that is not a number or is outside 1 to 12 throws, and the catch
								// below ends the pass, leaving the remaining months and later
								// pages disabled.
								int month = Integer.parseInt(yearOne.get(i)
										.toString());
								firstPage.findViewById(tabIds[month - 1])
										.setEnabled(true);
							}
						}
						if (yearTwo != null) {
							for (int i = 0; i < yearTwo.length(); i++) {
								int month = Integer.parseInt(yearTwo.get(i)
										.toString());
								secondPage.findViewById(tabIds[month - 1])
										.setEnabled(true);
							}
						}
						if (yearThree != null) {
							for (int i = 0; i < yearThree.length(); i++) {
								int month = Integer.parseInt(yearThree.get(i)
										.toString());
								thirdPage.findViewById(tabIds[month - 1])
										.setEnabled(true);
							}
						}
						if (yearFour != null) {
							for (int i = 0; i < yearFour.length(); i++) {
								int month = Integer.parseInt(yearFour.get(i)
										.toString());
								fourthPage.findViewById(tabIds[month - 1])
										.setEnabled(true);
							}
						}
						if (yearFive != null) {
							for (int i = 0; i < yearFive.length(); i++) {
								int month = Integer.parseInt(yearFive.get(i)
										.toString());
								fifthPage.findViewById(tabIds[month - 1])
										.setEnabled(true);
							}
						}
					}
				} catch (Exception e) {
				}
			} else {
				// Without a reply every tab stays disabled, so no month can be picked by tapping.
				showToast("网络错误");
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestDates((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			applyDates((JSONObject) result);
		}
	}

}
