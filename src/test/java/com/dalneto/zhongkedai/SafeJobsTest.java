/*
 * Drives the security centre, the login screen and the third-party binding screen through
 * Robolectric against the test server, and checks two things: what the user sees (toasts, masked
 * text, started activities) and what `server.store` holds for the member. Each test registers its
 * own name and phone number so its member differs from every other test's. The helpers open a
 * security-centre dialog, fill its fields and press its buttons, then leave the waiting to the
 * caller. `loginScreen` wipes the saved login so each login screen starts signed out.
 */
package com.dalneto.zhongkedai;

import static com.dalneto.zhongkedai.LyrJobsTest.login;
import static com.dalneto.zhongkedai.LyrJobsTest.set;
import static com.dalneto.zhongkedai.LyrJobsTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalneto.zhongkedai.app.DataCache;
import com.dalneto.zhongkedai.ui.LoginActivity;
import com.dalneto.zhongkedai.ui.LyrHomeActivity;
import com.dalneto.zhongkedai.ui.PersonSafeCenter;
import com.dalneto.zhongkedai.ui.ShareLogin;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Member;

/** The oldest screens' security centre bindings and third-party login binding. */
public class SafeJobsTest extends AppTest {

	@Before
	public void freshProcessState() {
		// `DataCache` is a process-wide singleton, so it outlives each test; releasing it gives
		// every test the same starting state.
		DataCache.getInstance().release(null);
		// Without this reset, a toast left over from an earlier test with the same text would
		// satisfy `waitFor` before this test's request had answered.
		ShadowToast.reset();
	}

	@After
	public void signOut() {
		// The QQ and Sina test accounts are static and would carry into later tests; the Weibo
		// test's first click needs no Sina account set.
		UMServiceFactory.setTestAccount(SHARE_MEDIA.QQ, null);
		UMServiceFactory.setTestAccount(SHARE_MEDIA.SINA, null);
	}

	@Test
	public void securityCenterBindsAMailboxAPhoneAndAnIdentityWithTheCodesMade() throws Exception {
		register("safebind", "13900000301", "secret88");
		login("safebind", "secret88");
		PersonSafeCenter safe = Robolectric.buildActivity(PersonSafeCenter.class).setup().get();
		// `lastSmsCode` reads the code the server issued for that address, for a mailbox as for a
		// phone, so the test submits the right code without receiving a message.
		submit(codeSent(safe, R.id.btn_mailbox, "safebind@mail.example"), server.lastSmsCode("safebind@mail.example"));
		waitFor(() -> "邮箱绑定成功".equals(toastText()));
		submit(codeSent(safe, R.id.btn_phone, "13900000311"), server.lastSmsCode("13900000311"));
		waitFor(() -> "手机号绑定成功".equals(toastText()));
		// The screen masks the middle four digits: 13900000311 becomes 139****0311.
		assertEquals("139****0311", text(safe, R.id.tv_phone_approve));
		// The dialog closes once the server answers successfully, so waiting for it to hide puts
		// the toast check after the answer.
		Dialog identity = identity(safe, "110101199305061238");
		waitFor(() -> !identity.isShowing());
		assertEquals("绑定身份证号成功", toastText());
		Member m = server.store.findMember("safebind");
		assertEquals("safebind@mail.example", m.email);
		assertEquals("13900000311", m.mobile);
		assertEquals("赵六", m.name);

		// the next login's answer shows them bound
		login("safebind", "secret88");
		// A new activity shows what the second login's answer reports. The mailbox keeps its first
		// letter and stars the rest of the local part ("safebind" is 8 letters: s plus 7 stars).
		// The 18-digit ID keeps 2 digits plus 16 stars.
		PersonSafeCenter again = Robolectric.buildActivity(PersonSafeCenter.class).setup().get();
		assertEquals("s*******@mail.example", text(again, R.id.tv_mailbox_approve));
		assertEquals("139****0311", text(again, R.id.tv_phone_approve));
		assertEquals("11****************", text(again, R.id.tv_identity_approve));
	}

	@Test
	public void securityCenterRefusesAWrongCodeAndWhatAnotherMemberHolds() throws Exception {
		register("saferefuse", "13900000302", "secret88");
		login("saferefuse", "secret88");
		PersonSafeCenter safe = Robolectric.buildActivity(PersonSafeCenter.class).setup().get();
		Dialog mail = codeSent(safe, R.id.btn_mailbox, "saferefuse@mail.example");
		// Picks a code that surely differs from the issued one: 111111 if the server issued
		// 000000, otherwise 000000.
		submit(mail, "000000".equals(server.lastSmsCode("saferefuse@mail.example")) ? "111111" : "000000");
		waitFor(() -> "验证码错误或已过期".equals(toastText()));
		Member m = server.store.findMember("saferefuse");
		// A refused code binds nothing, so the stored email is still null.
		assertNull(m.email);

		// The phone dialog reuses the `et_mailbox` field for the number.
		safe.findViewById(R.id.btn_phone).performClick();
		Dialog phone = ShadowDialog.getLatestDialog();
		((EditText) phone.findViewById(R.id.et_mailbox)).setText("13800000001");
		// The test expects this number to be held by another member, so no code is sent at all and
		// `lastSmsCode` stays null.
		phone.findViewById(R.id.btn_hqyzm).performClick();
		waitFor(() -> "该手机号已被使用".equals(toastText()));
		assertNull(server.lastSmsCode("13800000001"));

		// The test expects this ID number to be held by another member; the refusal leaves `idNo`
		// null.
		identity(safe, "110101199001011234");
		waitFor(() -> "该身份证号已被使用".equals(toastText()));
		assertNull(m.idNo);
	}

	@Test
	public void qqLoginBindsTheAccountTheSignInServiceReports() throws Exception {
		register("safeqq", "13900000303", "secret88");
		UMServiceFactory.setTestAccount(SHARE_MEDIA.QQ, "QQOPEN303");
		LoginActivity login = loginScreen();
		login.findViewById(R.id.tvQq).performClick();
		// Peeking leaves the intent queued, so `getNextStartedActivity` can take it on the next
		// line.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent bind = shadowOf(login).getNextStartedActivity();
		assertEquals(ShareLogin.class.getName(), bind.getComponent().getClassName());
		// An unbound QQ account leads to `ShareLogin`; logging in there with an existing member's
		// password binds the account and opens the home screen.
		ShareLogin share = Robolectric.buildActivity(ShareLogin.class, bind).setup().get();
		set(share, R.id.et_login_username, "safeqq");
		set(share, R.id.et_login_pwd, "secret88");
		share.findViewById(R.id.but_login_login).performClick();
		waitFor(share::isFinishing);
		assertEquals(LyrHomeActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());

		// `loginScreen` clears `userinfo`, so the `userid` read afterwards can only come from this
		// second QQ login. This time the login skips binding and goes straight home.
		LoginActivity again = loginScreen();
		again.findViewById(R.id.tvQq).performClick();
		waitFor(again::isFinishing);
		assertEquals(LyrHomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertEquals(server.store.findMember("safeqq").id, again.getSharedPreferences("userinfo", 0).getLong("userid", 0));
	}

	@Test
	public void weiboBindingRefusesAWrongPasswordOrATakenNameAndRegistersANewOne() throws Exception {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.tvWeibo).performClick();
		// With no Sina account set, the refusal toast appears after one pass of the looper, with
		// no wait.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("授权已取消", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());

		UMServiceFactory.setTestAccount(SHARE_MEDIA.SINA, "WB304");
		login.findViewById(R.id.tvWeibo).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		ShareLogin share = Robolectric.buildActivity(ShareLogin.class, shadowOf(login).getNextStartedActivity()).setup().get();
		set(share, R.id.et_login_username, "zhangsan");
		set(share, R.id.et_login_pwd, "wrong888");
		share.findViewById(R.id.but_login_login).performClick();
		waitFor(() -> "用户名或密码错误".equals(toastText()));
		// A wrong password binds the Weibo account to nobody.
		assertTrue(server.store.findMember("zhangsan").openIds.isEmpty());

		set(share, R.id.et_login_pwd, "newpass8");
		set(share, R.id.et_ok_login_pwd, "newpass8");
		// After `btn_no` the same login button registers a new member, which needs the
		// confirmation password; the taken name "zhangsan" is refused first.
		share.findViewById(R.id.btn_no).performClick();
		share.findViewById(R.id.but_login_login).performClick();
		waitFor(() -> "用户名已存在".equals(toastText()));
		set(share, R.id.et_login_username, "safeweibo");
		share.findViewById(R.id.but_login_login).performClick();
		waitFor(share::isFinishing);
		// The new member holds the Weibo id under "sina" and the password that was entered.
		assertEquals("WB304", server.store.findMember("safeweibo").openIds.get("sina"));
		assertEquals("newpass8", server.store.findMember("safeweibo").password);
	}

	/** Opens a binding dialog of the security center and has the stand-in send a code to address. */
	private static Dialog codeSent(PersonSafeCenter safe, int button, String address) throws Exception {
		safe.findViewById(button).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.et_mailbox)).setText(address);
		d.findViewById(R.id.btn_hqyzm).performClick();
		waitFor(() -> server.lastSmsCode(address) != null && d.findViewById(R.id.btn_hqyzm).isEnabled());
		return d;
	}

	/**
	 * Does not wait; callers wait on the toast or the dialog.
	 */
	private static void submit(Dialog d, String code) {
		((EditText) d.findViewById(R.id.et_yzm)).setText(code);
		d.findViewById(R.id.tj).performClick();
	}

	/**
	 * Always fills the same name; the caller waits for the dialog or the toast.
	 */
	private static Dialog identity(PersonSafeCenter safe, String idNo) {
		safe.findViewById(R.id.btn_identity).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.et_name)).setText("赵六");
		((EditText) d.findViewById(R.id.et_nuber)).setText(idNo);
		d.findViewById(R.id.tj).performClick();
		return d;
	}

	/**
	 * The toast reset and the cleared `userinfo` prefs mean no earlier login or toast affects the
	 * new screen.
	 */
	private static LoginActivity loginScreen() {
		ShadowToast.reset();
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().clear().commit();
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/**
	 * Assumes the id belongs to a `TextView` in that activity.
	 */
	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
