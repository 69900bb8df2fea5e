/*
 * Runs the sign-up, login and security screens under Robolectric, checking both the toasts and
 * popups the screens show and the member record that server.store keeps. Provider pages are
 * handled without a WebView: submitPage fetches the form and posts it as a browser would, and
 * browserGoesTo hands the redirect target to the screen's WebViewClient. Gesture tests feed touch
 * events worked out from the lock view's size and its dot bitmap. The 600 ms sleeps respect the
 * settings screen's limit of one tap per half second.
 */
package com.dalneto.zhongkedai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalneto.zhongkedai.Activitys.Activity_EditPWD;
import com.dalneto.zhongkedai.Activitys.Activity_Lock;
import com.dalneto.zhongkedai.Activitys.Activity_Login;
import com.dalneto.zhongkedai.Activitys.Activity_New_PWD;
import com.dalneto.zhongkedai.Activitys.Activity_PWD_Follow;
import com.dalneto.zhongkedai.Activitys.Activity_Reg;
import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Account_Setting;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Face_Setting;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Pay_PWD_Setting;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Reg3_New;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_Reg4_New;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_TouXiangSetting;
import com.dalneto.zhongkedai.app.FaceLockPrefs;
import com.dalneto.zhongkedai.app.LockPrefs;
import com.dalneto.zhongkedai.app.UserInfoPreferences;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.view.NinePointLineView2;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Member;

/** Register, log in and out, passwords, real name and escrow, gesture lock, face switch, pay password, avatar. */
public class AccountSecurityJobsTest extends AppTest {

	@Test
	public void loginScreenOpensRegisterAndRegistrationHoldsTheServersLogin() throws Exception {
		Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
		login.findViewById(R.id.btn_reg).performClick();
		// The register button starts Activity_Reg.
		assertEquals(Activity_Reg.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// register returns the Activity_Reg it filled in, so the click below resends the same
		// form.
		Activity_Reg reg = register("regjob", "13900000001", "secret12");
		// The login bean must carry the id the server stored for this mobile.
		assertEquals(member("13900000001").id, FunAplication.loginBean.getId());
		assertEquals("regjob", FunAplication.loginBean.getUsername());
		// the same registration sent again is refused as any other of a taken name
		reg.findViewById(R.id.btn_reg).performClick();
		waitFor(() -> "用户名已存在".equals(toast()));
	}

	@Test
	public void registerRefusesAWrongCodeAndAMissingOne() throws Exception {
		Activity_Reg reg = Robolectric.buildActivity(Activity_Reg.class).setup().get();
		text(reg, R.id.et_username, "wrongcode");
		text(reg, R.id.et_phone, "13900000002");
		text(reg, R.id.et_pwd, "secret12");
		((android.widget.CheckBox) reg.findViewById(R.id.checkBox)).setChecked(true);
		reg.findViewById(R.id.btn_reg).performClick();
		// With no code typed, the screen refuses before sending any request.
		assertEquals("验证码不能为空", toast());
		reg.findViewById(R.id.btn_getcode).performClick();
		waitFor(() -> "验证码已发送".equals(toast()));
		String code = server.lastSmsCode("13900000002");
		// Typing 111111 or 000000, whichever differs from the issued code, makes sure the code is
		// wrong.
		text(reg, R.id.et_code, code.equals("000000") ? "111111" : "000000");
		reg.findViewById(R.id.btn_reg).performClick();
		waitFor(() -> "验证码错误或已过期".equals(toast()));
		// No member is created for this mobile.
		assertNull(member("13900000002"));
	}

	@Test
	public void loginIsRefusedWhileTheSignatureCheckRefusesAndTheScreenShowsWhy() throws Exception {
		register("loginjob", "13900000003", "secret12");
		FunAplication.loginBean = null;
		Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
		text(login, R.id.et_userneme, "loginjob");
		text(login, R.id.et_pwd, "secret12");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> "密码不能为空".equals(toast()));
		// The pwd field reached the server empty, so the refusal follows what was sent, not what
		// was typed.
		assertEquals("", server.lastForm("/v3/app/login/login").get("pwd"));
		assertNull(FunAplication.loginBean);
		// The login screen stays open after the refusal.
		assertFalse(login.isFinishing());
	}

	@Test
	public void logoutClearsTheLoginAndReturnsToLogin() throws Exception {
		register("logoutjob", "13900000004", "secret12");
		Activity_Account_Setting set = Robolectric.buildActivity(Activity_Account_Setting.class).setup().get();
		set.findViewById(R.id.btn_loginout).performClick();
		// no title and no password box
		assertEquals("是否要退出登录\n确定\n取消", popupText(true));
		clickPopupButton(R.id.btn_ok);
		assertNull(FunAplication.loginBean);
		assertEquals(0L, (long) FunAplication.memberId);
		// The saved login is read back through UserInfoPreferences; an empty result means nothing
		// is kept for the next start.
		assertEquals("", new UserInfoPreferences(set).getEncryptedString("LOGIN_BEAN", ""));
		assertEquals(Activity_Login.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
		assertTrue(set.isFinishing());
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
		register("forgotjob", "13900000005", "secret12");
		Activity_PWD_Follow follow = Robolectric.buildActivity(Activity_PWD_Follow.class).setup().get();
		text(follow, R.id.et_phone, "13900000005");
		follow.findViewById(R.id.btn_getcode).performClick();
		// Waits for the server to issue a code for this mobile, then types that exact code.
		waitFor(() -> server.lastSmsCode("13900000005") != null);
		text(follow, R.id.et_code, server.lastSmsCode("13900000005"));
		follow.findViewById(R.id.btn_backpwd).performClick();
		// A correct code finishes this screen, and the intent it started opens Activity_New_PWD.
		waitFor(() -> follow.isFinishing());
		Intent next = shadowOf(follow).getNextStartedActivity();
		Activity_New_PWD reset = Robolectric.buildActivity(Activity_New_PWD.class, next).setup().get();
		text(reset, R.id.et_pwd, "newpass34");
		text(reset, R.id.et_pwd_r, "newpass34");
		reset.findViewById(R.id.btn_gonext).performClick();
		// ly_success appears on success, and the member then holds the new password.
		waitFor(() -> reset.findViewById(R.id.ly_success).getVisibility() == View.VISIBLE);
		assertEquals("newpass34", member("13900000005").password);
	}

	@Test
	public void forgottenPasswordRefusesAnUnknownMobileAndAWrongCode() throws Exception {
		register("forgot2", "13900000006", "secret12");
		Activity_PWD_Follow follow = Robolectric.buildActivity(Activity_PWD_Follow.class).setup().get();
		text(follow, R.id.et_phone, "13900000099");
		follow.findViewById(R.id.btn_getcode).performClick();
		// An unregistered mobile gets a refusal toast and no code.
		waitFor(() -> "该手机号未注册".equals(toast()));
		text(follow, R.id.et_phone, "13900000006");
		follow.findViewById(R.id.btn_getcode).performClick();
		waitFor(() -> "验证码已发送".equals(toast()));
		text(follow, R.id.et_code, server.lastSmsCode("13900000006").equals("000000") ? "111111" : "000000");
		follow.findViewById(R.id.btn_backpwd).performClick();
		waitFor(() -> "验证码错误或已过期".equals(toast()));
		// A wrong code starts no next screen.
		assertNull(shadowOf(follow).getNextStartedActivity());
	}

	@Test
	public void passwordChangeChecksTheCurrentPassword() throws Exception {
		register("editjob", "13900000007", "secret12");
		Activity_EditPWD edit = Robolectric.buildActivity(Activity_EditPWD.class).setup().get();
		text(edit, R.id.et_oldpwd, "notmine1");
		text(edit, R.id.et_pwd, "changed56");
		text(edit, R.id.et_pwd_r, "changed56");
		edit.findViewById(R.id.btn_gonext).performClick();
		waitFor(() -> "原密码错误".equals(toast()));
		// A wrong current password leaves the stored password unchanged.
		assertEquals("secret12", member("13900000007").password);
		text(edit, R.id.et_oldpwd, "secret12");
		// Retrying with the right current password sends the new password already typed.
		edit.findViewById(R.id.btn_gonext).performClick();
		waitFor(() -> edit.findViewById(R.id.ly_success).getVisibility() == View.VISIBLE);
		assertEquals("changed56", member("13900000007").password);
	}

	@Test
	public void realNameLeadsToCardBindingAndAnIdNumberIsUsedOnce() throws Exception {
		register("namejob", "13900000008", "secret12");
		Activity_Reg3_New reg3 = realName("110101199003071234");
		// A first use of the id number finishes the screen and moves on to card binding.
		waitFor(() -> reg3.isFinishing());
		Intent next = shadowOf(reg3).getNextStartedActivity();
		assertEquals(Activity_Reg4_New.class.getName(), next.getComponent().getClassName());
		assertEquals("110101199003071234", member("13900000008").idNo);
		assertEquals("张三", member("13900000008").name);

		// Clears earlier toasts so the wait below matches only a toast from this attempt.
		ShadowToast.reset();
		register("namejob2", "13900000009", "secret12");
		Activity_Reg3_New again = realName("110101199003071234");
		waitFor(() -> "该身份证号已被使用".equals(toast()));
		assertFalse(again.isFinishing());
		// The screen stays open, and the second member gets no id number.
		assertNull(member("13900000009").idNo);
	}

	@Test
	public void escrowAccountOpensThroughTheProvidersPage() throws Exception {
		Activity_Reg reg = register("escrowjob", "13900000010", "secret12");
		reg.findViewById(R.id.tx_kaitong).performClick();
		// waitForStart keeps the intent it polled for, because reading it removes it from the
		// queue.
		Intent web = waitForStart(reg, Activity_Tuoguan.class);
		String state = submitPage(web.getStringExtra("url"), "realName", "赵六", "idNo", "110101199404044567");
		// The provider's redirect target reports the result as /index/state/true.
		assertTrue(state.contains("/index/state/true"));
		browserGoesTo(web, state);
		assertTrue(member("13900000010").escrowAccount != null);
		// After the page screen finishes, the register screen shows the success text.
		assertTrue(shows(reg, "注册托管成功"));
	}

	@Test
	public void gestureLockIsSetAfterThePasswordAndThenChanged() throws Exception {
		register("lockjob", "13900000011", "secret12");
		Activity_Account_Setting set = Robolectric.buildActivity(Activity_Account_Setting.class).setup().get();
		// Ticking the lock box first asks for the login password in a popup.
		set.findViewById(R.id.checkBox).performClick();
		popupInput(R.id.et_pwd).setText("secret13");
		clickPopupButton(R.id.btn_ok);
		assertEquals("密码错误，请输入正确的登录密码", toast());
		assertFalse(LockPrefs.isLockOpen(set) || ((android.widget.CheckBox) set.findViewById(R.id.checkBox)).isChecked());
		// A wrong password shows a toast, leaves the lock off and the box unticked, and starts
		// nothing.
		assertNull(shadowOf(set).getNextStartedActivity());
		Thread.sleep(600); // the screen takes one tap per half second
		set.findViewById(R.id.checkBox).performClick();
		popupInput(R.id.et_pwd).setText("secret12");
		clickPopupButton(R.id.btn_ok);
		Intent lockIntent = shadowOf(set).getNextStartedActivity();
		assertEquals(Activity_Lock.class.getName(), lockIntent.getComponent().getClassName());
		Activity_Lock lock = Robolectric.buildActivity(Activity_Lock.class, lockIntent).setup().get();
		// The first drawing sets the pattern and asks for confirmation; the identical second
		// drawing stores it as the dot digits 0125.
		draw(lock, 0, 1, 2, 5);
		assertEquals("确认手势密码", ((TextView) lock.findViewById(R.id.show_set_info)).getText().toString());
		draw(lock, 0, 1, 2, 5);
		assertEquals("0125", LockPrefs.getPassword(lock));
		assertTrue(LockPrefs.isLockOpen(lock) && lock.isFinishing());

		Thread.sleep(600); // the screen takes one tap per half second
		set.findViewById(R.id.ly_editpwd).performClick();
		Activity_Lock change = Robolectric.buildActivity(Activity_Lock.class, shadowOf(set).getNextStartedActivity()).setup().get();
		// Changing the pattern takes the old one once, then the new one twice.
		draw(change, 0, 1, 2, 5);
		draw(change, 3, 4, 5, 8);
		draw(change, 3, 4, 5, 8);
		assertEquals("3458", LockPrefs.getPassword(change));
		assertTrue(change.isFinishing());
	}

	@Test
	public void gestureLockRefusesAShortPatternAndTooManyWrongTriesLeadToLogin() throws Exception {
		// The pattern and status are written straight into LockPrefs, so the screen opens against
		// a stored pattern.
		LockPrefs.setPassword(RuntimeEnvironment.getApplication(), "0125");
		LockPrefs.setStatus(RuntimeEnvironment.getApplication(), 0);
		Activity_Lock lock = Robolectric.buildActivity(Activity_Lock.class).setup().get();
		draw(lock, 0, 1, 2);
		// A three-dot pattern is refused with a toast.
		assertEquals("至少连接四个点", toast());
		for (int i = 0; i < 4; i++) {
			// Four wrong patterns here; the fifth, drawn in a new instance, already finds the lock
			// in place.
			draw(lock, 6, 7, 8, 5);
		}
		// the tries left carry over when the lock screen opens again
		lock = Robolectric.buildActivity(Activity_Lock.class).setup().get();
		draw(lock, 6, 7, 8, 5);
		assertEquals("手势密码已经锁定", ((TextView) lock.findViewById(R.id.show_set_info)).getText().toString());
		// Once locked, even the right pattern only brings up the recovery popup.
		draw(lock, 0, 1, 2, 5);
		assertEquals("是否找回手势密码", popupText());
		clickPopupButton(R.id.btn_ok);
		Intent next = shadowOf(lock).getNextStartedActivity();
		assertEquals(Activity_Login.class.getName(), next.getComponent().getClassName());
		// Recovery leads to Activity_Login with resetpwd set to true.
		assertTrue(next.getBooleanExtra("resetpwd", false));
	}

	@Test
	public void faceLoginSwitchChangesNothingUntilTheFaceQueryBehindTheSignatureCheck() throws Exception {
		register("facejob", "13900000012", "secret12");
		// Face login turns on or off only once the login or the splash's face query, both behind the
		// signature check (which refuses, and stays in force), has marked the member logged in. Until
		// then the switch asks for the login password and changes nothing.
		Activity_Face_Setting face = Robolectric.buildActivity(Activity_Face_Setting.class).setup().get();
		face.findViewById(R.id.ll_open_face_login).performClick();
		popupInput(R.id.et).setText("secret12");
		clickPopupButton(R.id.btn_ok);
		assertFalse(FaceLockPrefs.isFaceOpen(face));
		assertFalse(((android.widget.CheckBox) face.findViewById(R.id.cb_face_login)).isChecked());
		// A null lastForm means no request on that path reached the server.
		assertNull(server.lastForm("/v3/app/face_detect/set_query_face_on_off"));
		assertFalse(member("13900000012").faceOn);
	}

	@Test
	public void payPasswordIsSetOnTheProvidersPage() throws Exception {
		register("payjob", "13900000013", "secret12");
		Activity_Pay_PWD_Setting pay = Robolectric.buildActivity(Activity_Pay_PWD_Setting.class).setup().get();
		pay.findViewById(R.id.btn_next).performClick();
		Intent web = waitForStart(pay, Activity_Tuoguan.class);
		String state = submitPage(web.getStringExtra("url"), "payPassword", "246810", "rePayPassword", "246810");
		browserGoesTo(web, state);
		assertTrue(pay.isFinishing());
		assertEquals("246810", member("13900000013").payPassword);
	}

	@Test
	public void payPasswordRowsRefuseASecondSetAndAWrongOldPassword() throws Exception {
		register("payrows", "13900000014", "secret12");
		// The pay password is set directly on the store, so the screen finds one already set.
		member("13900000014").payPassword = "135790";
		Activity_Account_Setting set = Robolectric.buildActivity(Activity_Account_Setting.class).setup().get();
		set.findViewById(R.id.ly_pay_pwd_setting).performClick();
		waitFor(() -> "您已设置过交易密码，无需重新设置".equals(toast()));
		Thread.sleep(600); // the screen takes one tap per half second
		set.findViewById(R.id.ly_pay_pwd_reset).performClick();
		Intent web = waitForStart(set, Activity_Tuoguan.class);
		// The title is compared including its surrounding spaces, as the screen passes it.
		assertEquals(" 修改支付密码 ", web.getStringExtra("title"));
		String state = submitPage(web.getStringExtra("url"), "oldPayPassword", "000000", "payPassword", "112233",
				"rePayPassword", "112233");
		// A wrong old pay password makes the page redirect to state false.
		assertTrue(state.endsWith("/index/state/false"));
		browserGoesTo(web, state);
		// the screen's own rule: a failed page leads to the real-name step
		assertEquals(Activity_Reg3_New.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
		assertEquals("135790", member("13900000014").payPassword);

		// recovering it asks for the real-name id number
		member("13900000014").idNo = "110101199001011238";
		// The same half-second wait before the next tap.
		Thread.sleep(600);
		set.findViewById(R.id.ly_pay_pwd_follow).performClick();
		web = waitForStart(set, Activity_Tuoguan.class);
		state = submitPage(web.getStringExtra("url"), "idNo", "110101199001011238", "payPassword", "112233",
				"rePayPassword", "112233");
		// The id number stored on the member above matches, so the recovery succeeds.
		assertTrue(state.endsWith("/index/state/true"));
		assertEquals("112233", member("13900000014").payPassword);
	}

	@Test
	public void avatarIsChosenFromTheSetOrUploadedFromAPicture() throws Exception {
		register("avatarjob", "13900000015", "secret12");
		final Activity_TouXiangSetting choose = Robolectric.buildActivity(Activity_TouXiangSetting.class).setup().get();
		choose.findViewById(R.id.fly_check3).performClick();
		choose.findViewById(R.id.btn_close).performClick();
		waitFor(() -> choose.isFinishing());
		// Choosing fly_check3 and closing stores the path of preset avatar 3.
		assertEquals("/resources/images/avatar/3.png", member("13900000015").avatarPath);

		Activity_TouXiangSetting upload = Robolectric.buildActivity(Activity_TouXiangSetting.class).setup().get();
		upload.findViewById(R.id.ly_xiangji).performClick();
		Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
		// The pick result carries a file URI, and the screen answers by asking for a crop.
		shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/me.jpg")));
		Intent crop = shadowOf(upload).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap cropped = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
		// The crop result carries a 160×160 bitmap in its data extra; confirming the popup uploads
		// it, and the stored path then ends in .jpg.
		shadowOf(upload).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		clickPopupButton(R.id.btn_ok);
		waitFor(() -> member("13900000015").avatarPath.endsWith(".jpg"));
	}

	// ---- helpers ----

	private static Member member(String mobile) {
		synchronized (server.store) {
			// Returns null for an unknown mobile, which the wrong-code test checks.
			return server.store.findMember(mobile);
		}
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static void text(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	/**
	 * Puts the name in et_name and the id number in et_code, then submits; the caller checks the
	 * outcome.
	 */
	private Activity_Reg3_New realName(String idNo) throws Exception {
		Activity_Reg3_New reg3 = Robolectric.buildActivity(Activity_Reg3_New.class).setup().get();
		text(reg3, R.id.et_name, "张三");
		text(reg3, R.id.et_code, idNo);
		reg3.findViewById(R.id.btn_next).performClick();
		return reg3;
	}

	private static View popupView(int id) {
		// Reads from the latest PopupWindow recorded for the application, so it sees only the most
		// recent popup.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	private static EditText popupInput(int id) {
		return (EditText) popupView(id);
	}

	private static Intent waitForStart(final Activity from, Class<?> target) throws Exception {
		final Intent[] started = new Intent[1];
		// The one-element array lets the lambda keep the intent it polled.
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(target.getName(), started[0].getComponent().getClassName());
		return started[0];
	}

	/** Does the browser's part: loads the provider's form page, submits it with the fields, returns where it leads. */
	private static String submitPage(String pageUrl, String... fields) throws Exception {
		String html = new Scanner(new URL(pageUrl).openStream(), "UTF-8").useDelimiter("\\A").next();
		Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
		Matcher sn = Pattern.compile("name=\"sn\" value=\"([^\"]+)\"").matcher(html);
		// Both the form action and the hidden sn value must be found in the page.
		assertTrue(action.find() && sn.find());
		StringBuilder form = new StringBuilder("sn=" + sn.group(1));
		// fields alternates name and value; each name must appear in the page, and only the values
		// are URL-encoded.
		for (int i = 0; i < fields.length; i += 2) {
			assertTrue(html.contains("name=\"" + fields[i] + "\""));
			form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		}
		// A relative action is resolved against the page URL.
		HttpURLConnection c = (HttpURLConnection) new URL(new URL(pageUrl), action.group(1)).openConnection();
		// Redirects are not followed, so the 302 and its Location header can be read directly.
		c.setInstanceFollowRedirects(false);
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.toString().getBytes("UTF-8"));
		}
		assertEquals(302, c.getResponseCode());
		return c.getHeaderField("Location");
	}

	/** Opens the page screen and hands it the URL the page led to, as its WebView would. */
	private static void browserGoesTo(Intent web, String url) {
		Activity_Tuoguan tuoguan = Robolectric.buildActivity(Activity_Tuoguan.class, web).setup().get();
		// Calls shouldOverrideUrlLoading directly, as the WebView would when navigating; the
		// screen must finish in response.
		shadowOf(tuoguan.webView).getWebViewClient().shouldOverrideUrlLoading(tuoguan.webView, url);
		assertTrue(tuoguan.isFinishing());
	}

	/** Draws a pattern through the dots (0-8, row by row) as a finger would. */
	private static void draw(Activity lock, int... dots) {
		NinePointLineView2 v = (NinePointLineView2) lock.findViewById(R.id.pwd_input);
		// A view that has not been laid out has zero width, so it is given a 320×320 frame first.
		if (v.getWidth() == 0) {
			v.layout(0, 0, 320, 320);
		}
		v.forceLayout();
		// Measured exactly at its current size, so the view computes its sizes before the touches
		// arrive.
		v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
		int bw = BitmapFactory.decodeResource(v.getResources(), R.drawable.ic_lock_sel2).getWidth();
		// Dots form a square 3×3 grid of bitmaps with equal gaps at the bottom of the view, so top
		// is height minus width. For example, w=320 and a 60-px bitmap give gap=(320-180)/4=35.
		int w = v.getWidth(), gap = (w - bw * 3) / 4, top = v.getHeight() - w;
		for (int i = 0; i < dots.length; i++) {
			// With those numbers, dot 5 (column 2, row 1) lies at x=35+2×95+30=255 and
			// y=top+35+95+30=top+160.
			float x = gap + (dots[i] % 3) * (bw + gap) + bw / 2f, y = top + gap + (dots[i] / 3) * (bw + gap) + bw / 2f;
			v.onTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		// The up event ends the pattern; the first point was a down and the rest were moves.
		v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	private static boolean shows(Activity a, String text) {
		return shows(a.getWindow().getDecorView(), text);
	}

	private static boolean shows(View v, String text) {
		// Matches only shown TextViews whose text is exactly equal, searching depth-first through
		// ViewGroups.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (shows(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
