/*
 * Drives the account screens under Robolectric against server, whose store holds the members,
 * products and money. Each test makes its own member through member(), seeds investments, deposits
 * or coupons directly in server.store, opens a screen, and waits for the figures fetched from the
 * server to appear. Store access is wrapped in synchronized(server.store) because the same store
 * also answers the screens' requests. List checks go through the adapter: rows() and row() skip
 * the XListView header and footer. next() reports which screen a tap started.
 */
package com.dalneto.zhongkedai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_Exchange_Record;
import com.dalneto.zhongkedai.Activitys.Activity_Login;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Account_New;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_HuiKuan_Query;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_InterestTreasure_TWO;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Inverst_Detail;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_InvestmentDetail;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Investment_Management;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_MainTab;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ManageMoneyPlan_TWO;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Pay_PWD_Setting;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_PropertyDetail;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Reg3_New;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ReturnMoneyQuery;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ShiYongXiangQing;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_TXB_Record;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_TransactionRecord;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Voucher;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_YiZhuanChu;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ZhaiQuanZhuanRang;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ZhaiQuanZhuanRang_ZhuanChu;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ZhaiQuan_KeZhuanChu;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.view.XListView;

import java.math.BigDecimal;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Investment;
import stubserver.Member;
import stubserver.Store;

/** The account information jobs: account home, assets, records, holdings, red packets, selling a holding, current deposit. */
public class AccountInfoJobsTest extends AppTest {
	/**
	 * One day in milliseconds, used to backdate current deposits by whole days.
	 */
	static final long DAY = 24 * 3600 * 1000L;
	/**
	 * Shared by every test in the class so each member() call registers a different username and
	 * mobile.
	 */
	private static int members;

	/** A newly registered member whose account got money in, as a recharge does. */
	private static Member member(String recharge) throws Exception {
		// The third call, for example, registers acct3 with mobile 13960000003; %07d pads n so the
		// mobile stays eleven digits.
		int n = ++members;
		register("acct" + n, String.format("1396%07d", n), "pass1234");
		synchronized (server.store) {
			// Finds the member under the id FunAplication.memberId holds after register; +"" turns
			// it into the String the store takes.
			Member m = server.store.member(FunAplication.memberId + "");
			server.store.post(m, "recharge", new BigDecimal(recharge), BigDecimal.ZERO, "充值");
			return m;
		}
	}

	/** Invests as the product jobs do when a member buys into a product. */
	private static Investment invest(Member m, long productId, String amount, long time) {
		synchronized (server.store) {
			// Returns the store's Investment so a test can compare its id with what the screens
			// pass on.
			return server.store.invest(m, server.store.products.get(productId), new BigDecimal(amount), time);
		}
	}

	private static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start and resume, so its views exist and its
		// first requests are sent before the test reads anything.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static <T extends Activity> T open(Class<T> cls) {
		return open(cls, null);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The data rows of an XListView (its refresh header counts as row 0). */
	private static int rows(ListView list) {
		// For example, an adapter count of 22 with one header and one footer gives 20 data rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Row i of a list, bound as the screen shows it. */
	private static View row(ListView list, int i) {
		ListAdapter a = list.getAdapter();
		// Offsets past the headers the same way rows() does; with a null convertView each call
		// binds a fresh view.
		return a.getView(i + list.getHeaderViewsCount(), null, list);
	}

	/** Taps the list's footer, as a user loads the next page. */
	private static void tapFooter(ListView list) {
		// The footer is the adapter's last position; the assertion makes sure the load-more footer
		// is really there before it is clicked.
		TextView footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		assertEquals("查看更多", footer.getText().toString());
		footer.performClick();
	}

	private static void clickRow(ListView list, int i) {
		// Item click positions count headers, so the same offset as in row() is added.
		int pos = i + list.getHeaderViewsCount();
		list.performItemClick(row(list, i), pos, list.getAdapter().getItemId(pos));
	}

	private static Class<?> next(Activity a) {
		// getNextStartedActivity removes the intent it returns, so each call sees only starts made
		// since the last one, or null if none.
		Intent next = shadowOf(a).getNextStartedActivity();
		return next == null ? null : shadowOf(next).getIntentClass();
	}

	@Test
	public void accountHomeOpensEachScreenAndSendsTheUnverifiedToRealName() throws Exception {
		// With no login the home shows the balance as 0.0, and both the assets row and a grid cell
		// lead to Activity_Login.
		FunAplication.loginBean = null;
		Activity_Account_New away = open(Activity_Account_New.class);
		assertEquals("0.0", text(away, R.id.tx_yue));
		away.findViewById(R.id.ly_property_detail).performClick();
		assertEquals(Activity_Login.class, next(away));
		GridView cells = (GridView) away.findViewById(R.id.gridView);
		cells.performItemClick(cells.getAdapter().getView(0, null, cells), 0, 0);
		assertEquals(Activity_Login.class, next(away));

		// the home shows the login's figures (a new member's zero balance)
		member("0");
		// For a member without real name, choosing the account tab starts Activity_Reg3_New.
		Activity_MainTab main = open(Activity_MainTab.class);
		((RadioButton) main.findViewById(R.id.radio2)).setChecked(true);
		assertEquals(Activity_Reg3_New.class, next(main));

		Activity_Account_New home = open(Activity_Account_New.class);
		// waitFor polls until the fetched balance arrives; a logged-in zero shows as 0.00, not the
		// logged-out 0.0.
		waitFor(() -> "0.00".equals(text(home, R.id.tx_yue)));
		GridView grid = (GridView) home.findViewById(R.id.gridView);
		// The expected screen for each grid cell, in adapter order; the first two cells both open
		// Activity_Pay_PWD_Setting.
		Class<?>[] opens = { Activity_Pay_PWD_Setting.class, Activity_Pay_PWD_Setting.class, Activity_TransactionRecord.class,
				Activity_InterestTreasure_TWO.class, Activity_Investment_Management.class, Activity_ManageMoneyPlan_TWO.class,
				Activity_ZhaiQuanZhuanRang.class, Activity_HuiKuan_Query.class, Activity_Voucher.class };
		// The count is checked first, so an added or removed cell fails here instead of shifting
		// every expectation after it.
		assertEquals(opens.length, grid.getAdapter().getCount());
		for (int i = 0; i < opens.length; i++) {
			// next() reads and clears each cell's start, so the following cell is checked on its
			// own.
			grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
			assertEquals(opens[i], next(home));
		}
		home.findViewById(R.id.ly_property_detail).performClick();
		assertEquals(Activity_PropertyDetail.class, next(home));
		home.findViewById(R.id.ly_interest_detail).performClick();
		assertEquals(Activity_InterestTreasure_TWO.class, next(home));

		// money recharged at the stand-in shows once the app holds a newer login
		synchronized (server.store) {
			server.store.post(server.store.member(FunAplication.memberId + ""), "recharge", new BigDecimal("1500"),
					BigDecimal.ZERO, "充值");
		}
		loginBehindTheCheck();
		Activity_Account_New after = open(Activity_Account_New.class);
		// A newly opened screen shows 1500.00, the one recharge on top of the zero balance.
		waitFor(() -> "1500.00".equals(text(after, R.id.tx_yue)));
	}

	@Test
	public void assetsShowTheBalanceHoldingsAndCurrentDepositWithTheirShares() throws Exception {
		// Of the 10000 recharged, 3000 goes into product 101 and 2000 into the current deposit,
		// backdated ten days, leaving 5000 available.
		Member m = member("10000");
		invest(m, 101, "3000", System.currentTimeMillis());
		synchronized (server.store) {
			server.store.moveCurrent(m, true, new BigDecimal("2000"), System.currentTimeMillis() - 10 * DAY);
		}
		Activity_PropertyDetail a = open(Activity_PropertyDetail.class);
		waitFor(() -> "5000.00".equals(text(a, R.id.tx_keyong)));
		assertEquals("0.00", text(a, R.id.tx_zaitu));
		// 3000 at 10% a year over three months: 25.00 interest a month
		assertEquals("3000.00", text(a, R.id.tx_daishou_huikuan));
		assertEquals("75.00", text(a, R.id.tx_daishou_shouyi));
		// 2000 at 7% a year for ten days: 3.84
		assertEquals("2003.84", text(a, R.id.tx_daishou_benjin_huoqi));
		// 10078.84 = 5000 balance + 3000 capital + 75.00 interest to collect + 2003.84 in the
		// current deposit.
		assertEquals("10078.84", text(a, R.id.tx_amount));
		// chartItems is private, so reflection reads it; its six slices hold percentages of the
		// total.
		java.lang.reflect.Field f = Activity_PropertyDetail.class.getDeclaredField("chartItems");
		f.setAccessible(true);
		java.util.List<?> items = (java.util.List<?>) f.get(a);
		assertEquals(6, items.size());
		float sum = 0;
		for (Object item : items) {
			sum += ((com.dalneto.zhongkedai.view.RoundChartView.ChartItem) item).value;
		}
		// The slices add up to 100 within 0.01, and slice 0 is the balance share: 5000 × 100 /
		// 10078.84 ≈ 49.61.
		assertEquals(100f, sum, 0.01f);
		assertEquals(5000 * 100f / 10078.84f, ((com.dalneto.zhongkedai.view.RoundChartView.ChartItem) items.get(0)).value, 0.01f);
	}

	@Test
	public void tradingRecordsListByCategoryAndPage() throws Exception {
		// The 100 opening recharge plus 21 more of 1 to 21 make 22 recharge records; the 200
		// investment brings the total to 23.
		Member m = member("100");
		synchronized (server.store) {
			for (int i = 1; i <= 21; i++) {
				server.store.post(m, "recharge", new BigDecimal(i), BigDecimal.ZERO, "充值");
			}
		}
		invest(m, 101, "200", System.currentTimeMillis());
		Activity_TransactionRecord a = open(Activity_TransactionRecord.class);
		final XListView list = (XListView) a.findViewById(R.id.listview);
		// The first page holds 20 rows, newest first: the investment at -200.0, then the 21
		// recharge at +21.0.
		waitFor(() -> rows(list) == 20);
		assertEquals("-200.0", text(row(list, 0), R.id.tx_cont));
		assertEquals("+21.0", text(row(list, 1), R.id.tx_cont));
		tapFooter(list);
		// The footer loads the remaining 3 rows, giving 23.
		waitFor(() -> rows(list) == 23);
		android.widget.LinearLayout tabs = (android.widget.LinearLayout) a.findViewById(R.id.ly_buttons);
		assertEquals("投资", ((TextView) tabs.getChildAt(3)).getText().toString());
		tabs.getChildAt(3).performClick();
		// The investment tab filters the list down to the single investment row.
		waitFor(() -> rows(list) == 1);
		assertEquals("投资分期宝A001", text(row(list, 0), R.id.tx_type));

		// the older records screen pages ten at a time
		Activity_Exchange_Record old = open(Activity_Exchange_Record.class);
		final XListView oldList = (XListView) old.findViewById(R.id.listview);
		// This screen loads 10, then 20, then the last 3; the final row, index 22, is a recharge.
		waitFor(() -> rows(oldList) == 10);
		tapFooter(oldList);
		waitFor(() -> rows(oldList) == 20);
		tapFooter(oldList);
		waitFor(() -> rows(oldList) == 23);
		assertEquals("充值", text(row(oldList, 22), R.id.tx_type));
	}

	@Test
	public void holdingsListByAreaWithTheirPlanAndRepaymentCalendar() throws Exception {
		Member m = member("20000");
		long now = System.currentTimeMillis();
		// Products 601, 602 and 603 each belong to one area; product 101 is the plan the repayment
		// checks use.
		invest(m, 601, "1000", now);
		invest(m, 602, "2000", now);
		invest(m, 603, "3000", now);
		final Investment plan = invest(m, 101, "3000", now);
		// flags 0, 1, 2: other products, the optional area, the activity area
		String[] titles = { "稳盈贷B001", "自选标C001", "活动标D001" };
		for (int flag = 0; flag < 3; flag++) {
			// The intent flags choose the area, and each area must list exactly its own holding.
			Activity_Investment_Management a = open(Activity_Investment_Management.class, new Intent().setFlags(flag));
			final XListView list = (XListView) a.findViewById(R.id.listview);
			waitFor(() -> rows(list) == 1);
			assertEquals(titles[flag], text(row(list, 0), R.id.tx_title));
		}

		Activity_ManageMoneyPlan_TWO plans = open(Activity_ManageMoneyPlan_TWO.class);
		// the settled tab holds none of it; back to the tab of holdings repaying
		((RadioButton) plans.findViewById(R.id.radio1)).setChecked(true);
		// idle() runs the main-looper work the tab change posted, so its request is sent.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		final XListView settled = (XListView) plans.findViewById(R.id.listview);
		// Waits until the server has received the settled query (investment=2) before counting;
		// counting at once could see zero rows before any load.
		waitFor(() -> "2".equals(server.lastForm("/v3/app/account/investment").get("investment")));
		assertEquals(0, rows(settled));
		((RadioButton) plans.findViewById(R.id.radio0)).setChecked(true);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		final XListView list = (XListView) plans.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 1);
		assertEquals("分期宝A001", text(row(list, 0), R.id.tx_title));
		assertEquals("回款中", text(row(list, 0), R.id.tx_zhuangtai));
		clickRow(list, 0);
		Intent detailIntent = shadowOf(plans).getNextStartedActivity();
		// The detail screen gets the Investment id as the string extra "id".
		assertEquals(plan.id + "", detailIntent.getStringExtra("id"));
		final Activity_Inverst_Detail detail = open(Activity_Inverst_Detail.class, detailIntent);
		waitFor(() -> "3000.00".equals(text(detail, R.id.tx_daishoubenjin)));
		// 75.00 is three months at 25.00; nothing has been repaid yet.
		assertEquals("75.00", text(detail, R.id.tx_daishoulixi));
		assertEquals("0.00", text(detail, R.id.tx_yishoubenjin));
		assertEquals("3个月", text(detail, R.id.tx_qixian));
		assertEquals("10.00%", text(detail, R.id.tx_lilv));
		// Calls onClick directly, as the view's click listener would.
		detail.onClick(detail.findViewById(R.id.ly_fadd));
		Activity_ReturnMoneyQuery query = open(Activity_ReturnMoneyQuery.class, shadowOf(detail).getNextStartedActivity());
		XListView planList = (XListView) query.findViewById(R.id.listview);
		// Three repayment rows; the last one carries the 3000.00 capital.
		assertEquals(3, rows(planList));
		assertEquals("3000.00", text(row(planList, 2), R.id.tx_jine));

		// the calendar: the first repayment falls a month from now
		Calendar due = Calendar.getInstance();
		due.add(Calendar.MONTH, 1);
		final Activity_HuiKuan_Query calendar = open(Activity_HuiKuan_Query.class);
		// Calendar pages are years with this year at index 2: a due date this year gives page 2,
		// and one falling next year gives page 1.
		int page = 2 - (due.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR));
		// Calendar.MONTH is zero-based, so January picks tx_1 and December picks tx_12.
		final View month = ((android.view.ViewGroup) calendar.findViewById(R.id.definedview)).getChildAt(page)
				.findViewById(new int[] { R.id.tx_1, R.id.tx_2, R.id.tx_3, R.id.tx_4, R.id.tx_5, R.id.tx_6, R.id.tx_7,
						R.id.tx_8, R.id.tx_9, R.id.tx_10, R.id.tx_11, R.id.tx_12 }[due.get(Calendar.MONTH)]);
		// The month cell is tapped only once it is enabled.
		waitFor(() -> month.isEnabled());
		// the screen turns to this year's page half a second after it opens
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
		((com.dalneto.zhongkedai.view.pagefling.DefinedScrollView) calendar.findViewById(R.id.definedview)).jumpToScreen(page);
		month.performClick();
		final XListView dueList = (XListView) calendar.findViewById(R.id.listview);
		// 601, 602 and 101 repay a month on; 603 (thirty days) may fall in that month too
		Calendar thirty = Calendar.getInstance();
		thirty.add(Calendar.DAY_OF_MONTH, 30);
		// Opening on the 5th of a 31-day month, one month on is the 5th and thirty days on is the
		// 4th of the same month, so 4 rows; opening on the 31st, thirty days on falls a month
		// later, so 3 rows.
		final int expected = thirty.get(Calendar.MONTH) == due.get(Calendar.MONTH) ? 4 : 3;
		waitFor(() -> rows(dueList) == expected);
	}

	@Test
	public void redPacketsListAndShowTheUsesOfOne() throws Exception {
		Member m = member("5000");
		long now = System.currentTimeMillis();
		synchronized (server.store) {
			Store st = server.store;
			// The 50 registration packet stays unused; the 20 packet is marked used against
			// product 101 before the 1500 holding is created.
			st.grantCoupon(m, "注册红包", new BigDecimal("50"), new BigDecimal("1000"), now - DAY, now + 30 * DAY);
			stubserver.Coupon used = st.grantCoupon(m, "投资红包", new BigDecimal("20"), BigDecimal.ZERO, now - DAY, 0);
			st.useCoupon(m, used, st.products.get(101L), new BigDecimal("1500"));
		}
		// useCoupon only records the use, so invest is called separately to create the holding.
		invest(m, 101, "1500", now);
		Activity_Voucher a = open(Activity_Voucher.class);
		final XListView list = (XListView) a.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 2);
		// Row 0 is the spent packet and row 1 the untouched one, in the order the server lists
		// them.
		View spent = row(list, 0), untouched = row(list, 1);
		assertEquals("投资红包", text(spent, R.id.tx_title));
		assertEquals("无限制", text(spent, R.id.tx_guizhe));
		assertEquals("注册红包", text(untouched, R.id.tx_title));
		assertEquals("50", text(untouched, R.id.tx_jiner));
		assertEquals("可使用", text(untouched, R.id.tx_use));
		// an untouched packet has no uses to show
		clickRow(list, 1);
		// Clicking an untouched row starts no screen.
		assertNull(next(a));
		clickRow(list, 0);
		Intent uses = shadowOf(a).getNextStartedActivity();
		assertEquals(Activity_ShiYongXiangQing.class.getName(), uses.getComponent().getClassName());
		Activity_ShiYongXiangQing detail = open(Activity_ShiYongXiangQing.class, uses);
		final XListView useList = (XListView) detail.findViewById(R.id.listview);
		waitFor(() -> rows(useList) == 1);
		assertEquals("分期宝A001", text(row(useList, 0), R.id.tx_title));
		// The use row shows the 20 packet as -20 against the holding.
		assertEquals("-20", text(row(useList, 0), R.id.tx_dikou));
	}

	private static String dialogText() {
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// Reads the msg view of the most recent dialog Robolectric has recorded.
		return ((TextView) d.findViewById(R.id.msg)).getText().toString();
	}

	private static String fetch(String path) throws Exception {
		java.io.InputStream in = new java.net.URL(server.url() + path).openStream();
		// The \A delimiter matches only at the start of input, so next() returns the whole
		// response.
		return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}

	@Test
	public void aHoldingOfferedForSaleMovesFromTheSellableTabToTheListings() throws Exception {
		Member m = member("5000");
		invest(m, 101, "3000", System.currentTimeMillis());
		Activity_ZhaiQuanZhuanRang tabs = open(Activity_ZhaiQuanZhuanRang.class);
		// Four tabs, each hosting the activity at the same index in Constant.debtActivities.
		assertEquals(4, tabs.getTabHost().getTabWidget().getTabCount());
		for (int i = 0; i < 4; i++) {
			((RadioButton) tabs.findViewById(new int[] { R.id.radio0, R.id.radio1, R.id.radio2, R.id.radio3 }[i])).setChecked(true);
			assertEquals(com.dalneto.zhongkedai.Activitys.Constant.debtActivities[i],
					tabs.getLocalActivityManager().getCurrentActivity().getClass());
		}

		Activity_ZhaiQuan_KeZhuanChu sellable = open(Activity_ZhaiQuan_KeZhuanChu.class);
		final XListView list = (XListView) sellable.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 1);
		clickRow(list, 0);
		final Activity_ZhaiQuanZhuanRang_ZhuanChu sell = open(Activity_ZhaiQuanZhuanRang_ZhuanChu.class,
				shadowOf(sellable).getNextStartedActivity());
		waitFor(() -> "3000.00元".equals(text(sell, R.id.tx_jiner)));
		// The fee is 15.00, which is 0.5% of the 3000.00 capital.
		assertEquals("15.00元", text(sell, R.id.tx_zhuanrangfeiyong));
		// the coefficient picked: the first of the list, 100%
		sell.onClick(sell.findViewById(R.id.ly_xishu));
		// btn_sure accepts the dialog's preselected first coefficient.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		assertEquals("100.0%", text(sell, R.id.tx_xishu));
		// 3000 at 100% less the 15.00 fee
		assertEquals("2985.00元", text(sell, R.id.tx_daozhang));

		sell.onClick(sell.findViewById(R.id.btn_zhuanrang));
		// With the agreement box unticked, the submit only shows a toast.
		assertEquals("不同意协议", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		((android.widget.CheckBox) sell.findViewById(R.id.CheckBox_tongyixieyi)).setChecked(true);
		sell.onClick(sell.findViewById(R.id.btn_zhuanrang));
		waitFor(() -> "转让申请已提交".equals(dialogText()));
		// 100% is sent to the server as the coefficient 1.0.
		assertEquals("1.0", server.lastForm("/v3/app/transfer/trans").get("coefficient"));
		// Fetches the public listing directly over HTTP to confirm the server now offers the
		// holding at 3000.00 with ratio 1.0.
		String listing = fetch("/v3/app/transfer/list?pageNum=1&pageSize=10");
		assertTrue(listing, listing.contains("\"title\":\"分期宝A001\"") && listing.contains("\"amountForTransfer\":\"3000.00\"")
				&& listing.contains("\"transferRatio\":\"1.0\""));
		// offered once only
		sell.onClick(sell.findViewById(R.id.btn_zhuanrang));
		// Submitting the same holding a second time gets the refusal dialog.
		waitFor(() -> "该债权已在转让中".equals(dialogText()));

		sellable.onRefresh();
		// After a reload, the offered holding has left the sellable list.
		waitFor(() -> rows(list) == 0);
		// hidestatus and type 2 open the list of holdings on offer.
		Intent onSale = new Intent().putExtra("hidestatus", true).putExtra("type", 2);
		Activity_YiZhuanChu offers = open(Activity_YiZhuanChu.class, onSale);
		final XListView offerList = (XListView) offers.findViewById(R.id.listview);
		waitFor(() -> rows(offerList) == 1);
		assertEquals("分期宝A001", text(row(offerList, 0), R.id.tx_title));
	}

	/** The list of the fragment on a page of a screen's ViewPager. */
	private static XListView pageList(android.support.v4.app.FragmentActivity a, int page) {
		// The order of getFragments() is used as the page index; the fragment's view must already
		// exist, so call this after the screen is set up.
		return (XListView) a.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.listview);
	}

	@Test
	public void currentDepositShowsItsIncomeAndWithdrawsToTheBalance() throws Exception {
		Member m = member("5000");
		synchronized (server.store) {
			// Backdated ten days so the income has had ten days to accrue.
			server.store.moveCurrent(m, true, new BigDecimal("2000"), System.currentTimeMillis() - 10 * DAY);
		}
		final Activity_InterestTreasure_TWO a = open(Activity_InterestTreasure_TWO.class);
		// 2000 at 7% a year: 0.38 a day, 3.84 over ten days
		waitFor(() -> "2003.84".equals(text(a, R.id.tx_jiaruzonger)));
		assertEquals("3.84", text(a, R.id.tx_leijishouyi));
		assertEquals("0.38", text(a, R.id.tx_shouyi));
		assertEquals("7.00", text(a, R.id.tx_lilv));

		// joining asks for 100 at least
		a.onClick(a.findViewById(R.id.tx_jiaru));
		((android.widget.EditText) a.findViewById(R.id.input_jiner)).setText("50");
		// A 50 join is refused with a toast before any request is made.
		a.findViewById(R.id.btn_jiaru).performClick();
		assertEquals("加入金额必须大于100元", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// a withdrawal is held to what can be taken out
		a.onClick(a.findViewById(R.id.tx_tixian));
		// The withdrawal form offers 2000.0, the deposited capital, without the 3.84 income.
		assertEquals("2000.0", text(a, R.id.tx_jiner));
		android.widget.EditText amount = (android.widget.EditText) a.findViewById(R.id.input_jiner);
		amount.setText("5000");
		// Typing 5000 is held by the field to the 2000.0 that can be taken out.
		assertEquals("2000.0", amount.getText().toString());
		amount.setText("500");
		// Clearing the field after 500 makes the empty-amount check fire on the next tap.
		amount.setText("");
		a.findViewById(R.id.btn_jiaru).performClick();
		assertEquals("请先输入转出金额", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		amount.setText("500");
		a.findViewById(R.id.btn_jiaru).performClick();
		waitFor(() -> "转出成功,500.00元已转入账户余额".equals(dialogText()));
		synchronized (server.store) {
			// 5000 recharged - 2000 deposited + 500 withdrawn = 3500.00.
			assertEquals("3500.00", Store.money(m.balance));
		}

		Activity_TXB_Record records = open(Activity_TXB_Record.class);
		// Page 0 lists money in and page 1 money out; both pages must load before their rows are
		// read.
		waitFor(() -> rows(pageList(records, 0)) == 1 && rows(pageList(records, 1)) == 1);
		assertEquals("+  2000.00", text(row(pageList(records, 0), 0), R.id.tx_amount));
		assertEquals("-  500.00", text(row(pageList(records, 1), 0), R.id.tx_amount));
		Activity_InvestmentDetail income = open(Activity_InvestmentDetail.class);
		final XListView days = (XListView) income.findViewById(R.id.listview);
		// Ten days of income at 0.38 each.
		waitFor(() -> rows(days) == 10);
		assertEquals("0.38", text(row(days, 0), R.id.tx_amount));
	}

	@Test
	public void aHoldingWhosePlanHasRunOutIsRepaidIntoTheBalanceAndSettled() throws Exception {
		Member m = member("5000");
		Calendar start = Calendar.getInstance();
		// Starting four months back means all three monthly repayments and the capital have fallen
		// due.
		start.add(Calendar.MONTH, -4);
		invest(m, 101, "3000", start.getTimeInMillis());
		// three months of 25.00 interest, then the capital
		Activity_PropertyDetail assets = open(Activity_PropertyDetail.class);
		// 5000 - 3000 + 3000 capital + 75 interest = 5075.00 available, with nothing left to
		// collect.
		waitFor(() -> "5075.00".equals(text(assets, R.id.tx_keyong)));
		assertEquals("0.00", text(assets, R.id.tx_daishou_huikuan));
		assertEquals("0.00", text(assets, R.id.tx_daishou_shouyi));

		Activity_ManageMoneyPlan_TWO plans = open(Activity_ManageMoneyPlan_TWO.class);
		((RadioButton) plans.findViewById(R.id.radio1)).setChecked(true);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		final XListView settled = (XListView) plans.findViewById(R.id.listview);
		waitFor(() -> rows(settled) == 1);
		assertEquals("已结清", text(row(settled, 0), R.id.tx_zhuangtai));
		// tx_step shows 3, matching the three repayment periods.
		assertEquals("3", text(row(settled, 0), R.id.tx_step));
		// a settled holding is no longer for sale; one still repaying is
		invest(m, 602, "1000", System.currentTimeMillis());
		Activity_ZhaiQuan_KeZhuanChu sellable = open(Activity_ZhaiQuan_KeZhuanChu.class);
		final XListView list = (XListView) sellable.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 1);
		// Only the new 602 holding is sellable; the settled 101 holding is gone from the list.
		assertEquals("自选标C001", text(row(list, 0), R.id.tx_title));
	}
}
