/*
 * Drives the app's ui screens end to end against the stub server inherited from AppTest: register,
 * log in, set and change a gesture, the three-tab home, the project and transfer lists, bids,
 * records and feedback. Tests usually log in through login(), which drops any saved login first,
 * then build the screen they check. Requests run away from the main thread, so results are awaited
 * with waitFor and posted work is run by idling the main looper. Helpers find dialogs and started
 * screens through Robolectric's shadows. submit, go and pageLoaded play the browser and the script
 * bridge for the escrow pages that the app opens in HelpWeb.
 */
package com.dalneto.zhongkedai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneto.zhongkedai.app.DataCache;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.ui.BankCardManagement;
import com.dalneto.zhongkedai.ui.FeedBackActivity;
import com.dalneto.zhongkedai.ui.GestureActivity;
import com.dalneto.zhongkedai.ui.HelpWeb;
import com.dalneto.zhongkedai.ui.InvestmentActivity;
import com.dalneto.zhongkedai.ui.InvestmentDetailsActivity;
import com.dalneto.zhongkedai.ui.LoginActivity;
import com.dalneto.zhongkedai.ui.LyrHomeActivity;
import com.dalneto.zhongkedai.ui.PersonManagement;
import com.dalneto.zhongkedai.ui.PersonSafeCenter;
import com.dalneto.zhongkedai.ui.PersonTransaction;
import com.dalneto.zhongkedai.ui.RegisterActivity;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Member;

/** The oldest screens (ui/): register, log in, the three-tab home, projects, feedback. */
public class LyrJobsTest extends AppTest {

	@Before
	public void freshProcessState() {
		// the screens' cache and the app's one toast live as long as the process
		DataCache.getInstance().release(null);
		ShadowToast.reset();
	}

	@Test
	public void registerOpensTheEscrowPage() throws Exception {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		set(reg, R.id.et_register_username, "lyrreg");
		set(reg, R.id.et_phones_numbers, "13900000101");
		set(reg, R.id.et_pwd, "secret88");
		set(reg, R.id.ets_register_pwd, "secret88");
		reg.findViewById(R.id.get_verification_code_btn).performClick();
		// The wait needs both the server's code for the number and the code button enabled again
		// before the form is sent.
		waitFor(() -> server.lastSmsCode("13900000101") != null && reg.findViewById(R.id.get_verification_code_btn).isEnabled());
		set(reg, R.id.capt, "000000");
		// A code that does not match is refused with a toast and no member is created.
		reg.findViewById(R.id.but_register).performClick();
		waitFor(() -> "验证码错误或已过期".equals(toastText()));
		assertNull(server.store.findMember("lyrreg"));

		set(reg, R.id.capt, server.lastSmsCode("13900000101"));
		reg.findViewById(R.id.but_register).performClick();
		// With the server's own code the screen finishes and opens HelpWeb on the server's form
		// page.
		waitFor(reg::isFinishing);
		Member m = server.store.findMember("lyrreg");
		assertEquals("secret88", m.password);
		assertEquals(HelpWeb.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
		assertTrue(HelpWeb.pageUrl.startsWith(server.url() + "/web/form?sn="));
	}

	@Test
	public void loginIsRefusedWithAWrongPasswordAndKeptWithTheRightOne() throws Exception {
		register("lyrlogin", "13900000102", "secret88");
		// With a wrong password the screen does not finish, so login() returns on the toast and
		// nothing is started.
		LoginActivity login = login("lyrlogin", "wrong888");
		waitFor(() -> "用户名或密码错误".equals(toastText()));
		assertNull(shadowOf(login).getNextStartedActivity());

		set(login, R.id.et_login_pwd, "secret88");
		login.findViewById(R.id.but_login_login).performClick();
		waitFor(login::isFinishing);
		assertEquals(GestureActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		long id = server.store.findMember("lyrlogin").id;
		// The member's id is saved in the userinfo preferences; that saved login is what lets the
		// next start log in by itself.
		assertEquals(id, login.getSharedPreferences("userinfo", 0).getLong("userid", 0));
	}

	@Test
	public void gestureIsSetTwiceThenAskedAtTheNextStart() throws Exception {
		register("lyrgesture", "13900000109", "secret88");
		LoginActivity login = login("lyrgesture", "secret88");
		GestureActivity gesture = Robolectric.buildActivity(GestureActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		// A fresh member has no gesture, so the screen first asks to set one.
		assertEquals("请设置手势密码,至少连接四个点", gestureHint(gesture));
		draw(gesture, 0, 1, 2);
		// Three dots are refused, and the screen stays on the first entry.
		assertEquals("请至少连接四个点 ", gestureHint(gesture));
		draw(gesture, 0, 1, 2, 5);
		assertEquals("请再次确认手势密码", gestureHint(gesture));
		draw(gesture, 0, 1, 2, 4);
		// A confirmation that differs only in its last dot is refused. The first gesture is kept,
		// since one matching draw next is enough to reach the home.
		assertEquals("和第一次输入手势密码不一致，重新输入", gestureHint(gesture));
		draw(gesture, 0, 1, 2, 5);
		assertEquals(LyrHomeActivity.class.getName(), shadowOf(gesture).getNextStartedActivity().getComponent().getClassName());

		// the next start logs in by itself and asks for the gesture
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The login screen built again finds the saved login and starts GestureActivity to check
		// the gesture.
		GestureActivity check = Robolectric.buildActivity(GestureActivity.class,
				shadowOf(again).getNextStartedActivity()).setup().get();
		draw(check, 0, 3, 6, 7);
		draw(check, 0, 3, 6, 7);
		// After two wrong draws the hint reports the chances left; the right gesture then opens
		// the home.
		assertEquals("密码错误!你还有4次机会", gestureHint(check));
		draw(check, 0, 1, 2, 5);
		assertEquals(LyrHomeActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void gestureChangeChecksTheOldOneThenAsksTheNewOneTwice() throws Exception {
		register("lyrgesture2", "13900000110", "secret88");
		LoginActivity login = login("lyrgesture2", "secret88");
		GestureActivity set = Robolectric.buildActivity(GestureActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		draw(set, 0, 1, 2, 5);
		draw(set, 0, 1, 2, 5);
		// The two identical draws above saved the gesture, so the safe centre's button opens
		// GestureActivity in change mode.
		PersonSafeCenter safe = Robolectric.buildActivity(PersonSafeCenter.class).setup().get();
		safe.findViewById(R.id.btn_gesture).performClick();
		GestureActivity change = Robolectric.buildActivity(GestureActivity.class,
				shadowOf(safe).getNextStartedActivity()).setup().get();
		assertEquals("修改手势密码", gestureHint(change));
		draw(change, 0, 3, 6, 7);
		// The old gesture is checked first; a wrong one keeps the screen asking for it.
		assertEquals("输入的原密码错误", gestureHint(change));
		draw(change, 0, 1, 2, 5);
		assertEquals("请输入新的手势密码", gestureHint(change));
		draw(change, 2, 4, 6);
		// A new gesture of three dots is refused, as when setting one.
		assertEquals("手势密码必须大于四位", gestureHint(change));
		draw(change, 2, 4, 6, 8);
		assertEquals("请确认手势密码", gestureHint(change));
		draw(change, 2, 4, 6, 7);
		assertEquals("两次密码不一致", gestureHint(change));
		// After a mismatched confirmation, two more draws are needed: the new gesture is asked
		// again from its start, then confirmed.
		draw(change, 2, 4, 6, 8);
		draw(change, 2, 4, 6, 8);
		assertTrue(change.isFinishing());
		// The saved gesture is the dot indices written as digits: 2, 4, 6, 8 becomes "2468".
		assertEquals("2468", change.getSharedPreferences("GUE_PWD", 0).getString("GUE_PWD", ""));
	}

	static String gestureHint(GestureActivity g) {
		// show_set_info is the screen's hint line, which each step of the gesture flows rewrites.
		return ((TextView) g.findViewById(R.id.show_set_info)).getText().toString();
	}

	/** Draws a gesture through the dots (0-8, row by row) on the screen's nine-dot view. */
	static void draw(GestureActivity g, int... dots) {
		ViewGroup box = (ViewGroup) g.findViewById(R.id.nine_con);
		// The lock view is the container's last child; the dots are laid out on it.
		View v = box.getChildAt(box.getChildCount() - 1);
		// The dot image's width sets the cell size the lock view uses.
		int bw = BitmapFactory.decodeResource(g.getResources(), R.drawable.ic_lock_sel).getWidth();
		int w = v.getWidth();
		// Three dots and four equal gaps fill the width: with w 480 and bw 100, spacing is (480 -
		// 300) / 4 = 45.
		int spacing = (w - bw * 3) / 4;
		// The loop runs one step past the last dot: DOWN on the first dot, MOVE through the
		// others, and UP repeated on the last. For 0, 1, 2 that is DOWN 0, MOVE 1, MOVE 2, UP 2.
		for (int i = 0; i <= dots.length; i++) {
			int d = dots[Math.min(i, dots.length - 1)];
			// Column is d % 3. With spacing 45 and bw 100, dot 5 sits at x = 45 + 2 * 145 + 50 =
			// 385.
			float x = spacing + d % 3 * (bw + spacing) + bw / 2;
			// The grid is a w-by-w square at the view's bottom, so rows start at height - w. Dot
			// 5, row 1, lands at height - 480 + 45 + 145 + 50.
			float y = v.getHeight() - w + spacing + d / 3 * (bw + spacing) + bw / 2;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		}
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
		register("lyrforgot", "13900000105", "secret88");
		// Clearing the saved login keeps the login screen from logging in by itself, so its
		// forgotten-password button can be used.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().clear().commit();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btn_wj).performClick();
		// The forgotten-password button shows a dialog; it is the latest one shown.
		android.app.Dialog forgot = ShadowDialog.getLatestDialog();
		((EditText) forgot.findViewById(R.id.tv_phones)).setText("13900000105");
		forgot.findViewById(R.id.btn_hqyzm).performClick();
		waitFor(() -> server.lastSmsCode("13900000105") != null);
		((EditText) forgot.findViewById(R.id.et_yzm)).setText(server.lastSmsCode("13900000105"));
		((EditText) forgot.findViewById(R.id.et_newpwd)).setText("newpass99");
		((EditText) forgot.findViewById(R.id.et_congfu_pwd)).setText("newpass99");
		forgot.findViewById(R.id.tj).performClick();
		// The dialog closes once the server accepts the code and the new password.
		waitFor(() -> !forgot.isShowing());
		assertEquals("修改成功", toastText());
		assertEquals("newpass99", server.store.findMember("lyrforgot").password);
	}

	/** Logs in through the legacy login screen, from a logged-out state. */
	static LoginActivity login(String username, String pwd) throws Exception {
		// Resetting the toast lets the wait below tell this attempt's toast from an earlier one.
		ShadowToast.reset();
		// Clearing userinfo drops any member saved by an earlier login, so the screen asks for the
		// given one.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().clear().commit();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		set(login, R.id.et_login_username, username);
		set(login, R.id.et_login_pwd, pwd);
		login.findViewById(R.id.but_login_login).performClick();
		// The wait ends on either result: the screen finishes on success or shows a toast on
		// refusal, so callers check which.
		waitFor(() -> login.isFinishing() || toastText() != null);
		return login;
	}

	@Test
	public void homeWithoutALoginOpensLogin() {
		LyrHomeActivity home = Robolectric.buildActivity(LyrHomeActivity.class).setup().get();
		// Without a saved login the home finishes itself and starts the login screen.
		assertTrue(home.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeShowsItsThreeTabsAndLogsOutFromTheMoreTab() throws Exception {
		login("zhangsan", "zhang123");
		LyrHomeActivity home = Robolectric.buildActivity(LyrHomeActivity.class).setup().get();
		assertTrue(!home.isFinishing());
		TabHost tabs = (TabHost) home.findViewById(android.R.id.tabhost);
		// The tab host holds three tabs; the loop taps each and checks its fragment, found by tag,
		// is visible.
		assertEquals(3, tabs.getTabWidget().getTabCount());
		for (int i = 0; i < 3; i++) {
			tab(home, i);
			assertTrue(TABS[i], home.getSupportFragmentManager().findFragmentByTag(TABS[i]).isVisible());
		}
		View center = tab(home, 1);
		assertEquals("zhangsan", ((TextView) center.findViewById(R.id.tv_remainBanacle)).getText().toString());
		assertEquals("￥20000.00", ((TextView) center.findViewById(R.id.tv_overage)).getText().toString());
		// The banner addresses come from a separate request and are cached under "adbeans" once it
		// answers.
		waitFor(() -> DataCache.getInstance().stringArrayCache.get("adbeans") != null);
		assertEquals("http://www.lending.example/resources/images/banner/1.jpg", DataCache.getInstance().stringArrayCache.get("adbeans")[0]);

		// Clearing the started screens makes the next one read below the logout's.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		tab(home, 2).findViewById(R.id.button3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// dialogWith is used because a loading dialog may be shown after the logout dialog.
		android.app.Dialog logout = dialogWith(R.id.but_exit_ok);
		assertEquals("退出登录 取消", texts(logout.getWindow().getDecorView(), R.id.but_exit_ok, R.id.but_exit_no));
		logout.findViewById(R.id.but_exit_ok).performClick();
		assertTrue(!logout.isShowing() && home.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Logging out clears the application's user model as well as finishing the home.
		assertNull(((FunAplication) RuntimeEnvironment.getApplication()).getUserModel());

		// opened again logged out: the personal centre asks for a login and the home tab comes back
		home = Robolectric.buildActivity(LyrHomeActivity.class).setup().get();
		tabs = (TabHost) home.findViewById(android.R.id.tabhost);
		// Logged out, tapping the personal centre shows a login dialog. Pressing its login button
		// leaves tab 0 current, with the home fragment visible.
		tabs.getTabWidget().getChildTabViewAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		dialogWith(R.id.but_exitdialog_login).findViewById(R.id.but_exitdialog_login).performClick();
		assertEquals(0, tabs.getCurrentTab());
		assertTrue(home.getSupportFragmentManager().findFragmentByTag(TABS[0]).isVisible());
		// the volume keys are left to the system
		assertFalse(home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}

	@Test
	public void buttonsShowTheirWordsAndTheCallRowDialsTheServiceNumber() throws Exception {
		// the home sends a logged-out user to the login screen
		LyrHomeActivity out = Robolectric.buildActivity(LyrHomeActivity.class).setup().get();
		// The login screen is built from the intent the logged-out home started.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(out).getNextStartedActivity()).setup().get();
		assertEquals("注册登录 登录 注册 忘记密码 微博 QQ 记住密码", texts(login.getWindow().getDecorView(),
				R.id.tv1_title, R.id.but_login_login, R.id.cb_logincb2, R.id.btn_wj, R.id.tvWeibo, R.id.tvQq, R.id.cb_logincb1));
		assertEquals("账号", ((EditText) login.findViewById(R.id.et_login_username)).getHint().toString());
		set(login, R.id.et_login_username, "zhangsan");
		set(login, R.id.et_login_pwd, "zhang123");
		login.findViewById(R.id.but_login_login).performClick();
		waitFor(login::isFinishing);

		// the personal centre, as the login opens it once a gesture is set
		LyrHomeActivity home = Robolectric.buildActivity(LyrHomeActivity.class,
				new Intent().putExtra("personalCenter", "personalCenter")).setup().get();
		View center = tab(home, 1);
		assertEquals("刷新 借款管理 交易记录 提现 银行卡管理 我要投资 我的债权", texts(center, R.id.right_normol_button,
				R.id.button1, R.id.button2, R.id.button5, R.id.button6, R.id.btn_myinves, R.id.btn_myzaiquan));

		// the more tab's call row dials the customer service number the other screens dial
		View more = tab(home, 2);
		assertEquals("退出登录 帮助中心 联系我们", texts(more, R.id.button3, R.id.button5, R.id.button6));
		// Cleared so the intent read next is the call row's.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		more.findViewById(R.id.btn_call).performClick();
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call row starts ACTION_CALL with a tel: address for the service number.
		assertEquals("tel:4000000000", call.getDataString());
	}

	static String texts(View root, int... ids) {
		StringBuilder s = new StringBuilder();
		for (int id : ids) {
			// A space goes only between items. Each id must name a TextView, which its buttons and
			// check boxes are.
			s.append(s.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
		}
		return s.toString();
	}

	@Test
	public void myInvestmentsOpenTheProjectListAndTheTransfersOnSale() throws Exception {
		login("zhangsan", "zhang123");
		InvestmentDetailsActivity detail = projectDetail();
		assertEquals("9.50%", ((TextView) detail.findViewById(R.id.tv_annualrate)).getText().toString());

		// the transfer zone: no loan tabs, the transfers on sale below the title
		InvestmentActivity transfers = chooseZone(R.id.but_zhuanrang);
		assertEquals("我要投资-转让区", ((TextView) transfers.findViewById(R.id.tv1_title)).getText().toString());
		// The transfer zone hides the radio group of loan tabs.
		assertEquals(View.GONE, transfers.findViewById(R.id.radioGroup1).getVisibility());
		final ListView rows = (ListView) transfers.findViewById(R.id.investment_listview);
		// The list fills once its request answers; the zone holds one transfer on sale.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("分期宝A001", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("￥10000", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
	}

	/**
	 * Fragment tags of the home's tabs, in tab order, so TABS[i] is the tag of tab i.
	 */
	static final String[] TABS = { "lyrhome", "personalCenter", "more" };

	/** Shows a tab of the home as a user taps it (0 home, 1 personal centre, 2 more) and gives its view. */
	static View tab(LyrHomeActivity home, int index) throws Exception {
		// The app's automatic login must have finished before a tab is tapped, or the tab may meet
		// a logged-out state.
		waitFor(() -> !FunAplication.needAutoLogin);
		((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(index).performClick();
		// Idling runs the tab change's fragment transaction, so the fragment's view exists when it
		// is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return home.getSupportFragmentManager().findFragmentByTag(TABS[index]).getView();
	}

	/** The personal centre of the member logged in. */
	static View personalCenter() throws Exception {
		return tab(Robolectric.buildActivity(LyrHomeActivity.class).setup().get(), 1);
	}

	/** Taps a button of a tab's view and opens the screen that it starts. */
	static <T extends Activity> T open(View tab, int button, Class<T> screen) {
		// Clearing the application's started screens makes the next one read the one this click
		// starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		tab.findViewById(button).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Fails here if the button opened a different screen.
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** The personal centre's 我的投资 and the zone chosen in its dialog; the home closes behind it. */
	static InvestmentActivity chooseZone(int zone) throws Exception {
		LyrHomeActivity home = Robolectric.buildActivity(LyrHomeActivity.class).setup().get();
		tab(home, 1).findViewById(R.id.btn_myinves).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The zone choice shows as a dialog holding both zone buttons.
		View choice = dialogWith(zone).getWindow().getDecorView();
		assertEquals("项目区 转让区", texts(choice, R.id.but_xiangmu, R.id.but_zhuanrang));
		InvestmentActivity list = open(choice, zone, InvestmentActivity.class);
		// Opening a zone finishes the home behind it.
		assertTrue(home.isFinishing());
		return list;
	}

	/** The last dialog shown that holds the view (a loading dialog of a request may show after it). */
	static android.app.Dialog dialogWith(int id) {
		android.app.Dialog found = null;
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			// Later shown dialogs overwrite earlier matches, so the last one showing that holds
			// the id wins even if a loading dialog came after it.
			found = d.isShowing() && d.findViewById(id) != null ? d : found;
		}
		assertTrue("no dialog shows " + id, found != null);
		return found;
	}

	/** The first project of the project zone, opened from its list. */
	static InvestmentDetailsActivity projectDetail() throws Exception {
		InvestmentActivity list = chooseZone(R.id.but_xiangmu);
		assertEquals("我要投资-项目区", ((TextView) list.findViewById(R.id.tv1_title)).getText().toString());
		final ListView rows = (ListView) list.findViewById(R.id.investment_listview);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		// performItemClick on row 0 starts the detail screen; its intent carries the project's id,
		// 106.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(106L, next.getLongExtra("id", 0));
		InvestmentDetailsActivity detail = Robolectric.buildActivity(InvestmentDetailsActivity.class, next).setup().get();
		// The title is awaited because the detail fetches the project after it starts.
		waitFor(() -> "经营周转借款B002".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
		return detail;
	}

	/** The HelpWeb page that a screen started once its request came back. */
	static HelpWeb helpWeb() throws Exception {
		// peekNextStartedActivity leaves the intent queued, so the wait does not consume it before
		// it is read.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(HelpWeb.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(HelpWeb.class, next).setup().get();
	}

	/**
	 * The browser's part: loads a page, submits its form with the fields (names and values; its hidden
	 * fields go too) and follows where it leads; gives {address, page}.
	 */
	static String[] submit(String url, String... fields) throws Exception {
		String page = go(url, null)[1];
		// The form's action may be relative; it is resolved against the page address below.
		Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(page);
		assertTrue(page, action.find());
		StringBuilder form = new StringBuilder();
		// Hidden fields are copied as they appear in the page, not encoded again.
		Matcher hidden = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(page);
		while (hidden.find()) {
			form.append(hidden.group(1)).append('=').append(hidden.group(2)).append('&');
		}
		// fields alternates name and value. Each name must occur in the page, and each value is
		// URL-encoded in UTF-8.
		for (int i = 0; i < fields.length; i += 2) {
			assertTrue(page, page.contains("name=\"" + fields[i] + "\""));
			form.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8")).append('&');
		}
		return go(new URL(new URL(url), action.group(1)).toString(), form.toString());
	}

	/** Requests an address, posting the form if there is one, and follows its redirects: {address, page}. */
	static String[] go(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// Redirects are followed by hand so the returned address is the last page reached.
		c.setInstanceFollowRedirects(false);
		if (form != null) {
			// Writing a body makes HttpURLConnection send a POST; without a form it is a GET.
			c.setDoOutput(true);
			c.getOutputStream().write(form.getBytes("UTF-8"));
		}
		// Only 302 is followed. The Location may be relative, so it is resolved against the
		// current address, and the next hop is a GET without the form.
		if (c.getResponseCode() == 302) {
			return go(new URL(new URL(url), c.getHeaderField("Location")).toString(), null);
		}
		try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
			// The address returned is the one whose body was read, that is the last hop.
			return new String[] { url, in.useDelimiter("\\A").next() };
		}
	}

	/**
	 * HelpWeb's page has loaded the address: its WebViewClient hands the page's body to the script
	 * bridge, whose part the test plays (Robolectric's WebView runs no script).
	 */
	static void pageLoaded(HelpWeb web, String[] page) throws Exception {
		WebView view = (WebView) web.findViewById(R.id.webView);
		// Calling the client's callbacks as the WebView would is what makes HelpWeb load its
		// javascript: address.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, page[0]);
		shadowOf(view).getWebViewClient().onPageFinished(view, page[0]);
		// Robolectric records that address but runs no script, so the test calls the bridge
		// itself.
		assertEquals("javascript:window.handler.checkPageResult(document.body.innerHTML);", shadowOf(view).getLastLoadedUrl());
		Object handler = shadowOf(view).getJavascriptInterface("handler");
		Method check = handler.getClass().getMethod("checkPageResult", String.class);
		// setAccessible lets the reflective call go through even if the handler's class is not
		// public.
		check.setAccessible(true);
		// The dot-all pattern keeps only what lies between body tags; a page without them would be
		// passed whole, since replaceAll leaves it unchanged.
		check.invoke(handler, page[1].replaceAll("(?s).*<body>(.*)</body>.*", "$1"));
		// The bridge's result is handled on the main looper, so it is idled before the caller
		// checks the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bidIsBookedOnTheEscrowPageAndRefusedBeyondTheBalance() throws Exception {
		login("lisi", "lisi1234");
		InvestmentDetailsActivity detail = projectDetail();
		// tv_over shows the amount still open, as "￥" and a number; it is read before the bid.
		String remain = ((TextView) detail.findViewById(R.id.tv_over)).getText().toString();
		set(detail, R.id.et_nuber, "1000");
		detail.findViewById(R.id.btn_nowBid).performClick();
		HelpWeb web = helpWeb();
		assertTrue(HelpWeb.pageUrl.startsWith(server.url() + "/escrow/pay/"));
		// Nothing is booked for project 106 until the escrow page is confirmed.
		assertEquals(0, server.store.invested(0, 106).signum());
		// the browser's part: the member confirms the bid on the escrow page; the detail shows what is left
		String[] done = go(HelpWeb.pageUrl + "/confirm", null);
		assertTrue(done[1].contains("投资成功"));
		assertEquals(0, new java.math.BigDecimal("1000").compareTo(server.store.invested(0, 106)));
		pageLoaded(web, done);
		// The leading "￥" is dropped and 1000 subtracted, so a remain of ￥5000 must now read
		// ￥4000.
		assertEquals("￥" + new java.math.BigDecimal(remain.substring(1)).subtract(new java.math.BigDecimal("1000")),
				((TextView) detail.findViewById(R.id.tv_over)).getText().toString());

		set(detail, R.id.et_nuber, "9000");
		detail.findViewById(R.id.btn_nowBid).performClick();
		// The larger bid is answered with a popup instead of the escrow page.
		waitFor(() -> popupText() != null);
		assertEquals("提示\n你还未绑定汇付账号，是否绑定", popupText());
		// The refused bid books nothing: the invested amount stays 1000.
		assertEquals(0, new java.math.BigDecimal("1000").compareTo(server.store.invested(0, 106)));
	}

	@Test
	public void transferOfTheZoneShowsTheRowsFiguresAndABidBuysAPartOfIt() throws Exception {
		login("lisi", "lisi1234");
		// homeBalance builds a fresh home, so it shows the balance the server holds for the
		// member.
		assertEquals("￥5000.00", homeBalance());
		InvestmentActivity transfers = chooseZone(R.id.but_zhuanrang);
		final ListView rows = (ListView) transfers.findViewById(R.id.investment_listview);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		Intent next = shadowOf(transfers).getNextStartedActivity();
		// The transfer's row carries id 301 to the detail screen.
		assertEquals(301L, next.getLongExtra("id", 0));
		InvestmentDetailsActivity detail = Robolectric.buildActivity(InvestmentDetailsActivity.class, next).setup().get();
		View page = detail.getWindow().getDecorView();
		waitFor(() -> "分期宝A001".equals(texts(page, R.id.tv_title)));
		// The minimum of 50 and the transfer's 10000 bound the amount asked for.
		assertEquals("10.00% 转让借款 ￥10000 ￥10000.00 请输入50-10000的金额",
				texts(page, R.id.tv_annualrate, R.id.tv_annualrate1, R.id.tv_money, R.id.tv_over, R.id.tv_moenys));

		set(detail, R.id.et_nuber, "20");
		detail.findViewById(R.id.btn_nowBid).performClick();
		// 20 is below the minimum of 50, so it is refused with a system toast before any request.
		waitFor(() -> "投资金额不能小于50".equals(ShadowToast.getTextOfLatestToast()));

		set(detail, R.id.et_nuber, "1000");
		detail.findViewById(R.id.btn_nowBid).performClick();
		HelpWeb web = helpWeb();
		String[] done = go(HelpWeb.pageUrl + "/confirm", null);
		assertTrue(done[1].contains("投资成功"));
		pageLoaded(web, done);
		// What is left falls from 10000 to 10000 - 1000 = 9000.00.
		assertEquals("￥9000.00", texts(page, R.id.tv_over));
		((RadioButton) detail.findViewById(R.id.radio2Details)).performClick();
		final ListView records = (ListView) detail.findViewById(R.id.lv_toubit);
		waitFor(() -> records.getAdapter().getCount() == 1);
		// The bid records show the bidder's name masked to its first letter.
		assertEquals("l*** ￥1000", texts(records.getAdapter().getView(0, null, records), R.id.name, R.id.money));
		// 1000 less its 1% discount, plus the seller's interest of the plan's 90 days at 10%
		login("lisi", "lisi1234");
		// homeBalance builds a new home after this fresh login, so it reads the balance after the
		// sale.
		assertEquals("￥3985.35", homeBalance());
	}

	/** The balance that the home tab shows the member logged in. */
	static String homeBalance() throws Exception {
		return texts(tab(Robolectric.buildActivity(LyrHomeActivity.class).setup().get(), 0), R.id.tv_home_money);
	}

	@Test
	public void fundRecordsListTheMembersBookings() throws Exception {
		login("zhangsan", "zhang123");
		PersonTransaction records = Robolectric.buildActivity(PersonTransaction.class).setup().get();
		final ListView rows = (ListView) records.findViewById(R.id.lv_personTransaction);
		// At least two rows are awaited because other tests may add bookings.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2);
		// the seeded two are the oldest, newest first (a part of zhangsan's transfer sold in another test comes later)
		int count = rows.getAdapter().getCount();
		// Rows run newest first, so the two seeded bookings are the last two: count - 2 is the
		// newer.
		View newest = rows.getAdapter().getView(count - 2, null, rows);
		assertEquals("支出", ((TextView) newest.findViewById(R.id.tv_type)).getText().toString());
		View first = rows.getAdapter().getView(count - 1, null, rows);
		assertEquals("收入", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());
	}

	@Test
	public void investmentsSplitIntoBeingRepaidAndRepaid() throws Exception {
		login("zhangsan", "zhang123");
		PersonManagement mine = Robolectric.buildActivity(PersonManagement.class).setup().get();
		final ListView rows = (ListView) mine.findViewById(R.id.lv_management);
		// the 2016 three-month loan is paid back, so nothing is still being repaid
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_no).getVisibility());
		assertEquals("没有数据", ((TextView) mine.findViewById(R.id.tv_no)).getText().toString());
		assertEquals(View.GONE, rows.getVisibility());
		((RadioButton) mine.findViewById(R.id.radio1)).setChecked(true);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("分期宝A001", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void bankCardListShowsTheMembersCard() throws Exception {
		login("zhangsan", "zhang123");
		BankCardManagement cards = Robolectric.buildActivity(BankCardManagement.class).setup().get();
		final ListView rows = (ListView) cards.findViewById(R.id.lv_card);
		waitFor(() -> rows.getAdapter().getCount() == 1);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("尾号0001", ((TextView) row.findViewById(R.id.tv_card_nuber)).getText().toString());
		// With a card bound the add button is hidden.
		assertEquals(View.GONE, cards.findViewById(R.id.btn_add).getVisibility());
	}

	@Test
	public void feedbackReachesTheBackend() throws Exception {
		register("lyrfeed", "13900000104", "secret88");
		login("lyrfeed", "secret88");
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		feedback.findViewById(R.id.ok).performClick();
		// An empty feedback is refused with a toast at once, without a request, so no wait is
		// needed.
		assertEquals("请输入反馈内容", toastText());
		set(feedback, R.id.et_content, "希望增加更多项目");
		feedback.findViewById(R.id.ok).performClick();
		waitFor(() -> "反馈成功!".equals(toastText()));
		assertEquals("希望增加更多项目", server.store.opinions.get(0).cont);
		// The backend stores the member's username as the opinion's title.
		assertEquals("lyrfeed", server.store.opinions.get(0).title);
	}

	static void set(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The text of the app's own toast (utils.CustomToast) last shown, or null. */
	static String toastText() {
		Toast t = ShadowToast.getLatestToast();
		// Null comes back when no toast was shown, when the latest toast has no view, or when its
		// view lacks tips_msg.
		if (t == null || t.getView() == null) {
			return null;
		}
		TextView msg = (TextView) t.getView().findViewById(R.id.tips_msg);
		return msg == null ? null : msg.getText().toString();
	}
}
