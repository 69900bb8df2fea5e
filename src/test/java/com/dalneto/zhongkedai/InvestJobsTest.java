package com.dalneto.zhongkedai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_DebtMakeOver;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ManageMoney;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ManageMoneyPlanItem;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Reg3_New;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Reg4_New;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Voucher;
import com.dalneto.zhongkedai.base.FunAplication;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Coupon;
import stubserver.Member;

/** Investing from a product's detail page: the panel, a coupon, the escrow's pay page, the state. */
public class InvestJobsTest extends AppTest {

	/** The screens' requests still running end before the next test resets the app (its login). */
	@After
	public void settle() throws Exception {
		settleTasks();
	}

	static void settleTasks() throws Exception {
		waitFor(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
	}

	@Test
	public void investInALoanWithACouponMovesBalanceAmountAndRecords() throws Exception {
		Member m = investor("touzi1", "13900000101", "5000");
		Coupon coupon = new Coupon();
		synchronized (server.store) {
			coupon.id = server.store.nextId();
			coupon.memberId = m.id;
			coupon.name = "新手红包";
			coupon.amount = new BigDecimal("20");
			coupon.minimumAmount = new BigDecimal("500");
			coupon.startDate = coupon.createDate = System.currentTimeMillis() - 1000;
			server.store.coupons.add(coupon);
		}
		Activity_ManageMoneyPlanItem item = openDetail(2, 1);
		assertEquals("车辆周转借款B001", text(item, R.id.tx_title));

		item.findViewById(R.id.button_jiaru).performClick();
		assertEquals(View.VISIBLE, item.findViewById(R.id.view_nosel).getVisibility());
		((EditText) item.findViewById(R.id.input_jiaru)).setText("1000");
		waitFor(() -> "1".equals(text(item, R.id.tx_redcount)));
		// the coupon, chosen in Activity_Voucher
		item.findViewById(R.id.ly_youhuijuan).performClick();
		Intent pick = shadowOf(item).getNextStartedActivityForResult().intent;
		Activity_Voucher voucher = Robolectric.buildActivity(Activity_Voucher.class, pick).setup().get();
		ListView coupons = (ListView) voucher.findViewById(R.id.listview);
		coupons.performItemClick(null, 1, coupons.getItemIdAtPosition(1));
		shadowOf(item).receiveResult(pick, Activity.RESULT_OK, shadowOf(voucher).getResultIntent());
		assertEquals("抵扣20元", text(item, R.id.tx_dikou));

		while (shadowOf(item).getNextStartedActivity() != null) {
			// the chooser, already handled
		}
		((CheckBox) item.findViewById(R.id.CheckBox_tongyixieyi)).setChecked(true);
		item.findViewById(R.id.btn_jiaru).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// 1000 at 11% over 90 days
		waitFor(() -> "27.12".equals(((TextView) confirm.findViewById(R.id.tx_yuqishouyi)).getText().toString()));
		confirm.findViewById(R.id.btn_sure).performClick();
		Intent pay = waitForStart(item, Activity_Tuoguan.class);

		payOnEscrowPage(pay);
		// TouZhiShareDialog follows a success
		waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().findViewById(R.id.tx_jiangli) != null);
		synchronized (server.store) {
			assertEquals(0, m.balance.compareTo(new BigDecimal("4020")));
			assertTrue(coupon.used);
			assertEquals(0, server.store.invested(m.id, 105).compareTo(new BigDecimal("1000")));
		}
		// the page refreshes the loan: 200000 less the 1000
		waitFor(() -> text(item, R.id.tx_shenyu).equals("剩余额度(元):199000.00"));
	}

	@Test
	public void buyATransferPaysTheSellerAndLowersWhatIsOnSale() throws Exception {
		Member m = investor("shouRang1", "13900000102", "5000");
		Member seller = server.store.findMember("zhangsan");
		BigDecimal sellerBefore = seller.balance;
		Activity_ManageMoneyPlanItem item = openDetail(3, 1);
		item.findViewById(R.id.button_jiaru).performClick();
		((EditText) item.findViewById(R.id.input_jiaru)).setText("2000");
		((CheckBox) item.findViewById(R.id.CheckBox_tongyixieyi)).setChecked(true);
		item.findViewById(R.id.btn_jiaru).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// 2000 at ratio 0.99, plus the seller's 90 days of 10% interest on it
		waitFor(() -> ((TextView) confirm.findViewById(R.id.tx_zhifujine)).getText().toString().equals("2029.31元"));
		confirm.findViewById(R.id.btn_sure).performClick();
		payOnEscrowPage(waitForStart(item, Activity_Tuoguan.class));
		waitFor(() -> text(item, R.id.tx_shenyu).equals("剩余额度(元):8000.00"));
		synchronized (server.store) {
			assertEquals(0, m.balance.compareTo(new BigDecimal("2970.69")));
			assertEquals(0, seller.balance.subtract(sellerBefore).compareTo(new BigDecimal("2029.31")));
			assertEquals(0, server.store.invested(m.id, 101).compareTo(new BigDecimal("2000")));
		}
		// the transfer's records now hold the buyer
		((RadioButton) item.findViewById(R.id.radio1)).setChecked(true);
		ListView records = (ListView) ProductJobsTest.fragmentView(item).findViewById(R.id.listview);
		waitFor(() -> records.getAdapter().getCount() == 3);
		assertEquals("s***", ((TextView) records.getAdapter().getView(1, null, records).findViewById(R.id.tx_name)).getText().toString());
	}

	@Test
	public void investPanelRefusesWhatTheRulesDoNotAllow() throws Exception {
		register("touzi3", "13900000103", "pass1234");
		Activity_ManageMoneyPlanItem item = openDetail(2, 1);
		// no real name: to the real-name screen
		item.findViewById(R.id.button_jiaru).performClick();
		assertEquals("请先实名认证", popupText());
		clickPopupButton(R.id.btn_ok);
		assertEquals(Activity_Reg3_New.class.getName(), shadowOf(item).getNextStartedActivity().getComponent().getClassName());
		// a real name and pay password but no card: to the card screen
		Member m = server.store.findMember("touzi3");
		synchronized (server.store) {
			m.name = "测试";
			m.idNo = "110101199001012222";
			m.payPassword = "123456";
		}
		loginBehindTheCheck();
		item.findViewById(R.id.button_jiaru).performClick();
		assertEquals("请先绑定银行卡", popupText());
		clickPopupButton(R.id.btn_ok);
		assertEquals(Activity_Reg4_New.class.getName(), shadowOf(item).getNextStartedActivity().getComponent().getClassName());

		// a funded investor: under the minimum, over the balance
		Activity_ManageMoneyPlanItem ready = ready(investor("touzi4", "13900000104", "500"));
		((EditText) ready.findViewById(R.id.input_jiaru)).setText("50");
		ready.findViewById(R.id.btn_jiaru).performClick();
		assertEquals("投标金额不能小于100.0元", ShadowToast.getTextOfLatestToast());
		((EditText) ready.findViewById(R.id.input_jiaru)).setText("600");
		Thread.sleep(500);
		ready.findViewById(R.id.btn_jiaru).performClick();
		assertEquals("用户余额不足", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anOrderThatNoLongerHoldsFailsOnThePayPage() throws Exception {
		Member m = investor("touzi5", "13900000105", "1000");
		Activity_ManageMoneyPlanItem item = ready(m);
		String left = text(item, R.id.tx_shenyu);
		((EditText) item.findViewById(R.id.input_jiaru)).setText("800");
		item.findViewById(R.id.btn_jiaru).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		Intent pay = waitForStart(item, Activity_Tuoguan.class);
		// the money is spent elsewhere before the member confirms
		synchronized (server.store) {
			server.store.post(m, "withdraw", BigDecimal.ZERO, new BigDecimal("500"), "提现");
		}
		payOnEscrowPage(pay);
		waitFor(() -> "投标失败".equals(LyrJobsTest.toastText()));
		// the loan the page refreshes is as it was
		settleTasks();
		waitFor(() -> true);
		assertEquals(left, text(item, R.id.tx_shenyu));
	}

	/** The loan's detail with its invest panel open and the agreement ticked. */
	static Activity_ManageMoneyPlanItem ready(Member m) throws Exception {
		Activity_ManageMoneyPlanItem item = openDetail(2, 1);
		item.findViewById(R.id.button_jiaru).performClick();
		((CheckBox) item.findViewById(R.id.CheckBox_tongyixieyi)).setChecked(true);
		Thread.sleep(500);
		return item;
	}

	/**
	 * A registered member whom the test's setup gives a real name, a bank card, a pay password and
	 * a recharge (the screens for these belong to other jobs). The app learns the account's state
	 * from a login begun behind the zklock check.
	 */
	static Member investor(String username, String mobile, String recharge) throws Exception {
		ShadowToast.reset();
		register(username, mobile, "pass1234");
		Member m = server.store.findMember(username);
		synchronized (server.store) {
			m.name = "测试";
			m.idNo = "110101199001011111";
			m.bankName = "工商银行";
			m.bankCard = "6222000000000" + mobile.substring(7);
			m.payPassword = "123456";
			server.store.post(m, "recharge", new BigDecimal(recharge), BigDecimal.ZERO, "充值");
		}
		loginBehindTheCheck();
		return m;
	}

	/** Opens the product pages' tab and the detail of the row at position. */
	static Activity_ManageMoneyPlanItem openDetail(int tab, int position) throws Exception {
		Activity_ManageMoney pages = Robolectric.buildActivity(Activity_ManageMoney.class,
				new Intent().putExtra("enter", tab)).setup().get();
		Activity_DebtMakeOver list = (Activity_DebtMakeOver) pages.getLocalActivityManager().getCurrentActivity();
		ListView rows = (ListView) list.findViewById(R.id.listview);
		waitFor(() -> rows.getAdapter().getCount() > position + 1);
		rows.performItemClick(null, position, position);
		Intent detail = shadowOf((Activity) list).getNextStartedActivity();
		return Robolectric.buildActivity(Activity_ManageMoneyPlanItem.class, detail).setup().get();
	}

	static Intent waitForStart(Activity from, Class<?> target) throws Exception {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(target.getName(), next.getComponent().getClassName());
		return next;
	}

	/**
	 * The browser's part: the test fetches the pay page that the app opens, follows its confirm
	 * link as a tap would, and hands the URL this leads to to the page's WebViewClient.
	 */
	static void payOnEscrowPage(Intent pay) throws Exception {
		String page = new Scanner(new URL(pay.getStringExtra("url")).openStream(), "UTF-8").useDelimiter("\\A").next();
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
		assertTrue(link.find());
		HttpURLConnection confirm = (HttpURLConnection) new URL(link.group(1)).openConnection();
		confirm.setInstanceFollowRedirects(false);
		assertEquals(302, confirm.getResponseCode());
		Activity_Tuoguan tuoguan = Robolectric.buildActivity(Activity_Tuoguan.class, pay).setup().get();
		WebView web = tuoguan.webView;
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, confirm.getHeaderField("Location"));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
