/*
 * Drives more of the oldest ui/ screens against the stub server: referrals, vouchers, withdrawal
 * and its records, loan comments, the update dialog, home shortcuts, bank card change, auto-bid,
 * the security centre's passwords and the escrow, card and recharge pages shown in HelpWeb. Most
 * tests shape the store directly (member fields, postings, investments, coupons), log in through
 * LyrJobsTest.login, then build a screen and wait for its asynchronous load. Web flows go through
 * helpWeb, go and submit, and pageLoaded hands a finished page's result back to the app. Each test
 * starts with the DataCache released and toasts reset.
 */
package com.dalneto.zhongkedai;

import static com.dalneto.zhongkedai.LyrJobsTest.go;
import static com.dalneto.zhongkedai.LyrJobsTest.helpWeb;
import static com.dalneto.zhongkedai.LyrJobsTest.login;
import static com.dalneto.zhongkedai.LyrJobsTest.open;
import static com.dalneto.zhongkedai.LyrJobsTest.pageLoaded;
import static com.dalneto.zhongkedai.LyrJobsTest.personalCenter;
import static com.dalneto.zhongkedai.LyrJobsTest.projectDetail;
import static com.dalneto.zhongkedai.LyrJobsTest.set;
import static com.dalneto.zhongkedai.LyrJobsTest.submit;
import static com.dalneto.zhongkedai.LyrJobsTest.tab;
import static com.dalneto.zhongkedai.LyrJobsTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_Creating;
import com.dalneto.zhongkedai.app.DataCache;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.ui.BankCardManagement;
import com.dalneto.zhongkedai.ui.BankCardUpdate;
import com.dalneto.zhongkedai.ui.ContactActivity;
import com.dalneto.zhongkedai.ui.HelpWeb;
import com.dalneto.zhongkedai.ui.InvestmentDetailsActivity;
import com.dalneto.zhongkedai.ui.LyrHomeActivity;
import com.dalneto.zhongkedai.ui.PersonAutomaticBid;
import com.dalneto.zhongkedai.ui.PersonRecommended;
import com.dalneto.zhongkedai.ui.PersonSafeCenter;
import com.dalneto.zhongkedai.ui.PersonTransaction;
import com.dalneto.zhongkedai.ui.PersonVoucher;
import com.dalneto.zhongkedai.ui.PersonWithdrawal;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.Member;
import stubserver.Store;

/** More of the oldest screens (ui/): referrals, vouchers, withdrawal, security, bank card, auto-bid. */
public class LyrMoreJobsTest extends AppTest {

	@Before
	public void freshProcessState() {
		// Releases member data cached by an earlier test so every screen loads afresh; resetting
		// toasts keeps toastText() to this test's own toasts.
		DataCache.getInstance().release(null);
		ShadowToast.reset();
	}

	@Test
	public void referralsShowWhatFriendsEarned() throws Exception {
		register("lyrref", "13900000201", "secret88");
		register("lyrfriend", "13900000202", "secret88");
		Member me = server.store.findMember("lyrref"), friend = server.store.findMember("lyrfriend");
		// Linking the friend to this member makes the friend's investments count as referrals; the
		// 2000 recharge pays for the two 1000 investments.
		friend.referrerId = me.id;
		server.store.post(friend, "recharge", new BigDecimal("2000"), BigDecimal.ZERO, "充值");
		// one investment two months ago (settled), one today (still being paid)
		server.store.invest(friend, server.store.products.get(106L), new BigDecimal("1000"), System.currentTimeMillis() - 62L * 24 * 3600 * 1000);
		server.store.invest(friend, server.store.products.get(106L), new BigDecimal("1000"), System.currentTimeMillis());
		login("lyrref", "secret88");
		PersonRecommended ref = Robolectric.buildActivity(PersonRecommended.class).setup().get();
		final ListView rows = (ListView) ref.findViewById(R.id.lv_personRecommended);
		// One friend ("1人") still gives two rows, one per investment.
		waitFor(() -> rows.getAdapter().getCount() == 2);
		assertEquals("1人", ((TextView) ref.findViewById(R.id.tv1_invitation_nuber)).getText().toString());
		// Row 0 is the settled investment from two months ago and row 1 today's, so the list is
		// expected in that order.
		String[] states = { "已结算", "结算中" };
		for (int i = 0; i < 2; i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			assertEquals("lyrfriend", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
			assertEquals(states[i], ((TextView) row.findViewById(R.id.tv_remark)).getText().toString());
		}
		// the settled one earned the first-investment rate on top of the commission
		assertEquals("￥" + Store.money(new BigDecimal("1000").multiply(new BigDecimal(server.store.data.invite.commissionRate)
				.add(new BigDecimal(server.store.data.invite.firstRate)))), ((TextView) ref.findViewById(R.id.tv_to_bear)).getText().toString());
	}

	@Test
	public void vouchersListTheMembersRedPackets() throws Exception {
		register("lyrvouch", "13900000203", "secret88");
		Member m = server.store.findMember("lyrvouch");
		// A single coupon, so the list should hold exactly one row.
		server.store.grantCoupon(m, "新手红包", new BigDecimal("50"), new BigDecimal("100"), System.currentTimeMillis(), 0);
		login("lyrvouch", "secret88");
		PersonVoucher vouchers = Robolectric.buildActivity(PersonVoucher.class).setup().get();
		final ListView rows = (ListView) vouchers.findViewById(R.id.lv_personTransaction);
		waitFor(() -> rows.getAdapter().getCount() == 1);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("新手红包", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
		// The amount shows as "￥50.0", the plain decimal form rather than two places.
		assertEquals("￥50.0", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
	}

	@Test
	public void withdrawalIsConfirmedOnTheEscrowPageListedInTheRecordsAndNeedsACard() throws Exception {
		login("zhangsan", "zhang123");
		Member m = server.store.findMember("zhangsan");
		// Balance is snapshotted so the 100 withdrawal can be checked as an exact difference.
		BigDecimal before = m.balance;
		View center = personalCenter();
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		center.findViewById(R.id.button5).performClick();
		// The controller is kept so the screen can be paused and resumed later to refresh.
		ActivityController<PersonWithdrawal> screen = Robolectric.buildActivity(PersonWithdrawal.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		PersonWithdrawal w = screen.get();
		set(w, R.id.et_register_username, ".");
		w.findViewById(R.id.tixian).performClick();
		// "." is not a number, so the screen refuses it locally before reaching the server.
		assertEquals("请输入有效的数字", toastText());
		set(w, R.id.et_register_username, "100");
		w.findViewById(R.id.tixian).performClick();
		HelpWeb page = helpWeb();
		String[] done = go(HelpWeb.pageUrl + "/confirm", null);
		// The balance drops only when the escrow page's confirm is visited, before the app hears
		// anything.
		assertEquals(0, before.subtract(new BigDecimal("100")).compareTo(m.balance));
		// the page's result reaches the screen, which shows what is left when the member comes back
		pageLoaded(page, done);
		// Pausing and resuming lets the screen reload, so et_extract then shows the balance less
		// 100.
		screen.pause().resume();
		assertEquals("￥" + Store.money(before.subtract(new BigDecimal("100"))), ((TextView) w.findViewById(R.id.et_extract)).getText().toString());
		PersonTransaction records = open(center, R.id.button2, PersonTransaction.class);
		final ListView rows = (ListView) records.findViewById(R.id.lv_personTransaction);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		// The withdrawal is expected as the first record in the list.
		assertEquals("提现", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_remark)).getText().toString());

		login("lisi", "lisi1234");
		PersonWithdrawal noCard = Robolectric.buildActivity(PersonWithdrawal.class).setup().get();
		set(noCard, R.id.et_register_username, "100");
		noCard.findViewById(R.id.tixian).performClick();
		// lisi has no bank card, so the same valid amount is refused by the server.
		waitFor(() -> "请先绑定银行卡".equals(toastText()));
	}

	@Test
	public void loanCommentIsPostedAndListed() throws Exception {
		login("zhangsan", "zhang123");
		// as the project list opens it
		InvestmentDetailsActivity.normalEntry = true;
		InvestmentDetailsActivity detail = Robolectric.buildActivity(InvestmentDetailsActivity.class,
				new Intent().putExtra("id", 106L)).setup().get();
		// The title appearing means product 106 has loaded, and the comment box can be used.
		waitFor(() -> "经营周转借款B002".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
		set(detail, R.id.et_sendContent, "利率不错");
		detail.findViewById(R.id.btn_sendMessage).performClick();
		waitFor(() -> "发送评论成功".equals(toastText()));
		// The stored comment's title is the poster's username.
		assertEquals("zhangsan", server.store.comments.get(106L).get(0).title);
		((RadioButton) detail.findViewById(R.id.radio3Details)).setChecked(true);
		final ListView rows = (ListView) detail.findViewById(R.id.lv_sendmessage);
		waitFor(() -> rows.getAdapter().getCount() == 1);
		assertEquals("zhangsan", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_messageName)).getText().toString());
	}

	@Test
	public void updateDialogStartsTheDownloadOnceAMinute() throws Exception {
		login("zhangsan", "zhang123");
		LyrHomeActivity home = Robolectric.buildActivity(LyrHomeActivity.class).setup().get();
		View more = tab(home, 2);
		for (int i = 0; i < 2; i++) {
			// Resetting before each click makes getLatestAlertDialog return this round's dialog,
			// not the previous one.
			ShadowAlertDialog.reset();
			more.findViewById(R.id.button2).performClick();
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("发现新版本是否更新？", shadowOf(update).getMessage().toString());
			update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		// Both clicks were confirmed but only one download service started: the second, within 60
		// seconds of the first, is turned away.
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(server.url() + "/download/app.apk", download.getStringExtra("uri"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		// The refusal toast is posted to the main looper, so it is drained before reading.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("距离上次更新间隔不足60秒", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactAndTheTransferPlaceholderOpenFromHome() throws Exception {
		login("zhangsan", "zhang123");
		LyrHomeActivity home = Robolectric.buildActivity(LyrHomeActivity.class).setup().get();
		// Waits until the home screen's automatic login has run, then clears launches so the next
		// one read comes from the click.
		waitFor(() -> !FunAplication.needAutoLogin);
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		View start = home.getSupportFragmentManager().findFragmentByTag("lyrhome").getView();
		start.findViewById(R.id.ll_zhuanrang).performClick();
		Intent creating = shadowOf(home).getNextStartedActivity();
		Activity_Creating placeholder = Robolectric.buildActivity(Activity_Creating.class, creating).setup().get();
		// The placeholder's back button finishes it.
		placeholder.findViewById(R.id.left_button).performClick();
		assertTrue(placeholder.isFinishing());

		tab(home, 2).findViewById(R.id.button6).performClick();
		Intent contact = shadowOf(home).getNextStartedActivity();
		ContactActivity page = Robolectric.buildActivity(ContactActivity.class, contact).setup().get();
		assertEquals("联系我们", ((TextView) page.findViewById(R.id.tv1_title)).getText().toString());
	}

	@Test
	public void bankCardIsChangedWithTheSmsCode() throws Exception {
		login("zhangsan", "zhang123");
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		BankCardManagement cards = Robolectric.buildActivity(BankCardManagement.class).setup().get();
		final ListView rows = (ListView) cards.findViewById(R.id.lv_card);
		waitFor(() -> rows.getAdapter().getCount() == 1);
		// The row's update button starts BankCardUpdate; its intent is taken from the
		// application's queue.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_update).performClick();
		Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		BankCardUpdate update = Robolectric.buildActivity(BankCardUpdate.class, edit).setup().get();
		waitFor(() -> "6222000000000001".equals(((TextView) update.findViewById(R.id.et_carnuber)).getText().toString()));
		update.findViewById(R.id.get_yzm).performClick();
		// Waits for both the code to be sent and the button to be enabled again before typing.
		waitFor(() -> server.lastSmsCode("13800000001") != null && update.findViewById(R.id.get_yzm).isEnabled());
		set(update, R.id.et_pwd, "朝阳支行");
		set(update, R.id.et_carnuber, "6222000000000099");
		set(update, R.id.et_yzm, "000000".equals(server.lastSmsCode("13800000001")) ? "111111" : "000000");
		update.findViewById(R.id.btn_tj).performClick();
		waitFor(() -> "验证码错误或已过期".equals(toastText()));
		Member m = server.store.findMember("zhangsan");
		// After the refusal the stored card is unchanged.
		assertEquals("6222000000000001", m.bankCard);

		set(update, R.id.et_yzm, server.lastSmsCode("13800000001"));
		update.findViewById(R.id.btn_tj).performClick();
		waitFor(update::isFinishing);
		assertEquals("6222000000000099", m.bankCard);
		assertEquals("朝阳支行", m.bankBranch);
		// The bank name is not edited on this screen, yet the member ends with 工商银行.
		assertEquals("工商银行", m.bankName);
	}

	@Test
	public void autoBidSettingIsSavedAndRefusedWhenItsRangeIsReversed() throws Exception {
		register("lyrauto", "13900000204", "secret88");
		Member m = server.store.findMember("lyrauto");
		// A 1000 recharge gives the member a balance to bid with.
		server.store.post(m, "recharge", new BigDecimal("1000"), BigDecimal.ZERO, "充值");
		login("lyrauto", "secret88");
		View center = personalCenter();
		PersonAutomaticBid auto = open(center, R.id.button9, PersonAutomaticBid.class);
		// "0.00" in the field is the sign the screen has loaded the member's current setting.
		waitFor(() -> "0.00".equals(((TextView) auto.findViewById(R.id.et_available_balance)).getText().toString()));
		set(auto, R.id.et_available_balance, "500");
		set(auto, R.id.et_reserved_amount, "100");
		pick(auto, R.id.ll_spinnerid_interest, "12%");
		pick(auto, R.id.ll_spinnerid_period, "12个月");
		// ll_spinnerid_period is the lower bound and ll1_spinnerid_period the upper, so 12 to 6
		// months is a reversed range.
		pick(auto, R.id.ll1_spinnerid_period, "6个月");
		pick(auto, R.id.ll_spinnerid_state, "开启");
		auto.findViewById(R.id.but_save_update).performClick();
		waitFor(() -> "最小值不能大于最大值".equals(toastText()));
		// The refusal saved nothing for this member.
		assertNull(server.store.autoBids.get(m.id));

		// Lowering the lower bound to 3 months makes the range valid, and the same save succeeds.
		pick(auto, R.id.ll_spinnerid_period, "3个月");
		auto.findViewById(R.id.but_save_update).performClick();
		waitFor(() -> "修改成功".equals(toastText()));
		PersonAutomaticBid again = open(center, R.id.button9, PersonAutomaticBid.class);
		waitFor(() -> "开启".equals(((TextView) again.findViewById(R.id.tv1_state)).getText().toString()));
		// Reopening reads the saved setting back; 500 comes back formatted to two places.
		assertEquals("500.00", ((TextView) again.findViewById(R.id.et_available_balance)).getText().toString());
		assertEquals("12%", ((TextView) again.findViewById(R.id.tv_spinnerid_interest)).getText().toString());
		assertEquals("6个月", ((TextView) again.findViewById(R.id.tv1_spinnerid_period)).getText().toString());
	}

	/** Opens a picker row of the auto-bid screen and chooses an option from its list; the row shows it. */
	private static void pick(PersonAutomaticBid auto, int row, String option) {
		auto.findViewById(row).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.listView);
		int i = 0;
		// Linear search through the adapter's items for the option text.
		while (!option.equals(list.getAdapter().getItem(i))) {
			i++;
		}
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		// Choosing an item closes the popup, and the row's first child shows the choice.
		assertTrue(!popup.isShowing());
		assertEquals(option, ((TextView) ((ViewGroup) auto.findViewById(row)).getChildAt(0)).getText().toString());
	}

	@Test
	public void securityCenterChangesTheLoginPasswordAndSetsThePayPassword() throws Exception {
		register("lyrsafe", "13900000205", "secret88");
		login("lyrsafe", "secret88");
		PersonSafeCenter safe = Robolectric.buildActivity(PersonSafeCenter.class).setup().get();
		// Waits for the server's key field to arrive, since the password dialogs are used only
		// after it is present.
		waitFor(() -> field(safe, "rsaBean") != null);
		safe.findViewById(R.id.btn_longin).performClick();
		Dialog change = ShadowDialog.getLatestDialog();
		((EditText) change.findViewById(R.id.et_pwd)).setText("wrong888");
		((EditText) change.findViewById(R.id.et_newPwd)).setText("newpass1");
		((EditText) change.findViewById(R.id.et_repeat_newPwd)).setText("newpass1");
		change.findViewById(R.id.tj).performClick();
		waitFor(() -> "原密码错误".equals(toastText()));
		Member m = server.store.findMember("lyrsafe");
		// The wrong old password left the stored password unchanged.
		assertEquals("secret88", m.password);
		((EditText) change.findViewById(R.id.et_pwd)).setText("secret88");
		change.findViewById(R.id.tj).performClick();
		waitFor(() -> "密码修改成功".equals(toastText()));
		assertEquals("newpass1", m.password);

		// The change dialog must close first, or getLatestDialog would still return it instead of
		// the pay dialog.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		safe.findViewById(R.id.btn_pass).performClick();
		Dialog pay = ShadowDialog.getLatestDialog();
		((EditText) pay.findViewById(R.id.et_name)).setText("paypass1");
		((EditText) pay.findViewById(R.id.et_nuber)).setText("paypass1");
		pay.findViewById(R.id.tj).performClick();
		waitFor(() -> "交易密码设置成功".equals(toastText()));
		assertEquals("paypass1", m.payPassword);
	}

	@Test
	public void payPasswordIsResetFromTheWithdrawalScreenWithTheSmsCode() throws Exception {
		register("lyrpayreset", "13900000206", "secret88");
		Member m = server.store.findMember("lyrpayreset");
		// An existing pay password is set directly so this is a reset, not a first setting.
		m.payPassword = "oldpay11";
		login("lyrpayreset", "secret88");
		PersonWithdrawal w = Robolectric.buildActivity(PersonWithdrawal.class).setup().get();
		w.findViewById(R.id.btn_getyzm).performClick();
		Dialog reset = ShadowDialog.getLatestDialog();
		reset.findViewById(R.id.btn_hqyzm).performClick();
		// Both the screen's key and the SMS code must be present before the dialog is filled.
		waitFor(() -> field(w, "rsaKey") != null && server.lastSmsCode("13900000206") != null);
		((EditText) reset.findViewById(R.id.et_yzm)).setText(server.lastSmsCode("13900000206"));
		((EditText) reset.findViewById(R.id.et_newpwd)).setText("newpay22");
		((EditText) reset.findViewById(R.id.et_congfu_pwd)).setText("newpay22");
		reset.findViewById(R.id.tj).performClick();
		waitFor(() -> "交易密码已重置".equals(toastText()));
		assertEquals("newpay22", m.payPassword);
	}

	@Test
	public void escrowAccountOpenedOnItsPageShowsInTheSecurityCentreTakesACardAndARecharge() throws Exception {
		register("lyrescrow", "13900000207", "secret88");
		login("lyrescrow", "secret88");
		Member m = server.store.findMember("lyrescrow");
		View center = personalCenter();
		PersonSafeCenter safe = open(center, R.id.button3, PersonSafeCenter.class);
		assertEquals("未设置", ((TextView) safe.findViewById(R.id.tv_hosting)).getText().toString());
		safe.findViewById(R.id.btn_car).performClick();
		// Adding a card needs an escrow account first, so the screen refuses it with a toast.
		assertEquals("请先注册托管账号", toastText());
		safe.findViewById(R.id.tv_hosting).performClick();
		safe.findViewById(R.id.btn_hosting).performClick();
		HelpWeb page = helpWeb();
		// submit's first element is used as the address for the next form and its second as the
		// page text.
		String[] done = submit(HelpWeb.pageUrl, "realName", "王五", "idNo", "110101199202021234");
		assertTrue(done[1].contains("托管账户开户成功"));
		pageLoaded(page, done);
		// Opening the account stores the submitted real name on the member.
		assertEquals("王五", m.name);

		// the personal centre's refresh logs in again: the security centre shows the account and adds a card
		center.findViewById(R.id.right_normol_button).performClick();
		// FunAplication.hostingAccount is set once the refresh's login completes.
		waitFor(() -> FunAplication.hostingAccount != null);
		safe = open(center, R.id.button3, PersonSafeCenter.class);
		assertEquals("已设置", ((TextView) safe.findViewById(R.id.tv_hosting)).getText().toString());
		safe.findViewById(R.id.btn_car).performClick();
		page = helpWeb();
		assertEquals("添加银行卡", ((TextView) page.findViewById(R.id.tv1_title)).getText().toString());
		// a card the provider refuses leaves its page to be corrected
		String[] refused = submit(HelpWeb.pageUrl, "bankCardNo", "12345", "bankCode", "ABC");
		assertTrue(refused[1].contains("银行卡信息有误"));
		// The corrected card is posted to the address the refused page returned.
		done = submit(refused[0], "bankCardNo", "6228480000000002", "bankCode", "ABC");
		assertTrue(done[1].contains("添加银行卡成功"));
		pageLoaded(page, done);
		BankCardManagement cards = open(center, R.id.button6, BankCardManagement.class);
		final ListView rows = (ListView) cards.findViewById(R.id.lv_card);
		waitFor(() -> rows.getAdapter().getCount() == 1);
		// The row shows only the last four digits of 6228480000000002.
		assertEquals("尾号0002", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_card_nuber)).getText().toString());
		// the card list's own add opens the same provider page
		cards.findViewById(R.id.btn_add).performClick();
		assertEquals("添加银行卡", ((TextView) helpWeb().findViewById(R.id.tv1_title)).getText().toString());

		// a bid beyond the balance offers the recharge, on the site's page where the member logs in
		InvestmentDetailsActivity detail = projectDetail();
		set(detail, R.id.et_nuber, "1000");
		detail.findViewById(R.id.btn_nowBid).performClick();
		waitFor(() -> popupText() != null);
		// The popup text is the title and message joined by a newline.
		assertEquals("提示\n账号可用余额不足，是否充值", popupText());
		clickPopupButton(R.id.btn_ok);
		page = helpWeb();
		assertEquals("https://www.lender.example/login", HelpWeb.pageUrl);
		// A wrong site password is refused on the page itself.
		assertTrue(submit(HelpWeb.pageUrl, "username", "lyrescrow", "password", "wrong888")[1].contains("用户名或密码错误"));
		String[] amount = submit(HelpWeb.pageUrl, "username", "lyrescrow", "password", "secret88");
		// Logging in on the site returns the amount form, where the recharge is posted.
		done = submit(amount[0], "amount", "2000");
		assertTrue(done[1].contains("充值成功"));
		pageLoaded(page, done);
		center = personalCenter();
		center.findViewById(R.id.right_normol_button).performClick();
		final TextView balance = (TextView) center.findViewById(R.id.tv_overage);
		// The new member started at zero, so after the refresh the balance is exactly the 2000
		// recharged.
		waitFor(() -> "￥2000.00".equals(balance.getText().toString()));
	}

	@Test
	public void rechargeOfThePersonalCentreOpensTheSitesLoginWhichAsksForTheEscrowAccount() throws Exception {
		login("lisi", "lisi1234");
		View center = personalCenter();
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		center.findViewById(R.id.btn_rechargez).performClick();
		HelpWeb page = helpWeb();
		assertEquals("充值", ((TextView) page.findViewById(R.id.tv1_title)).getText().toString());
		assertEquals("https://www.lendingsite.example/login", HelpWeb.pageUrl);
		// lisi logs in on the site but has no escrow account, so the page asks for one first.
		assertTrue(submit(HelpWeb.pageUrl, "username", "lisi", "password", "lisi1234")[1].contains("请先开通托管账户"));
	}

	/** A screen's field that no view shows (the server's key once it has come). */
	private static Object field(Object screen, String name) throws Exception {
		// getDeclaredField searches only the screen's own class, not its superclasses, and throws
		// if the name is absent.
		java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(screen);
	}
}
