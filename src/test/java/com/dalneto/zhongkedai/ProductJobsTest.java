/*
 * Opens the product home, its product tabs and their detail pages against seeded products, then
 * checks displayed rates, quotas, listings and what each tap starts. Tab screens are reached
 * through the LocalActivityManager of Activity_MainTab or Activity_ManageMoney, and pages(enter)
 * selects which product tab opens first. Payments go through the InvestJobsTest helpers, and
 * balance checks read server.store under its lock. fragmentView idles the main looper before
 * looking up the fragment in ly_pages, so fragment-based pages are read only after pending
 * transactions run. settleTasks runs after every test.
 */
package com.dalneto.zhongkedai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.Activitys.Constant;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_DebtMakeOver;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_MainTab;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_InterestTreasure;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ManageMoney;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ManageMoneyPlan;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ManageMoneyPlanItem;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ManageMoney_Home;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_PrivateOrder;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Member;
import stubserver.ProductApi;

/** The product home, the product pages and their listings, against the stand-in's products. */
public class ProductJobsTest extends AppTest {

	@After
	public void settle() throws Exception {
		// This uses the same settling step as InvestJobsTest and runs after each test, so work
		// left over from one test does not reach the next.
		InvestJobsTest.settleTasks();
	}

	@Test
	public void productHomeShowsTheCurrentRateOnItsGrid() throws Exception {
		Activity_MainTab main = Robolectric.buildActivity(Activity_MainTab.class).setup().get();
		// The product home is the tab activity registered under the first bottom-tab name.
		Activity_ManageMoney_Home home = (Activity_ManageMoney_Home) main.getLocalActivityManager()
				.getActivity(Constant.bottomTabNames[0]);
		final GridView grid = (GridView) home.findViewById(R.id.gridView);
		// seeded rate 0.07
		waitFor(() -> "收益7.0%".equals(desc(grid, 0)));
		assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.textView2).getVisibility());
		// the custom order's description comes from the server's spec_desc
		assertEquals("首月加息,最高预期年化12%", desc(grid, 1));
	}

	@Test
	public void gridOpensTheTransferListWhoseRowOpensTheDetail() throws Exception {
		Activity_MainTab main = Robolectric.buildActivity(Activity_MainTab.class).setup().get();
		Activity_ManageMoney_Home home = (Activity_ManageMoney_Home) main.getLocalActivityManager()
				.getActivity(Constant.bottomTabNames[0]);
		GridView grid = (GridView) home.findViewById(R.id.gridView);
		// Clicking grid position 3 is expected to open Activity_ManageMoney on the tab named by
		// productNames[3], which is checked below.
		grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(Activity_ManageMoney.class.getName(), open.getComponent().getClassName());

		Activity_ManageMoney pages = Robolectric.buildActivity(Activity_ManageMoney.class, open).setup().get();
		assertEquals(Constant.productNames[3], pages.getTabHost().getCurrentTabTag());
		Activity_DebtMakeOver list = (Activity_DebtMakeOver) pages.getLocalActivityManager().getCurrentActivity();
		ListView rows = (ListView) list.findViewById(R.id.listview);
		// the seeded transfer 301 of product 101, 10000 on sale
		waitFor(() -> rows.getAdapter().getCount() > 2);
		rows.performItemClick(null, 1, 1);
		Intent detail = shadowOf((Activity) list).getNextStartedActivity();
		assertEquals(Activity_ManageMoneyPlanItem.class.getName(), detail.getComponent().getClassName());
		// A transfer row opens the shared detail screen with type 2, whereas the plan gallery
		// below opens it with type 1.
		assertEquals(2, detail.getIntExtra("type", 0));

		Activity_ManageMoneyPlanItem item = Robolectric.buildActivity(Activity_ManageMoneyPlanItem.class, detail).setup().get();
		assertEquals("分期宝A001", text(item, R.id.tx_title));
		assertEquals("剩余额度(元):10000.00", text(item, R.id.tx_shenyu));
		// the seeded coefficient 0.99; a transfer names its product's interest method alone
		assertEquals("99.00%", text(item, R.id.tx_xishu));
		assertEquals("投资当日", text(item, R.id.tx_jixifangshi));
	}

	@Test
	public void currentDepositJoinIsConfirmedOnThePayPage() throws Exception {
		Member m = InvestJobsTest.investor("huoqi1", "13900000201", "3000");
		Activity_InterestTreasure fi = (Activity_InterestTreasure) pages(0).getLocalActivityManager().getCurrentActivity();
		// displayRate 7.00% of the seeded product, the whole quota open
		waitFor(() -> "7.00".equals(text(fi, R.id.tx_lilv)));
		// The quota is grouped in blocks of four digits, so 5,000,000 is shown as "500,0000.00".
		assertEquals("500,0000.00", text(fi, R.id.tx_erdu));
		((EditText) fi.findViewById(R.id.et_input)).setText("1000");
		fi.findViewById(R.id.btn_jiaru).performClick();
		Intent pay = InvestJobsTest.waitForStart(fi, Activity_Tuoguan.class);
		InvestJobsTest.payOnEscrowPage(pay);
		assertEquals("投资成功", ShadowToast.getTextOfLatestToast());
		synchronized (server.store) {
			// The balance drops from 3000 to 2000, which is the 1000 joined.
			assertEquals(0, m.balance.compareTo(new BigDecimal("2000")));
		}
		// the page reloads the product: one member in, the quota less 1000
		waitFor(() -> "1".equals(text(fi, R.id.tx_jiaru)) && "499,9000.00".equals(text(fi, R.id.tx_erdu)));
	}

	@Test
	public void customOrderIsPaidListedLentAndWithdrawn() throws Exception {
		Member m = InvestJobsTest.investor("dingzhi1", "13900000202", "3000");
		Activity_PrivateOrder order = (Activity_PrivateOrder) pages(1).getLocalActivityManager().getCurrentActivity();
		// three months at 8% by default; a first order may take the one-month term at 15%
		waitFor(() -> "8.00%".equals(text(order, R.id.tx_rote)));
		// The first-order term raises the shown rate from 8% to 15% straight away, before anything
		// is paid.
		order.findViewById(R.id.btn_time_1).performClick();
		assertEquals("15.00%", text(order, R.id.tx_rote));
		((EditText) order.findViewById(R.id.et_amount)).setText("1000");
		order.findViewById(R.id.btn_invest).performClick();
		Intent pay = InvestJobsTest.waitForStart(order, Activity_Tuoguan.class);
		InvestJobsTest.payOnEscrowPage(pay);
		synchronized (server.store) {
			// Paying 1000 out of 3000 leaves 2000.
			assertEquals(0, m.balance.compareTo(new BigDecimal("2000")));
		}
		// the records: in, then (after the exit) out; the money lent to the first loan with room (not the experience product)
		order.findViewById(R.id.radio2).performClick();
		ListView lent = (ListView) fragmentView(order).findViewById(R.id.listview);
		// radio2 switches the records fragment to the lent list, and fragmentView is called again
		// because the fragment's view changes after the switch.
		waitFor(() -> lent.getAdapter().getCount() == 3);
		assertEquals("车辆周转借款B001", ((TextView) lent.getAdapter().getView(1, null, lent).findViewById(R.id.tx_zican)).getText().toString());
		order.findViewById(R.id.radio0).performClick();
		ListView in = (ListView) fragmentView(order).findViewById(R.id.listview);
		waitFor(() -> in.getAdapter().getCount() == 3);
		in.getAdapter().getView(1, null, in).findViewById(R.id.tx_exit).performClick();
		waitFor(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
		// Exiting the order removes one row from the "in" list, taking it from 3 to 2, and returns
		// the 1000 to the balance.
		waitFor(() -> in.getAdapter().getCount() == 2);
		synchronized (server.store) {
			assertEquals(0, m.balance.compareTo(new BigDecimal("3000")));
		}
		order.findViewById(R.id.radio1).performClick();
		ListView out = (ListView) fragmentView(order).findViewById(R.id.listview);
		// The "out" list now shows three rows, including the exit.
		waitFor(() -> out.getAdapter().getCount() == 3);
	}

	@Test
	public void productRulesRefuseSmallJoinsAndASecondNewcomerTerm() throws Exception {
		Member m = InvestJobsTest.investor("guize1", "13900000203", "3000");
		Activity_ManageMoney pages = pages(0);
		Activity_InterestTreasure fi = (Activity_InterestTreasure) pages.getLocalActivityManager().getCurrentActivity();
		waitFor(() -> "7.00".equals(text(fi, R.id.tx_lilv)));
		((EditText) fi.findViewById(R.id.et_input)).setText("99");
		fi.findViewById(R.id.btn_jiaru).performClick();
		// 99 falls below the 100 minimum, so the join is refused with a toast.
		assertEquals("加入金额必须大于100", ShadowToast.getTextOfLatestToast());

		// the one-month term is for the first custom order only
		synchronized (server.store) {
			// A prior order seeded for this member means the new order is no longer the member's
			// first, which is what the one-month term requires.
			ProductApi.SpecOrder first = new ProductApi.SpecOrder();
			first.memberId = m.id;
			first.amount = first.surplus = new BigDecimal("100");
			server.store.specOrders.add(first);
		}
		Activity_PrivateOrder order = (Activity_PrivateOrder) pages(1).getLocalActivityManager().getCurrentActivity();
		waitFor(() -> "8.00%".equals(text(order, R.id.tx_rote)));
		order.findViewById(R.id.btn_time_1).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("抱歉，此项目属于新手专享"));
		// After the refusal the rate stays at the default 8%.
		assertEquals("8.00%", text(order, R.id.tx_rote));
	}

	@Test
	public void customOrderFromTheCurrentDepositIsDoneAtOnce() throws Exception {
		Member m = InvestJobsTest.investor("dingzhi2", "13900000204", "100");
		synchronized (server.store) {
			// The member has 500 held in the current deposit and a balance of only 100, so the
			// order can be paid only from the deposit.
			server.store.fiHeld.put(m.id, new BigDecimal("500"));
		}
		Activity_PrivateOrder order = (Activity_PrivateOrder) pages(1).getLocalActivityManager().getCurrentActivity();
		waitFor(() -> "8.00%".equals(text(order, R.id.tx_rote)));
		// the current deposit as the source: its whole amount, no pay page
		order.findViewById(R.id.ly_txb).performClick();
		assertEquals("500.00", ((EditText) order.findViewById(R.id.et_amount)).getText().toString());
		order.findViewById(R.id.btn_invest).performClick();
		waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("500.00", text(order, R.id.tx_enterRemainBanacle));
		// No activity is started, which confirms the pay page was skipped.
		assertEquals(null, shadowOf(order).getNextStartedActivity());
		synchronized (server.store) {
			assertEquals(0, server.store.fiHeld.get(m.id).signum());
			// The deposit is emptied to zero and the 100 balance is left untouched.
			assertEquals(0, m.balance.compareTo(new BigDecimal("100")));
		}
	}

	@Test
	public void customOrderRecordsHideTheProductTabsUntilScrolledBack() {
		Activity_ManageMoney pages = pages(1);
		Activity order = pages.getLocalActivityManager().getCurrentActivity();
		order.findViewById(R.id.tx_btn).performClick();
		// Idling the main looper runs any posted work so that the tab group's visibility has
		// settled before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, pages.findViewById(R.id.tabgroup).getVisibility());
		order.findViewById(R.id.img_scorlltop).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, pages.findViewById(R.id.tabgroup).getVisibility());
	}

	@Test
	public void planListOpensThePlanWithItsIntroductionAndInvestors() throws Exception {
		Activity_ManageMoneyPlan plans = (Activity_ManageMoneyPlan) pages(4).getLocalActivityManager().getCurrentActivity();
		Gallery gallery = (Gallery) plans.findViewById(R.id.zoomGallery);
		// The gallery is expected to hold two plans once loaded.
		waitFor(() -> gallery.getAdapter().getCount() == 2);
		gallery.getAdapter().getView(0, null, gallery).findViewById(R.id.view_addplan).performClick();
		Intent open = shadowOf((Activity) plans).getNextStartedActivity();
		assertEquals(1, open.getIntExtra("type", 0));
		Activity_ManageMoneyPlanItem item = Robolectric.buildActivity(Activity_ManageMoneyPlanItem.class, open).setup().get();
		waitFor(() -> "分期宝A001介绍".equals(((TextView) fragmentView(item).findViewById(R.id.tx_title)).getText().toString()));
		assertEquals("投资当日开始计息", text(item, R.id.tx_jixifangshi));
		// the investors: the seeded 30000 of zhangsan
		((RadioButton) item.findViewById(R.id.radio1)).setChecked(true);
		ListView records = (ListView) fragmentView(item).findViewById(R.id.listview);
		waitFor(() -> records.getAdapter().getCount() == 3);
	}

	@Test
	public void loanDetailShowsTheBorrowersPlaceAndTheQuestions() throws Exception {
		// This opens the detail for list type 2 at row 1 through the InvestJobsTest helper.
		Activity_ManageMoneyPlanItem item = InvestJobsTest.openDetail(2, 1);
		waitFor(() -> "借款人经营汽车服务,用于采购配件周转。".equals(
				((TextView) fragmentView(item).findViewById(R.id.tx_info)).getText().toString()));
		assertEquals(View.VISIBLE, fragmentView(item).findViewById(R.id.maplayout).getVisibility());
		assertEquals("北京市海淀区示例路1号", ((TextView) fragmentView(item).findViewById(R.id.tx_info_add)).getText().toString());
		((RadioButton) item.findViewById(R.id.radio2)).setChecked(true);
		ListView questions = (ListView) fragmentView(item).findViewById(R.id.listview);
		assertTrue(questions.getAdapter().getCount() > 2);
	}

	static Activity_ManageMoney pages(int enter) {
		// The "enter" extra is the index of the product tab the pages open on: 0 opens the current
		// deposit, 1 the custom order and 4 the plans.
		return Robolectric.buildActivity(Activity_ManageMoney.class, new Intent().putExtra("enter", enter)).setup().get();
	}

	static View fragmentView(FragmentActivity activity) {
		// Idling the main looper first lets pending fragment transactions commit, so
		// findFragmentById can find the fragment placed in ly_pages.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.ly_pages).getView();
	}

	static String desc(GridView grid, int position) {
		// The cell is inflated fresh from the adapter each time, so it reflects the adapter's
		// current data rather than a view already on screen.
		return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.textView2)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
