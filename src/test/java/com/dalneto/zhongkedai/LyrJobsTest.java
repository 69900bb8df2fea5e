package com.dalneto.zhongkedai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
		waitFor(() -> server.lastSmsCode("13900000101") != null && reg.findViewById(R.id.get_verification_code_btn).isEnabled());
		set(reg, R.id.capt, "000000");
		reg.findViewById(R.id.but_register).performClick();
		waitFor(() -> "验证码错误或已过期".equals(toastText()));
		assertNull(server.store.findMember("lyrreg"));

		set(reg, R.id.capt, server.lastSmsCode("13900000101"));
		reg.findViewById(R.id.but_register).performClick();
		waitFor(reg::isFinishing);
		Member m = server.store.findMember("lyrreg");
		assertEquals("secret88", m.password);
		assertEquals(HelpWeb.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
		assertTrue(HelpWeb.pageUrl.startsWith(server.url() + "/web/form?sn="));
	}

	@Test
	public void loginIsRefusedWithAWrongPasswordAndKeptWithTheRightOne() throws Exception {
		register("lyrlogin", "13900000102", "secret88");
		LoginActivity login = login("lyrlogin", "wrong888");
		waitFor(() -> "用户名或密码错误".equals(toastText()));
		assertNull(shadowOf(login).getNextStartedActivity());

		set(login, R.id.et_login_pwd, "secret88");
		login.findViewById(R.id.but_login_login).performClick();
		waitFor(login::isFinishing);
		assertEquals(GestureActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		long id = server.store.findMember("lyrlogin").id;
		assertEquals(id, login.getSharedPreferences("userinfo", 0).getLong("userid", 0));
	}

	@Test
	public void gestureIsSetTwiceThenAskedAtTheNextStart() throws Exception {
		register("lyrgesture", "13900000109", "secret88");
		LoginActivity login = login("lyrgesture", "secret88");
		GestureActivity gesture = Robolectric.buildActivity(GestureActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		assertEquals("请设置手势密码,至少连接四个点", gestureHint(gesture));
		draw(gesture, 0, 1, 2);
		assertEquals("请至少连接四个点 ", gestureHint(gesture));
		draw(gesture, 0, 1, 2, 5);
		assertEquals("请再次确认手势密码", gestureHint(gesture));
		draw(gesture, 0, 1, 2, 4);
		assertEquals("和第一次输入手势密码不一致，重新输入", gestureHint(gesture));
		draw(gesture, 0, 1, 2, 5);
		assertEquals(LyrHomeActivity.class.getName(), shadowOf(gesture).getNextStartedActivity().getComponent().getClassName());

		// the next start logs in by itself and asks for the gesture
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		GestureActivity check = Robolectric.buildActivity(GestureActivity.class,
				shadowOf(again).getNextStartedActivity()).setup().get();
		draw(check, 0, 3, 6, 7);
		draw(check, 0, 3, 6, 7);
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
		PersonSafeCenter safe = Robolectric.buildActivity(PersonSafeCenter.class).setup().get();
		safe.findViewById(R.id.btn_gesture).performClick();
		GestureActivity change = Robolectric.buildActivity(GestureActivity.class,
				shadowOf(safe).getNextStartedActivity()).setup().get();
		assertEquals("修改手势密码", gestureHint(change));
		draw(change, 0, 3, 6, 7);
		assertEquals("输入的原密码错误", gestureHint(change));
		draw(change, 0, 1, 2, 5);
		assertEquals("请输入新的手势密码", gestureHint(change));
		draw(change, 2, 4, 6);
		assertEquals("手势密码必须大于四位", gestureHint(change));
		draw(change, 2, 4, 6, 8);
		assertEquals("请确认手势密码", gestureHint(change));
		draw(change, 2, 4, 6, 7);
		assertEquals("两次密码不一致", gestureHint(change));
		draw(change, 2, 4, 6, 8);
		draw(change, 2, 4, 6, 8);
		assertTrue(change.isFinishing());
		assertEquals("2468", change.getSharedPreferences("GUE_PWD", 0).getString("GUE_PWD", ""));
	}

	static String gestureHint(GestureActivity g) {
		return ((TextView) g.findViewById(R.id.show_set_info)).getText().toString();
	}

	/** Draws a gesture through the dots (0-8, row by row) on the screen's nine-dot view. */
	static void draw(GestureActivity g, int... dots) {
		ViewGroup box = (ViewGroup) g.findViewById(R.id.nine_con);
		View v = box.getChildAt(box.getChildCount() - 1);
		v.requestLayout();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		int bw = BitmapFactory.decodeResource(g.getResources(), R.drawable.ic_lock_sel).getWidth();
		int w = v.getWidth();
		int spacing = (w - bw * 3) / 4;
		for (int i = 0; i <= dots.length; i++) {
			int d = dots[Math.min(i, dots.length - 1)];
			float x = spacing + d % 3 * (bw + spacing) + bw / 2;
			float y = v.getHeight() - w + spacing + d / 3 * (bw + spacing) + bw / 2;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		}
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
		register("lyrforgot", "13900000105", "secret88");
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().clear().commit();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btn_wj).performClick();
		android.app.Dialog forgot = ShadowDialog.getLatestDialog();
		((EditText) forgot.findViewById(R.id.tv_phones)).setText("13900000105");
		forgot.findViewById(R.id.btn_hqyzm).performClick();
		waitFor(() -> server.lastSmsCode("13900000105") != null);
		((EditText) forgot.findViewById(R.id.et_yzm)).setText(server.lastSmsCode("13900000105"));
		((EditText) forgot.findViewById(R.id.et_newpwd)).setText("newpass99");
		((EditText) forgot.findViewById(R.id.et_congfu_pwd)).setText("newpass99");
		forgot.findViewById(R.id.tj).performClick();
		waitFor(() -> !forgot.isShowing());
		assertEquals("修改成功", toastText());
		assertEquals("newpass99", server.store.findMember("lyrforgot").password);
	}

	/** Logs in through the legacy login screen, from a logged-out state. */
	static LoginActivity login(String username, String pwd) throws Exception {
		ShadowToast.reset();
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().clear().commit();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		set(login, R.id.et_login_username, username);
		set(login, R.id.et_login_pwd, pwd);
		login.findViewById(R.id.but_login_login).performClick();
		waitFor(() -> login.isFinishing() || toastText() != null);
		return login;
	}

	@Test
	public void homeWithoutALoginOpensLogin() {
		LyrHomeActivity home = Robolectric.buildActivity(LyrHomeActivity.class).setup().get();
		assertTrue(home.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeShowsItsThreeTabs() throws Exception {
		login("zhangsan", "zhang123");
		LyrHomeActivity home = Robolectric.buildActivity(LyrHomeActivity.class).setup().get();
		assertTrue(!home.isFinishing());
		TabHost tabs = (TabHost) home.findViewById(android.R.id.tabhost);
		assertEquals(3, tabs.getTabWidget().getTabCount());
		waitFor(() -> !FunAplication.needAutoLogin);
		String[] tags = { "lyrhome", "personalCenter", "more" };
		for (int i = 0; i < 3; i++) {
			tabs.setCurrentTab(i);
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertTrue(tags[i], home.getSupportFragmentManager().findFragmentByTag(tags[i]).isVisible());
		}
		View center = home.getSupportFragmentManager().findFragmentByTag("personalCenter").getView();
		assertEquals("zhangsan", ((TextView) center.findViewById(R.id.tv_remainBanacle)).getText().toString());
		assertEquals("￥20000.00", ((TextView) center.findViewById(R.id.tv_overage)).getText().toString());
		waitFor(() -> DataCache.getInstance().stringArrayCache.get("adbeans") != null);
		assertEquals("http://www.lending.example/resources/images/banner/1.jpg", DataCache.getInstance().stringArrayCache.get("adbeans")[0]);
	}

	@Test
	public void projectListOpensAProjectsDetail() throws Exception {
		Intent intent = new Intent().putExtra("qu", "xiangmu");
		InvestmentActivity list = Robolectric.buildActivity(InvestmentActivity.class, intent).setup().get();
		final ListView rows = (ListView) list.findViewById(R.id.investment_listview);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(106L, next.getLongExtra("id", 0));

		InvestmentDetailsActivity detail = Robolectric.buildActivity(InvestmentDetailsActivity.class, next).setup().get();
		waitFor(() -> "经营周转借款B002".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
		assertEquals("9.50%", ((TextView) detail.findViewById(R.id.tv_annualrate)).getText().toString());

		// the transfer zone: no loan tabs, its own list below the title
		InvestmentActivity transfers = Robolectric.buildActivity(InvestmentActivity.class,
				new Intent().putExtra("qu", "zhuanrang")).setup().get();
		assertEquals("我要投资-转让区", ((TextView) transfers.findViewById(R.id.tv1_title)).getText().toString());
		assertEquals(View.GONE, transfers.findViewById(R.id.radioGroup1).getVisibility());
	}

	@Test
	public void bidIsBookedOnTheEscrowPageAndRefusedBeyondTheBalance() throws Exception {
		login("lisi", "lisi1234");
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// as the project list opens it
		InvestmentDetailsActivity.normalEntry = true;
		Intent intent = new Intent().putExtra("id", 106L);
		InvestmentDetailsActivity detail = Robolectric.buildActivity(InvestmentDetailsActivity.class, intent).setup().get();
		waitFor(() -> "经营周转借款B002".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
		set(detail, R.id.et_nuber, "1000");
		detail.findViewById(R.id.btn_nowBid).performClick();
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		assertEquals(HelpWeb.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertTrue(HelpWeb.pageUrl.startsWith(server.url() + "/escrow/pay/"));
		assertEquals(0, server.store.invested(0, 106).signum());
		// the browser's part: the member confirms the bid on the escrow page
		new java.net.URL(HelpWeb.pageUrl + "/confirm").openStream().close();
		assertEquals(0, new java.math.BigDecimal("1000").compareTo(server.store.invested(0, 106)));

		set(detail, R.id.et_nuber, "9000");
		detail.findViewById(R.id.btn_nowBid).performClick();
		waitFor(() -> popupText() != null);
		assertEquals("提示\n你还未绑定汇付账号，是否绑定", popupText());
		assertEquals(0, new java.math.BigDecimal("1000").compareTo(server.store.invested(0, 106)));
	}

	@Test
	public void fundRecordsListTheMembersBookings() throws Exception {
		login("zhangsan", "zhang123");
		PersonTransaction records = Robolectric.buildActivity(PersonTransaction.class).setup().get();
		final ListView rows = (ListView) records.findViewById(R.id.lv_personTransaction);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		View newest = rows.getAdapter().getView(0, null, rows);
		assertEquals("支出", ((TextView) newest.findViewById(R.id.tv_type)).getText().toString());
		View first = rows.getAdapter().getView(1, null, rows);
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
		assertEquals(View.GONE, cards.findViewById(R.id.btn_add).getVisibility());
	}

	@Test
	public void feedbackReachesTheBackend() throws Exception {
		register("lyrfeed", "13900000104", "secret88");
		login("lyrfeed", "secret88");
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		set(feedback, R.id.et_content, "希望增加更多项目");
		feedback.findViewById(R.id.ok).performClick();
		waitFor(() -> "反馈成功!".equals(toastText()));
		assertEquals("希望增加更多项目", server.store.opinions.get(0).cont);
		assertEquals("lyrfeed", server.store.opinions.get(0).title);
	}

	static void set(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The text of the app's own toast (utils.CustomToast) last shown, or null. */
	static String toastText() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null || t.getView() == null) {
			return null;
		}
		TextView msg = (TextView) t.getView().findViewById(R.id.tips_msg);
		return msg == null ? null : msg.getText().toString();
	}
}
