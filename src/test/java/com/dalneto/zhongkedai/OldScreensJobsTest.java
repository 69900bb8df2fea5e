/*
 * Robolectric tests for the older screens: the tab screen `MainTabActivity`, the project list and
 * detail, home, investing, the account and assets, binding a card, LLPay and net-bank recharge,
 * withdrawal, gesture settings and the second registration step. Steps that take place on the
 * escrow provider's web site are done by the tests over HTTP. `providerOpensEscrow` and
 * `providerBindsCard` post the forms at the URLs the server returns, and `confirmPage` submits the
 * form of a page the app opened. `confirmPage` then tells the page's WebViewClient where the page
 * ended and hands the rendered result to the page's `MHandler` bridge. `post` records the final
 * URL in the static `lastPage`, and `confirmPage` reads it right after, so the two calls must stay
 * in that order. Balances and investments are read from `server.store` under its lock, and
 * BigDecimal amounts are compared with `compareTo`.
 */
package com.dalneto.zhongkedai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_Account;
import com.dalneto.zhongkedai.Activitys.Activity_BindCard;
import com.dalneto.zhongkedai.Activitys.Activity_Gestures_PWD;
import com.dalneto.zhongkedai.Activitys.Activity_Home;
import com.dalneto.zhongkedai.Activitys.Activity_LLPay_Has_Bind_Pay;
import com.dalneto.zhongkedai.Activitys.Activity_LLPay_Input_Info;
import com.dalneto.zhongkedai.Activitys.Activity_Lock;
import com.dalneto.zhongkedai.Activitys.Activity_Mor;
import com.dalneto.zhongkedai.Activitys.Activity_Pro;
import com.dalneto.zhongkedai.Activitys.Activity_Pro_Info;
import com.dalneto.zhongkedai.Activitys.Activity_Pro_Info_First;
import com.dalneto.zhongkedai.Activitys.Activity_Recharge;
import com.dalneto.zhongkedai.Activitys.Activity_RedPKG;
import com.dalneto.zhongkedai.Activitys.Activity_Reg2;
import com.dalneto.zhongkedai.Activitys.Activity_TiXian;
import com.dalneto.zhongkedai.Activitys.Activity_TouZhi;
import com.dalneto.zhongkedai.Activitys.Activity_TouZhiRecord;
import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.Activitys.Activity_ZiChan;
import com.dalneto.zhongkedai.Activitys.Constant;
import com.dalneto.zhongkedai.Activitys.MainTabActivity;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_MainTab;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.fragment.BankListFragment;
import com.dalneto.zhongkedai.fragment.BorrowRecordFragment;
import com.dalneto.zhongkedai.fragment.RiskControlFragment;
import com.dalneto.zhongkedai.llpay.PayLauncher;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Member;

/** The older screens that MainTabActivity holds, each job through the app against the stand-in. */
public class OldScreensJobsTest extends AppTest {

	@Test
	public void mainTabActivityShowsItsFourTabs() throws Exception {
		// Registration leaves the app logged in before the tab screen builds.
		register("oldtab", "13900000801", "pass1234");
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		TabHost tabs = main.getTabHost();
		// There are four tabs, and their own tab bar is hidden.
		assertEquals(4, tabs.getTabWidget().getTabCount());
		// Because the tab bar is hidden, the radio buttons are the only way to switch tabs.
		assertEquals(View.GONE, tabs.getTabWidget().getVisibility());
		int[] radios = { R.id.radio0, R.id.radio1, R.id.radio2, R.id.radio3 };
		for (int i = 0; i < 4; i++) {
			// Each radio's label is the tab tag at the same index of `Constant.tabTags`.
			assertEquals(Constant.tabTags[i], text(main, radios[i]));
			((RadioButton) main.findViewById(radios[i])).setChecked(true);
			// Checking a radio selects the tab with that tag and loads the class at the same index
			// of `Constant.tabClasses`.
			assertEquals(Constant.tabTags[i], tabs.getCurrentTabTag());
			assertEquals(Constant.tabClasses[i], main.getLocalActivityManager().getCurrentActivity().getClass());
		}
	}

	@Test
	public void projectListOpensTheDetailAndItsInvestmentRecords() throws Exception {
		final Activity_Pro pro = Robolectric.buildActivity(Activity_Pro.class).setup().get();
		final ListView list = (ListView) pro.findViewById(R.id.listview);
		// Header and footer rows are taken off the adapter's count so that only products are
		// counted; at least two are loaded.
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 2);
		// Position `getHeaderViewsCount()` is the first product; its id is read from the adapter
		// for the click.
		int pos = list.getHeaderViewsCount();
		list.performItemClick(null, pos, list.getAdapter().getItemId(pos));
		Intent next = shadowOf(pro).getNextStartedActivity();
		assertEquals(Activity_Pro_Info_First.class.getName(), next.getComponent().getClassName());

		// the seeded member zhangsan invested 30000 of 500000 in the first product
		final Activity_Pro_Info_First first = Robolectric.buildActivity(Activity_Pro_Info_First.class, next).setup().get();
		// The count of investors comes in asynchronously; the server's seed data gives this
		// product one investor.
		waitFor(() -> "1".equals(text(first, R.id.tx_renshu)));
		assertEquals("6%", text(first, R.id.tx_per));
		first.findViewById(R.id.tx_readdetail).performClick();
		next = shadowOf(first).getNextStartedActivity();
		assertEquals(Activity_Pro_Info.class.getName(), next.getComponent().getClassName());

		Activity_Pro_Info info = Robolectric.buildActivity(Activity_Pro_Info.class, next).setup().get();
		// the tabs read the pages they open: detail, risk control and records; the fourth has no page
		assertEquals("项目详情", text(info, R.id.radio0));
		assertEquals("风控信息", text(info, R.id.radio1));
		assertEquals("投标记录", text(info, R.id.radio2));
		// The fourth tab has no page, so it is hidden.
		assertEquals(View.GONE, info.findViewById(R.id.radio3).getVisibility());
		((RadioButton) info.findViewById(R.id.radio1)).setChecked(true);
		// The risk tab's fragment is looked up by type, so the test doesn't depend on the
		// fragments' order.
		ViewGroup risk = (ViewGroup) fragment(info, RiskControlFragment.class).getView();
		assertTrue(risk.isShown());
		assertEquals("风控信息", ((TextView) risk.getChildAt(0)).getText().toString());
		((RadioButton) info.findViewById(R.id.radio2)).setChecked(true);
		final BorrowRecordFragment records = fragment(info, BorrowRecordFragment.class);
		// The records list is built and filled asynchronously, so the fragment's view, the adapter
		// and more than two rows are all awaited.
		waitFor(() -> records.getView() != null && ((ListView) records.getView().findViewById(R.id.listview)).getAdapter() != null
				&& ((ListView) records.getView().findViewById(R.id.listview)).getAdapter().getCount() > 2);
	}

	@Test
	public void homeFeaturesTheExperienceProductAndInvestsOnceTheLoginHoldsAnEscrowAccount() throws Exception {
		register("oldhome", "13900000802", "pass1234");
		final Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
		// a member holding experience money is shown the experience product
		waitFor(() -> "新手体验标".equals(text(home, R.id.tx_stitle)));
		// Before an escrow account exists, the invest button only shows a toast.
		home.findViewById(R.id.tx_touzhi).performClick();
		assertEquals("您还未绑定托管账户", ShadowToast.getTextOfLatestToast());
		// The account is opened on the provider's site over HTTP, then `loginBehindTheCheck` runs
		// before the second click, which now opens the invest screen.
		providerOpensEscrow("李四");
		loginBehindTheCheck();
		home.findViewById(R.id.tx_touzhi).performClick();
		assertEquals(Activity_TouZhi.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// The featured item opens the product's detail screen.
		home.findViewById(R.id.item_touzhi).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(Activity_Pro_Info_First.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void experienceMoneyIsInvestedThroughTheEscrowPage() throws Exception {
		register("oldexp", "13900000803", "pass1234");
		final Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
		waitFor(() -> "新手体验标".equals(text(home, R.id.tx_stitle)));
		home.findViewById(R.id.item_touzhi).performClick();
		final Activity_TouZhi touzhi = openTouZhi(shadowOf(home).getNextStartedActivity());
		EditText money = (EditText) touzhi.findViewById(R.id.et_money);
		// The experience amount is fixed at 5000, and the field can't be edited.
		assertEquals("5000", money.getText().toString());
		assertTrue(!money.isEnabled());
		touzhi.findViewById(R.id.btn_touzhi).performClick();
		Activity_Tuoguan page = escrowPage(touzhi);
		// The experience investment needs no form fields on the escrow page.
		confirmPage(page, "");
		assertEquals(View.VISIBLE, touzhi.findViewById(R.id.ly_success).getVisibility());
		assertTrue(server.store.findMember("oldexp").expUsed);
		// Product 103 receives the whole 5000 from this member.
		assertEquals(new BigDecimal("5000"), server.store.invested(FunAplication.memberId, 103));
		// spent once: the login the app holds still offers it, the backend refuses
		home.findViewById(R.id.item_touzhi).performClick();
		Activity_TouZhi again = openTouZhi(shadowOf(home).getNextStartedActivity());
		again.findViewById(R.id.btn_touzhi).performClick();
		waitFor(() -> "体验金不可用".equals(ShadowToast.getTextOfLatestToast()));
		// the investment records list it among those still raising money
		Activity_TouZhiRecord records = Robolectric.buildActivity(Activity_TouZhiRecord.class).setup().get();
		((RadioButton) records.findViewById(R.id.radio2)).setChecked(true);
		final ListView list = (ListView) records.findViewById(R.id.listview);
		// Exactly one record is listed, the experience investment.
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
	}

	@Test
	public void investingFromTheRefreshedBalanceMovesItIntoTheProductOnThePayPage() throws Exception {
		// `investor` sets up a member with a balance of 5000 for investing.
		Member m = InvestJobsTest.investor("oldinv", "13900000805", "5000");
		final Activity_Pro pro = Robolectric.buildActivity(Activity_Pro.class).setup().get();
		final ListView list = (ListView) pro.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 2);
		int pos = list.getHeaderViewsCount();
		list.performItemClick(null, pos, list.getAdapter().getItemId(pos));
		final Activity_TouZhi touzhi = openTouZhi(shadowOf(pro).getNextStartedActivity());
		// an amount above the balance the login holds is cut to it
		EditText money = (EditText) touzhi.findViewById(R.id.et_money);
		money.setText("6000");
		// The screen cuts an amount above the held balance down to the balance: 6000 becomes 5000.
		assertEquals("5000", money.getText().toString());
		money.setText("1000");
		touzhi.findViewById(R.id.btn_touzhi).performClick();
		// the confirm dialog: expected income of 1000 over 3 months at 10%
		final Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog fills in the expected income after it opens, so the text is awaited.
		waitFor(() -> "24.65".equals(((TextView) dialog.findViewById(R.id.tx_yuqishouyi)).getText().toString()));
		dialog.findViewById(R.id.btn_sure).performClick();
		// Paying on the escrow page moves the money into the product on the server.
		InvestJobsTest.payOnEscrowPage(InvestJobsTest.waitForStart(touzhi, Activity_Tuoguan.class));
		waitFor(() -> touzhi.findViewById(R.id.ly_success).getVisibility() == View.VISIBLE);
		// The server thread changes the member and the investments, so they are read under the
		// store's lock.
		synchronized (server.store) {
			// `compareTo` is used because BigDecimal `equals` also compares scale, so 4000 and
			// 4000.00 would not be equal.
			assertEquals(0, new BigDecimal("4000").compareTo(m.balance));
			// 1000 of the 5000 went into product 101, leaving 4000.
			assertEquals(0, new BigDecimal("1000").compareTo(server.store.invested(m.id, 101)));
		}
	}

	@Test
	public void accountOpensTheEscrowAccountThenShowsAssetsAndTheRedPacket() throws Exception {
		register("oldacc", "13900000806", "pass1234");
		Activity_Account account = Robolectric.buildActivity(Activity_Account.class).setup().get();
		account.findViewById(R.id.btn_tuoguan).performClick();
		// The escrow page's form carries the real name and ID number that opening an account
		// needs.
		confirmPage(escrowPage(account), "realName=王五&idNo=110101199202022345");
		// The account number is `ESC` followed by 100000 plus the member id; member 7, for
		// example, gets ESC100007.
		assertEquals("ESC" + (100000 + FunAplication.memberId), server.store.findMember("oldacc").escrowAccount);
		// the experience money and red bag the escrow account brings
		final Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog shown after opening the account lists 5000 of experience money.
		assertEquals("5000", ((TextView) dialog.findViewById(R.id.tx_tiyanjin)).getText().toString());

		account.findViewById(R.id.ly_zican).performClick();
		final Activity_ZiChan assets = Robolectric.buildActivity(Activity_ZiChan.class,
				shadowOf(account).getNextStartedActivity()).setup().get();
		// The red-packet count arrives asynchronously; opening the account brings one.
		waitFor(() -> "1".equals(text(assets, R.id.tx_rednum)));
		assets.findViewById(R.id.ly_red).performClick();
		Activity_RedPKG red = Robolectric.buildActivity(Activity_RedPKG.class,
				shadowOf(assets).getNextStartedActivity()).setup().get();
		final ListView list = (ListView) red.findViewById(R.id.listview);
		// The red-packet list shows exactly that one packet.
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
	}

	@Test
	public void bindCardBindsTheCardOnTheProviderPageOnceTheLoginHoldsTheEscrowAccount() throws Exception {
		register("oldcard", "13900000807", "pass1234");
		// The screen also receives window focus, and the bind button stays hidden until the screen
		// has loaded.
		final Activity_BindCard none = Robolectric.buildActivity(Activity_BindCard.class).setup().windowFocusChanged(true).get();
		waitFor(() -> none.findViewById(R.id.btn_bind).getVisibility() == View.VISIBLE);
		// the login the app holds has no escrow account yet
		none.findViewById(R.id.btn_bind).performClick();
		// The app's login has no escrow account yet, so binding is refused with a toast.
		assertEquals("请先绑定托管账号", ShadowToast.getTextOfLatestToast());

		providerOpensEscrow("王五");
		// `loginBehindTheCheck` runs after the account is opened on the provider's site, so the
		// next click goes through to the card form.
		loginBehindTheCheck();
		none.findViewById(R.id.btn_bind).performClick();
		// The card form carries the bank code and the card number.
		confirmPage(escrowPage(none), "bankCode=ICBC&bankCardNo=6222000000001234");
		assertEquals("6222000000001234", server.store.findMember("oldcard").bankCard);
		// the screen shows its success panel a moment after the page's result
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		assertEquals(View.VISIBLE, none.findViewById(R.id.ly_success).getVisibility());

		final Activity_BindCard card = Robolectric.buildActivity(Activity_BindCard.class).setup().windowFocusChanged(true).get();
		waitFor(() -> "我的银行卡".equals(text(card, R.id.titlebar_title)));
		// The name is masked except for its last character: 王五 becomes *五.
		assertEquals("*五", text(card, R.id.tv_name));
		// The bank code ICBC is shown as the bank's full name.
		assertEquals("中国工商银行", text(card, R.id.tv_bank_name));
		assertTrue(text(card, R.id.tv_bank_card).endsWith("1234"));
	}

	@Test
	public void llpayRechargeEndsUnpaidWithTheStandInSdk() throws Exception {
		register("oldpay", "13900000808", "pass1234");
		providerBindsCard("赵六", "ICBC", "6222000000005678");
		loginBehindTheCheck();
		// `llpayScreen` starts a quick-pay recharge of 100 and returns the screen it opens.
		Intent next = llpayScreen("100");
		assertEquals(Activity_LLPay_Input_Info.class.getName(), next.getComponent().getClassName());
		Activity_LLPay_Input_Info pay = Robolectric.buildActivity(Activity_LLPay_Input_Info.class, next).setup().get();
		// The order is created asynchronously when the screen starts and is kept in
		// `FunAplication.currentOrder`.
		waitFor(() -> FunAplication.currentOrder != null);
		assertEquals("6222000000005678", text(pay, R.id.et_bank_card_no));
		assertEquals("赵六", text(pay, R.id.et_name));
		pay.findViewById(R.id.btn_recharge).performClick();
		// With no test result set, the payment SDK reports a cancelled payment, which the loading
		// dialog shows as its message.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_loadingmsg) != null
				&& "用户取消支付".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_loadingmsg)).getText().toString()));
		// A cancelled payment credits nothing.
		assertEquals(0, server.store.findMember("oldpay").balance.signum());
	}

	@Test
	public void aPaidLlpayOrderIsCreditedAndTheCardThenPaysByAgreement() throws Exception {
		register("oldpaid", "13900000812", "pass1234");
		providerBindsCard("钱八", "ICBC", "6222000000004321");
		loginBehindTheCheck();
		Activity_LLPay_Input_Info pay = Robolectric.buildActivity(Activity_LLPay_Input_Info.class, llpayScreen("200")).setup().get();
		waitFor(() -> FunAplication.currentOrder != null);
		// Once paid, the balance goes from 0 to 200.
		paidBySdk(pay.findViewById(R.id.btn_recharge), "200");
		Intent next = llpayScreen("100");
		// With a card already paid through, the next recharge opens the pay-by-agreement screen
		// instead of the input screen.
		assertEquals(Activity_LLPay_Has_Bind_Pay.class.getName(), next.getComponent().getClassName());
		Activity_LLPay_Has_Bind_Pay bound = Robolectric.buildActivity(Activity_LLPay_Has_Bind_Pay.class, next).setup().get();
		assertEquals("*八", text(bound, R.id.tv_name));
		assertTrue(text(bound, R.id.tv_bank_card).endsWith("4321"));
		// the name the login holds goes with the agreement's payment
		waitFor(() -> FunAplication.currentOrder != null);
		// The second payment of 100 brings the balance to 200 + 100 = 300.
		paidBySdk(bound.findViewById(R.id.btn_confirm), "300");
	}

	/** The stand-in SDK answers paid for this order only; the stand-in then credits the member. */
	static void paidBySdk(View payButton, final String balance) throws Exception {
		try {
			// The result is a success for the current order's number, so the SDK reports this
			// order paid.
			PayLauncher.setTestResult("{\"ret_code\":\"0000\",\"result_pay\":\"SUCCESS\",\"no_order\":\""
					+ FunAplication.currentOrder.order.no_order + "\"}");
			payButton.performClick();
			// The member is found by the username the app holds, and the credit arrives
			// asynchronously.
			waitFor(() -> new BigDecimal(balance).compareTo(server.store.findMember(FunAplication.loginBean.getUsername()).balance) == 0);
		} finally {
			// The result is reset in `finally` so that later payments get the default cancelled
			// result again.
			PayLauncher.setTestResult(null);
		}
	}

	@Test
	public void netBankRechargeOfTheChosenBankIsCreditedThroughThePage() throws Exception {
		register("oldb2c", "13900000813", "pass1234");
		providerBindsCard("周九", "ICBC", "6222000000008765");
		final Activity_Recharge recharge = openRecharge();
		((RadioButton) recharge.findViewById(R.id.radio1)).setChecked(true);
		// Index 1 of the fragment list is taken as the bank-list fragment of the net-bank tab.
		BankListFragment b2c = (BankListFragment) recharge.getSupportFragmentManager().getFragments().get(1);
		ListView banks = (ListView) b2c.getView().findViewById(R.id.list_banks);
		// Row 1 of the bank list is the Bank of China, with code BOC.
		banks.performItemClick(null, 1, 1);
		assertEquals("BOC", b2c.getSelectedBankCode());
		((EditText) recharge.findViewById(R.id.et_money)).setText("300");
		recharge.findViewById(R.id.btn_chongzhi).performClick();
		confirmPage(escrowPage(recharge), "");
		// The recharge request sends the chosen bank's code as `bankName`.
		assertEquals("BOC", server.lastForm("/v3/app/recharge/v2/recharge").get("bankName"));
		assertEquals(0, new BigDecimal(300).compareTo(server.store.findMember("oldb2c").balance));
		// The success text is shown after the page's result.
		assertEquals("充值成功,资金将在2分钟内到账", text(recharge, R.id.tx_msg1));
	}

	@Test
	public void quickRechargeOfACardOfABankOutsideLlpayIsCreditedThroughThePage() throws Exception {
		register("oldabc", "13900000872", "pass1234");
		// An ABC card is bound, a bank the quick recharge handles through the escrow page and not
		// through LLPay.
		providerBindsCard("吴十", "ABC", "6228000000001111");
		final Activity_Recharge recharge = openRecharge();
		((EditText) recharge.findViewById(R.id.et_money)).setText("300");
		recharge.findViewById(R.id.btn_chongzhi).performClick();
		confirmPage(escrowPage(recharge), "");
		// The bound card's bank code goes with the request.
		assertEquals("ABC", server.lastForm("/v3/app/recharge/v2/recharge").get("bankName"));
		assertEquals(0, new BigDecimal(300).compareTo(server.store.findMember("oldabc").balance));
		assertEquals("充值成功,资金将在2分钟内到账", text(recharge, R.id.tx_msg1));
	}

	/** Activity_Recharge once the business info and the bank list are in. */
	static Activity_Recharge openRecharge() throws Exception {
		final Activity_Recharge recharge = Robolectric.buildActivity(Activity_Recharge.class).setup().get();
		// The recharge screen is ready once the quick-pay panel is visible, the money limit is
		// loaded and no request is pending.
		waitFor(() -> recharge.findViewById(R.id.ly_qpbank).getVisibility() == View.VISIBLE && FunAplication.moneyLimit != null
				&& !recharge.pendingFlag);
		return recharge;
	}

	/** The LLPay screen a quick-pay recharge of the bound card opens. */
	static Intent llpayScreen(String amount) throws Exception {
		// The old order is cleared, so callers that wait for a non-null order see the order of
		// this recharge.
		FunAplication.currentOrder = null;
		Activity_Recharge recharge = openRecharge();
		((EditText) recharge.findViewById(R.id.et_money)).setText(amount);
		recharge.findViewById(R.id.btn_chongzhi).performClick();
		// The quick-pay recharge opens an LLPay screen, which the caller checks.
		return shadowOf(recharge).getNextStartedActivity();
	}

	@Test
	public void withdrawTakesTheAmountAndItsFeeOnTheProviderPage() throws Exception {
		Member m = InvestJobsTest.investor("oldtx", "13900000809", "5000");
		Activity_TiXian tixian = Robolectric.buildActivity(Activity_TiXian.class).setup().get();
		EditText money = (EditText) tixian.findViewById(R.id.et_money);
		money.setText("6000");
		// An amount above the balance is cut to the balance: 6000 becomes 5000.
		assertEquals("5000", money.getText().toString());
		money.setText("1000");
		// Withdrawing 1000 costs a fee of 3.00.
		assertEquals("提现费用:3.00元", text(tixian, R.id.tx_feiyong));
		tixian.findViewById(R.id.btn_tixian).performClick();
		confirmPage(escrowPage(tixian), "");
		synchronized (server.store) {
			// The balance loses the amount and its fee: 5000 − 1000 − 3 = 3997.
			assertEquals(0, new BigDecimal("3997").compareTo(m.balance));
		}
		assertEquals("提现成功", text(tixian, R.id.tx_status_msg));
	}

	@Test
	public void withdrawingTheWholeBalanceTakesTheFeeOutOfTheAmount() throws Exception {
		Member m = InvestJobsTest.investor("oldtx2", "13900000871", "500");
		Activity_TiXian tixian = Robolectric.buildActivity(Activity_TiXian.class).setup().get();
		EditText money = (EditText) tixian.findViewById(R.id.et_money);
		money.setText("600");
		// 600 is cut down to the whole balance of 500.
		assertEquals("500", money.getText().toString());
		// The fee of 2.00 comes out of the 500 withdrawn, so the balance can reach zero.
		assertEquals("提现费用:2.00元", text(tixian, R.id.tx_feiyong));
		tixian.findViewById(R.id.btn_tixian).performClick();
		confirmPage(escrowPage(tixian), "");
		assertEquals("提现成功", text(tixian, R.id.tx_status_msg));
		synchronized (server.store) {
			// Amount and fee together are exactly the 500 balance, leaving zero.
			assertEquals(0, m.balance.signum());
		}
	}

	@Test
	public void moreOpensGestureSettingsWhoseSwitchAsksForTheLoginPassword() throws Exception {
		register("oldmor", "13900000810", "pass1234");
		Activity_Mor more = Robolectric.buildActivity(Activity_Mor.class).setup().get();
		more.findViewById(R.id.ly_gesture).performClick();
		Activity_Gestures_PWD gestures = Robolectric.buildActivity(Activity_Gestures_PWD.class,
				shadowOf(more).getNextStartedActivity()).setup().get();
		CheckBox box = (CheckBox) gestures.findViewById(R.id.checkBox);
		// Gestures are off at first.
		assertTrue(!box.isChecked());
		gestures.findViewById(R.id.ly_open_gesture).performClick();
		// `popupEdit` gives the password field of the popup that the switch opened.
		popupEdit().setText("wrong123");
		clickPopupButton(R.id.btn_ok);
		assertEquals("密码错误，请输入正确的登录密码", ShadowToast.getTextOfLatestToast());
		// A wrong password leaves the switch off.
		assertTrue(!box.isChecked());
		gestures.findViewById(R.id.ly_open_gesture).performClick();
		popupEdit().setText("pass1234");
		clickPopupButton(R.id.btn_ok);
		// the switch goes on once a gesture is drawn on the lock screen
		Intent next = shadowOf(gestures).getNextStartedActivity();
		assertEquals(Activity_Lock.class.getName(), next.getComponent().getClassName());
		// The lock screen is opened with `needback` set to true.
		assertTrue(next.getBooleanExtra("needback", false));
	}

	@Test
	public void reg2OpensTheEscrowAccountAndLeadsToTheMainScreen() throws Exception {
		register("oldreg", "13900000811", "pass1234");
		Activity_Reg2 reg2 = Robolectric.buildActivity(Activity_Reg2.class).setup().get();
		reg2.findViewById(R.id.btn_reg).performClick();
		Activity_Tuoguan page = escrowPage(reg2);
		// a page without the real name is refused by the provider
		confirmPage(page, "");
		assertEquals(null, server.store.findMember("oldreg").escrowAccount);
		// The button reads 进入主页 after the refused page.
		assertEquals("进入主页", text(reg2, R.id.btn_reg));
		// A fresh screen is built for the second attempt.
		reg2 = Robolectric.buildActivity(Activity_Reg2.class).setup().get();
		reg2.findViewById(R.id.btn_reg).performClick();
		confirmPage(escrowPage(reg2), "realName=孙七&idNo=110101199303033456");
		// With the real name and ID number, the account is opened.
		assertNotNull(server.store.findMember("oldreg").escrowAccount);
		assertEquals("即刻开始理财之旅吧！", text(reg2, R.id.tx_msg2));
		// After success the same button opens the main tab screen.
		reg2.findViewById(R.id.btn_reg).performClick();
		Intent next = shadowOf(reg2).getNextStartedActivity();
		assertEquals(Activity_MainTab.class.getName(), next.getComponent().getClassName());
	}

	/** The member opens the escrow account and binds a card on the provider's web site. */
	static void providerBindsCard(String name, String bankCode, String cardNo) throws Exception {
		// The card can only be bound once the escrow account exists, so that is opened first.
		String id = providerOpensEscrow(name);
		// The bind request returns JSON whose `bank_url` is the card form, which is posted with
		// the bank code and card number.
		post(new org.json.JSONObject(post(server.url() + "/v3/app/account/escrow/bind_card?memberId=" + id, "")).getString("bank_url"),
				"bankCode=" + bankCode + "&bankCardNo=" + cardNo);
	}

	/** The member opens the escrow account on the provider's web site, giving the real name. */
	static String providerOpensEscrow(String name) throws Exception {
		// The member id of the app's login, as a string.
		String id = FunAplication.memberId + "";
		post(new org.json.JSONObject(post(server.url() + "/v3/app/account/escrow/regist", "memberId=" + id)).getString("url"),
				"realName=" + name + "&idNo=" + String.format("1101011990%08d", FunAplication.memberId));
		return id;
	}

	static EditText popupEdit() {
		android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The field is the first child of the popup's `layout_content`.
		return (EditText) ((android.view.ViewGroup) popup.getContentView().findViewById(R.id.layout_content)).getChildAt(0);
	}

	/** The product detail that the home or list screen opened, then its invest button. */
	static Activity_TouZhi openTouZhi(Intent toDetail) throws Exception {
		final Activity_Pro_Info_First first = Robolectric.buildActivity(Activity_Pro_Info_First.class, toDetail).setup().get();
		// The detail screen's invest button opens `Activity_TouZhi`, which is then built from that
		// intent.
		first.findViewById(R.id.btn_touzhi).performClick();
		Intent next = shadowOf(first).getNextStartedActivity();
		assertEquals(Activity_TouZhi.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(Activity_TouZhi.class, next).setup().get();
	}

	/** The escrow page a screen opened after its request came back. */
	static Activity_Tuoguan escrowPage(final Activity from) throws Exception {
		// A one-element array lets the lambda keep the intent it took.
		final Intent[] next = new Intent[1];
		// `getNextStartedActivity` removes the intent it returns, so it is stored at the moment it
		// is taken.
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(Activity_Tuoguan.class.getName(), next[0].getComponent().getClassName());
		return Robolectric.buildActivity(Activity_Tuoguan.class, next[0]).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
		// Returns the first fragment of the given type, in the fragment manager's order.
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return (T) f;
			}
		}
		// An AssertionError fails the test when no fragment of that type is attached.
		throw new AssertionError("no " + type.getSimpleName());
	}

	/**
	 * The escrow provider's page: WebView loads nothing in Robolectric, so the test loads the page the
	 * app opened, with the form the user fills in, tells the app's page client where it ended (the
	 * site's state page the provider leads to) and hands what it renders to the app's page bridge.
	 */
	static void confirmPage(Activity_Tuoguan page, String form) throws Exception {
		// Sends the form to the page's url and keeps what it returns.
		String shown = post(page.getIntent().getStringExtra("url"), form);
		// `lastPage` is the final URL of the request just made, so it must be read right after
		// `post`.
		shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, lastPage);
		// The bridge receives the text of the state page, as the page itself would hand it.
		page.new MHandler().show(shown);
	}

	/**
	 * Set by each `post` and read by `confirmPage`.
	 */
	static String lastPage;

	static String post(String url, String form) throws Exception {
		if (url.contains("/web/form?sn=")) {
			// the escrow account form: submitted with its sn, it leads to the state page (SecurityApi)
			form = url.substring(url.indexOf("sn=")) + "&" + form;
			// The form is then sent to the submit path instead of the form page.
			url = server.url() + "/web/submit";
		}
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		// `setDoOutput` with a body makes this a POST request.
		c.getOutputStream().write(form.getBytes("UTF-8"));
		InputStream in = c.getInputStream();
		// The delimiter `\A` matches only at the start of input, so `next()` reads the whole body
		// as one token.
		String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		// HttpURLConnection follows redirects, and `getURL` after reading gives the URL where the
		// request ended.
		lastPage = c.getURL().toString();
		// a state page carries its result in <pre>, the text the page hands to the app's bridge
		return page.contains("<pre>") ? page.replaceAll("(?s).*<pre>(.*)</pre>.*", "$1") : page;
	}
}
