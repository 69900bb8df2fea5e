/*
 * Robolectric tests that drive the recharge, withdraw, bank-card binding and unbinding screens
 * against the test server's in-memory store. They check both the app's toasts and the member
 * records the store keeps. Each test registers its own user, sets up that member directly in
 * server.store under its lock (card, balance, real name, pay password), then has the app log in
 * again so the screens load the new state. For escrow steps the app opens Activity_Tuoguan on a
 * server url; the helpers fetch that page over HTTP, follow its confirm or cancel link without
 * redirects, and pass the Location header to the activity's WebViewClient. The binding screen's
 * pickers are driven by synthetic drag gestures and read back by walking their view trees.
 */
package com.dalneto.zhongkedai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Account_New;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_BindCard_New;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Rechage_New;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Reg4_New;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Withdraw;
import com.dalneto.zhongkedai.base.FunAplication;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Member;
import stubserver.Store;

/** Recharge, withdraw, binding a bank card and unbinding it, against the stand-in server. */
public class MoneyJobsTest extends AppTest {

	@Test
	public void rechargeIsConfirmedOnTheEscrowPageAndReported() throws Exception {
		// Each test uses its own username and mobile number, so members and SMS codes never
		// collide across tests.
		register("money_r1", "13900050001", "abc123");
		Member m = cardAtBackend("money_r1", "0");
		Activity_Rechage_New screen = Robolectric.buildActivity(Activity_Rechage_New.class).setup().get();
		final TextView limit = (TextView) screen.findViewById(R.id.view_nocard);
		// The limit text appears once the card data has loaded; clicking earlier would test a
		// screen that does not yet know the card.
		waitFor(() -> limit.getText().toString().contains("单笔限额"));
		((EditText) screen.findViewById(R.id.et_money)).setText("100");
		screen.findViewById(R.id.btn_next).performClick();
		Activity_Tuoguan page = escrowPage(screen);
		assertEquals("充值", ((TextView) page.findViewById(R.id.titlebar_title)).getText().toString());
		// The page the server serves must show the entered 100 formatted to two decimals.
		assertTrue(fetch(page.getIntent().getStringExtra("url")).contains("充值 100.00 元"));
		answerEscrowPage(page, "confirm");
		// Following the confirm link through the WebViewClient must close the escrow page.
		assertTrue(page.isFinishing());
		waitFor(() -> "充值成功".equals(customToast()));
		// With a starting balance of "0", no recharge was posted at setup, so the 100 here is the
		// whole balance.
		assertEquals("100.00", Store.money(m.balance));
		assertEquals("recharge", m.records.get(m.records.size() - 1).type);
	}

	@Test
	public void rechargeRefusesAnEmptyOrZeroAmountAndAFailedPageIsReported() throws Exception {
		register("money_r2", "13900050002", "abc123");
		Member m = cardAtBackend("money_r2", "0");
		Activity_Rechage_New screen = Robolectric.buildActivity(Activity_Rechage_New.class).setup().get();
		EditText amount = (EditText) screen.findViewById(R.id.et_money);
		// A click with the amount still empty must be refused with a toast before any page is
		// opened.
		screen.findViewById(R.id.btn_next).performClick();
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
		amount.setText("0");
		// Pauses in real time between presses of the same button, as every later repeated press in
		// these tests does.
		Thread.sleep(600);
		screen.findViewById(R.id.btn_next).performClick();
		assertEquals("充值金额不能小于10元", ShadowToast.getTextOfLatestToast());
		// A lone decimal point counts as no amount, not as zero.
		amount.setText(".");
		Thread.sleep(600);
		screen.findViewById(R.id.btn_next).performClick();
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
		// None of the three refused attempts may have started the escrow page.
		assertNull(shadowOf(screen).getNextStartedActivity());

		amount.setText("50");
		Thread.sleep(600);
		screen.findViewById(R.id.btn_next).performClick();
		// Cancelling on the escrow page must leave the balance untouched, still zero.
		answerEscrowPage(escrowPage(screen), "cancel");
		waitFor(() -> "充值失败".equals(customToast()));
		assertEquals(0, m.balance.signum());
	}

	@Test
	public void rechargeWithoutACardLeadsToBindingOne() throws Exception {
		register("money_r3", "13900050003", "abc123");
		Activity_Rechage_New screen = Robolectric.buildActivity(Activity_Rechage_New.class).setup().get();
		// No card is bound for this user, so the not-set row shows and the next button is refused.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_not_setting).getVisibility());
		((EditText) screen.findViewById(R.id.et_money)).setText("100");
		screen.findViewById(R.id.btn_next).performClick();
		assertEquals("请先绑定银行卡", ShadowToast.getTextOfLatestToast());
		Thread.sleep(600);
		screen.findViewById(R.id.ly_not_setting).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(Activity_Reg4_New.class.getName(), next.getComponent().getClassName());
		// The bind screen is opened with isbindcard true, the flag that puts Activity_Reg4_New
		// into card binding.
		assertTrue(next.getBooleanExtra("isbindcard", false));
	}

	@Test
	public void withdrawFromTheAccountRowIsConfirmedOnTheEscrowPage() throws Exception {
		register("money_w1", "13900050011", "abc123");
		Member m = cardAtBackend("money_w1", "1000");
		// the pay password is set on its escrow page (account and security); the row needs it
		payPasswordAtBackend(m);
		Activity_Account_New account = Robolectric.buildActivity(Activity_Account_New.class).setup().get();
		GridView grid = (GridView) account.findViewById(R.id.gridView);
		// Grid position 1 is the withdraw row; the view argument is null because only the position
		// and id are needed.
		grid.performItemClick(null, 1, 1);
		// The row starts the next screen only after a request, so the test polls for the started
		// intent.
		Intent next = waitForStarted(account);
		assertEquals(Activity_Withdraw.class.getName(), next.getComponent().getClassName());
		// No withdrawals were made yet, so all three free ones remain and the fee row stays
		// hidden.
		assertEquals(3, next.getIntExtra("counts", -1));

		Activity_Withdraw screen = Robolectric.buildActivity(Activity_Withdraw.class, next).setup().get();
		assertEquals("3次", ((TextView) screen.findViewById(R.id.tx_counts)).getText().toString());
		assertEquals(View.GONE, screen.findViewById(R.id.ly_feiyong).getVisibility());
		screen.findViewById(R.id.right_normol_button).performClick();
		// The title bar's right button opens a tips popup; its sure button must dismiss it.
		PopupWindow tips = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		tips.getContentView().findViewById(R.id.btn_sure).performClick();
		assertFalse(tips.isShowing());

		((EditText) screen.findViewById(R.id.et_money)).setText("300");
		screen.findViewById(R.id.btn_next).performClick();
		Activity_Tuoguan page = escrowPage(screen);
		assertTrue(fetch(page.getIntent().getStringExtra("url")).contains("提现 300.00 元"));
		answerEscrowPage(page, "confirm");
		waitFor(() -> "提现成功".equals(customToast()));
		// The balance falls from 1000 to 700 with no fee, since this is the first withdrawal.
		assertEquals("700.00", Store.money(m.balance));
		assertEquals("withdraw", m.records.get(m.records.size() - 1).type);
	}

	@Test
	public void withdrawRefusesNothingAndMoreThanTheBalance() throws Exception {
		register("money_w2", "13900050012", "abc123");
		Member m = cardAtBackend("money_w2", "1000");
		Activity_Withdraw screen = Robolectric.buildActivity(Activity_Withdraw.class).setup().get();
		EditText amount = (EditText) screen.findViewById(R.id.et_money);
		screen.findViewById(R.id.btn_next).performClick();
		assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
		// the screen holds the amount to the balance it knows
		amount.setText("5000");
		assertEquals("1000.00", amount.getText().toString());
		// the stand-in refuses what its balance no longer covers
		synchronized (server.store) {
			// Debiting 900 at the store leaves 100 there, while the screen still offers 1000.00,
			// so only the server can refuse.
			server.store.post(m, "invest", BigDecimal.ZERO, new BigDecimal("900"), "投资");
		}
		Thread.sleep(600);
		screen.findViewById(R.id.btn_next).performClick();
		waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
		// A refused withdrawal opens no escrow page.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void withdrawalsBeyondTheMonthsFreeOnesShowAndPayTheFee() throws Exception {
		register("money_w3", "13900050013", "abc123");
		Member m = cardAtBackend("money_w3", "1000");
		// Three withdrawals of 100 are posted directly to use up the free ones, leaving 700.
		synchronized (server.store) {
			for (int i = 0; i < 3; i++) {
				server.store.post(m, "withdraw", BigDecimal.ZERO, new BigDecimal("100"), "提现");
			}
		}
		payPasswordAtBackend(m);
		Activity_Account_New account = Robolectric.buildActivity(Activity_Account_New.class).setup().get();
		((GridView) account.findViewById(R.id.gridView)).performItemClick(null, 1, 1);
		Intent next = waitForStarted(account);
		// With the free withdrawals used, the row passes a count of 0 and the fee row shows.
		assertEquals(0, next.getIntExtra("counts", -1));
		Activity_Withdraw screen = Robolectric.buildActivity(Activity_Withdraw.class, next).setup().get();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_feiyong).getVisibility());
		((EditText) screen.findViewById(R.id.et_money)).setText("100");
		screen.findViewById(R.id.btn_next).performClick();
		answerEscrowPage(escrowPage(screen), "confirm");
		waitFor(() -> "提现成功".equals(customToast()));
		// three free ones a month, then 2.00 each
		assertEquals("598.00", Store.money(m.balance));
		assertEquals("fee", m.records.get(m.records.size() - 1).type);
	}

	@Test
	public void bindACardWithTheCodeSentToItsMobile() throws Exception {
		register("money_b1", "13900050021", "abc123");
		// The bind screen reads the real name from the login, so it must be set before the screen
		// is built.
		realNameAtBackend("money_b1", "王五");
		Activity_BindCard_New cards = Robolectric.buildActivity(Activity_BindCard_New.class).setup().get();
		cards.findViewById(R.id.ly_not_setting).performClick();
		// The not-set row starts the bind screen; its intent is used so the screen gets the same
		// extras.
		Activity_Reg4_New screen = Robolectric.buildActivity(Activity_Reg4_New.class, shadowOf(cards).getNextStartedActivity())
				.setup().get();
		assertEquals("王五", ((EditText) screen.findViewById(R.id.et_name)).getText().toString());
		Dialog banks = pick(screen, R.id.ly_check_bank);
		assertEquals(Arrays.asList("工商银行", "农业银行", "中国银行", "建设银行", "招商银行", "浦发银行"), rows(banks, R.id.checkview));
		// Dragging up three rows from the first selects the fourth bank.
		choose(banks, R.id.checkview, 3);
		banks.findViewById(R.id.btn_sure).performClick();
		assertEquals("建设银行", ((TextView) screen.findViewById(R.id.et_bank)).getText().toString());
		Dialog address = pick(screen, R.id.ly_check_city);
		assertEquals("选择地址", ((TextView) address.findViewById(R.id.tx_dialog_title)).getText().toString());
		assertEquals(Arrays.asList("北京市", "上海市", "江苏省", "浙江省", "广东省"), rows(address, R.id.checkview));
		// Before any choice, the city column holds only the cities of the first province.
		assertEquals(Arrays.asList("北京市"), rows(address, R.id.checkview2));
		// Choosing the third province reloads the city column with that province's cities.
		choose(address, R.id.checkview, 2);
		assertEquals(Arrays.asList("南京市", "苏州市"), rows(address, R.id.checkview2));
		choose(address, R.id.checkview2, 1);
		address.findViewById(R.id.btn_sure).performClick();
		assertEquals("江苏省,苏州市", ((TextView) screen.findViewById(R.id.et_address)).getText().toString());
		((EditText) screen.findViewById(R.id.et_banknum)).setText("6222020000005678");
		((EditText) screen.findViewById(R.id.et_phone)).setText("13900050099");
		View dialog = cardCodeDialog(screen);
		((EditText) dialog.findViewById(R.id.et_code)).setText(server.lastSmsCode("13900050099"));
		dialog.findViewById(R.id.btn_sure).performClick();
		waitFor(() -> screen.isFinishing());
		Member m = server.store.findMember("money_b1");
		// The server stores the bank and city as codes derived from the two picks, alongside the
		// full card number.
		assertEquals("CCB", m.bankCode);
		assertEquals("6222020000005678", m.bankCard);
		assertEquals("3205", m.bankCity);
	}

	@Test
	public void bindingRefusesAMissingBankOrAddressABadCardNumberAndAWrongCode() throws Exception {
		register("money_b2", "13900050022", "abc123");
		realNameAtBackend("money_b2", "赵六");
		Intent bind = new Intent().putExtra("isbindcard", true);
		Activity_Reg4_New screen = Robolectric.buildActivity(Activity_Reg4_New.class, bind).setup().get();
		final EditText name = (EditText) screen.findViewById(R.id.et_name);
		// The real name loads asynchronously, so the checks wait for it before pressing next.
		waitFor(() -> "赵六".equals(name.getText().toString()));
		screen.findViewById(R.id.btn_next).performClick();
		assertEquals("请选择开户行", ShadowToast.getTextOfLatestToast());
		// Opening each picker and confirming without dragging accepts its first row, which clears
		// that check.
		pick(screen, R.id.ly_check_bank).findViewById(R.id.btn_sure).performClick();
		screen.findViewById(R.id.btn_next).performClick();
		assertEquals("请选择开户地址", ShadowToast.getTextOfLatestToast());
		pick(screen, R.id.ly_check_city).findViewById(R.id.btn_sure).performClick();
		((EditText) screen.findViewById(R.id.et_banknum)).setText("62220");
		((EditText) screen.findViewById(R.id.et_phone)).setText("13900050098");
		View dialog = cardCodeDialog(screen);
		// A five-digit card number is refused before any code is sent, so the send button stays
		// enabled.
		assertEquals("银行卡号不正确", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.findViewById(R.id.tx_send_code).isEnabled());

		((EditText) screen.findViewById(R.id.et_banknum)).setText("6222020000005679");
		dialog = cardCodeDialog(screen);
		String code = server.lastSmsCode("13900050098");
		((EditText) dialog.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
		dialog.findViewById(R.id.btn_sure).performClick();
		waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		// A wrong code must leave the screen open and no card stored for the member.
		assertNull(server.store.findMember("money_b2").bankCard);
	}

	@Test
	public void showAndUnbindTheCardWithAnSmsCode() throws Exception {
		register("money_u1", "13900050031", "abc123");
		Member m = cardAtBackend("money_u1", "0");
		Activity_BindCard_New screen = Robolectric.buildActivity(Activity_BindCard_New.class).setup().get();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_setted).getVisibility());
		// The screen shows only the last four digits of the card bound at setup.
		assertEquals("1234", ((TextView) screen.findViewById(R.id.tx_cardno_last)).getText().toString());
		assertEquals("工商银行", ((TextView) screen.findViewById(R.id.tx_bankname)).getText().toString());
		screen.findViewById(R.id.right_normol_button).performClick();
		View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) dialog.findViewById(R.id.et_pwd)).setText("123456");
		dialog.findViewById(R.id.btn_ok).performClick();
		// Confirming before a code has been requested is refused, whatever is typed.
		assertEquals("请先获取验证码!", ShadowToast.getTextOfLatestToast());
		dialog.findViewById(R.id.tx_getcode).performClick();
		waitFor(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
		// The dialog names the last four digits of the member's mobile as the place the code went.
		assertEquals("输入尾号0031收到的验证码", ((TextView) dialog.findViewById(R.id.tx_phone)).getText().toString());
		((EditText) dialog.findViewById(R.id.et_pwd)).setText(server.lastSmsCode("13900050031"));
		dialog.findViewById(R.id.btn_ok).performClick();
		waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(m.bankCard);
	}

	@Test
	public void aCardIsNotUnboundWhileTheAccountHoldsMoney() throws Exception {
		register("money_u2", "13900050032", "abc123");
		cardAtBackend("money_u2", "10");
		Activity_BindCard_New screen = Robolectric.buildActivity(Activity_BindCard_New.class).setup().get();
		screen.findViewById(R.id.right_normol_button).performClick();
		// With a balance of 10, the popup warns instead of offering the unbind dialog.
		assertTrue(popupText().startsWith("你的账户还有余额10.00元"));
		// No unbind request may have reached the server while money remains.
		assertNull(server.lastForm("/v3/app/bindBankCard/sinaUnbinding"));
	}

	/**
	 * Binds an ICBC card ending in 1234 to the member at the stand-in and credits balance there,
	 * then has the app take the login the stand-in now reports (loginAgain).
	 */
	private static Member cardAtBackend(String username, String balance) throws Exception {
		// The member object is the server's own, so changes here are what the server reports to
		// the app.
		Member m = server.store.findMember(username);
		// Changes to the member are made under the store's lock, the same monitor the tests hold
		// around every store change, since the server answers the app's requests from its own
		// threads.
		synchronized (server.store) {
			m.bankCode = "ICBC";
			m.bankName = "工商银行";
			m.bankCard = "6222000000001234";
			// Only a positive balance is posted as a recharge, so "0" adds no record and leaves
			// the balance at zero.
			if (new BigDecimal(balance).signum() > 0) {
				server.store.post(m, "recharge", new BigDecimal(balance), BigDecimal.ZERO, "充值");
			}
		}
		return loginAgain(m);
	}

	/** The member's real name, set at the stand-in as the real-name step does; the app gets the new login. */
	private static Member realNameAtBackend(String username, String name) throws Exception {
		Member m = server.store.findMember(username);
		synchronized (server.store) {
			m.name = name;
			m.idNo = "110101199001011234";
		}
		return loginAgain(m);
	}

	/** The app gets the login the stand-in now reports, begun behind the zklock check. */
	private static Member loginAgain(Member m) throws Exception {
		// Logs the app in again so its stored login reflects the member as changed at the server.
		loginBehindTheCheck();
		return m;
	}

	/** The pay password, set at the stand-in as its escrow page does; the app gets the new login. */
	private static Member payPasswordAtBackend(Member m) throws Exception {
		synchronized (server.store) {
			m.payPassword = "123456";
		}
		return loginAgain(m);
	}

	private static Intent waitForStarted(Activity from) throws Exception {
		// A one-element array holds the result, because the lambda cannot assign a local variable
		// of the method.
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The escrow page the screen opened: Activity_Tuoguan on the url the stand-in returned. */
	private static Activity_Tuoguan escrowPage(Activity from) throws Exception {
		Intent next = waitForStarted(from);
		// Every escrow step must open Activity_Tuoguan; any other started screen fails here.
		assertEquals(Activity_Tuoguan.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(Activity_Tuoguan.class, next).setup().get();
	}

	/**
	 * Follows the page's confirm or cancel link as its WebView would (a WebView loads no page
	 * here) and hands the url it leads to to the activity's WebViewClient.
	 */
	private static void answerEscrowPage(Activity_Tuoguan page, String link) throws Exception {
		String url = page.getIntent().getStringExtra("url");
		// The page must carry an element with the link's id, so a page without that choice fails
		// before it is followed.
		assertTrue(fetch(url).contains("id=\"" + link + "\""));
		HttpURLConnection c = (HttpURLConnection) new URL(url + "/" + link).openConnection();
		// Redirects are not followed, so the 302 and its Location header can be read.
		c.setInstanceFollowRedirects(false);
		assertEquals(302, c.getResponseCode());
		String to = c.getHeaderField("Location");
		// The WebViewClient reacts to the redirect target as it would in a live WebView, which
		// drives the toast and closing the page.
		shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, to);
	}

	private static String fetch(String url) throws Exception {
		// try-with-resources closes both the scanner and the stream; the \A delimiter makes next()
		// return the whole body.
		try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
			return s.useDelimiter("\\A").next();
		}
	}

	/** The text of the app's CustomToast last shown, or null. */
	private static String customToast() {
		Toast t = ShadowToast.getLatestToast();
		// A missing toast, a toast without a custom view, or a view without tips_msg all give null
		// instead of an exception.
		View v = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.tips_msg);
		return v == null ? null : ((TextView) v).getText().toString();
	}

	/** Opens a picker of Reg4_New once its list has loaded, and waits for its rows. */
	private static Dialog pick(Activity_Reg4_New screen, int row) throws Exception {
		// The dialog shown before the clicks is kept, so only a newly opened picker ends the wait.
		final Dialog before = ShadowDialog.getLatestDialog();
		waitFor(() -> {
			// Clicks repeat every 100 ms, since a click before the list has loaded opens no
			// picker.
			Thread.sleep(100);
			screen.findViewById(row).performClick();
			return ShadowDialog.getLatestDialog() != before;
		});
		Dialog picker = ShadowDialog.getLatestDialog();
		// The rows fill in after the dialog opens, so the picker is returned only once its first
		// column has any.
		waitFor(() -> !rows(picker, R.id.checkview).isEmpty());
		return picker;
	}

	/** The texts of a picker column's rows (in its scroll view, between two empty spacers). */
	private static List<String> rows(Dialog picker, int column) {
		List<String> texts = new ArrayList<String>();
		// Each column holds a scroll view whose first child holds the rows, so two getChildAt(0)
		// steps reach them.
		ViewGroup content = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(column)).getChildAt(0)).getChildAt(0);
		for (int i = 0; i < content.getChildCount(); i++) {
			String text = text(content.getChildAt(i));
			// Empty spacer rows are skipped, so the list holds only the choices.
			if (!text.isEmpty()) {
				texts.add(text);
			}
		}
		return texts;
	}

	private static String text(View view) {
		String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
		// Searches depth first and stops at the first non-empty text, so a row returns its first
		// label.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && text.isEmpty(); i++) {
			text = text(((ViewGroup) view).getChildAt(i));
		}
		return text;
	}

	/** Drags a picker column (five rows high) up by some rows, slowly as a user chooses, and waits for its choice. */
	private static void choose(Dialog picker, int column, int rows) throws Exception {
		View selector = picker.findViewById(column);
		int[] at = new int[2];
		selector.getLocationInWindow(at);
		float x = at[0] + selector.getWidth() / 2f;
		// The drag starts one pixel above the column's bottom edge, inside the view at its
		// horizontal centre.
		float y = at[1] + selector.getHeight() - 1;
		// The move goes beyond the touch slop, so it counts as a drag, plus a fifth of the height
		// per row. For a 500-pixel column, two rows and a slop of 16, it ends 216 pixels higher.
		float to = y - ViewConfiguration.get(selector.getContext()).getScaledTouchSlop() - rows * selector.getHeight() / 5f;
		View window = picker.getWindow().getDecorView();
		window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// The events are a second apart, so the drag is slow and the column settles on the row
		// under the finger rather than flinging on.
		window.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, x, to, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, x, to, 0));
		// The column's private selectTask is read by reflection; its finishing marks the choice as
		// settled.
		AsyncTask<?, ?, ?> choice = ReflectionHelpers.getField(selector, "selectTask");
		waitFor(() -> choice.getStatus() == AsyncTask.Status.FINISHED);
	}

	/** Submits Reg4_New, which opens the card code dialog; it asks the stand-in for a code at once. */
	private static View cardCodeDialog(Activity_Reg4_New screen) throws Exception {
		// Pressing next runs the screen's checks and, if they pass, shows the code popup, which is
		// read from the latest popup window.
		screen.findViewById(R.id.btn_next).performClick();
		View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		final TextView send = (TextView) dialog.findViewById(R.id.tx_send_code);
		// Waits until the send button is enabled again or its text shows the resend countdown,
		// meaning the code request has been answered.
		waitFor(() -> send.isEnabled() || send.getText().toString().startsWith("重新获取"));
		return dialog;
	}
}
