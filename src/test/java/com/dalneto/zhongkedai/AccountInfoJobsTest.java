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
	static final long DAY = 24 * 3600 * 1000L;
	private static int members;

	/** A newly registered member whose account got money in, as a recharge does. */
	private static Member member(String recharge) throws Exception {
		int n = ++members;
		register("acct" + n, String.format("1396%07d", n), "pass1234");
		synchronized (server.store) {
			Member m = server.store.member(FunAplication.memberId + "");
			server.store.post(m, "recharge", new BigDecimal(recharge), BigDecimal.ZERO, "充值");
			return m;
		}
	}

	/** Invests as the product jobs do when a member buys into a product. */
	private static Investment invest(Member m, long productId, String amount, long time) {
		synchronized (server.store) {
			return server.store.invest(m, server.store.products.get(productId), new BigDecimal(amount), time);
		}
	}

	private static <T extends Activity> T open(Class<T> cls, Intent intent) {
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
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Row i of a list, bound as the screen shows it. */
	private static View row(ListView list, int i) {
		ListAdapter a = list.getAdapter();
		return a.getView(i + list.getHeaderViewsCount(), null, list);
	}

	private static void clickRow(ListView list, int i) {
		int pos = i + list.getHeaderViewsCount();
		list.performItemClick(row(list, i), pos, list.getAdapter().getItemId(pos));
	}

	private static Class<?> next(Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		return next == null ? null : shadowOf(next).getIntentClass();
	}

	@Test
	public void accountHomeOpensEachScreenAndSendsTheUnverifiedToRealName() throws Exception {
		FunAplication.loginBean = null;
		Activity_Account_New away = open(Activity_Account_New.class);
		assertEquals("0.0", text(away, R.id.tx_yue));
		away.findViewById(R.id.ly_property_detail).performClick();
		assertEquals(Activity_Login.class, next(away));

		// the home shows the login's figures (a new member's zero balance)
		member("0");
		Activity_MainTab main = open(Activity_MainTab.class);
		((RadioButton) main.findViewById(R.id.radio2)).setChecked(true);
		assertEquals(Activity_Reg3_New.class, next(main));

		Activity_Account_New home = open(Activity_Account_New.class);
		waitFor(() -> "0.00".equals(text(home, R.id.tx_yue)));
		GridView grid = (GridView) home.findViewById(R.id.gridView);
		Class<?>[] opens = { Activity_Pay_PWD_Setting.class, Activity_Pay_PWD_Setting.class, Activity_TransactionRecord.class,
				Activity_InterestTreasure_TWO.class, Activity_Investment_Management.class, Activity_ManageMoneyPlan_TWO.class,
				Activity_ZhaiQuanZhuanRang.class, Activity_HuiKuan_Query.class, Activity_Voucher.class };
		assertEquals(opens.length, grid.getAdapter().getCount());
		for (int i = 0; i < opens.length; i++) {
			grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
			assertEquals(opens[i], next(home));
		}
		home.findViewById(R.id.ly_property_detail).performClick();
		assertEquals(Activity_PropertyDetail.class, next(home));
		home.findViewById(R.id.ly_interest_detail).performClick();
		assertEquals(Activity_InterestTreasure_TWO.class, next(home));
	}

	@Test
	public void assetsShowTheBalanceHoldingsAndCurrentDepositWithTheirShares() throws Exception {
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
		assertEquals("10078.84", text(a, R.id.tx_amount));
		java.lang.reflect.Field f = Activity_PropertyDetail.class.getDeclaredField("chartItems");
		f.setAccessible(true);
		java.util.List<?> items = (java.util.List<?>) f.get(a);
		assertEquals(6, items.size());
		float sum = 0;
		for (Object item : items) {
			sum += ((com.dalneto.zhongkedai.view.RoundChartView.ChartItem) item).value;
		}
		assertEquals(100f, sum, 0.01f);
		assertEquals(5000 * 100f / 10078.84f, ((com.dalneto.zhongkedai.view.RoundChartView.ChartItem) items.get(0)).value, 0.01f);
	}

	@Test
	public void tradingRecordsListByCategoryAndPage() throws Exception {
		Member m = member("100");
		synchronized (server.store) {
			for (int i = 1; i <= 21; i++) {
				server.store.post(m, "recharge", new BigDecimal(i), BigDecimal.ZERO, "充值");
			}
		}
		invest(m, 101, "200", System.currentTimeMillis());
		Activity_TransactionRecord a = open(Activity_TransactionRecord.class);
		final XListView list = (XListView) a.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 20);
		assertEquals("-200.0", text(row(list, 0), R.id.tx_cont));
		assertEquals("+21.0", text(row(list, 1), R.id.tx_cont));
		a.onLoadMore();
		waitFor(() -> rows(list) == 23);
		android.widget.LinearLayout tabs = (android.widget.LinearLayout) a.findViewById(R.id.ly_buttons);
		assertEquals("投资", ((TextView) tabs.getChildAt(3)).getText().toString());
		tabs.getChildAt(3).performClick();
		waitFor(() -> rows(list) == 1);
		assertEquals("投资分期宝A001", text(row(list, 0), R.id.tx_type));

		// the older records screen pages ten at a time
		Activity_Exchange_Record old = open(Activity_Exchange_Record.class);
		final XListView oldList = (XListView) old.findViewById(R.id.listview);
		waitFor(() -> rows(oldList) == 10);
		old.onLoadMore();
		waitFor(() -> rows(oldList) == 20);
		old.onLoadMore();
		waitFor(() -> rows(oldList) == 23);
		assertEquals("充值", text(row(oldList, 22), R.id.tx_type));
	}
}
